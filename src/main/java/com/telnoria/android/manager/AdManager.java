/*
 * Decides whether ads may be shown, and loads AdMob native and banner ads through one shared
 * instance. Ad limits come from JSON saved under "sp_ad_config", which is read at construction and
 * read again whenever config is null. canShowAd is the common gate, and canShowDetailCoverAd
 * narrows it to the detail popup position. requestNativeAd uses that check to serve a banner, a
 * cached native ad or a freshly loaded one, keeping callers in pendingCallbacks. recordAdRevenue
 * separately adds paid amounts to stored totals and fires analytics events when running buckets
 * pass fixed thresholds.
 */
package com.telnoria.android.manager;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.AdRemoteConfig;
import com.telnoria.android.model.AdmobNativeAdModel;
import com.telnoria.android.model.RemoteCommonConfig;

import analytics.AnalyticsEvents;
import app.storage.PrefsHelper;
import app.message.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdManager {

    public AdLoader nativeLoader;
    public boolean nativeLoading;
    public AdView bannerView;
    public boolean bannerLoaded;
    public final ArrayList pendingCallbacks = new ArrayList<>();
    public long loadStartTime;
    public AdmobNativeAdModel nativeAd;
    public AdRemoteConfig config;

    public AdManager() {
        config = loadConfig();
    }

    /**
     * An empty preference, unparseable JSON (its stack trace is printed) or JSON that decodes to
     * null all fall back to a default AdRemoteConfig, so callers never get null.
     */
    public static AdRemoteConfig loadConfig() {
        String stringValue = PrefsHelper.prefs.getString("sp_ad_config", "");
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                Gson gson = new Gson();
                AdRemoteConfig config = gson.fromJson(stringValue, AdRemoteConfig.class);
                if (config != null) {
                    return config;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new AdRemoteConfig();
    }

    /**
     * Checks run in order: remote config ready, user not subscribed, ad switch on, today's limits,
     * then click spacing; the first check that fails returns false.
     */
    public final boolean canShowAd() {
        if (!RemoteConfigHolder.instance.isReady()) {
            return false;
        }
        if (LoginSessionHolder.session.isSubscribed()) {
            return false;
        }
        if (config == null) {
            config = loadConfig();
        }
        AdRemoteConfig adRemoteConfig = config;
        if (!adRemoteConfig.isAdOpen()) {
            return false;
        }
        String today = DateUtil.getToday();
        // Counters are keyed by today's date string, so a new date starts from zero. For example,
        // maxShow 10 with 10 shows recorded today blocks ads.
        String adShowCountKey = "sp_ad_show_count_" + today;
        String adClickCountKey = "sp_ad_click_count_" + today;
        SharedPreferences prefs = PrefsHelper.prefs;
        int adShowCount = prefs.getInt(adShowCountKey, 0);
        int adClickCount = prefs.getInt(adClickCountKey, 0);
        if (adShowCount >= adRemoteConfig.getMaxShow() || adClickCount >= adRemoteConfig.getMaxClick()) {
            return false;
        }
        // Below the free click allowance the spacing check is skipped; for example, freeAdClick 2
        // with one click today returns true.
        if (adClickCount < adRemoteConfig.getFreeAdClick()) {
            return true;
        }
        // A missing last-click value reads as 0, so the elapsed time is large and the check
        // passes.
        long adLastClickTime = prefs.getLong("sp_ad_last_click", 0);
        long nowSec = System.currentTimeMillis() / 1000;
        long intervalSec = nowSec - adLastClickTime;
        long intervalMinute = adRemoteConfig.getClickInterval();
        // Elapsed time is in seconds and is compared with getClickInterval() unscaled. With an
        // interval of 60 and a last click at 1000, a current time of 1059 gives false and 1060
        // gives true.
        return intervalSec >= intervalMinute;

    }

    public final boolean canShowDetailCoverAd(String posKey) {
        if (canShowAd()) {
            AdRemoteConfig config1 = this.config;
            if (config1 != null) {
                // Only this position key can return true, and only while the detail cover ad is
                // switched on.
                if ("tracking_detail_popup".equals(posKey)) {
                    return config1.isDetailCoverAdOpen();
                }
                return false;
            }
        }
        return false;

    }

    /**
     * Adds revenue to the lifetime total under "sp_ad_value", then to six running buckets. A
     * bucket that exceeds its threshold sends its whole sum divided by 1e6, with the currency, and
     * restarts at 0. For example, three calls of 4000 give 4000, then 8000, then 12000, which
     * passes 10000 and sends a value of 0.012.
     */
    public static void recordAdRevenue(long revenue, String currency) {
        SharedPreferences sp = PrefsHelper.prefs;
        long adRevenue = sp.getLong("sp_ad_value", 0);
        // PrefsHelper.putLong takes the value first and the key second.
        PrefsHelper.putLong(adRevenue + revenue, "sp_ad_value");
        long lastRecord001 = sp.getLong("sp_last_ad_value_001", 0);
        long lastRecord01 = sp.getLong("sp_last_ad_value_01", 0);
        long lastRecord015 = sp.getLong("sp_last_ad_value_015", 0);
        long lastRecord02 = sp.getLong("sp_last_ad_value_02", 0);
        long lastRecord025 = sp.getLong("sp_last_ad_value_025", 0);
        long lastRecord03 = sp.getLong("sp_last_ad_value_03", 0);

        long nowRecord001 = lastRecord001 + revenue;
        if (nowRecord001 > 10000) {
            HashMap params = new HashMap();
            params.put("value", (double) nowRecord001 / 1e6);
            params.put("currency", currency);
            AnalyticsEvents.trackEvent("ad_view_paid_001", params);
            // Below API 33 the same params are also sent under a second event name.
            if (Build.VERSION.SDK_INT < 33) {
                AnalyticsEvents.trackEvent("ad_view_paid_001_b33", params);
            }
            nowRecord001 = 0;
        }
        PrefsHelper.putLong(nowRecord001, "sp_last_ad_value_001");

        long nowRecord01 = lastRecord01 + revenue;
        if (nowRecord01 > 100000) {
            HashMap params = new HashMap();
            params.put("value", (double) nowRecord01 / 1e6);
            params.put("currency", currency);
            AnalyticsEvents.trackEvent("ad_view_paid_01", params);
            nowRecord01 = 0;
        }
        PrefsHelper.putLong(nowRecord01, "sp_last_ad_value_01");

        long nowRecord015 = lastRecord015 + revenue;
        if (nowRecord015 > 150000) {
            HashMap params = new HashMap();
            params.put("value", (double) nowRecord015 / 1e6);
            params.put("currency", currency);
            AnalyticsEvents.trackEvent("ad_view_paid_015", params);
            nowRecord015 = 0;
        }
        PrefsHelper.putLong(nowRecord015, "sp_last_ad_value_015");

        long nowRecord02 = lastRecord02 + revenue;
        if (nowRecord02 > 200000) {
            HashMap params = new HashMap();
            params.put("value", (double) nowRecord02 / 1e6);
            params.put("currency", currency);
            AnalyticsEvents.trackEvent("ad_view_paid_02", params);
            nowRecord02 = 0;
        }
        PrefsHelper.putLong(nowRecord02, "sp_last_ad_value_02");

        long nowRecord025 = lastRecord025 + revenue;
        if (nowRecord025 > 250000) {
            HashMap params = new HashMap();
            params.put("value", (double) nowRecord025 / 1e6);
            params.put("currency", currency);
            AnalyticsEvents.trackEvent("ad_view_paid_025", params);
            nowRecord025 = 0;
        }
        PrefsHelper.putLong(nowRecord025, "sp_last_ad_value_025");

        long nowRecord03 = lastRecord03 + revenue;
        if (nowRecord03 > 300000) {
            HashMap params = new HashMap();
            params.put("value", (double) nowRecord03 / 1e6);
            params.put("currency", currency);
            AnalyticsEvents.trackEvent("ad_view_paid_03", params);
            nowRecord03 = 0;
        }
        PrefsHelper.putLong(nowRecord03, "sp_last_ad_value_03");
    }

    public final void requestNativeAd(AdCallback callback, String from) {
        if (canShowDetailCoverAd(from)) {
            // The showing log names banner whenever a banner is already loaded, even if the native
            // path follows.
            if (bannerLoaded) {
                AnalyticsEvents.logCustomAdShowing("banner");
            } else {
                AnalyticsEvents.logCustomAdShowing("native");
            }
            // The callback is queued before any load starts. Only the cached native branch removes
            // it here, so the banner and loading paths leave it in the list.
            pendingCallbacks.add(callback);
            if (config == null) {
                config = loadConfig();
            }
            if (config.isBanner2Native()) {
                // In banner mode, an unloaded banner starts loading and a loaded one is handed to
                // the callback directly.
                if (!bannerLoaded) {
                    loadBanner();
                } else {
                    callback.showBanner(bannerView);
                }
            } else if (!nativeLoading) {
                // With no native loader set, the method returns and leaves the callback queued.
                if (nativeLoader == null) {
                    return;
                }
                // A missing or expired cached ad starts a new load; a valid one is served at once.
                if (nativeAd == null || nativeAd.IsExpire()) {
                    nativeLoading = true;
                    AnalyticsEvents.logCustomAdLoading("native");
                    loadStartTime = System.currentTimeMillis();
                    AdRequest request = new AdRequest.Builder().build();
                    nativeLoader.loadAd(request);
                    AnalyticsEvents.logCustomAdShowingUnavailable("native", from);
                } else {
                    AnalyticsEvents.logCustomAdShowingAvailable("native", from);
                    pendingCallbacks.remove(callback);
                    callback.onNativeAdReady(nativeAd.GetNativeAd());
                }
            }

        } else {
            // When ads are not allowed here, the callback fails at once and is never queued.
            callback.onNativeAdFailed();
        }
    }

    /**
     * Runs the same native load as requestNativeAd, but without a callback, banner path or
     * position check, and skips it while a load is in flight.
     */
    public final void preloadNativeAd() {
        if (nativeLoading) {
            return;
        }
        if (canShowAd()) {
            if (nativeLoader == null) {
                return;
            }
            if (nativeAd == null || nativeAd.IsExpire()) {
                nativeLoading = true;
                AnalyticsEvents.logCustomAdLoading("native");
                loadStartTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                nativeLoader.loadAd(request);
            }
        }
    }

    public final void loadBanner() {
        // The AdView is built once and reused. Its ad unit comes from remote config, or from a
        // string resource when remote config is absent. Every call still issues a new load
        // request.
        if (bannerView == null) {
            bannerView = new AdView(TheApplication.instance);
            RemoteCommonConfig remoteConfig = RemoteConfigHolder.instance.config.mFirebaseRemoteConfig;
            String adId = remoteConfig == null ? TheApplication.instance.getString(2131755049) : remoteConfig.getAdmobBannerAdId();
            bannerView.setAdUnitId(adId);
            bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            bannerView.setAdListener(new AdEventListener(this, 0));
            bannerView.setOnPaidEventListener(new NativeAdListener(this));
        }
        AnalyticsEvents.logCustomAdLoading("banner");
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }
}
