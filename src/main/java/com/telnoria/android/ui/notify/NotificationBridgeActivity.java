/*
 * Handles the tap on a notification: it logs an analytics event chosen by the "intent_target"
 * extra, opens the matching screen and then closes itself. If the application's recorded lifecycle
 * event is ON_STOP, it restarts the app through the splash screen in a new task and copies the
 * notification extras over. Otherwise the static buildTargetIntent turns the target into an intent
 * for a specific screen. Several targets carry a JSON payload in "intent_data", which Gson parses
 * into the same model types for both logging and routing. An unknown target or a missing payload
 * produces no intent, and the activity just finishes.
 */
package com.telnoria.android.ui.notify;

import api.ShopApi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.EmptyCommonObserver;
import com.telnoria.android.manager.WorkManagerHolder;
import com.telnoria.android.model.CommonCouponClickReq;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.ui.coupon_list.coupon_detail.CommonCouponDetailActivity;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;
import com.telnoria.android.ui.shipping.select_ship.SelectShipmentActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.splash.SplashActivity;

import analytics.AnalyticsEvents;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class NotificationBridgeActivity extends SimpleActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notification_bridge;
    }

    /**
     * Does all the bridge work in one pass: log first, then choose the next intent, then finish.
     */
    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        Intent intent = getIntent();
        String target = intent.getStringExtra("intent_target");
        String fromType = intent.getStringExtra("source");
        String pushUid = intent.getStringExtra("notification_id");

        // Each target logs an app-open event with a source label. TrackUpdate logs only when
        // "intent_data" is present, which matches the null check in buildTargetIntent.
        // "common_code_data" is matched ignoring case, both here and in buildTargetIntent.
        if ("TrackUpdate".equals(target)) {
            String dataStr = intent.getStringExtra("intent_data");
            if (dataStr != null) {
                AnalyticsEvents.logAppOpenFromNotification(fromType, "", pushUid);
            }
        } else if ("common_code_data".equalsIgnoreCase(target)) {
            // nothing is logged for this target
        } else {
            if ("weather".equals(target)) {
                AnalyticsEvents.logAppOpenFromNotification(fromType, "", pushUid);
            } else if ("email_order_list".equals(target)) {
                // Email-order notifications use the fixed source "order" instead of the "source"
                // extra.
                AnalyticsEvents.logAppOpenFromNotification("order", "", pushUid);
            } else if ("email_coupon_detail".equals(target)) {
                // The payload is parsed only to read emailId, which becomes the second argument of
                // the open event.
                String couponFromType = new Gson().fromJson(getIntent().getStringExtra("intent_data"), UserEmailCouponRsp.EmailCoupon.class).emailId;
                AnalyticsEvents.logAppOpenFromNotification("Discount", couponFromType, pushUid);
            } else if ("common_coupon_detail".equals(target)) {
                CommonCouponRsp.CouponData couponData = new Gson().fromJson(getIntent().getStringExtra("intent_data"), CommonCouponRsp.CouponData.class);
                // The own-coupon event needs the coupon's fields, so it is skipped when
                // commonCoupon is absent. The app-open event below is still logged in that case.
                if (couponData.commonCoupon != null) {
                    AnalyticsEvents.logOwnCouponsOpen("notify", couponData.storeInfo.storeId, couponData.storeInfo.storeName, couponData.commonCoupon.advertiserId, couponData.commonCoupon.platform, couponData.commonCoupon.linkUrl, couponData.commonCoupon.dealId, couponData.commonCoupon.buildLinkUrl);
                }
                AnalyticsEvents.logAppOpenFromNotification("affiliate_coupon", "", pushUid);
            } else if ("intent_target_select_ship".equals(target)) {
                // The three resident targets share the "resident" source and differ only in the
                // "action" value: edit, add or detail.
                AnalyticsEvents.trackEvent("resident_notify_click", "action", "edit");
                AnalyticsEvents.logAppOpenFromNotification("resident", "", pushUid);
            } else if ("intent_target_add_code".equals(target)) {
                AnalyticsEvents.trackEvent("resident_notify_click", "action", "add");
                AnalyticsEvents.logAppOpenFromNotification("resident", "", pushUid);
            } else if ("intent_target_code_detail".equals(target)) {
                AnalyticsEvents.trackEvent("resident_notify_click", "action", "detail");
                AnalyticsEvents.logAppOpenFromNotification("resident", "", pushUid);
            }
        }

        Intent actualIntent;
        // A recorded ON_STOP means the app was last in the background, so the target screen is not
        // opened directly. Instead the splash screen starts with NEW_TASK and CLEAR_TASK, which
        // replaces the existing back stack.
        if (Lifecycle.Event.ON_STOP == TheApplication.instance.lifecycleEvent) {
            // app is in the background: relaunch through the splash screen
            actualIntent = new Intent(this, SplashActivity.class);
            actualIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent src = getIntent();
            if (src != null) {
                actualIntent.putExtra("source", src.getStringExtra("source"));
                actualIntent.putExtra("intent_target", src.getStringExtra("intent_target"));
                // The payload and the id are copied as Serializable extras, so either a JSON
                // string or a serialized TrackInfo passes through unchanged.
                actualIntent.putExtra("intent_data", src.getSerializableExtra("intent_data"));
                actualIntent.putExtra("notification_id", src.getSerializableExtra("notification_id"));
            }
            Map activityRegistry = WorkManagerHolder.executor;
            // hot_start is true when the WorkManagerHolder.executor map holds the key
            // "MainActivity".
            actualIntent.putExtra("hot_start", !TextUtils.isEmpty("MainActivity") && activityRegistry.containsKey("MainActivity"));
        } else {
            actualIntent = buildTargetIntent(this, getIntent());
        }

        // Both branches finish the bridge. For example, a target of "foo" makes buildTargetIntent
        // return null, so nothing is started and the bridge simply closes.
        if (actualIntent != null) {
            startActivity(actualIntent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Maps a notification intent to the screen it should open. Returns null when the target is
     * unknown or its required payload is missing, so callers must handle null. The method is
     * static and takes any activity as context. The "common_coupon_detail" branch also sends a
     * click report as a side effect.
     */
    public static Intent buildTargetIntent(Activity activity, Intent rawIntent) {
        String target = rawIntent.getStringExtra("intent_target");
        // TrackUpdate carries the track as a JSON string. It is parsed into TrackInfo and passed
        // to the detail screen under "track_info_key".
        if ("TrackUpdate".equals(target)) {
            String dataStr = rawIntent.getStringExtra("intent_data");
            if (dataStr == null) {
                return null;
            }
            TrackInfoRsp.TrackInfo trackInfo = new Gson().fromJson(dataStr, TrackInfoRsp.TrackInfo.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("track_info_key", trackInfo);
            bundle.putString("intent_target", "TrackUpdate");
            Intent intent = new Intent(activity, TrackDetailActivity.class);
            intent.putExtras(bundle);
            return intent;
        } else if ("common_code_data".equalsIgnoreCase(target)) {
            // Unlike TrackUpdate, this target expects an already serialized TrackInfo in
            // "intent_data" rather than JSON.
            TrackInfoRsp.TrackInfo trackInfo = (TrackInfoRsp.TrackInfo) rawIntent.getSerializableExtra("intent_data");
            if (trackInfo == null) {
                return null;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("track_info_key", trackInfo);
            bundle.putString("intent_target", "common_code_data");
            Intent intent = new Intent(activity, TrackDetailActivity.class);
            intent.putExtras(bundle);
            return intent;
        } else if ("weather".equals(target)) {
            return new Intent(activity, MainActivity.class);
        } else if ("email_coupon_detail".equals(target)) {
            Intent intent = new Intent(activity, EmailCouponActivity.class);
            UserEmailCouponRsp.EmailCoupon dataStr = new Gson().fromJson(rawIntent.getStringExtra("intent_data"), UserEmailCouponRsp.EmailCoupon.class);
            EmailCouponBridge bridge = new EmailCouponBridge();
            // The email coupon screen takes a list and a current index. A one-item list at
            // position 0 shows only the coupon from the notification.
            bridge.mCurrentPosition = 0;
            bridge.mCouponList.add(dataStr);
            intent.putExtra("coupon_data", bridge);
            intent.putExtra("coupon_info_source", "notify");
            return intent;
        } else if ("common_coupon_detail".equals(target)) {
            Intent intent = new Intent(activity, CommonCouponDetailActivity.class);
            CommonCouponRsp.CouponData couponData = new Gson().fromJson(rawIntent.getStringExtra("intent_data"), CommonCouponRsp.CouponData.class);
            intent.putExtra("coupon_data_key", couponData);

            // The click report needs the advertiser, platform and deal ids, so it is sent only
            // when commonCoupon is present. The intent is returned either way.
            if (couponData.commonCoupon != null) {
                ShopApi api = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
                CommonCouponClickReq req = new CommonCouponClickReq();
                req.advertiserId = couponData.commonCoupon.advertiserId;
                req.platform = couponData.commonCoupon.platform;
                req.dealId = couponData.commonCoupon.dealId;
                req.count = 1;
                req.source = "notify";
                // The request runs on the io scheduler and delivers its result on the main thread
                // to an EmptyCommonObserver. throttleFirst keeps only the first emission within
                // 500 ms. The returned intent does not wait for this request.
                api.clickCoupon(req)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptyCommonObserver());
            }
            return intent;
        } else if ("intent_target_select_ship".equals(target)) {
            Intent intent = new Intent(activity, SelectShipmentActivity.class);
            return intent;
        } else if ("intent_target_add_code".equals(target)) {
            Intent intent = new Intent(activity, AddCodeActivity.class);
            return intent;
        } else if ("intent_target_code_detail".equals(target)) {
            // This target parses a JSON string the same way TrackUpdate does, but tags the bundle
            // as "common_code_data". The detail screen therefore receives the same target value as
            // the serialized-TrackInfo path.
            String dataStr = rawIntent.getStringExtra("intent_data");
            if (dataStr == null) {
                return null;
            }
            TrackInfoRsp.TrackInfo trackInfo = new Gson().fromJson(dataStr, TrackInfoRsp.TrackInfo.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("track_info_key", trackInfo);
            bundle.putString("intent_target", "common_code_data");
            Intent intent = new Intent(activity, TrackDetailActivity.class);
            intent.putExtras(bundle);
            return intent;
        }
        return null;
    }
}
