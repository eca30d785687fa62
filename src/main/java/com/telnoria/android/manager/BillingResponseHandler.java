/*
 * Receives Play Billing callbacks for product details, purchase updates and purchase history, and
 * turns them into app state and EventBus events. Product details are matched against the
 * SubscriptionManager's config cache and stored in its shared products list, after which a
 * GPProductEvent reports success or failure. Purchases and history records are each turned into
 * SubVerify requests and handed to submitProducts in one batch, with false for live updates and
 * true for history. Failures post a GPPurchaseVerifyEvent instead and submit nothing.
 */
package com.telnoria.android.manager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.GPProductEvent;
import com.telnoria.android.event.GPPurchaseVerifyEvent;
import com.telnoria.android.event.SubProductLoadState;
import com.telnoria.android.model.CusProductDetails;
import com.telnoria.android.model.SubProductConfig;
import com.telnoria.android.model.SubVerify;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEvents;
import org.greenrobot.eventbus.EventBus;
import app.proto.DeviceInfo;

/**
 * 计费结果处理
 */
public final class BillingResponseHandler implements PurchasesUpdatedListener, ProductDetailsResponseListener, PurchaseHistoryResponseListener {
    /**
     * Shared manager: the handler rebuilds its products list, reads its config cache, and submits
     * verification batches through it.
     */
    public final SubscriptionManager subManager;

    public BillingResponseHandler(SubscriptionManager subManager) {
        this.subManager = subManager;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // Response code 0 is BillingResponseCode.OK. Any other code skips the list entirely and
        // reports the result text in a Failed event.
        if (billingResult.getResponseCode() == 0) {
            ArrayList<CusProductDetails> detailsList = subManager.products;
            // The list is rebuilt from scratch on each successful response, so products dropped by
            // the store or by config disappear.
            detailsList.clear();
            for (ProductDetails productInfo : list) {
                // A product is kept only if the cache holds a config under its product id and the
                // combined CusProductDetails reports itself enabled. For example, three store
                // products, one with no config and one disabled, leave one entry.
                SubProductConfig.ProductConfig config = (SubProductConfig.ProductConfig) subManager.cache.get(productInfo.getProductId());
                if (config == null) {
                    continue;
                }
                CusProductDetails details = new CusProductDetails(productInfo, config);
                if (!details.IsEnable()) {
                    continue;
                }
                detailsList.add(details);
            }
            detailsList.size();
            // Success is posted even when no product survives the filtering, so an empty products
            // list can come with a Success event.
            EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Success));
        } else {
            billingResult.toString();
            EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Failed, billingResult.toString()));
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A non-OK code, a user cancel included, reports a failed verification with no data and
        // submits nothing.
        if (billingResult.getResponseCode() != 0) {
            EventBus.getDefault().post(new GPPurchaseVerifyEvent(false, null));
            billingResult.toString();
            return;
        }

        // purchases 为空 → 直接告诉上层订阅失败
        if (list == null) {
            billingResult.toString();
            EventBus.getDefault().post(new GPPurchaseVerifyEvent(false, null));
            return;
        }

        list.size();

        // The device id is read once and shared by every request in the batch.
        String deviceId = DeviceInfo.getDeviceId();
        ArrayList<SubVerify> verifyReqs = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Purchase purchase = list.get(i);

            // Only the first product id is sent, and an empty string when there is none.
            List<String> productIds = purchase.getProducts();
            String productId = !CollectionUtils.isEmpty(productIds) ? productIds.get(0) : "";

            String orderId = purchase.getOrderId();

            // purchaseState：只区分 Pending (2)，其余当作 Purchased (1)
            int internalState = purchase.getPurchaseState();

            // 打点：purchase_update
            AnalyticsEvents.logCustomSubscription("", productId, internalState, orderId, "purchase_update", "");

            // 提交后端验签的数据对象
            verifyReqs.add(new SubVerify(
                    deviceId,
                    productId,
                    // purchaseToken / token 两套字段名兼容
                    purchase.getPurchaseToken(),
                    0,
                    purchase.getPackageName()
            ));
        }
        // The whole batch goes out in one call after the loop. An empty but non-null list still
        // reaches submitProducts, with no requests in it.
        subManager.submitProducts(verifyReqs, false);
    }

    /**
     * Follows onPurchasesUpdated for restored purchases. Failures here post the three-argument
     * event with its last flag true, and the package name comes from the application rather than
     * from the record.
     */
    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
        if (billingResult.getResponseCode() != 0) {
            // 失败时通知 UI
            EventBus.getDefault().post(new GPPurchaseVerifyEvent(null, false, true));
            billingResult.toString();
            return;
        }

        if (list == null) {
            EventBus.getDefault().post(new GPPurchaseVerifyEvent(null, false, true));
            return;
        }

        list.size();

        String deviceId = DeviceInfo.getDeviceId();
        ArrayList<SubVerify> verifyReqs = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            PurchaseHistoryRecord record = list.get(i);

            List<String> productIds = record.getProducts();
            // Same first-product rule as the live path. History records carry no purchase state or
            // order id, so the analytics call passes 0 and an empty order id.
            String productId = !CollectionUtils.isEmpty(productIds) ? productIds.get(0) : "";

            // 打点：purchase_history
            String developerPayload = record.getDeveloperPayload();
            AnalyticsEvents.logCustomSubscription("", productId, 0, "", "purchase_history", developerPayload);

            // 提交后端验签
            verifyReqs.add(new SubVerify(
                    deviceId,
                    productId,
                    // token / purchaseToken 兼容
                    record.getPurchaseToken(),
                    0,
                    TheApplication.instance.getPackageName()
            ));
        }

        // true marks this as a history batch, which submitProducts receives alongside the
        // requests.
        subManager.submitProducts(verifyReqs, true);
    }
}
