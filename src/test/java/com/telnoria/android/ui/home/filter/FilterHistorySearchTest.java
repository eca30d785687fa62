package com.telnoria.android.ui.home.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.home.FilterDialog;
import app.home.HomeFragment;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.R;
import com.telnoria.android.model.TrackInfoRsp.TrackInfo;
import com.telnoria.android.ui.home.history.HistoryActivity;
import com.telnoria.android.ui.shipping.searchpackage.SearchPackageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home's filter (the dialog, then the filtered list), the history of old shipments and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterHistorySearchTest extends BackendTestBase {
    static final String UPS = "1Z999AA10123456784", USPS = "9400111899223197428490", CHINA_POST = "LX123456789CN", DHL = "4567891230";

    static List<String> codes(List<TrackInfo> items) {
        List<String> codes = new ArrayList<>();
        items.forEach(t -> codes.add(t.postCode));
        return codes;
    }

    @Test
    public void theFilterListsTheShipmentsOfTheCheckedStatus() throws Exception {
        signIn();
        addShipments(true, UPS, USPS, CHINA_POST);
        loadList();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.rightIcon.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FilterDialog);
        FilterDialog dialog = (FilterDialog) ShadowDialog.getLatestDialog();
        dialog.secondGroup.getChildAt(2).performClick();
        dialog.confirmView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();

        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        assertEquals(Arrays.asList(UPS), codes(filter.adapter.items));
        assertEquals(dialog.secondGroup.options.get(2), filter.headerText.getText().toString());

        // Re-filter from the list: the dialog opens with the same choice checked.
        filter.rightButton.performClick();
        FilterDialog again = (FilterDialog) ShadowDialog.getLatestDialog();
        again.secondGroup.getChildAt(1).performClick();
        again.confirmView.performClick();
        assertEquals(Arrays.asList(CHINA_POST), codes(filter.adapter.items));
    }

    @Test
    public void historyListsTheShipmentsDeliveredDaysAgo() throws Exception {
        signIn();
        addShipments(true, UPS, DHL);
        loadList();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(Arrays.asList(DHL), codes(history.adapter.items));
        assertEquals(View.GONE, history.emptyLayout.getVisibility());
    }

    @Test
    public void theSearchFindsShipmentsByNumberOrCarrierName() throws Exception {
        signIn();
        addShipments(true, UPS, USPS, CHINA_POST);
        loadList();
        SearchPackageActivity search = Robolectric.buildActivity(SearchPackageActivity.class).setup().get();
        search.searchInput.setText("china");
        waitFor(() -> search.trackListAdapter != null && codes(search.trackListAdapter.items).equals(Arrays.asList(CHINA_POST)));
        search.searchInput.setText("9400");
        waitFor(() -> codes(search.trackListAdapter.items).equals(Arrays.asList(USPS)));
        search.searchInput.setText("nothing like it");
        waitFor(() -> search.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.recyclerView.getVisibility());
        search.hintView.performClick();
        waitFor(() -> search.trackListAdapter.items.isEmpty());
    }
}
