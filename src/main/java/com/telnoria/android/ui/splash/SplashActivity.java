/*
 * Runs the launch screen. On creation it prepares the ad loaders, starts reloads of carrier, login
 * and tracking data, and logs changes in notification and battery-optimization status. Each resume
 * requests a consent update. loadAppOpenAd then either waits for an app open ad under a timeout
 * timer or, when no ad can be shown, runs a short progress countdown; showAppOpenAd keeps the
 * splash up for at least 2000 ms before showing an ad. navigateToNextScreen and navigateToMain
 * choose between the guide, the subscription screen and the main screen, and attachTrackInfo adds
 * deep link tracking data to the outgoing intent. isAdShown and isAdChecked keep the ad step from
 * running twice, and adStatus records its outcome for onDestroy.
 */
package com.telnoria.android.ui.splash;

import app.storage.PrefsHelper;

import notification.NotificationChecker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import launch.AdTimeoutTimer;
import launch.ConsentInfoListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.manager.AdManager;
import com.telnoria.android.manager.AdManagerHolder;
import com.telnoria.android.manager.AdManagerHolder2;
import com.telnoria.android.manager.AdEventListener;
import com.telnoria.android.manager.AppOpenAdCallback;
import com.telnoria.android.manager.AppOpenAdManager;
import com.telnoria.android.manager.CarrierManagerHolder;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.NativeAdListener;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.manager.ScreenState;
import com.telnoria.android.manager.StateMarker;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.AdmobAppOpenAdModel;
import com.telnoria.android.model.AppOpenRemoteConfig;
import com.telnoria.android.model.RemoteCommonConfig;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.guide.GuideActivity;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.sub.HomeSubActivity;

import analytics.AnalyticsEvents;

import app.tasks.TaskRunnable;

import app.shipping.trackdetail.CountDownHelper;

import app.exec.ToastUtil;

import java.util.HashMap;

