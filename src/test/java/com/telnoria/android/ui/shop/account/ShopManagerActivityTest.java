package com.telnoria.android.ui.shop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.ManagerHolder;
import com.telnoria.android.manager.OrderManager;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.shipping.trackdetail.DetailTestBase;
import com.telnoria.android.ui.shop.shopweb.AmazonWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import api.ShopApi;
import app.normelin.RippleDialog;
import app.normelin.SubscriptionGuideDialog;
import app.storage.PrefsHelper;

public class ShopManagerActivityTest extends DetailTestBase {
    /** Binds accounts on the backend (platform id, account name), then logs in again so the session holds them. */
    private static void accounts(Object... idAndName) {
        for (int i = 0; i < idAndName.length; i += 2) {
            ShopAccount account = new ShopAccount();
            account.mPlatformId = (Integer) idAndName[i];
            account.mAccount = (String) idAndName[i + 1];
            ApiClientFactory.createRetrofit(true).create(ShopApi.class).addPlatformAccount(account).blockingFirst();
        }
        LoginSessionHolder.session.loginInfo = null;
        LoginSessionHolder.session.autoLogin();
        waitFor(() -> LoginSessionHolder.session.loginInfo != null);
    }

    private static ShopManagerActivity start() {
        return Robolectric.buildActivity(ShopManagerActivity.class).setup().get();
    }

    @Test
    public void showsTheBoundAccounts() {
        ShopManagerActivity activity = start();
        assertEquals(View.GONE, activity.manageText.getVisibility());
        accounts(11, "me@amazon", 12, "me@ebay");
        activity = start();
        assertEquals(View.VISIBLE, activity.manageText.getVisibility());
        assertEquals("me@amazon", activity.amazonAccountView.accountText.getText().toString());
        assertEquals(View.VISIBLE, activity.amazonRippleView.getVisibility());
        assertEquals(View.GONE, activity.wishAccountView.getVisibility());
    }

    @Test
    public void unbindsAnAccountAfterTheConfirm() {
        accounts(11, "me@amazon");
        ShopManagerActivity activity = start();
        activity.amazonAccountView.unbindButton.performClick();
        ((TextView) ((SubscriptionGuideDialog) ShadowDialog.getLatestDialog()).firstView).performClick();
        assertEquals(0, count("DELETE v1/platform/account/11"));
        activity.amazonAccountView.unbindButton.performClick();
        ((TextView) ((SubscriptionGuideDialog) ShadowDialog.getLatestDialog()).source).performClick();
        waitFor(() -> count("DELETE v1/platform/account/11") == 1);
        ShopManagerActivity shown = activity;
        waitFor(() -> shown.amazonAccountView.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.manageText.getVisibility());
    }

    @Test
    public void opensAPlatformsWebScreenAfterTheNotice() {
        ShopManagerActivity activity = start();
        activity.sheinAccountView.performClick();
        ((TextView) ((SubscriptionGuideDialog) ShadowDialog.getLatestDialog()).source).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AmazonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("key_platform", 0));
    }

    @Test
    public void showsTheHelp() {
        start().helpButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RippleDialog);
    }

    @Test
    public void theMainScreensTarget303OpensIt() {
        Intent intent = new Intent().putExtra("target", 303).putExtra("key_source", "push");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next.getComponent() == null || !next.getComponent().getClassName().equals(ShopManagerActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("push", next.getStringExtra("key_source"));
    }

    @Test
    public void importsTheOrdersOfTheOrderPage() throws Exception {
        ManagerHolder.manager.fetchScript(11);
        waitFor(() -> !OrderManager.amazonScript.isEmpty());
        AmazonWebActivity web = Robolectric.buildActivity(AmazonWebActivity.class, AmazonWebActivity.createIntent(
                RuntimeEnvironment.getApplication(), "add_package")).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        String url = "https://www.amazon.com/gp/css/order-history?language=en_US";
        assertEquals(url, page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(web.webView, url);
        assertEquals(OrderManager.amazonScript, page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(0, count("POST v1/platform/order"));
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson("[{\"order_id\":\"114-1\",\"title\":\"Desk lamp\"}]"));
        waitFor(() -> count("POST v1/platform/account") == 1 && web.isFinishing());
        String userId = LoginSessionHolder.session.getUserId();
        waitFor(() -> url.equals(PrefsHelper.prefs.getString("sp_shop_order_list_url11" + userId, "")));
        assertEquals("www.amazon.com", LoginSessionHolder.session.findShopAccount(11).mAccount);
        String tracks = ApiClientFactory.createRetrofit(true).create(ShopApi.class).getTrackByUser("").execute().body().data;
        assertTrue(tracks.contains("114-1"));
    }
}
