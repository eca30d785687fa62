// Stand-in for Google Mobile Ads (play-services-ads): how every ad load ends, as the run sets it (setLoadError; by default no ad
// is found, as with no ad server), and the value an impression pays (setPaidValue; none by default). Loads end on the
// main thread after the call returns, as the SDK's do.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class MobileAds {
    static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static LoadAdError loadError = new LoadAdError(3, "No fill.", ERROR_DOMAIN);
    private static AdValue paidValue;

    private MobileAds() {
    }

    /** null: loads succeed; an error: loads fail with it. */
    public static void setLoadError(LoadAdError error) {
        loadError = error;
    }

    public static void setPaidValue(AdValue value) {
        paidValue = value;
    }

    /** Ends a load as the run set it. */
    public static void endLoad(Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        LoadAdError error = loadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                onLoaded.run();
            } else {
                onFailed.accept(error);
            }
        });
    }

    /** Reports what an impression pays, if the run set a value. */
    public static void paid(OnPaidEventListener listener) {
        if (listener != null && paidValue != null) {
            listener.onPaidEvent(paidValue);
        }
    }
}
