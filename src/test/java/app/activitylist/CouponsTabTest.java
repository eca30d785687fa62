package app.activitylist;

import static com.telnoria.android.ui.coupon_list.CouponTestSupport.count;
import static com.telnoria.android.ui.coupon_list.CouponTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ShopApi;

import app.storage.PrefsHelper;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.ActivityListRsp;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.ui.coupon_list.CouponTestSupport;
import com.telnoria.android.ui.coupon_list.coupon_category.ActivityCouponListActivity;
import com.telnoria.android.ui.coupon_list.coupon_detail.CommonCouponDetailActivity;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;
import com.telnoria.android.view.MyLoadMoreView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Coupons tab: banners, the recommended coupons or the user's email coupons, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public class CouponsTabTest extends BackendTestBase {
    AppCompatActivity host;

    CouponListFragment showTab() {
        // The tab shows its kept lists first; each test starts without them.
        PrefsHelper.prefs.edit().remove("sp_cache_5").remove("sp_cache_8").commit();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CouponListFragment tab = new CouponListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.activityAdapter != null && (tab.couponAdapter != null || tab.emailAdapter != null));
        return tab;
    }

    @Test
    public void aBannerOpensItsActivityAndACouponRecordsTheClickAndOpensItsDetail() {
        CouponListFragment tab = showTab();
        assertEquals(2, tab.activityAdapter.getItemCount());
        assertEquals(View.VISIBLE, tab.activityList.getVisibility());
        assertEquals(4, tab.couponAdapter.getItemCount());

        row((RecyclerView) tab.viewPager.getChildAt(0), 0).performClick();
        Intent banner = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityCouponListActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("summer-sale", ((ActivityListRsp.ActivityConfig) banner.getSerializableExtra("ACTIVITY_COUPON_KEY")).activity);

        row(tab.activityList, 1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonCouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d102", ((CommonCouponRsp.CouponData) detail.getSerializableExtra("coupon_data_key")).commonCoupon.dealId);
        waitFor(() -> requested("POST v1/coupon/click") != null);
        assertEquals("d102", new com.google.gson.Gson().fromJson(requested("POST v1/coupon/click").split(" ", 3)[2],
                com.telnoria.android.model.CommonCouponClickReq.class).dealId);
    }

    @Test
    public void recommendedCouponsArePagedUntilAPageComesBackEmpty() throws Exception {
        CouponTestSupport.restartWithExtraCoupons(20);
        CouponListFragment tab = showTab();
        assertEquals(20, tab.couponAdapter.getItemCount());

        tab.activityList.loadMore();
        waitFor(() -> tab.couponAdapter.getItemCount() == 24 && !tab.activityList.isLoadingMore);
        tab.activityList.loadMore();
        waitFor(() -> !tab.activityList.hasMore);
        tab.activityList.loadMore();

        assertEquals(1, count("GET v1/coupon/activity?activity=recommend&page=2"));
        assertEquals(0, count("GET v1/coupon/activity?activity=recommend&page=3"));
        assertEquals(24, tab.couponAdapter.getItemCount());
        assertEquals(host.getString(R.string.my_load_more_end), ((MyLoadMoreView) tab.activityList.loadMoreView).textView.getText().toString());
    }

    @Test
    public void theTabReloadsOnResumeAtMostEveryThirtySeconds() {
        CouponListFragment tab = showTab();
        CouponListPresenter presenter = tab.presenter;
        // The tab loads its first page when its views are bound and again on its first resume.
        waitFor(() -> count("GET v1/coupon/activity?activity=recommend&page=0") == 2);
        long pages = 2;

        // From the clock, not the last load: the loads above may have taken seconds of a busy machine.
        presenter.lastRefreshTime = System.currentTimeMillis() / 1000L - 29;
        presenter.resume();
        assertEquals(pages, count("GET v1/coupon/activity?activity=recommend&page=0"));

        presenter.lastRefreshTime = System.currentTimeMillis() / 1000L - 30;
        presenter.resume();
        waitFor(() -> count("GET v1/coupon/activity?activity=recommend&page=0") == pages + 1);
    }

    @Test
    public void anEmailConfigSwitchesTheTabToTheEmailCouponsAndBack() throws Exception {
        signIn();
        EmailTokenReq mailbox = new EmailTokenReq();
        mailbox.email = "me@example.com";
        mailbox.emailToken = "token";
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateEmailConfig(mailbox).execute();
        LoginSessionHolder.session.autoLogin();
        waitFor(() -> !LoginSessionHolder.session.loginInfo.emailConfigs.isEmpty());

        CouponListFragment tab = showTab();
        assertEquals(1, tab.presenter.tabMode);
        assertEquals(View.VISIBLE, tab.recommendList.getVisibility());
        assertEquals(View.GONE, tab.activityList.getVisibility());
        assertEquals(4, tab.emailAdapter.getItemCount());
        row(tab.recommendList, 1).performClick();
        Intent coupon = shadowOf(host).getNextStartedActivity();
        assertEquals(EmailCouponActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals(1, ((EmailCouponBridge) coupon.getSerializableExtra("coupon_data")).mCurrentPosition);
        assertEquals(View.GONE, row(tab.recommendList, 1).findViewById(R.id.coupon_flag).getVisibility());

        LoginSessionHolder.session.loginInfo.emailConfigs = new ArrayList<>();
        tab.presenter.resume();
        waitFor(() -> tab.couponAdapter != null);
        assertEquals(0, tab.presenter.tabMode);
        assertEquals(View.VISIBLE, tab.activityList.getVisibility());
        assertEquals(View.GONE, tab.recommendList.getVisibility());
        assertFalse(tab.couponAdapter.items.isEmpty());
    }
}
