package com.telnoria.android.manager;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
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

import org.json.JSONArray;
import org.json.JSONObject;

import analytics.AnalyticsEvents;
import billing.BillingResponse;
import billing.ProductInfo;
import org.greenrobot.eventbus.EventBus;
import app.proto.DeviceInfo;

/**
 * 计费结果处理
 */
public final class BillingResponseHandler {
    public final SubscriptionManager subManager;

    public BillingResponseHandler(SubscriptionManager subManager) {
        this.subManager = subManager;
    }

    /**
     * The product list is rebuilt from scratch on success. Products with no cached config, or not
     * enabled, are dropped. The list can end up empty and still report Success.
     */
    public void onProductDetails(BillingResponse billingResult, ArrayList<ProductInfo> list) {
        // Response code 0 means success. Any other code leaves the existing list untouched.
        if (billingResult.responseCode == 0) {
            ArrayList<CusProductDetails> detailsList = subManager.productDetailsList;
            detailsList.clear();
            for (ProductInfo productInfo : list) {
                SubProductConfig.ProductConfig config = (SubProductConfig.ProductConfig) subManager.cache.get(productInfo.productId);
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
            EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Success));
        } else {
            billingResult.toString();
            EventBus.getDefault().post(new GPProductEvent(SubProductLoadState.Failed, billingResult.toString()));
        }
    }


    /**
     * A non-zero code or a null list posts a failed verify event and submits nothing. An empty
     * list still submits an empty batch.
     */
    public void onPurchaseUpdate(BillingResponse billingResult, List<Purchase> list) {
        if (billingResult.responseCode != 0) {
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

        String deviceId = DeviceInfo.getDeviceId();
        ArrayList<SubVerify> verifyReqs = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Purchase purchase = list.get(i);

            // 提取 productId 列表
            ArrayList<String> productIds = new ArrayList<>();
            JSONObject json = purchase.c;

            // A productIds array takes precedence over a single productId. Only the first id is
            // sent, and an empty string when there is none.
            if (json.has("productIds")) {
                JSONArray ids = json.optJSONArray("productIds");
                if (ids != null) {
                    for (int j = 0; j < ids.length(); j++) {
                        productIds.add(ids.optString(j));
                    }
                }
            } else if (json.has("productId")) {
                productIds.add(json.optString("productId"));
            }

            String productId = !CollectionUtils.isEmpty(productIds) ? productIds.get(0) : "";

            // orderId
            String orderId = json.optString("orderId");
            // An empty orderId is passed to analytics as null.
            if (TextUtils.isEmpty(orderId)) {
                orderId = null;
            }

            // purchaseState：只区分 4=Pending，其余当作 Purchased
            int purchaseState = json.optInt("purchaseState", 1);
            int internalState = (purchaseState == 4) ? 2 : 1;

            // 打点：purchase_update
            AnalyticsEvents.logCustomSubscription("", productId, internalState, orderId, "purchase_update", "");

            // 提交后端验签的数据对象
            verifyReqs.add(new SubVerify(
                    deviceId,
                    productId,
                    // purchaseToken / token 两套字段名兼容
                    json.optString("token", json.optString("purchaseToken")),
                    0,
                    json.optString("packageName")
            ));
        }
        // Update submissions pass false here, while onPurchaseHistory passes true.
        subManager.submitProducts(verifyReqs, false);
    }

    /**
     * Parses ids the same way as onPurchaseUpdate. History records are logged with state 0 and an
     * empty orderId, and the package name comes from the running app, not the record.
     */
    public void onPurchaseHistory(BillingResponse billingResult, List<PurchaseHistoryRecord> list) {
        if (billingResult.responseCode != 0) {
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

            // 提取 productId 列表
            ArrayList<String> productIds = new ArrayList<>();
            JSONObject json = record.c;

            if (json.has("productIds")) {
                JSONArray ids = json.optJSONArray("productIds");
                if (ids != null) {
                    for (int j = 0; j < ids.length(); j++) {
                        productIds.add(ids.optString(j));
                    }
                }
            } else if (json.has("productId")) {
                productIds.add(json.optString("productId"));
            }

            String productId = !CollectionUtils.isEmpty(productIds) ? productIds.get(0) : "";

            // 打点：purchase_history
            String developerPayload = json.optString("developerPayload");
            AnalyticsEvents.logCustomSubscription("", productId, 0, "", "purchase_history", developerPayload);

            // 提交后端验签
            verifyReqs.add(new SubVerify(
                    deviceId,
                    productId,
                    // token / purchaseToken 兼容
                    json.optString("token", json.optString("purchaseToken")),
                    0,
                    TheApplication.instance.getPackageName()
            ));
        }

        subManager.submitProducts(verifyReqs, true);
    }
}
