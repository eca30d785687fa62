package com.telnoria.android.ui.shipping.trackdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.shipping.editmemo.EditMemoActivity;
import com.telnoria.android.ui.sub.SubActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.time.Duration;

import api.ShopApi;
import app.storage.PrefsHelper;
import app.normelin.MessageDialog;
import app.normelin.SubscriptionGuideDialog;

public class TrackDetailActivityTest extends DetailTestBase {
    static TrackDetailActivity open(TrackInfoRsp.TrackInfo track, String target) {
        Intent intent = new Intent(TheApplication.instance, TrackDetailActivity.class).putExtra("track_info_key", track)
                .putExtra("intent_target", target);
        return Robolectric.buildActivity(TrackDetailActivity.class, intent).setup().get();
    }

    static String startedClass(TrackDetailActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsStatusDeliveryProgressCarriersAndCountries() throws Exception {
        TrackDetailActivity activity = open(add("LX123456789CN", null, null), null);
        assertEquals(activity.getString(R.string.state_name_pickup), activity.stateText.getText().toString());
        assertEquals(30, activity.progressView.progressBar.getProgress());
        assertEquals("LX123456789CN", activity.codeInfoView.postCodeLargeText.getText().toString());
        assertEquals("CN", activity.codeInfoView.senderCountryDetailText.getText().toString());
        assertEquals("US", activity.codeInfoView.receiverCountryText.getText().toString());
        assertEquals("USPS", activity.codeInfoView.shipping3NameText.getText().toString());

        activity = open(add("1Z999AA10123456784", null, null), null);
        assertEquals(activity.getString(R.string.arrived_tomorrow), activity.deliveryText.getText().toString());
        assertEquals("UPS", activity.codeInfoView.shipping1NameText.getText().toString());
    }

    @Test
    public void afterAddingANumberTheOfferLeadsToTheSubscription() throws Exception {
        Intent intent = new Intent(TheApplication.instance, TrackDetailActivity.class)
                .putExtra("track_info_key", add("LX123456789CN", null, null)).putExtra("detail_source", "new_code");
        TrackDetailActivity activity = Robolectric.buildActivity(TrackDetailActivity.class, intent).setup().get();
        SubscriptionGuideDialog offer = (SubscriptionGuideDialog) ShadowDialog.getLatestDialog();
        offer.titleView.performClick();
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("code_detail", sub.getStringExtra("sub_source"));
        assertFalse(offer.isShowing());
    }

    @Test
    public void viewAllShowsEveryEventAndThenOneAgain() throws Exception {
        TrackDetailActivity activity = open(add("1Z999AA10123456784", null, null), null);
        assertEquals(1, activity.eventList.getAdapter().getItemCount());
        activity.viewAllButton.performClick();
        assertEquals(4, activity.eventList.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.track_hide_all_history), activity.viewAllButton.getText().toString());
        activity.viewAllButton.performClick();
        assertEquals(1, activity.eventList.getAdapter().getItemCount());
    }

    @Test
    public void copiesTheNumberAndOpensTheCarrierSite() throws Exception {
        TrackDetailActivity activity = open(add("1Z999AA10123456784", null, null), null);
        activity.codeInfoView.postCodeButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1Z999AA10123456784", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.codeInfoView.webLinkButton.performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertTrue(site.getDataString().startsWith("https://www.ups.com/track"));
    }

    @Test
    public void theOrderBlockOpensTheLinkedStore() throws Exception {
        TrackDetailActivity activity = open(add("123456789012", "114-555", "Desk lamp"), null);
        assertEquals(View.VISIBLE, activity.orderInfoView.getVisibility());
        activity.orderInfoView.storeInfoLayout.performClick();
        assertEquals(StoreActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void refreshesByPullAndByTheUpdateButton() throws Exception {
        TrackDetailActivity activity = open(add("1Z999AA10123456784", null, null), null);
        int before = count("GET v1/track/trackcode");
        activity.trackButton.performClick();
        waitFor(() -> count("GET v1/track/trackcode") == before + 1 && activity.loadingView.getVisibility() == View.GONE);

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.refreshLayout)).onRefresh();
        waitFor(() -> count("GET v1/track/trackcode") == before + 2 && activity.loadingView.getVisibility() == View.GONE);
    }

