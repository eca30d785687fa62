package com.telnoria.android.ui.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.manager.SubscriptionManager;
import com.telnoria.android.manager.SubscriptionManagerHolder;
import com.telnoria.android.ui.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The subscription screens against the backend and billing stand-ins: the plans, a purchase, a
 * failed purchase, a restore, and the paywall's gate.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private final LoginSession session = LoginSessionHolder.session;

    @Before
    public void setUp() throws Exception {
        ApiClientFactory.baseUrl = "http://127.0.0.1:" + Backend.start(0, "backend/catalogue.json") + "/";
        Map<String, String> remote = new HashMap<>();
        remote.put("remote_control", "{}");
        remote.put("sub_config", "{\"default_type\":0,\"data\":[{\"product_id\":\"sub_year\",\"type\":0,\"free_days\":3,\"status\":1},"
                + "{\"product_id\":\"sub_month\",\"type\":1,\"free_days\":0,\"status\":1},{\"product_id\":\"sub_week\",\"type\":2,\"free_days\":0,\"status\":1}]}");
        FirebaseRemoteConfig.setServerValues(remote);
        RemoteConfigHolder.instance.init();
        BillingClient.setStoreProducts(Arrays.asList(product("sub_year", "$28.99"), product("sub_month", "$8.99"), product("sub_week", "$3.99")));
        BillingClient.setPurchase(null);
        SubscriptionManager manager = SubscriptionManagerHolder.manager;
        manager.products.clear();
        manager.billingClient = null;
        session.token = "";
        session.loginInfo = null;
        session.autoLogin();
        waitFor(() -> session.loginInfo != null && !manager.cache.isEmpty());
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void plansLoadAndTheCardsPickTheirPlans() {
        SubActivity activity = open(SubActivity.class).get();
        // The first card, the yearly plan with its 3-day trial, is picked once the plans load.
        assertTrue(activity.monthlyPlanLayout.isSelected());
        assertEquals(View.VISIBLE, activity.freeTrialText.getVisibility());
        // Its text names the trial's length in days, and the plan's price after it.
        String trial = activity.freeTrialText.getText().toString();
        assertTrue(trial, trial.contains("3 days") && trial.contains("$28.99"));
        // The last card is the weekly plan: one price, no trial.
        activity.lifetimePlanLayout.performClick();
        assertTrue(activity.lifetimePlanLayout.isSelected());
        assertFalse(activity.monthlyPlanLayout.isSelected());
        assertEquals(View.INVISIBLE, activity.freeTrialText.getVisibility());
        assertEquals("sub_week", ((subscription.SubPresenter) activity.presenter).selectedDetails.getProductDetails().getProductId());
        // The screen's show is tracked to AppsFlyer, Firebase and the analytics SDK.
        assertTrue(AppsFlyerLib.getInstance().events.stream().anyMatch(e -> e.first.equals("custom_subscription") && "show".equals(e.second.get("action"))));
        assertTrue(FirebaseAnalytics.getInstance(activity).events.stream().anyMatch(e -> e.first.equals("custom_subscription") && "show".equals(e.second.getString("action"))));
        assertTrue(TheApplication.instance.analytics.events.stream().anyMatch(e -> e.first.equals("custom_subscription") && "show".equals(e.second.optString("action"))));
    }

    @Test
    public void buyingAPlanVerifiesItAndSubscribes() throws Exception {
        BillingClient.setPurchase(purchase("sub_year", "token-year"));
        SubActivity activity = open(SubActivity.class).get();
        activity.backFrame.performClick();
        waitFor(session::isSubscribed);
        assertTrue(Backend.received().stream().anyMatch(r -> r.startsWith("POST v2/user/sub/verify") && r.contains("token-year") && r.contains("sub_year")));
        assertTrue(Backend.received().stream().anyMatch(r -> r.startsWith("GET v2/user/sub/info")));
        assertEquals("sub_year", session.loginInfo.subInfo.mProductId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedPurchaseLeavesTheUserUnsubscribed() {
        SubActivity activity = open(SubActivity.class).get();
        activity.backFrame.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(activity.getString(R.string.sub_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(session.isSubscribed());
        assertFalse(Backend.received().stream().anyMatch(r -> r.startsWith("POST v2/user/sub/verify")));
    }

    @Test
    public void restoreVerifiesThePurchaseHistory() throws Exception {
        BillingClient.setPurchase(purchase("sub_month", "token-month"));
        SubActivity activity = open(SubActivity.class).get();
        activity.closeTextView.performClick();
        waitFor(session::isSubscribed);
        assertEquals("sub_month", session.loginInfo.subInfo.mProductId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePaywallLetsOnlyASubscriberThrough() throws Exception {
        HomeSubActivity paywall = open(HomeSubActivity.class).get();
        assertFalse(paywall.isFinishing());
        BillingClient.setPurchase(purchase("sub_week", "token-week"));
        paywall.closeTextView.performClick();
        waitFor(session::isSubscribed);
        HomeSubActivity again = open(HomeSubActivity.class).get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private <T extends SubActivity> ActivityController<T> open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        waitFor(() -> controller.get().loadingLayout.getVisibility() == View.GONE);
        return controller;
    }

    private static ProductDetails product(String id, String price) throws Exception {
        return new ProductDetails(new JSONObject().put("productId", id).put("type", "subs").put("subscriptionOfferDetails",
                new org.json.JSONArray().put(new JSONObject().put("offerIdToken", "offer-" + id).put("pricingPhases",
                        new org.json.JSONArray().put(new JSONObject().put("formattedPrice", price))))).toString());
    }

    private static Purchase purchase(String id, String token) throws Exception {
        return new Purchase(new JSONObject().put("productId", id).put("purchaseToken", token).put("orderId", "GPA.1")
                .put("packageName", "com.telnoria.android").put("purchaseState", 1).toString(), "");
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
