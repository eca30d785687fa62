// Stand-in for Google Mobile Ads (play-services-ads): a loaded native ad. Its impression and clicks come from the NativeAdView
// showing it, and go to the loader's ad listener.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;

public class NativeAd {
    private final AdListener listener;
    private OnPaidEventListener paidListener;
    private boolean impressed;

    public NativeAd(AdListener listener) {
        this.listener = listener;
    }

    /** Only app-install ads have a price. */
    public String getPrice() {
        return null;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /** A destroyed ad records no impression. */
    public void destroy() {
        impressed = true;
    }

    void recordImpression() {
        if (!impressed) {
            impressed = true;
            listener.onAdImpression();
            MobileAds.paid(paidListener);
        }
    }

    void recordClick() {
        listener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
