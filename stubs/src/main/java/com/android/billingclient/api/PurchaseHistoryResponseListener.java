// Stand-in for Google Play Billing (com.android.billingclient:billing): hears the answer of a purchase-history query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records);
}