public class SplashActivity extends SimpleActivity implements StateMarker {
    public static final int ZERO_VALUE = 0;
    /**
     * Shared by the ad timeout and the progress countdown. Each start cancels the previous timer
     * first, and onDestroy cancels whichever is running.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set when the screen is created; showAppOpenAd measures the elapsed splash time from it.
     */
    public long startTimeMillis;
    /**
     * Taken from the open_source extra. "hot_start" in any letter case skips most of
     * createPresenter2 and makes navigateToNextScreen just finish.
     */
    public String openSource;
    /**
     * Set once showAppOpenAd commits to showing an ad, which blocks a second show and any later
     * loadAppOpenAd.
     */
    public boolean isAdShown;
    /**
     * Set on every path through loadAppOpenAd past its guard, so the ad step runs at most once per
     * activity instance.
     */
    public boolean isAdChecked;
    /**
     * Kept in step by onResume and onPause so that showAppOpenAd never shows an ad while this
     * activity is not in the foreground.
     */
    public boolean isResumed;
    // 1: waiting for the app open ad, 2: ad shown, 3: no ad to show
    public int adStatus;
    public ProgressBar progressBar;
    public View splashView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void createPresenter2() {
        progressBar = findViewById(R.id.progressBar);
        splashView = findViewById(R.id.splashView);
        // The bar runs from 0 to 500. loadAppOpenAd divides the wait by the same 500, and
        // startProgressCountdown counts the steps that remain up to this maximum.
        progressBar.setMax(500);
        startTimeMillis = System.currentTimeMillis();
        openSource = getIntent().getStringExtra("open_source");
        // A missing source counts as a normal launch and is logged. A hot start returns here and
        // skips ad setup, data reloads and status logging.
        if (TextUtils.isEmpty(openSource)) {
            AnalyticsEvents.trackEvent("app_splash_open");
        } else if (openSource.equalsIgnoreCase("hot_start")) {
            return;
        }
        AdManager adManager = AdManagerHolder.adManager;
        // Load the ad config lazily so the branch below always has one to read.
        if (adManager.config == null) {
            adManager.config = AdManager.loadConfig();
        }
        // Depending on config, either a banner load starts now or a native loader is only built
        // here, without loading yet.
        if (adManager.config.isBanner2Native()) {
            adManager.loadBanner();
        } else {
            adManager.nativeLoader = new AdLoader.Builder(TheApplication.instance, RemoteConfigHolder.instance.getNativeAdId())
                    .forNativeAd(new NativeAdListener(adManager))
                    .withAdListener(new AdEventListener(adManager, 1))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        }
        // Start refreshing the shared carrier, login and tracking data while the splash is
        // visible.
        CarrierManagerHolder.carrierManager.loadAllData();
        LoginSessionHolder.session.autoLogin();
        TrackInfoManagerHolder.trackInfoManager.reload();
        Intent intent = getIntent();
        // A launch aimed at the TrackUpdate target, with ads enabled, preloads a native ad before
        // navigation.
        if (intent != null && RemoteConfigHolder.instance.isAdEnabled() && "TrackUpdate".equals(intent.getStringExtra("intent_target"))) {
            adManager.preloadNativeAd();
        }
        boolean notifyEnable = new NotificationChecker(this).isEnabled();
        SharedPreferences preferences = PrefsHelper.prefs;
        // Compare with the status saved at the last launch and log only on a change. The default
        // of false means a first launch with notifications enabled logs "on". The new value is
        // saved either way.
        if (preferences.getBoolean("sp_last_notification_status", false) != notifyEnable) {
            AnalyticsEvents.logNotificationTurn(notifyEnable ? "on" : "off"
                    , "other");
        }
        PrefsHelper.putBoolean("sp_last_notification_status", notifyEnable);
        boolean batteryEnable = ToastUtil.isBatteryOptimizationIgnored();
        // Same change-only logging for whether battery optimization is ignored.
        if (preferences.getBoolean("sp_last_battery_status", false) != batteryEnable) {
            AnalyticsEvents.logBatteryTurn(batteryEnable ? "on" : "off"
                    , "other");
        }
        PrefsHelper.putBoolean("sp_last_battery_status", batteryEnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // Every resume requests a fresh consent update; one ConsentInfoListener instance receives
        // the success callback and another the failure callback.
        ConsentRequestParameters consentRequest = new ConsentRequestParameters.Builder().build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, consentRequest, new ConsentInfoListener(this), new ConsentInfoListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Status 1 means the app open ad was still awaited when the screen went away, so it is
        // logged as a load timeout.
        if (adStatus == 1) {
            AnalyticsEvents.trackEvent("custom_ad_load_timeout", "ad_type", "app_open");
        }
        // Detach from the shared ad manager so it no longer holds this destroyed activity as its
        // callback.
        AdManagerHolder2.appOpenState.loadCallback = null;
    }

    public final void loadAppOpenAd() {
        if (isAdShown || isAdChecked) {
            return;
        }
        AppOpenAdManager adManager = AdManagerHolder2.appOpenState;
        AppOpenRemoteConfig remoteConfig = adManager.remoteConfig;
        // Use the defaults of a fresh AppOpenRemoteConfig when no remote config has arrived.
        long maxTime = (remoteConfig == null ? new AppOpenRemoteConfig() : remoteConfig).getMaxWait();
        // Below 500 ms, the interval maxTime / 500 would be 0 in integer division, so the ad is
        // skipped and navigation happens at once.
        if (maxTime < 500) {
            isAdChecked = true;
            navigateToNextScreen();
            return;
        } else {
            // Split the wait into 500 ticks, the progress bar's maximum; for example, a maxTime of
            // 3000 gives a 6 ms interval.
            long countDownInterval = maxTime / 500;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new AdTimeoutTimer(this, maxTime, countDownInterval, countDownInterval);
            countDownTimer.start();
        }
        adStatus = 1;
        isAdChecked = true;
        // No ad may be shown now, so status 3 is set and the short countdown replaces the wait. If
        // starting it throws, the error goes to analytics and Crashlytics and the main screen
        // opens directly.
        if (!adManager.canShowAppOpenAd()) {
            adStatus = 3;
            try {
                startProgressCountdown();
            } catch (Exception e) {
                String content = e.getMessage();
                HashMap<String, Object> params = new HashMap<>();
                params.put("content", content);
                AnalyticsEvents.trackEvent("app_open_error", params);
                FirebaseCrashlytics.getInstance().recordException(e);
                navigateToMain();
            }
        } else {
            AnalyticsEvents.logCustomAdShowing("app_open");
            // Register before the loadingAd check so this activity is the callback even when a
            // load is already running; that load is not restarted.
            adManager.loadCallback = this;
            if (adManager.loadingAd) {
                return;
            }
            AdmobAppOpenAdModel adModel = adManager.adModel;
            // A cached ad is reused only if it exists, has not expired and was not shown before;
            // otherwise a new load starts.
            if (adModel != null && !adModel.IsExpire() && !adManager.adModel.isShowed()) {
                AnalyticsEvents.logCustomAdShowingAvailable("app_open", "splash");
                showAppOpenAd(adManager.adModel.getAppOpenAd());
            } else {
                // Mark the load as in progress and stamp its start time on the shared manager, so
                // a later call takes the early return above.
                adManager.loadingAd = true;
                adManager.loadTime = System.currentTimeMillis();
                AnalyticsEvents.logCustomAdLoading("app_open");
                AdRequest request = new AdRequest.Builder().build();
                TheApplication context = TheApplication.instance;
                RemoteCommonConfig commonConfig = RemoteConfigHolder.instance.config.mFirebaseRemoteConfig;
                // Fall back to the ad unit id from resources when the remote common config is
                // missing.
                String adUnitId = commonConfig == null ? TheApplication.instance.getString(R.string.ad_id_app_open) : commonConfig.getAdmobAppOpenAdId();
                AppOpenAd.load(context, adUnitId, request, new AppOpenAdCallback());
                AnalyticsEvents.logCustomAdShowingUnavailable("app_open", "splash");
            }
        }
    }

    public final void showAppOpenAd(AppOpenAd appOpenAd) {
        // Show only once, only while resumed and only when the screen is interactive; otherwise
        // the ad is left unshown.
        if (isAdShown || !isResumed) {
            return;
        }
        if (!ScreenState.isCurrentlyInteractive()) {
            return;
        }
        adStatus = 2;
        isAdShown = true;
        // Keep the splash up for at least 2000 ms. For example, an ad ready after 800 ms is posted
        // to run 1200 ms later, while one ready after 2500 ms is shown at once with the splash
        // view made visible.
        long reduceTime = System.currentTimeMillis() - startTimeMillis;
        final long targetWaitTime = 2000;
        if (reduceTime > targetWaitTime) {
            splashView.setVisibility(View.VISIBLE);
            appOpenAd.show(this);
        } else {
            handler.postDelayed(new TaskRunnable(this, appOpenAd, 24), targetWaitTime - reduceTime);
        }
    }

    public final void startProgressCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Without the splash view there is nothing to count down on, so navigation goes straight
        // to the main screen.
        if (splashView == null) {
            navigateToMain();
            return;
        }
        splashView.setVisibility(View.GONE);
        // Count the steps left on the bar and run them at 2 ms each: with progress at 200 of 500,
        // the 300 remaining steps give a 600 ms timer.
        final int maxInt = progressBar.getMax() - progressBar.getProgress();
        countDownTimer = new CountDownHelper(this, maxInt * 2L, 2L, 1);
        countDownTimer.start();
    }

