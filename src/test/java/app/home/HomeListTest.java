package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.normelin.PromptDialog;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.manager.TrackInfoListener;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.TrackInfoRsp.TrackInfo;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.home.history.HistoryActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.editmemo.EditMemoActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shipment list on Home: its status tabs, rows and footers, and the swipe menu of a row; the welcome tab shown in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest extends BackendTestBase {
    static final String UPS = "1Z999AA10123456784", CHINA_POST = "LX123456789CN", FEDEX = "123456789012", DHL = "4567891230";

    AppCompatActivity host;
    HomeFragment home;

    void showHome() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> home.fragments.stream().allMatch(f -> ((PackageListFragment) f).adapter != null));
    }

    PackageListFragment tab(int index) {
        return (PackageListFragment) home.fragments.get(index);
    }

    /** What the tab lists: numbers, "ad" for the ad row, "#n" for the title of section n. */
    static List<String> rows(PackageListFragment tab) {
        List<String> rows = new ArrayList<>();
        for (TrackInfo item : tab.adapter.items) {
            rows.add(item.isAd ? "ad" : item.listType > 0 ? "#" + item.listType : item.postCode);
        }
        return rows;
    }

    /** The laid-out view of the tab's row at position (its adapter position, footers and headers aside). */
    static View row(PackageListFragment tab, int position) {
        View list = tab.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return tab.recyclerView.findViewHolderForAdapterPosition(position + tab.recyclerView.getHeaderCount()).itemView;
    }

    /** Clicks item index of the row's right swipe menu. */
    static void swipeMenu(PackageListFragment tab, int position, int index) {
        ViewGroup menu = row(tab, position).findViewById(com.telnoria.android.R.id.swipe_right);
        menu.getChildAt(index).performClick();
    }

    static int count(String request) {
        return (int) backend.Backend.received().stream().filter(r -> r.startsWith(request)).count();
    }

    @Test
    public void pullToRefreshFillsTheStatusTabs() throws Exception {
        signIn();
        showHome();
        assertEquals(View.VISIBLE, tab(0).emptyView.getVisibility());
        addShipments(true, UPS, CHINA_POST, FEDEX, DHL);
        int before = count("GET v1/track/trackuser");

        // The pull's end: the layout's refresh listener (its animation needs a drawn screen).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.refreshLayout)).onRefresh();
        assertTrue(home.refreshLayout.isRefreshing());
        waitFor(() -> count("GET v1/track/trackuser") > before && !home.refreshLayout.isRefreshing());

        // All: the pick-up, shipping and delivered sections, the ad row third; DHL, delivered days ago, is history.
        assertEquals(Arrays.asList("#1", CHINA_POST, "ad", "#2", UPS, "#3", FEDEX), rows(tab(0)));
        assertEquals(Arrays.asList(UPS), rows(tab(1)));
        assertEquals(Arrays.asList(CHINA_POST), rows(tab(2)));
        assertEquals(Arrays.asList(FEDEX), rows(tab(3)));
        // Unread: a shipment with events newer than its last look has the dot.
        assertEquals(View.VISIBLE, row(tab(1), 0).findViewById(com.telnoria.android.R.id.loading_image).getVisibility());
    }

    @Test
    public void aNumberJustAddedJoinsAllAndTheFullListAtOnce() {
        signIn();
        showHome();
        int before = count("GET v1/track/trackuser");
        List<TrackInfoRsp> replies = new ArrayList<>();
        TrackInfoManagerHolder.trackInfoManager.addTrackCode(UPS, "", "", false, new TrackInfoListener() {
            public void onResponse(TrackInfoRsp response) {
                replies.add(response);
            }

            public void onFailure() {
            }
        });
        waitFor(() -> !replies.isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(rows(tab(0)).contains(UPS));
        assertEquals(Arrays.asList(UPS), rows(tab(1)));
        assertEquals(UPS, TrackInfoManagerHolder.trackInfoManager.getUniqueItems().get(0).postCode);
        assertEquals(before, count("GET v1/track/trackuser"));
    }

    @Test
    public void aRowOpensItsShipmentAndItsStoreBlockTheStore() throws Exception {
        signIn();
        addShipments(true, UPS);
        loadList();
        showHome();
        View ups = row(tab(1), 0);
        ups.performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(TrackDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(UPS, ((TrackInfo) detail.getSerializableExtra("track_info_key")).postCode);
        assertEquals(View.GONE, ups.findViewById(com.telnoria.android.R.id.loading_image).getVisibility());

        ups.findViewById(com.telnoria.android.R.id.layout_detail).performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("open_type", 0));
    }

    @Test
    public void theFootersOpenTheHistoryOfOldShipments() throws Exception {
        signIn();
        showHome();
        addShipments(true, FEDEX, DHL);
        loadList();
        ((TrackListFragment) tab(0)).footerView.findViewById(com.telnoria.android.R.id.click_layout).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        ((DeliveredFragment) tab(3)).footerView.findViewById(com.telnoria.android.R.id.text).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWelcomeCardsOpenTheAddScreenAndTheMailboxes() {
        signIn();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        WelcomeFragment welcome = new WelcomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, welcome).commitNow();
        shadowOf(host.getMainLooper()).idle();
        assertTrue(welcome.addPackageRipple.getHeight() > 0 && welcome.emailManagerRipple.getHeight() > 0);
        welcome.addPackageRipple.performClick();
        assertEquals(AddCodeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        welcome.emailManagerRipple.performClick();
        Intent mail = shadowOf(host).getNextStartedActivity();
        assertEquals(EmailManagerActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("welcome", mail.getStringExtra("email_source_key"));
    }

    @Test
    public void twoMessagesInOneTurnQueueOnTheMessageStrip() {
        signIn();
        showHome();
        // Two replies handled in one turn of the main thread, before the strip's dialog exists.
        tab(0).showMessageRes(com.telnoria.android.R.string.track_added);
        tab(0).showMessageRes(com.telnoria.android.R.string.track_removed);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first has slid in and out; the second is on the strip.
        assertTrue(tab(0).loadingOverlay.getDialog().isShowing());
        assertEquals(tab(0).getString(com.telnoria.android.R.string.track_removed), tab(0).loadingOverlay.messageView.getText().toString());
    }

    @Test
    public void theSwipeMenuEditsTheMemoMarksPinsAndDeletesAfterAConfirm() throws Exception {
        signIn();
        addShipments(true, UPS, CHINA_POST);
        loadList();
        showHome();
        PackageListFragment shipped = tab(1);
        TrackInfo ups = shipped.adapter.items.get(0);

        swipeMenu(shipped, 0, 0);
        Intent memo = shadowOf(host).getNextStartedActivity();
        assertEquals(EditMemoActivity.class.getName(), memo.getComponent().getClassName());
        assertEquals(ups.id, ((TrackInfo) memo.getSerializableExtra("track_info_key")).id);

        swipeMenu(shipped, 0, 2);
        assertEquals(String.valueOf(ups.id), TrackInfoManagerHolder.trackInfoManager.topTrackingIds.get(0));

        swipeMenu(shipped, 0, 1);
        waitFor(() -> count("PUT v1/track/mark {\"id\":" + ups.id + ",\"mark_status\":1}") == 1 && count("GET v1/track/trackuser") == 3);
        waitFor(() -> rows(tab(3)).contains(UPS));
        assertFalse(rows(shipped).contains(UPS));

        PackageListFragment pickUp = tab(2);
        TrackInfo chinaPost = pickUp.adapter.items.get(0);
        swipeMenu(pickUp, 0, 3);
        PromptDialog confirm = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, count("DELETE"));
        confirm.messageView.performClick();
        waitFor(() -> count("DELETE v1/track/code/" + chinaPost.id) == 1 && rows(pickUp).isEmpty());
        assertFalse(confirm.isShowing());
    }
}
