/*
 * Decides whether an app-open ad may be shown now, and holds the ad's loading and showing state.
 * canShowAppOpenAd passes through a chain of gates: the global ad switch, the user's subscription,
 * the remote config's open flag, today's show and click caps, the minimum time since the last
 * show, and finally a click cooldown once the free clicks are used up. The counters and timestamps
 * are read from the shared SharedPreferences.
 */
package com.telnoria.android.manager;

import android.content.SharedPreferences;

import com.telnoria.android.model.AdmobAppOpenAdModel;
import com.telnoria.android.model.AppOpenRemoteConfig;

import app.storage.PrefsHelper;
import app.message.DateUtil;

public final class AppOpenAdManager {
    public StateMarker loadCallback;
    public AdmobAppOpenAdModel adModel;
    public AppOpenRemoteConfig remoteConfig;
    public boolean loadingAd;
    public boolean adShowing;
    public long loadTime = 0;

    public final boolean canShowAppOpenAd() {
        if (!RemoteConfigHolder.instance.isAdEnabled()) {
            return false;
        }

        if (LoginSessionHolder.session.isSubscribed()) {
            return false;
        }

        // With no remote config set, a default AppOpenRemoteConfig is used, so every limit below
        // comes from that object's own values.
        AppOpenRemoteConfig hit = this.remoteConfig;
        if (hit == null) {
            hit = new AppOpenRemoteConfig();
        }

        if (!hit.getAdOpen()) {
            return false;
        }

        String today = DateUtil.getToday();
        // Both keys include today's date string, so each day starts with new counts that default
        // to 0.
        String showCountKey = "sp_splash_ad_show_count_" + today;
        String clickCountKey = "sp_splash_ad_click_count_" + today;
        SharedPreferences prefs = PrefsHelper.prefs;
        int showCount = prefs.getInt(showCountKey, 0);
        int clickCount = prefs.getInt(clickCountKey, 0);
        if (showCount >= hit.getMaxShow() || clickCount >= hit.getMaxClick()) {
            return false;
        }

        long lastShowAdTime = prefs.getLong("sp_splash_ad_last_show", 0L);
        // The current time is in seconds, so the stored timestamps and intervals are compared in
        // seconds. For example, with lastShow 1000, now 1030 and showInterval 60, the gap of 30 is
        // below 60 and the ad is refused. A missing timestamp reads as 0.
        long now = System.currentTimeMillis() / 1000L;
        if (now - lastShowAdTime < hit.getShowInterval()) {
            return false;
        }

        // While today's clicks are below the free allowance, the click cooldown is skipped.
        if (clickCount < hit.getFreeAdClick()) {
            return true;
        }

        long lastClickAdTime = prefs.getLong("sp_splash_ad_last_click", 0L);
        if (now - lastClickAdTime < hit.getClickInterval()) {
            return false;
        }

        return true;
    }
}