    @Test
    public void pollsWhilePendingAndStopsWhenTheStatusSettles() throws Exception {
        TrackInfoRsp.TrackInfo track = add("RR987654321GB", null, null);
        assertEquals(-10, track.postStatus);
        TrackDetailActivity activity = open(track, null);
        String poll = "GET v1/track/trackcode?code=RR987654321GB";
        waitFor(() -> count(poll) == 1);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return activity.trackInfo.postStatus == 10;
        });
        assertEquals(activity.getString(R.string.state_name_transit), activity.stateText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        Thread.sleep(500);
        assertEquals(2, count(poll));
    }

    @Test
    public void aNumberFromANotificationIsAddedAgainOrRefreshed() throws Exception {
        TrackInfoRsp.TrackInfo fromPush = new TrackInfoRsp.TrackInfo();
        fromPush.postCode = "4567891230";
        fromPush.shipping1 = "dhl";
        TrackDetailActivity activity = open(fromPush, "common_code_data");
        waitFor(() -> activity.trackInfo.postStatus == 40);
        assertEquals(1, count("POST v1/track/code {\"carrier\":\"dhl\""));

        TrackInfoRsp.TrackInfo saved = add("123456789012", null, null);
        open(saved, "TrackUpdate");
        waitFor(() -> count("GET v1/track/trackid?id=" + saved.id) == 1);
    }

    @Test
    public void theMoreMenuOpensTheMemoAndDeletes() throws Exception {
        TrackInfoRsp.TrackInfo track = add("9400111899223197428490", null, null);
        TrackDetailActivity activity = open(track, null);
        activity.menuView.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
        assertEquals(EditMemoActivity.class.getName(), startedClass(activity));

        activity.menuView.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(1, 0);
        waitFor(activity::isFinishing);
        assertEquals(1, count("DELETE v1/track/code/" + track.id));
    }

    @Test
    public void theImportPromptOpensTheMailboxes() throws Exception {
        TrackDetailActivity activity = open(add("1Z999AA10123456784", null, null), null);
        assertEquals(View.VISIBLE, activity.importView.manualImportRipple.getVisibility());
        activity.importView.manualImportRipple.performClick();
        assertEquals(EmailManagerActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void recommendsProductsFoundBySignedSearchAndOpensOne() throws Exception {
        TrackDetailActivity activity = open(add("1Z999AA10123456784", "114-777", "Wireless earbuds"), null);
        waitFor(() -> activity.goodsAdapter != null);
        assertEquals(1, count("POST paapi5/searchitems"));
        assertEquals(View.VISIBLE, activity.goodsList.getVisibility());
        int exactly = View.MeasureSpec.EXACTLY;
        activity.goodsList.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
        activity.goodsList.layout(0, 0, 1000, 4000);
        activity.goodsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://www.amazon.com/dp/"));
    }

    @Test
    public void recommendsEmailCouponsWhenAGmailIsBound() throws Exception {
        EmailTokenReq req = new EmailTokenReq();
        req.email = "me@gmail.com";
        req.emailType = 1;
        req.emailToken = "token";
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateEmailConfig(req).execute();
        LoginSessionHolder.session.autoLogin();
        waitFor(() -> !LoginSessionHolder.session.loginInfo.emailConfigs.isEmpty());
        TrackDetailActivity activity = open(add("1Z999AA10123456784", null, null), null);
        waitFor(() -> activity.couponAdapter != null);
        assertEquals(1, count("GET v2/email/coupon?store=0&page=0&size=20"));
        assertTrue(activity.couponAdapter.getItemCount() > 0);
    }

    @Test
    public void theBatteryPromptAsksToIgnoreOptimisations() throws Exception {
        // PrefsHelper keeps the first test's preferences, so an earlier test's prompt counts as already shown
        PrefsHelper.prefs.edit().clear().commit();
        TrackDetailActivity activity = open(add("1Z999AA10123456784", null, null), null);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        ((View) dialog.message).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.getAction());
    }
}
