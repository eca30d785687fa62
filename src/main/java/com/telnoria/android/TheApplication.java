package com.telnoria.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.RemoteCommonConfig;
import com.telnoria.android.push.ShipInfoService;
import com.tencent.mmkv.MMKV;

import app.storage.PrefsHelper;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

/**
 * The app's process: what the code reads from it (instance, app, appContext, the process's last lifecycle event, the
 * analytics SDK) and what it sets up before the first screen (MMKV, the first installed version, the config fetch).
 */
public class TheApplication extends Application {
    public static TheApplication instance;
    public static TheApplication app;
    public static Context appContext;

    /**
     * The process's lifecycle: ON_START when a first screen starts, ON_STOP when the last one stops.
     */
    public Lifecycle.Event lifecycleEvent;
    public ThinkingAnalyticsSDK analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            int startedActivities;

            @Override public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    lifecycleEvent = Lifecycle.Event.ON_START;
                }
            }

            @Override public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    lifecycleEvent = Lifecycle.Event.ON_STOP;
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        MMKV.initialize(this);
        // The theme chosen on the theme screen (sp_theme_mode: -1 system, 1 light, 2 dark).
        AppCompatDelegate.setDefaultNightMode(PrefsHelper.prefs.getInt("sp_theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        // The version this install began with: the guide is shown only to installs of 299 or later.
        if (!PrefsHelper.prefs.contains("sp_install_version")) {
            PrefsHelper.putInt(299, "sp_install_version");
            PrefsHelper.putString("sp_install_version_name", "2.9.9");
        }
        initAnalytics();
        RemoteConfigHolder.instance.init();
    }

    public void initAnalytics() {
        analytics = ThinkingAnalyticsSDK.sharedInstance(this, getString(R.string.ta_app_id), getString(R.string.ta_server_url));
    }

    /**
     * Shows the ongoing notification of the followed shipments (push.ShipInfoService) when the remote config offers it
     * and the signed-in user has it on (notification status bit 0x80000).
     */
    public void startResidentService() {
        RemoteCommonConfig config = RemoteConfigHolder.instance.getCommonConfig();
        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        if (config != null && config.mResidentOpen && loginInfo != null && (loginInfo.notificationStatus & 0x80000) != 0) {
            ContextCompat.startForegroundService(this, residentIntent());
        }
    }

    public void stopResidentService() {
        stopService(residentIntent());
    }

    private Intent residentIntent() {
        return new Intent(this, ShipInfoService.class);
    }
}
