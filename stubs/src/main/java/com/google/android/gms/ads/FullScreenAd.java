// Stand-in for Google Mobile Ads (play-services-ads): what its app-open, interstitial and rewarded ads share (a stand-in's own base).
// A show reports, on the main thread, what the SDK reports for a user who watches the ad and closes it; a second show
// of the same ad fails, as the SDK's does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    protected final void present(Runnable whenWatched) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback events = callback != null ? callback : new FullScreenContentCallback() { };
            if (shown) {
                events.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", MobileAds.ERROR_DOMAIN));
                return;
            }
            shown = true;
            events.onAdShowedFullScreenContent();
            events.onAdImpression();
            MobileAds.paid(paidListener);
            if (whenWatched != null) {
                whenWatched.run();
            }
            events.onAdDismissedFullScreenContent();
        });
    }
}
