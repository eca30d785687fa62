package com.telnoria.android.ui.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.telnoria.android.ui.sub.SubTestSupport.offerPlans;
import static com.telnoria.android.ui.sub.SubTestSupport.open;
import static com.telnoria.android.ui.sub.SubTestSupport.purchase;

import android.util.Pair;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telnoria.android.BackendTestBase;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The subscription screens against the backend and billing stand-ins: the plans, a purchase, a
 * failed purchase, a restore, and the paywall's gate.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends BackendTestBase {
    private final LoginSession session = LoginSessionHolder.session;

    @Before
    public void setUp() throws Exception {
        Map<String, String> remote = new HashMap<>();
        remote.put("remote_control", "{}");
        offerPlans(remote);
        signIn();
    }

    @Test
    public void plansLoadAndTheCardsPickTheirPlans() {
        SubActivity activity = open(SubActivity.class).get();
        // The first card, the yearly plan with its 3-day trial, is picked once the plans load.
        assertTrue(activity.monthlyPlanLayout.isSelected());
        assertEquals(View.VISIBLE, activity.freeTrialText.getVisibility());
        // Its trial text: the trial's days in place of the text's 7, then the price whole, its 7 kept.
        assertEquals(String.format(activity.getString(R.string.new_free_extra_price_desc).replace("7", "3"), "$47.99"), activity.freeTrialText.getText().toString());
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
        BillingClient.setPurchase(purchase("sub_year", "token-year", true));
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
    public void aPendingPurchaseIsRefusedAndLeavesTheUserUnsubscribed() throws Exception {
        BillingClient.setPurchase(purchase("sub_year", "token-year", false));
        SubActivity activity = open(SubActivity.class).get();
        activity.backFrame.performClick();
        waitFor(() -> activity.loadingLayout.getVisibility() == View.GONE);
        assertTrue(Backend.received().stream().anyMatch(r -> r.startsWith("POST v2/user/sub/verify") && r.contains("token-year")));
        assertEquals(activity.getString(R.string.sub_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(session.isSubscribed());
    }

    @Test
    public void restoreVerifiesThePurchaseHistory() throws Exception {
        BillingClient.setPurchase(purchase("sub_month", "token-month", true));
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
        BillingClient.setPurchase(purchase("sub_week", "token-week", true));
        paywall.closeTextView.performClick();
        waitFor(session::isSubscribed);
        HomeSubActivity again = open(HomeSubActivity.class).get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