    public final void navigateToNextScreen() {
        // A hot start only needed the ad step, so the activity just finishes without starting
        // another screen.
        if ("hot_start".equalsIgnoreCase(openSource)) {
            finish();
            return;
        }
        SharedPreferences preferences = PrefsHelper.prefs;
        boolean guideShow = preferences.getBoolean("sp_guide_show", false);
        int currentVersion = 299;
        // The guide opens only if it has not been shown and the stored install version is at least
        // currentVersion. A missing value reads as 0 and so leads to navigateToMain.
        if (!guideShow && preferences.getInt("sp_install_version", ZERO_VALUE) >= currentVersion) {
            Intent intent = new Intent(this, GuideActivity.class);
            attachTrackInfo(intent);
            startActivity(intent);
            finish();
        } else {
            navigateToMain();
        }
    }

    public final void navigateToMain() {
        // Only a launch without the hot_start boolean extra and without a subscription goes to the
        // subscription screen, tagged with sub_source app_open; all other launches open the main
        // screen.
        if (!getIntent().getBooleanExtra("hot_start", false)) {
            LoginSession loginSession = LoginSessionHolder.session;
            if (!loginSession.isSubscribed()) {
                loginSession.isSubscribed();
                Intent homeActivityIntent = new Intent(this, HomeSubActivity.class);
                // Clearing the task means pressing back from the next screen does not return to
                // the splash.
                homeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent nowIntent = getIntent();
                if (nowIntent != null) {
                    // Forward the launch extras so the next screen sees the original source,
                    // target and notification id.
                    homeActivityIntent.putExtra("source", nowIntent.getStringExtra("source"));
                    homeActivityIntent.putExtra("intent_data", nowIntent.getSerializableExtra("intent_data"));
                    homeActivityIntent.putExtra("notification_id", nowIntent.getSerializableExtra("notification_id"));
                    homeActivityIntent.putExtra("intent_target", nowIntent.getStringExtra("intent_target"));
                }
                homeActivityIntent.putExtra("sub_source", "app_open");
                // Called after the extras are forwarded, so deep link data, when present,
                // overrides the forwarded intent_target and intent_data; the same order holds for
                // the main screen below.
                attachTrackInfo(homeActivityIntent);
                startActivity(homeActivityIntent);
                finish();
                return;
            }
        }
        LoginSessionHolder.session.isSubscribed();
        Intent homeActivityIntent = new Intent(this, MainActivity.class);
        homeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent nowIntent = getIntent();
        if (nowIntent != null) {
            homeActivityIntent.putExtra("source", nowIntent.getStringExtra("source"));
            homeActivityIntent.putExtra("intent_data", nowIntent.getSerializableExtra("intent_data"));
            homeActivityIntent.putExtra("notification_id", nowIntent.getSerializableExtra("notification_id"));
            homeActivityIntent.putExtra("intent_target", nowIntent.getStringExtra("intent_target"));
        }
        attachTrackInfo(homeActivityIntent);
        startActivity(homeActivityIntent);
        finish();
    }

