package com.telnoria.android.ui.coupon_list;

import static com.telnoria.android.ui.coupon_list.CouponTestSupport.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.google.gson.Gson;
import com.telnoria.android.BackendTestBase;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.ActivityListRsp;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.ui.coupon_list.coupon_category.ActivityCouponListActivity;
import com.telnoria.android.ui.coupon_list.coupon_detail.CommonCouponDetailActivity;
import com.telnoria.android.ui.coupon_list.detail.CouponWebActivity;
import com.telnoria.android.ui.coupon_list.email_coupon.EmailCouponDetailActivity;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;

import couponlist.CouponListRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The coupon screens: an activity's coupons, a coupon's detail, the email coupon pages and the older web flow. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public class CouponScreensTest extends BackendTestBase {
    private static UserEmailCouponRsp.EmailCoupon emailCoupon(int id, String deepLink) {
        return new Gson().fromJson("{\"email_coupon_id\":" + id + ",\"email_id\":\"m" + id + "\",\"id\":1,\"name\":\"Amazon\",\"url\":\"http://127.0.0.1:"
                + Backend.port() + "/mail/" + id + ".html\",\"title\":\"Deal " + id + "\",\"build_deep_link_url\":\"" + deepLink
                + "\",\"advertiser\":{\"advertiser_id\":\"a1\",\"platform\":1,\"deep_link_url\":\"" + deepLink + "\"}}", UserEmailCouponRsp.EmailCoupon.class);
    }

    @Test
    public void activityCouponsLoadRefreshAndEndPaging() {
        ActivityListRsp.ActivityConfig config = new ActivityListRsp.ActivityConfig();
        config.activity = "summer-sale";
        config.activityName = "Summer Sale";
        ActivityCouponListActivity screen = Robolectric.buildActivity(ActivityCouponListActivity.class,
                new Intent().putExtra("ACTIVITY_COUPON_KEY", config)).setup().get();
        waitFor(() -> screen.adapter != null);
        assertEquals("Summer Sale", screen.titleView.getText().toString());
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());
        assertTrue(!screen.swipeRefreshLayout.isRefreshing());

        CouponListRefreshListener listener = new CouponListRefreshListener(screen);
        listener.onRefresh();
        waitFor(() -> screen.presenter.page == 1);
        assertEquals(2, count("GET v1/coupon/activity?activity=summer-sale&page=0"));
        listener.onLoadMore();
        waitFor(() -> count("GET v1/coupon/activity?activity=summer-sale&page=1") == 1);
        assertEquals(1, screen.presenter.page);
        assertEquals(2, screen.adapter.getItemCount());
    }

    @Test
    public void couponDetailShowsTheCouponCopiesItsCodeAndOpensTheShop() {
        CommonCouponRsp.CouponData coupon = new Gson().fromJson("{\"common_coupon\":{\"coupon_code\":\"SUMMER20\",\"advertiser_id\":\"a1\",\"platform\":1,"
                + "\"deal_id\":\"d101\",\"title\":\"20% off headphones\",\"des\":\"Save 20%\",\"end_date\":\"2030-12-31 23:59\","
                + "\"build_link_url\":\"https://www.amazon.com/deals\"},\"store\":{\"id\":1,\"name\":\"Amazon\"}}", CommonCouponRsp.CouponData.class);
        CommonCouponDetailActivity screen = Robolectric.buildActivity(CommonCouponDetailActivity.class,
                new Intent().putExtra("coupon_data_key", coupon)).setup().get();
        assertEquals("Amazon", screen.storeNameView.getText().toString());
        assertEquals("20% off headphones", screen.titleView.getText().toString());
        assertEquals("Save 20%", screen.descriptionView.getText().toString());
        assertEquals("Dec 31, 2030", screen.expiryView.getText().toString());
        assertEquals("SUMMER20", screen.codeView.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("");
        screen.codeView.performClick();
        assertEquals("SUMMER20", clipboard.getText().toString());
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://www.amazon.com/deals", shop.getDataString());
        assertEquals(View.VISIBLE, screen.couponCodeGroup.getVisibility());
    }

    @Test
    public void emailCouponPagesGoBackAndForthAndUseTheCoupon() {
        EmailCouponBridge bridge = new EmailCouponBridge();
        bridge.mCouponList.add(emailCoupon(501, "https://www.amazon.com/deals"));
        bridge.mCouponList.add(emailCoupon(504, "https://www.amazon.com/prime"));
        EmailCouponActivity screen = Robolectric.buildActivity(EmailCouponActivity.class,
                new Intent().putExtra("coupon_data", bridge).putExtra("coupon_info_source", "coupons_list")).setup().get();
        assertTrue(shadowOf(screen.couponWebView).getLastLoadedUrl().endsWith("/mail/501.html"));
        assertEquals(View.GONE, screen.prevCard.getVisibility());

        screen.nextCard.performClick();
        assertTrue(shadowOf(screen.couponWebView).getLastLoadedUrl().endsWith("/mail/504.html"));
        assertEquals(View.VISIBLE, screen.prevCard.getVisibility());
        screen.useCouponCard.performClick();
        assertEquals("https://www.amazon.com/prime", shadowOf(screen).getNextStartedActivity().getDataString());

        screen.prevCard.performClick();
        assertTrue(shadowOf(screen.couponWebView).getLastLoadedUrl().endsWith("/mail/501.html"));
    }

    @Test
    public void theOlderWebFlowShowsTheCouponThenItsDetailWithTheShopLink() {
        UserEmailCouponRsp.EmailCoupon coupon = emailCoupon(502, "https://www.shein.com/sale");
        CouponWebActivity web = Robolectric.buildActivity(CouponWebActivity.class, new Intent().putExtra("coupon_info", coupon)).setup().get();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("/mail/502.html"));
        assertEquals("https://www.shein.com/sale", shadowOf(web.deepLinkWebView).getLastLoadedUrl());

        web.onBackPressed();
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(EmailCouponDetailActivity.class.getName(), next.getComponent().getClassName());
        EmailCouponDetailActivity detail = Robolectric.buildActivity(EmailCouponDetailActivity.class, next).setup().get();
        assertEquals("Deal 502", detail.titleView.getText().toString());
        detail.actionButton.performClick();
        assertEquals("https://www.shein.com/sale", shadowOf(detail).getNextStartedActivity().getDataString());
    }
}
