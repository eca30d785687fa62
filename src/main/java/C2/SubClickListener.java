/*
 * Routes taps on the subscription screen to the billing client. Plan buttons store a
 * CusProductDetails from SubscriptionManager as the presenter's selectedDetails. The purchase
 * button reads that selection and launches the billing flow with its first offer, and the restore
 * path queries subscription purchase history. A plan must be chosen before the purchase tap; with
 * none, the tap shows a toast, hides the loading layout and logs a failure. Analytics codes are 0
 * for a started purchase, -3 for a missing product or offer and -2 for a restore.
 */
package C2;

import analytics.AnalyticsEvents;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.BillingResponseHandler;
import com.telnoria.android.manager.SubscriptionManager;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CusProductDetails;
import com.telnoria.android.ui.sub.SubActivity;

import java.util.ArrayList;
import java.util.List;

import app.exec.ToastUtil;

import subscription.SubPresenter;

/**
 * One listener type serves every control on SubActivity, and action picks the behavior. Every
 * branch except 0 works through the screen's SubPresenter.
 */
public final class SubClickListener implements View.OnClickListener {
    public final int action;
    public final SubActivity activity;

    public SubClickListener(SubActivity subActivity, int action) {
        this.action = action;
        this.activity = subActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SubActivity subActivity = this.activity;
        // 0 closes, 1 launches the purchase, 2-4 select a plan, anything else restores purchases
        switch (action) {
            case 0: {
                subActivity.finish();
                return;
            }
            case 1: {
                // The loading layout is shown before any check. Only the two failure branches
                // below call hideLoading; the launch path leaves it visible.
                SubPresenter adLoadCallback2 = (SubPresenter) subActivity.presenter;
                ((SubActivity) adLoadCallback2.view).loadingLayout.setVisibility(View.VISIBLE);
                if (adLoadCallback2.selectedDetails != null) {
                    List list = adLoadCallback2.selectedDetails.getProductDetails().getSubscriptionOfferDetails();
                    // Only the first subscription offer is used. A null or empty offer list gives
                    // null and drops to the no-offer branch.
                    ProductDetails.SubscriptionOfferDetails offerDetail = CollectionUtils.isEmpty(list) ? null : (ProductDetails.SubscriptionOfferDetails) list.get(0);
                    if (offerDetail != null) {
                        // The tap is logged before the billing flow starts, so the event is
                        // recorded even when billing refuses the purchase.
                        AnalyticsEvents.logCustomSubscription(adLoadCallback2.subSource, adLoadCallback2.selectedDetails.getProductDetails().getProductId(), 0, "", "continue", "");
                        SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                        ProductDetails productDetails = adLoadCallback2.selectedDetails.getProductDetails();
                        ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
                        // The chosen offer's token goes with the product's details.
                        paramsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerDetail.getOfferToken()).build());
                        String accountId = LoginSessionHolder.session.getUserId();
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).setObfuscatedAccountId(accountId).build();
                        // The outcome, a refusal included, comes to the client's BillingResponseHandler.
                        subscriptionManager.billingClient.launchBillingFlow(subActivity, billingFlowParams);
                        return;
                    }
                    // Reached when a product is selected but has no subscription offer, so the
                    // failure log can still name its product id.
                    SubActivity subView = (SubActivity) adLoadCallback2.view;
                    String message = TheApplication.instance.getString(2131755560);
                    subView.getClass();
                    ToastUtil.show(message);
                    ((SubActivity) adLoadCallback2.view).hideLoading();
                    AnalyticsEvents.logCustomSubscription(adLoadCallback2.subSource, adLoadCallback2.selectedDetails.getProductDetails().getProductId(), -3, "", "continue", "offer nil");
                    return;
                }
                // Reached when no plan has been selected yet, so the failure event carries an
                // empty product id.
                SubActivity subView = (SubActivity) adLoadCallback2.view;
                String message = TheApplication.instance.getString(2131755560);
                subView.getClass();
                ToastUtil.show(message);
                ((SubActivity) adLoadCallback2.view).hideLoading();
                AnalyticsEvents.logCustomSubscription(adLoadCallback2.subSource, "", -3, "", "continue", "product nil");
                return;
            }
            case 2: {
                SubPresenter adLoadCallback2 = (SubPresenter) subActivity.presenter;
                SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                // Each plan button writes its product into selectedDetails, which action 1 reads
                // on the next purchase tap. If the product is not loaded, the method returns early
                // and any earlier selection stays in place.
                CusProductDetails yearlyProduct = subscriptionManager.getYearlyProduct();
                if (yearlyProduct == null) {
                    SubActivity subView = (SubActivity) adLoadCallback2.view;
                    TheApplication.instance.getString(2131755466);
                    subView.getClass();
                    return;
                }
                adLoadCallback2.selectedDetails = yearlyProduct;
                ((SubActivity) adLoadCallback2.view).selectMonthlyPlan(subscriptionManager.getYearlyProduct());
                return;
            }
            case 3: {
                SubPresenter adLoadCallback2 = (SubPresenter) subActivity.presenter;
                SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                // Same pattern as action 2, using the monthly product from SubscriptionManager.
                CusProductDetails monthlyProduct = subscriptionManager.getMonthlyProduct();
                if (monthlyProduct == null) {
                    SubActivity subView = (SubActivity) adLoadCallback2.view;
                    TheApplication.instance.getString(2131755466);
                    subView.getClass();
                    return;
                }
                adLoadCallback2.selectedDetails = monthlyProduct;
                ((SubActivity) adLoadCallback2.view).selectYearlyPlan(subscriptionManager.getMonthlyProduct());
                return;
            }
            case 4: {
                SubPresenter adLoadCallback2 = (SubPresenter) subActivity.presenter;
                SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                // Same pattern again, using the weekly product from SubscriptionManager.
                CusProductDetails weeklyProduct = subscriptionManager.getWeeklyProduct();
                if (weeklyProduct == null) {
                    SubActivity subView = (SubActivity) adLoadCallback2.view;
                    TheApplication.instance.getString(2131755466);
                    subView.getClass();
                    return;
                }
                adLoadCallback2.selectedDetails = weeklyProduct;
                ((SubActivity) adLoadCallback2.view).selectLifetimePlan(subscriptionManager.getWeeklyProduct());
                return;
            }
            default: {
                // Any action value outside 0 to 4 lands here. The loading layout is shown and a -2
                // restore event is logged. The history query is limited to subscription products
                // ("subs"), and its result goes to a new BillingResponseHandler built around the
                // same SubscriptionManager.
                SubPresenter adLoadCallback2 = (SubPresenter) subActivity.presenter;
                ((SubActivity) adLoadCallback2.view).loadingLayout.setVisibility(View.VISIBLE);
                AnalyticsEvents.logCustomSubscription(adLoadCallback2.subSource, "", -2, "", "restore", "");
                SubscriptionManager subscriptionManager = adLoadCallback2.subscriptionManager;
                BillingResponseHandler responseHandler = new BillingResponseHandler(subscriptionManager);
                // The query runs asynchronously, so onClick returns before any result arrives, and
                // the handler receives it later.
                subscriptionManager.billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build(), responseHandler);
                return;
            }
        }
    }
}
