/*
 * Builds named analytics events from app actions and sends each one to up to three sinks:
 * AppsFlyer, Firebase Analytics and the application's own analytics object. Every public log
 * method fills a fresh HashMap of parameters and passes it to the map-taking trackEvent, which
 * does all the sending. That method first calls sendAppsFlyerEvent, which adds user_id,
 * app_version and event_time to the caller's map, then turns the map into a Firebase Bundle, then
 * into a JSONObject for the application's analytics. The current login session in
 * LoginSessionHolder.session is read on each send, and setUserProperties pushes profile flags to
 * the same application analytics object.
 */
package analytics;

import notification.NotificationChecker;

import app.proto.DeviceInfo;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.AdvertiserSimple;
import com.telnoria.android.model.LoginRsp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.exec.ToastUtil;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly, so callers use
 * the methods through the class name.
 */
public abstract class AnalyticsEvents {
    /**
     * Sends ec_product_api_sync_number; page_title is stored under position and pageCount under
     * page, and the three int arguments reach Firebase as ints because trackEvent keeps Integer
     * values typed.
     */
    public static void logProductApiSyncNumber(String source, String page_title, String keyword, int number, int pageCount, String category, int api_categoryId) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("source", source);
        levelParams.put("position", page_title);
        levelParams.put("keyword", keyword);
        levelParams.put("number", number);
        levelParams.put("page", pageCount);
        levelParams.put("category_name", category);
        levelParams.put("category_id", api_categoryId);
        trackEvent("ec_product_api_sync_number", levelParams);
    }

    /**
     * Sends ec_product_open with the arguments under keys that differ from their names: pid goes
     * to post_code, type to price, pageTitle to category_name and the int category to category_id.
     */
    public static void logProductOpen(int category, String source, String currentUrl, String position, String pid, String keyword, String type, String pageTitle) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("source", source);
        levelParams.put("url", currentUrl);
        levelParams.put("position", position);
        levelParams.put("post_code", pid);
        levelParams.put("keyword", keyword);
        levelParams.put("price", type);
        levelParams.put("category_name", pageTitle);
        levelParams.put("category_id", category);
        trackEvent("ec_product_open", levelParams);
    }

    /**
     * Sends ec_shop_now; source is stored under deeplink and productUrl under deal_id, while
     * storeId and platform stay ints.
     */
    public static void logShopNow(String emailId, String s3url, int storeId, String storeName,
                                  String advertiserId, int platform, String source, String productUrl,
                                  String type) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("email_id", emailId);
        levelParams.put("s3_url", s3url);
        levelParams.put("store_id", storeId);
        levelParams.put("store_name", storeName);
        levelParams.put("adv_id", advertiserId);
        levelParams.put("platform", platform);
        levelParams.put("deeplink", source);
        levelParams.put("deal_id", productUrl);
        levelParams.put("type", type);
        trackEvent("ec_shop_now", levelParams);
    }

    /**
     * Sends ec_store_follow with the store id and name; it carries the same two keys as
     * logStoreFollowCancel, so only the event name tells the two apart.
     */
    public static void logStoreFollow(int storeId, String storeName) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("store_id", storeId);
        levelParams.put("store_name", storeName);
        trackEvent("ec_store_follow", levelParams);
    }

    public static void logStoreFollowCancel(int storeId, String storeName) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("store_id", storeId);
        levelParams.put("store_name", storeName);
        trackEvent("ec_store_follow_cancel", levelParams);
    }

    /**
     * Sends ec_store_open; msgId is stored under email_id, and adv_id and platform come from
     * advertiserSimple when it is present.
     */
    public static void logStoreOpen(String msgId, int storeId, String storeName, String source, AdvertiserSimple advertiserSimple, String deepLink) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("email_id", msgId);
        levelParams.put("store_id", storeId);
        levelParams.put("store_name", storeName);
        levelParams.put("source", source);
        // A null advertiserSimple yields empty strings for adv_id and platform instead of a
        // NullPointerException, so the event is still sent.
        levelParams.put("adv_id", advertiserSimple != null ? advertiserSimple.advertiserId : "");
        levelParams.put("platform", advertiserSimple != null ? advertiserSimple.platform : "");
        levelParams.put("deeplink", deepLink);
        trackEvent("ec_store_open", levelParams);
    }

    /**
     * Sends ec_success_show with api_categoryId under the channel key.
     */
    public static void logSuccessShow(int api_categoryId) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("channel", api_categoryId);
        trackEvent("ec_success_show", levelParams);
    }

    /**
     * Sends ec_track_num_get_failed; pid goes to page_value, url to page_url, cookie to post_code
     * and wayBill to cookie.
     */
    public static void logTrackNumGetFailed(int api_categoryId, String username, String error_msg, String pid, String url, String orderId, String cookie, String wayBill) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("channel", api_categoryId);
        levelParams.put("account", username);
        levelParams.put("error_msg", error_msg);
        levelParams.put("page_value", pid);
        levelParams.put("page_url", url);
        levelParams.put("order_id", orderId);
        levelParams.put("post_code", cookie);
        // A null wayBill is replaced by an empty string, so the cookie key always holds a String.
        // Other null arguments stay null in the map and become empty strings later inside
        // trackEvent.
        if (wayBill == null) {
            wayBill = "";
        }
        levelParams.put("cookie", wayBill);
        trackEvent("ec_track_num_get_failed", levelParams);
    }

    /**
     * Sends ec_track_num_get_success; error_msg is stored under js_value, cookie under post_code,
     * wayBill under carrier and notify_url under cookie.
     */
    public static void logTrackNumGetSuccess(int api_categoryId, String username, String error_msg, String pid, String url, String orderId, String cookie, String wayBill, boolean vendor_page_done, String notify_url) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("channel", api_categoryId);
        levelParams.put("account", username);
        levelParams.put("js_value", error_msg);
        levelParams.put("page_value", pid);
        levelParams.put("page_url", url);
        levelParams.put("order_id", orderId);
        levelParams.put("post_code", cookie);
        levelParams.put("carrier", wayBill);
        // The flag is stored as the int 1 or 0 rather than a Boolean, so Firebase receives it
        // through putInt and not as the text true or false.
        levelParams.put("first_get", vendor_page_done ? 1 : 0);
        if (notify_url == null) {
            notify_url = "";
        }
        levelParams.put("cookie", notify_url);
        trackEvent("ec_track_num_get_success", levelParams);
    }

    /**
     * Sends gmail_sync_retry_popup_action with the action and source strings.
     */
    public static void logGmailSyncRetryPopupAction(String source, String action) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("action", action);
        levelParams.put("source", source);
        trackEvent("gmail_sync_retry_popup_action", levelParams);
    }

    public static void logImportOrderClick(String source) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("source", source);
        trackEvent("import_order_click", levelParams);
    }

    /**
     * Sends notification_check with one type key; logNotificationUncheck, logNotificationAllow and
     * logNotificationNotAllow build the same single-key map under other event names.
     */
    public static void logNotificationCheck(String type) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("type", type);
        trackEvent("notification_check", levelParams);
    }

    /**
     * Sends notification_receive_success; title goes to content and orderId to notification_id,
     * the same layout used by logAppOpenFromNotification.
     */
    public static void logNotificationReceiveSuccess(String source, String title, String orderId) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("source", source);
        levelParams.put("content", title);
        levelParams.put("notification_id", orderId);
        trackEvent("notification_receive_success", levelParams);
    }

    /**
     * Sends notification_turn with action and source.
     */
    public static void logNotificationTurn(String action, String source) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("action", action);
        levelParams.put("source", source);
        trackEvent("notification_turn", levelParams);
    }

    public static void logNotificationUncheck(String type) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("type", type);
        trackEvent("notification_uncheck", levelParams);
    }

    /**
     * Sends app_open_from_notification with the same three keys as logNotificationReceiveSuccess.
     */
    public static void logAppOpenFromNotification(String source, String title, String orderId) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("source", source);
        levelParams.put("content", title);
        levelParams.put("notification_id", orderId);
        trackEvent("app_open_from_notification", levelParams);
    }

    public static void logNotificationAllow(String type) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("type", type);
        trackEvent("notification_allow", levelParams);
    }

    /**
     * Sends package_not_found; order_no goes to post_code, waybill to carrier and order_name to
     * carrier_name.
     */
    public static void logPackageNotFound(String order_no, String waybill, String source, String order_name) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("post_code", order_no);
        levelParams.put("carrier", waybill);
        levelParams.put("source", source);
        levelParams.put("carrier_name", order_name);
        trackEvent("package_not_found", levelParams);
    }

    /**
     * Sends package_register_failed with the same keys as logPackageNotFound except source.
     */
    public static void logPackageRegisterFailed(String order_no, String waybill, String order_name) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("post_code", order_no);
        levelParams.put("carrier", waybill);
        levelParams.put("carrier_name", order_name);
        trackEvent("package_register_failed", levelParams);
    }

    /**
     * Sends package_return; spStr, spStr2 and spStr3 fill post_code, carrier and source, the
     * source argument fills carrier_name and the int type fills platform.
     */
    public static void logPackageReturn(int type, String spStr, String spStr2, String spStr3, String source) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("post_code", spStr);
        levelParams.put("carrier", spStr2);
        levelParams.put("source", spStr3);
        levelParams.put("carrier_name", source);
        levelParams.put("platform", type);
        trackEvent("package_return", levelParams);
    }

    /**
     * Sends resident_notify_set with isOpen as an int status, so any int value passes through
     * unchanged.
     */
    public static void logResidentNotifySet(int isOpen, String spStr, String spStr2) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("post_code", spStr);
        levelParams.put("carrier", spStr2);
        levelParams.put("status", isOpen);
        trackEvent("resident_notify_set", levelParams);
    }


    /**
     * Adds user_id, app_version and event_time to levelParams, then logs the event to AppsFlyer
     * with the application's base context. It mutates the caller's map, so the map must be
     * modifiable, and the added keys remain in it for the Firebase and JSON steps that follow in
     * trackEvent.
     */
    public static void sendAppsFlyerEvent(String event, HashMap<String, Object> levelParams) {
        // The session is dereferenced without a null check, so a null session throws here. Because
        // trackEvent calls this method outside its try block, that exception reaches the caller.
        LoginSession session = LoginSessionHolder.session;
        levelParams.put("user_id", session.getUserId());
        levelParams.put("app_version", 299);
        // Seconds since the epoch by integer division, stored as a Long; for example 12_345 ms
        // becomes 12.
        levelParams.put("event_time", System.currentTimeMillis() / 1000L);
        AppsFlyerLib.getInstance().logEvent(TheApplication.instance.getBaseContext(), event, levelParams);
    }

    /**
     * Sends an analytics event without parameters.
     */
    public static void trackEvent(String event) {
        // A fresh HashMap is needed even with no parameters because trackEvent and
        // sendAppsFlyerEvent add keys to it.
        trackEvent(event, new HashMap<>());
    }

    /**
     * Sends an analytics event with one parameter.
     */
    public static void trackEvent(String event, String key, String value) {
        // params returns a raw HashMap, so this assignment to HashMap<String, Object> is an
        // unchecked conversion; the value is a String either way.
        trackEvent(event, params(key, value));
    }

    /**
     * The parameter map of an event, with one entry to start.
     */
    public static HashMap params(String key, Object value) {
        // Builds a new modifiable map on each call, so each event gets its own map that trackEvent
        // can add to.
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * The parameter map of an event, with two entries to start.
     */
    public static HashMap params(String key1, Object value1, String key2, Object value2) {
        // Builds on the one-entry overload; if key2 equals key1, value2 replaces value1 and the
        // map holds a single entry.
        HashMap<String, Object> map = params(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /**
     * Sends one event to all sinks in a fixed order: AppsFlyer, then Firebase, then the
     * application's analytics object. A failure in the Firebase step is printed and skipped, so
     * the third sink still runs. The map passed in is changed along the way.
     */
    public static void trackEvent(String event, HashMap<String, Object> levelParams) {
        // This runs first and adds user_id, app_version and event_time to levelParams, so the
        // Bundle loop below already sees those keys before they are set again explicitly.
        sendAppsFlyerEvent(event, levelParams);

        Bundle bundle = new Bundle();
        try {
            // Copies each entry into the Bundle by runtime type: Integer, Double, Float and Long
            // keep their numeric type, and anything else becomes a String.
            for (Map.Entry<String, Object> stringObjectEntry : levelParams.entrySet()) {
                Map.Entry entry = (Map.Entry) stringObjectEntry;
                if (entry.getValue() instanceof Integer) {
                    bundle.putInt((String) entry.getKey(), (Integer) entry.getValue());
                } else if (entry.getValue() instanceof Double) {
                    bundle.putDouble((String) entry.getKey(), (Double) entry.getValue());
                } else if (entry.getValue() instanceof Float) {
                    bundle.putFloat((String) entry.getKey(), (Float) entry.getValue());
                } else if (entry.getValue() instanceof Long) {
                    bundle.putLong((String) entry.getKey(), (Long) entry.getValue());
                } else {
                    // Other types are sent as text, so a Boolean such as email_done becomes true
                    // or false as a string, and a null value becomes an empty string.
                    bundle.putString((String) entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
                }
            }

            // These three puts replace the Bundle entries copied from the map, so event_time is
            // recomputed here and app_version is always the fixed int 299.
            LoginSession session = LoginSessionHolder.session;
            bundle.putString("user_id", session.getUserId());
            bundle.putInt("app_version", 299);
            bundle.putLong("event_time", System.currentTimeMillis() / 1000L);

            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(TheApplication.instance);
            // With no loginInfo in the session the device id is used as the Firebase user id;
            // otherwise the session's user id is used.
            instance.setUserId(session.loginInfo == null ? DeviceInfo.getDeviceId() : session.getUserId());
            instance.logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TheApplication application = TheApplication.instance;
        // The application's analytics object is created on first use; when initAnalytics leaves it
        // null, the check below skips this sink.
        if (application.analytics == null) {
            application.initAnalytics();
        }
        if (application.analytics != null) {
            try {
                JSONObject debugParams = new JSONObject();
                LoginSession session = LoginSessionHolder.session;
                // user_id and event_time are written into the map again, so the JSON carries a
                // fresh timestamp, while app_version is the value added earlier by
                // sendAppsFlyerEvent.
                levelParams.put("user_id", session.getUserId());
                levelParams.put("event_time", System.currentTimeMillis() / 1000L);
                for (Map.Entry<String, Object> entry : levelParams.entrySet()) {
                    // Null values are sent as empty strings, matching the Bundle step above.
                    if (entry.getValue() == null) {
                        debugParams.put(entry.getKey(), "");
                    } else {
                        debugParams.put(entry.getKey(), entry.getValue());
                    }
                }
                application.analytics.track(event, debugParams);
            } catch (JSONException e2) {
                e2.printStackTrace();
                e2.getMessage();
            }
        }
    }

    /**
     * Sends setting_notification_action with only the action key.
     */
    public static void logSettingNotificationAction(String action) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("action", action);
        trackEvent("setting_notification_action", levelParams);
    }

    /**
     * Sends stop_sync_click, naming the mail type for emailType 1 or 2.
     */
    public static void logStopSyncClick(int emailType) {
        HashMap<String, Object> levelParams = new HashMap<>();
        // Only 1 and 2 are mapped; any other value, 0 for example, leaves out email_type and the
        // event is still sent without it.
        if (emailType == 1) {
            levelParams.put("email_type", "gmail");
        } else if (emailType == 2) {
            levelParams.put("email_type", "outlook");
        }
        trackEvent("stop_sync_click", levelParams);
    }

    /**
     * Sends sync_email_click with the source string.
     */
    public static void logSyncEmailClick(String source) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("source", source);
        trackEvent("sync_email_click", levelParams);
    }

    /**
     * Sends ad_view_paid; value is boxed to Double, so Firebase receives it through putDouble as a
     * number and not as text.
     */
    public static void logAdViewPaid(double value, String currencyCode, String format) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", value);
        params.put("currency", currencyCode);
        params.put("ad_type", format);
        trackEvent("ad_view_paid", params);
    }

    /**
     * Sends sync_email_select with the same 1 or 2 mapping as logStopSyncClick; other values send
     * no email_type.
     */
    public static void logSyncEmailSelect(int emailType) {
        HashMap<String, Object> levelParams = new HashMap<>();
        if (emailType == 1) {
            levelParams.put("email_type", "gmail");
        } else if (emailType == 2) {
            levelParams.put("email_type", "outlook");
        }

        trackEvent("sync_email_select", levelParams);
    }

    /**
     * Sends af_ad_click with the format under ad_type.
     */
    public static void logAdClick(String format) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", format);
        trackEvent("af_ad_click", params);
    }

    /**
     * Sends sync_success; api_orderId is stored under email, orderId under type, total under
     * source, and the boolean time under email_done, which reaches Firebase as the text true or
     * false.
     */
    public static void logSyncSuccess(int emailType, String orderId, String api_orderId, String total, boolean time) {
        HashMap<String, Object> levelParams = new HashMap<>();
        if (emailType == 1) {
            levelParams.put("email_type", "gmail");
        } else if (emailType == 2) {
            levelParams.put("email_type", "outlook");
        }

        levelParams.put("email", api_orderId);
        levelParams.put("type", orderId);
        levelParams.put("source", total);
        levelParams.put("email_done", time);
        trackEvent("sync_success", levelParams);
    }

    /**
     * Sends af_ad_view with ad_type and a fixed network_value string.
     */
    public static void logAdView(String format) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", format);
        params.put("network_value", "admob");
        trackEvent("af_ad_view", params);
    }

    /**
     * Sends tesla_troas_impression_revenue; value is a Double, and two fixed strings fill the
     * network and mediation keys while the other arguments fill ad type, unit id and the two
     * placement keys.
     */
    public static void logTroasImpressionRevenue(double value, String currencyCode, String format, String _adUnitId, String key, String pos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", value);
        params.put("currency", currencyCode);
        params.put("tesla_ad_type", format);
        params.put("tesla_network", "admob");
        params.put("tesla_ad_unit_id", _adUnitId);
        params.put("tesla_network_placement", key);
        params.put("tesla_placement", pos);
        params.put("tesla_mediation", "Max");
        trackEvent("tesla_troas_impression_revenue", params);
    }

    /**
     * Sends battery_turn with action and source.
     */
    public static void logBatteryTurn(String action, String source) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("action", action);
        levelParams.put("source", source);
        trackEvent("battery_turn", levelParams);
    }

    /**
     * Builds a JSON profile of grant flags, notification and background settings and subscription
     * state, and passes it to the application analytics through user_set. A null info returns at
     * once and sends nothing.
     */
    public static void setUserProperties(LoginRsp.LoginInfo info) {
        if (info == null) {
            return;
        }
        JSONObject profileJson = new JSONObject();
        try {
            profileJson.put("grant_email", info.emailGrant);
            profileJson.put("grant_order", info.orderGrant);
            // The notification and battery checks are turned into the strings on or off, while the
            // grant fields and is_subscribe are stored as they are.
            profileJson.put("notification_all", new NotificationChecker(TheApplication.instance).isEnabled() ? "on" : "off");
            profileJson.put("run_background", ToastUtil.isBatteryOptimizationIgnored() ? "on" : "off");
            profileJson.put("is_subscribe", LoginSessionHolder.session.isSubscribed());
            TheApplication application = TheApplication.instance;
            // Creates the analytics object on first use before user_set; unlike trackEvent, the
            // result is not checked for null after initAnalytics.
            if (application.analytics == null) {
                application.initAnalytics();
            }
            application.analytics.user_set(profileJson);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends bottom_tab_click with the source string.
     */
    public static void logBottomTabClick(String source) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("source", source);
        trackEvent("bottom_tab_click", levelParams);
    }

    /**
     * Sends package_detail_check; spStr goes to post_code, spStr2 to carrier and source to
     * carrier_name.
     */
    public static void logPackageDetailCheck(String spStr, String spStr2, String source) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("post_code", spStr);
        levelParams.put("carrier", spStr2);
        levelParams.put("carrier_name", source);
        trackEvent("package_detail_check", levelParams);
    }

    public static void logNotificationNotAllow(String type) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("type", type);
        trackEvent("notification_not_allow", levelParams);
    }

    /**
     * Sends custom_ad_load_failed; the long errorCode is stored under time and reaches Firebase
     * through putLong.
     */
    public static void logCustomAdLoadFailed(long errorCode, String format) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", format);
        params.put("network_value", "admob");
        params.put("time", errorCode);
        trackEvent("custom_ad_load_failed", params);
    }

    /**
     * Sends custom_ad_loaded; pos is stored under value and the long errorCode under time.
     */
    public static void logCustomAdLoaded(long errorCode, String format, String pos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", format);
        params.put("network_value", "admob");
        params.put("value", pos);
        params.put("time", errorCode);
        trackEvent("custom_ad_loaded", params);
    }

    public static void logCustomAdLoading(String format) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", format);
        trackEvent("custom_ad_loading", params);
    }

    /**
     * Sends custom_ad_showing with a fixed string under position, unlike the two
     * showing-availability events, which take the position as an argument.
     */
    public static void logCustomAdShowing(String format) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", format);
        params.put("position", "admob");
        trackEvent("custom_ad_showing", params);
    }

    /**
     * Sends custom_ad_showing_available; logCustomAdShowingUnavailable builds the same map under
     * another event name.
     */
    public static void logCustomAdShowingAvailable(String adFormat, String pos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", adFormat);
        params.put("position", pos);
        trackEvent("custom_ad_showing_available", params);
    }

    public static void logCustomAdShowingUnavailable(String adFormat, String pos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", adFormat);
        params.put("position", pos);
        trackEvent("custom_ad_showing_unavailable", params);
    }

    /**
     * Sends custom_subscription; orderId goes to source, productDetails to product_id, jsonObject
     * to purchase_id, type to action, productId to extra and the int purchaseState to status.
     */
    public static void logCustomSubscription(String orderId, String productDetails, int purchaseState, String jsonObject, String type, String productId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", orderId);
        params.put("product_id", productDetails);
        params.put("purchase_id", jsonObject);
        params.put("status", purchaseState);
        params.put("action", type);
        params.put("extra", productId);
        trackEvent("custom_subscription", params);
    }

    /**
     * Sends ec_coupons_open; with a null advertiserSimple, adv_id, platform and deeplink are each
     * sent as empty strings, and couponUrl is stored under link_url.
     */
    public static void logCouponsOpen(String emailId, String s3url, int storeId, String storeName, String source, AdvertiserSimple advertiserSimple, String couponUrl) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("email_id", emailId);
        levelParams.put("s3_url", s3url);
        levelParams.put("store_id", storeId);
        levelParams.put("store_name", storeName);
        levelParams.put("source", source);
        levelParams.put("adv_id", advertiserSimple != null ? advertiserSimple.advertiserId : "");
        levelParams.put("platform", advertiserSimple != null ? advertiserSimple.platform : "");
        levelParams.put("deeplink", advertiserSimple != null ? advertiserSimple.deepLinkUrl : "");
        levelParams.put("link_url", couponUrl);
        trackEvent("ec_coupons_open", levelParams);
    }

    /**
     * Sends ec_detail_callback; status goes to content and msg to page_url.
     */
    public static void logDetailCallback(int api_categoryId, String status, String msg) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("channel", api_categoryId);
        levelParams.put("content", status);
        levelParams.put("page_url", msg);
        trackEvent("ec_detail_callback", levelParams);
    }

    /**
     * Sends ec_detail_sync_update; status goes to account, msg to page_url, to to order_id, and
     * from to cookie, with null from replaced by an empty string.
     */
    public static void logDetailSyncUpdate(int api_categoryId, String status, String msg, String from, String to) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("account", status);
        levelParams.put("channel", api_categoryId);
        levelParams.put("page_url", msg);
        levelParams.put("order_id", to);
        if (from == null) {
            from = "";
        }
        levelParams.put("cookie", from);
        trackEvent("ec_detail_sync_update", levelParams);
    }

    /**
     * Sends ec_inject_done; msg goes to page_url and from to digest.
     */
    public static void logInjectDone(int api_categoryId, String msg, String from) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("channel", api_categoryId);
        levelParams.put("page_url", msg);
        levelParams.put("digest", from);
        trackEvent("ec_inject_done", levelParams);
    }

    /**
     * Sends ec_load_js_step; from goes to page_url and status to content.
     */
    public static void logLoadJsStep(int api_categoryId, String from, String status) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("page_url", from);
        levelParams.put("channel", api_categoryId);
        levelParams.put("content", status);
        trackEvent("ec_load_js_step", levelParams);
    }

    /**
     * Sends ec_login_received_error with the int code kept numeric.
     */
    public static void logLoginReceivedError(int api_categoryId, int code, String msg, String url) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("channel", api_categoryId);
        levelParams.put("code", code);
        levelParams.put("msg", msg);
        levelParams.put("page_url", url);
        trackEvent("ec_login_received_error", levelParams);
    }

    /**
     * Sends ec_login_track_url with from as start_url and to as finish_url.
     */
    public static void logLoginTrackUrl(String from, String to) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("start_url", from);
        levelParams.put("finish_url", to);
        trackEvent("ec_login_track_url", levelParams);
    }

    /**
     * Sends ec_order_list_sync_success; the two counts stay ints, msg goes to js_value, from to
     * page_value, to to page_url, and icon to cookie, with null icon replaced by an empty string.
     */
    public static void logOrderListSyncSuccess(int api_categoryId, String status, String msg, String from, String to, String icon, int orderCount, int newOrderCount, String newOrderStr) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("channel", api_categoryId);
        levelParams.put("account", status);
        levelParams.put("js_value", msg);
        levelParams.put("page_value", from);
        levelParams.put("page_url", to);
        levelParams.put("js_value_cnt", orderCount);
        levelParams.put("new_order_cnt", newOrderCount);
        levelParams.put("new_order", newOrderStr);
        if (icon == null) {
            icon = "";
        }
        levelParams.put("cookie", icon);
        trackEvent("ec_order_list_sync_success", levelParams);
    }

    /**
     * Sends ec_own_coupons_open with the advertiser fields passed separately, so unlike
     * logCouponsOpen there is no null substitution.
     */
    public static void logOwnCouponsOpen(String source, int storeId, String storeName, String advertiserId, int platform, String deepLinkUrl, String dealId, String  couponUrl) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("source", source);
        levelParams.put("store_id", storeId);
        levelParams.put("store_name", storeName);
        levelParams.put("adv_id", advertiserId);
        levelParams.put("platform", platform);
        levelParams.put("deeplink", deepLinkUrl);
        levelParams.put("deal_id", dealId);
        levelParams.put("link_url", couponUrl);
        trackEvent("ec_own_coupons_open", levelParams);
    }

    /**
     * Sends ec_package_tracked; msg goes to order_id, from to post_code, and to to cookie, with
     * null to replaced by an empty string.
     */
    public static void logPackageTracked(int api_categoryId, String status, String msg, String from, String to) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("channel", api_categoryId);
        levelParams.put("account", status);
        levelParams.put("order_id", msg);
        levelParams.put("post_code", from);
        if (to == null) {
            to = "";
        }
        levelParams.put("cookie", to);
        trackEvent("ec_package_tracked", levelParams);
    }

    /**
     * Sends ec_package_update; to is stored under status and icon under cookie, with null icon
     * sent as an empty string.
     */
    public static void logPackageUpdate(String status, String msg, int api_categoryId, String from, String to, String icon) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("channel", api_categoryId);
        levelParams.put("account", status);
        levelParams.put("order_id", msg);
        levelParams.put("post_code", from);
        levelParams.put("status", to);
        if (icon == null) {
            icon = "";
        }
        levelParams.put("cookie", icon);
        trackEvent("ec_package_update", levelParams);
    }

    /**
     * Sends ec_page_content; from goes to page_value and to to page_url.
     */
    public static void logPageContent(int api_categoryId, String from, String to) {
        HashMap<String, Object> levelParams = new HashMap<>();
        levelParams.put("page_value", from);
        levelParams.put("channel", api_categoryId);
        levelParams.put("page_url", to);
        trackEvent("ec_page_content", levelParams);
    }


}
