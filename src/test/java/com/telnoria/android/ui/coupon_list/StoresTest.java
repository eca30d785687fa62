package com.telnoria.android.ui.coupon_list;

import static com.telnoria.android.ui.coupon_list.CouponTestSupport.count;
import static com.telnoria.android.ui.coupon_list.CouponTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import api.ShopApi;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.all_store.AllStoreActivity;
import com.telnoria.android.ui.coupon_list.hot_store.HotStoreActivity;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.coupon_list.store_search.StoreSearchActivity;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A store's screen, the hot stores, the followed stores and the store search. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public class StoresTest extends BackendTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    private static SubStoreInfo amazon() {
        SubStoreInfo store = new SubStoreInfo();
        store.storeId = 1;
        store.storeName = "Amazon";
        store.web = "https://www.amazon.com";
        return store;
    }

    @Test
    public void storeShowsItsCouponsFollowsAndOpensItsSite() {
        StoreActivity screen = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("store_info", amazon())).setup().get();
        waitFor(() -> screen.storeAdapter != null);
        assertEquals(2, screen.storeAdapter.getItemCount());
        assertEquals("Amazon", screen.titleText.getText().toString());
        assertFalse(screen.favoriteButton.isSelected());

        screen.favoriteButton.performClick();
        waitFor(() -> screen.favoriteButton.isSelected());
        assertEquals(1, count("PUT v1/store/subscribe?store=1&status=1"));
        assertEquals(1, screen.storeInfo.subStatus);

        screen.shareButton.performClick();
        Intent site = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.amazon.com", site.getDataString());

        row(screen.couponList, 1).performClick();
        assertEquals(1, ((com.telnoria.android.model.EmailCouponBridge) shadowOf(screen).getNextStartedActivity()
                .getSerializableExtra("coupon_data")).mCurrentPosition);
    }

    @Test
    public void followingSignedOutShowsTheRefusalAndLeavesTheStoreUnfollowed() {
        StoreActivity screen = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("store_info", amazon())).setup().get();
        waitFor(() -> screen.storeAdapter != null);
        LoginSessionHolder.session.token = "";
        screen.favoriteButton.performClick();
        waitFor(() -> count("PUT v1/store/subscribe") == 1 && screen.loadingOverlay.getVisibility() != View.VISIBLE);
        assertEquals(screen.getString(R.string.login_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.favoriteButton.isSelected());
        assertEquals(0, screen.storeInfo.subStatus);
    }

    @Test
    public void openTypeOneOpensTheStoresFirstCoupon() {
        StoreActivity screen = Robolectric.buildActivity(StoreActivity.class,
                new Intent().putExtra("store_info", amazon()).putExtra("open_type", 1)).setup().get();
        waitFor(() -> screen.storeAdapter != null);
        Intent first = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmailCouponActivity.class.getName(), first.getComponent().getClassName());
    }

    @Test
    public void hotStoresShowTheFollowedStoresLogoAndLeadToThemAndToTheSearch() throws Exception {
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).subscribeStore(3, 1).blockingFirst();
        HotStoreActivity screen = Robolectric.buildActivity(HotStoreActivity.class).setup().get();
        waitFor(() -> screen.storeAdapter != null && screen.singleLogoView.getVisibility() == View.VISIBLE && !screen.refreshLayout.isRefreshing());
        assertEquals(4, screen.storeAdapter.getItemCount());
        assertTrue(screen.storeAdapter.items.stream().anyMatch(s -> s.storeId == 3 && s.subStatus == 1));

        row(screen.storeListView, 0).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.bottomBar.performClick();
        Intent followed = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllStoreActivity.class.getName(), followed.getComponent().getClassName());
        screen.floatingButton.performClick();
        assertEquals(StoreSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        AllStoreActivity mine = Robolectric.buildActivity(AllStoreActivity.class, followed).setup().get();
        waitFor(() -> mine.storeAdapter.getItemCount() == 1);
        assertEquals("SHEIN", mine.storeAdapter.items.get(0).storeName);
    }

    @Test
    public void searchAsksForThreeLettersOrMoreOnceTheTypingSettles() throws Exception {
        // Typed at once (while the screen opens): the field's first value is no search, the user's first text is.
        ActivityController<StoreSearchActivity> opening = Robolectric.buildActivity(StoreSearchActivity.class).create();
        StoreSearchActivity screen = opening.get();
        screen.searchInput.setText("Ama ");
        opening.start().resume().visible();
        waitFor(() -> screen.getStoreAdapter() != null);
        assertEquals(1, count("GET v1/store/search?keyword=ama"));
        assertEquals("Amazon", screen.getStoreAdapter().items.get(0).storeName);
        row(screen.resultList, 0).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.searchInput.setText("am");
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, count("GET v1/store/search"));
    }
}
