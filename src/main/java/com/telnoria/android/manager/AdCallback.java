package com.telnoria.android.manager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Callbacks for ads loaded by AdManager
 */
public interface AdCallback {

    void showBanner(AdView adView);

    /**
     * Triggered when a NativeAd is successfully loaded
     */
    void onNativeAdReady(NativeAd nativeAd);

    /**
     * Triggered when the native ad failed to load
     */
    void onNativeAdFailed();
}
