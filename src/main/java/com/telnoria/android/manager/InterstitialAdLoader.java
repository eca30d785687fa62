/*
 * Receives the outcome of an interstitial ad load and records it in the shared InterstitialAdState
 * held by AdManagerHolder2. On success it logs the elapsed time, clears isLoaded, stores the ad
 * wrapped in a new AdmobInterstitialAdModel, and attaches paid-event and full-screen-content
 * listeners. On failure it logs the elapsed time and clears isLoaded.
 */
package com.telnoria.android.manager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.telnoria.android.model.AdmobInterstitialAdModel;

import analytics.AnalyticsEvents;

public final class InterstitialAdLoader extends InterstitialAdLoadCallback {
    public final InterstitialAdState adState;

    public InterstitialAdLoader() {
        // The state object is captured once at construction, and later callbacks write to that
        // same object.
        adState = AdManagerHolder2.adLoader;
    }

    @Override
    public final void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
        long currentTime = System.currentTimeMillis();
        // Milliseconds since adState.lastShownTime. For example, 1500 if the last show was 1.5
        // seconds before this callback.
        long spendTime = (currentTime - adState.lastShownTime);
        AnalyticsEvents.logCustomAdLoaded(spendTime, "inter", "");
        adState.isLoaded = false;
        if (adState.admobAd != null && adState.admobAd.GetAd() != null) {
            adState.admobAd = null;
        }
        // Replaces any previously stored ad model with the newly loaded ad.
        adState.admobAd = new AdmobInterstitialAdModel(interstitialAd);
        //Paid
        interstitialAd.setOnPaidEventListener(new FullScreenAdPaidListener(this, interstitialAd, 17));
        //Callback
        FullScreenContentCallback adLoadCallback = new FullScreenAdListener(this, 2);
        interstitialAd.setFullScreenContentCallback(adLoadCallback);
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (loadAdError != null) {
            loadAdError.getMessage();
        }
        long currentTime = System.currentTimeMillis();
        long spendTime = (currentTime - adState.lastShownTime);
        // Same elapsed-time measure as on success, logged under the "inter" label.
        AnalyticsEvents.logCustomAdLoadFailed(spendTime, "inter");
        adState.isLoaded = false;
    }
}
