/*
 * Handles the backend response to a subscription verification batch and reports it through a
 * GPPurchaseVerifyEvent. Every response and every error triggers manager.loadSubscriptions(). On
 * code 200 with a non-empty subscription list, it logs purchase analytics for each verified
 * subscription, stops the resident service and clears a group of notification-status bits, then
 * posts success with the data. Other codes and errors post failure. showResult is passed unchanged
 * into every event.
 */
package com.telnoria.android.manager;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.GPPurchaseVerifyEvent;
import com.telnoria.android.model.CommonRspWrapper;
import com.telnoria.android.model.SubProductConfig;
import com.telnoria.android.model.VerifySubRsp;

import java.util.HashMap;

import analytics.AnalyticsEvents;
import org.greenrobot.eventbus.EventBus;
import app.storage.BaseSubscriber;

/**
 * 订阅验签订阅者，收到结果后通知 UI。
 */
public final class VerifySubscriptionObserver extends BaseSubscriber {

    public final SubscriptionManager manager;
    public final boolean showResult;

    public VerifySubscriptionObserver(SubscriptionManager manager, boolean showResult) {
        this.manager = manager;
        this.showResult = showResult;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: any other payload type fails here with ClassCastException, before
        // loadSubscriptions runs.
        CommonRspWrapper<VerifySubRsp> rsp = (CommonRspWrapper<VerifySubRsp>) o;
        manager.loadSubscriptions();


        // 成功但 data 为空，也要通知成功
        if (rsp.code == 200) {
            // 只有 data 非空且有列表才处理所有订阅
            if (rsp.data != null && !CollectionUtils.isEmpty(rsp.data.mFullSubInfo)) {
                for (VerifySubRsp.FullSubInfo j : rsp.data.mFullSubInfo) {
                    SubProductConfig.ProductConfig product = (SubProductConfig.ProductConfig) manager.cache.get(j.mProductId);
                    // Revenue is a fixed USD price chosen by plan period. Year is checked before
                    // month and week, and an unknown product or period logs 0.
                    String value = "0";
                    if (product != null) {
                        if (product.isYear())
                            value = "28.99";
                        else if (product.isMonth())
                            value = "8.99";
                        else if (product.isWeek())
                            value = "3.99";
                    }

                    String orderId = j.mOrderId;
                    // The same value appears under plain, iap_ and af_ keys in this event, and
                    // again in a second event with value, currency and af_ keys.
                    HashMap fbEventInfo = AnalyticsEvents.params("value", value, "currency", "USD");
                    fbEventInfo.put("iap_value", value);
                    fbEventInfo.put("iap_currency", "USD");
                    fbEventInfo.put("iap_order_id", orderId);
                    fbEventInfo.put("af_revenue", value);
                    fbEventInfo.put("af_currency", "USD");
                    AnalyticsEvents.trackEvent("iap_complete", fbEventInfo);

                    HashMap teslaTrackMap = new HashMap<>();
                    teslaTrackMap.put("value", value);
                    teslaTrackMap.put("currency", "USD");
                    teslaTrackMap.put("af_revenue", value);
                    teslaTrackMap.put("af_currency", "USD");
                    AnalyticsEvents.trackEvent("tesla_in_app_purchase", teslaTrackMap);
                }

                // 清除通知状态中 0xf0000 位段的标志
                LoginSession localSession = LoginSessionHolder.session;
                // For example, flags 0x12345 become 0x02345, since only bits 16 to 19 are cleared.
                int newFlags = localSession.loginInfo.notificationStatus & ~0xf0000;

                TheApplication.instance.stopResidentService();

                localSession.loginInfo.notificationStatus = newFlags;
            }

            // rsp.data is passed as it is, so listeners can receive a success event whose data is
            // null.
            EventBus.getDefault().post(new GPPurchaseVerifyEvent(rsp.data, true, showResult));
        }
        else {
            EventBus.getDefault().post(new GPPurchaseVerifyEvent(null, false, showResult));
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error posts failure and then reloads subscriptions, the reverse of onNext, which
        // reloads first.
        Throwable t = e;
        t.toString();
        EventBus.getDefault().post(new GPPurchaseVerifyEvent(null, false, showResult));
        manager.loadSubscriptions();


    }
}
