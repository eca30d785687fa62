package com.telnoria.android.ui.sub;

import static com.telnoria.android.BackendTestBase.waitFor;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.manager.SubscriptionManager;
import com.telnoria.android.manager.SubscriptionManagerHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

/** The subscription's plans and purchases in tests, and a user subscribed as the app subscribes one. */
public final class SubTestSupport {
    /**
     * Offers the plans: the store's products (the year's price holds a 7) and the remote config's sub_config (the year
     * with a 3-day trial, the month, the week), put on the server with the test's other values and fetched. The store
     * holds no purchase, and the subscription manager starts without products or billing client.
     */
    public static void offerPlans(Map<String, String> remote) throws JSONException {
        remote.put("sub_config", "{\"default_type\":0,\"data\":[{\"product_id\":\"sub_year\",\"type\":0,\"free_days\":3,\"status\":1},"
                + "{\"product_id\":\"sub_month\",\"type\":1,\"free_days\":0,\"status\":1},{\"product_id\":\"sub_week\",\"type\":2,\"free_days\":0,\"status\":1}]}");
        FirebaseRemoteConfig.setServerValues(remote);
        RemoteConfigHolder.instance.init();
        BillingClient.setStoreProducts(Arrays.asList(product("sub_year", "$47.99"), product("sub_month", "$8.99"), product("sub_week", "$3.99")));
        BillingClient.setPurchase(null);
        SubscriptionManager manager = SubscriptionManagerHolder.manager;
        manager.products.clear();
        manager.billingClient = null;
        waitFor(() -> !manager.cache.isEmpty());
    }

    /** Signs in this device's user afresh and has him buy the year on the subscription screen, the store holding the test's paid purchase. */
    public static void subscribe() throws JSONException {
        LoginSession session = LoginSessionHolder.session;
        session.token = "";
        session.loginInfo = null;
        session.autoLogin();
        waitFor(() -> session.loginInfo != null);
        BillingClient.setPurchase(purchase("sub_year", "token-year", true));
        ActivityController<SubActivity> screen = open(SubActivity.class);
        screen.get().backFrame.performClick();
        waitFor(session::isSubscribed);
        screen.pause().stop().destroy();
    }

    /** Opens the screen and waits for its plans. */
    public static <T extends SubActivity> ActivityController<T> open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        waitFor(() -> controller.get().loadingLayout.getVisibility() == View.GONE);
        return controller;
    }

    /** A purchase as the store gives it: paid, or pending (purchaseState 4). */
    public static Purchase purchase(String id, String token, boolean paid) throws JSONException {
        return new Purchase(new JSONObject().put("productId", id).put("purchaseToken", token).put("orderId", "GPA.1")
                .put("packageName", "com.telnoria.android").put("purchaseState", paid ? 0 : 4).toString(), "");
    }

    private static ProductDetails product(String id, String price) throws JSONException {
        return new ProductDetails(new JSONObject().put("productId", id).put("type", "subs").put("subscriptionOfferDetails",
                new JSONArray().put(new JSONObject().put("offerIdToken", "offer-" + id).put("pricingPhases",
                        new JSONArray().put(new JSONObject().put("formattedPrice", price))))).toString());
    }
}
