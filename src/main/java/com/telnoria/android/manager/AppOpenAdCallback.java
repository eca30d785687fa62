/*
 * Handles the outcome of an app open ad load and records it in the shared AppOpenAdManager from
 * AdManagerHolder2. Both outcomes log the time elapsed since state.loadTime and clear
 * state.loadingAd, so loadTime must be set before the load is started. On success the ad is
 * wrapped in a new AdmobAppOpenAdModel, given paid-event and full-screen listeners, and passed to
 * the SplashActivity registered as state.loadCallback, if there is one. On failure that activity
 * gets adStatus 3 and starts its progress countdown, and if the countdown throws, the error is
 * reported and the app goes straight to the main screen.
 */
package com.telnoria.android.manager;

import analytics.AnalyticsEvents;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnoria.android.model.AdmobAppOpenAdModel;
import com.telnoria.android.ui.splash.SplashActivity;

import java.util.HashMap;

/**
 * Load callback for the app open ad. It writes its results into the shared AppOpenAdManager.
 */
public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager state;

    public AppOpenAdCallback() {
        // Bound to the holder's static instance, so every callback writes into the same state
        // object.
        this.state = AdManagerHolder2.appOpenState;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        // Elapsed load time in milliseconds; for example, a load started at 1000 and finished at
        // 1450 logs 450.
        long loadTime = System.currentTimeMillis() - state.loadTime;
        AnalyticsEvents.logCustomAdLoaded(loadTime, "app_open", "");
        state.loadingAd = false;
        AdmobAppOpenAdModel current = state.adModel;
        if (current != null && current.getAppOpenAd() != null) {
            state.adModel = null;
        }
        state.adModel = new AdmobAppOpenAdModel(ad);
        ad.setOnPaidEventListener(new FullScreenAdPaidListener(this, ad, 16));
        ad.setFullScreenContentCallback(new FullScreenAdListener(this, 1));
        // A registered listener must be a SplashActivity, because it is cast to one below.
        StateMarker listener = state.loadCallback;
        if (listener != null) {
            AppOpenAd appOpenAd = state.adModel.getAppOpenAd();
            ((SplashActivity) listener).showAppOpenAd(appOpenAd);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (loadAdError != null) {
            loadAdError.getMessage();
        }

        long loadTime = System.currentTimeMillis() - state.loadTime;
        AnalyticsEvents.logCustomAdLoadFailed(loadTime, "app_open");
        state.loadingAd = false;
        StateMarker listener = state.loadCallback;
        if (listener != null) {
            if (loadAdError != null) {
                loadAdError.getMessage();
            }
            SplashActivity activity = (SplashActivity) listener;
            activity.adStatus = 3;
            try {
                activity.startProgressCountdown();
            } catch (Exception e) {
                String message = e.getMessage();
                HashMap map = new HashMap<>();
                map.put("content", message);
                AnalyticsEvents.trackEvent("app_open_error", map);
                FirebaseCrashlytics.getInstance().recordException(e);
                activity.navigateToMain();
            }
        }
    }

}
