/*
 * Receives native-ad load results and banner paid events from the ad SDK, and writes both into the
 * shared AdManager state that AdEventListener also reads. A successful load records the load time
 * since loadStartTime, replaces the cached AdmobNativeAdModel, and then drains pendingCallbacks.
 * Paid events are converted to currency units and reported.
 */
package com.telnoria.android.manager;

import analytics.AnalyticsEvents;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.telnoria.android.model.AdmobNativeAdModel;
import app.tasks.MultiCallback;

import java.util.Iterator;

public final class NativeAdListener implements OnPaidEventListener, NativeAd.OnNativeAdLoadedListener {

    public final AdManager adManager;

    public NativeAdListener(AdManager manager) {
        super();
        this.adManager = manager;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager manager = this.adManager;
        long now = System.currentTimeMillis();
        // The load duration in milliseconds is measured from the loadStartTime set on the
        // AdManager, so that field must be set before the load request starts.
        long elapsed = now - manager.loadStartTime;

        // Report ad loaded event with load duration and price
        String adType = "native";
        String price = nativeAd.getPrice();
        AnalyticsEvents.logCustomAdLoaded(elapsed, adType, price);

        manager.nativeLoading = false;

        // Release the previously loaded ad before replacing it
        if (manager.nativeAd != null && manager.nativeAd.GetNativeAd() != null) {
            manager.nativeAd.GetNativeAd().destroy();
            manager.nativeAd = null;
        }
        manager.nativeAd = new AdmobNativeAdModel(nativeAd);
        manager.nativeAd.GetNativeAd().setOnPaidEventListener(new MultiCallback(14));

        // Hand the new ad to every waiting callback
        Iterator iterator = manager.pendingCallbacks.iterator();
        while (iterator.hasNext()) {
            AdCallback callback = (AdCallback) iterator.next();
            callback.onNativeAdReady(manager.nativeAd.GetNativeAd());
            // Each waiting callback is removed as soon as it is served, so a later load or failure
            // does not notify it again.
            iterator.remove();
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdManager manager = this.adManager;

        // Convert micros to currency units
        long micros = adValue.getValueMicros();
        // The SDK reports micros, so for example 2500000 micros becomes 2.5 units.
        double value = (double) micros / 1000000.0;
        String currencyCode = adValue.getCurrencyCode();

        // Report ad view paid
        AnalyticsEvents.logAdViewPaid(value, currencyCode, "banner");

        AdView adView = manager.bannerView;
        // The ad unit id comes from manager.bannerView, which must already be set when a paid
        // event arrives.
        String adId = adView.getAdUnitId();

        AnalyticsEvents.logTroasImpressionRevenue(value, currencyCode, "banner", adId, adId, adId);

        // Finally record the ad revenue
        AdManager.recordAdRevenue(micros, currencyCode);
    }
}
