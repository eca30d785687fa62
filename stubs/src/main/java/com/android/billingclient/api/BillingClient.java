// Stand-in for Google Play Billing (com.android.billingclient:billing): a client that connects and answers unpaid. The store offers the products
// the run sets (setStoreProducts); nothing is owned and a purchase flow ends cancelled, unless a test's own call sets a
// purchase (setPurchase): then a flow for its product buys it, and the purchase history holds it; the backend stand-in asks
// isPaid whether a token it is sent is that purchase, paid. Answers come on the main thread after the call returns, as
// the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    private static final List<ProductDetails> storeProducts = new ArrayList<>();
    private static Purchase purchase;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static synchronized void setStoreProducts(List<ProductDetails> products) {
        storeProducts.clear();
        storeProducts.addAll(products);
    }

    /** Only a test's own call: the purchase the account makes (null: none). */
    public static synchronized void setPurchase(Purchase bought) {
        purchase = bought;
    }

    /** What the store tells the backend: whether the token is the account's paid (not pending) purchase of the product. */
    public static synchronized boolean isPaid(String token, String productId) {
        return purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && purchase.getPurchaseToken().equals(token) && purchase.getProducts().contains(productId);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (ProductDetails details : storeProducts) {
                for (QueryProductDetailsParams.Product product : params.productList) {
                    if (product.productId.equals(details.getProductId()) && product.productType.equals(details.getProductType())) {
                        found.add(details);
                    }
                }
            }
        }
        BillingResult result = ready ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        List<ProductDetails> answer = ready ? found : new ArrayList<>();
        main.post(() -> responseListener.onProductDetailsResponse(result, answer));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult result = disconnected();
            main.post(() -> listener.onPurchasesUpdated(result, null));
            return result;
        }
        Purchase bought;
        synchronized (BillingClient.class) {
            bought = purchase;
        }
        boolean buys = false;
        for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
            buys |= bought != null && bought.getProducts().contains(product.productDetails.getProductId());
        }
        if (buys) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(bought)));
        } else {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "The user cancelled."), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (BillingClient.class) {
            if (purchase != null) {
                try {
                    records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
                } catch (Exception e) {
                    // The JSON's JSONException, caught as Exception: the backend stand-in run alone (no org.json) loads this class.
                    throw new IllegalStateException(e);
                }
            }
        }
        main.post(() -> responseListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK, ""), records));
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }
}
