package com.telnoria.android.manager;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import analytics.AnalyticsEvents;

/**
 * What a full-screen ad pays, reported as the banner's and the native ad's listeners report theirs:
 * kind 16 for the app-open ad, 17 the interstitial, any other the rewarded ad.
 */
public final class FullScreenAdPaidListener implements OnPaidEventListener {
    public final int kind;

    public FullScreenAdPaidListener(Object loadCallback, Object ad, int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        String format = kind == 16 ? "app_open" : kind == 17 ? "inter" : "rv";
        // Analytics get currency units, AdManager the raw micros.
        long micros = adValue.getValueMicros();
        AnalyticsEvents.logAdViewPaid(micros / 1000000.0d, adValue.getCurrencyCode(), format);
        AdManager.recordAdRevenue(micros, adValue.getCurrencyCode());
    }
}