    public final void attachTrackInfo(Intent intent) {
        // Only a launch with a data URI adds anything. Its query parameters p, c and ps fill a
        // TrackInfo, and referrer, if present, is logged as a recall.
        Uri data = getIntent().getData();
        if (data != null) {
            String uriString = data.toString();
            String orderInfo = data.getQuery();
            String postCode = data.getQueryParameter("p");
            String shippingCompany = data.getQueryParameter("c");
            String postStatus = data.getQueryParameter("ps");
            String source = data.getQueryParameter("referrer");
            if (!TextUtils.isEmpty(source)) {
                AnalyticsEvents.trackEvent("recall_active", "source", source);
            }
            TrackInfoRsp.TrackInfo commonCodeInfo = new TrackInfoRsp.TrackInfo();
            commonCodeInfo.setPostCode(postCode);
            commonCodeInfo.setShipping1(shippingCompany);
            // A missing or non-numeric ps gives a postStatus of -20; for example, ps=abc fails to
            // parse, is reported to analytics and Crashlytics, and still yields -20.
            if (TextUtils.isEmpty(postStatus)) {
                commonCodeInfo.postStatus = -20;
            } else {
                try {
                    commonCodeInfo.postStatus = Integer.parseInt(postStatus);
                } catch (Exception e) {
                    String content = e.getMessage();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("content", content);
                    AnalyticsEvents.trackEvent("app_open_error", params);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    commonCodeInfo.postStatus = -20;
                }
            }
            // Point the next screen at the common code data carried in intent_data.
            intent.putExtra("intent_target", "common_code_data");
            intent.putExtra("intent_data", commonCodeInfo);
        }
    }

}
