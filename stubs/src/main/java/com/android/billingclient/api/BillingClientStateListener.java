// Stand-in for Google Play Billing (com.android.billingclient:billing): hears the end of a connection's setup.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
