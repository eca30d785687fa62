/*
 * Pairs a native ad with its load time in seconds. The ad is hidden once it is more than an hour
 * old.
 */
package com.telnoria.android.model;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdmobNativeAdModel {

    private long mLoadTime;
    private NativeAd mNativeAd;

    public AdmobNativeAdModel(NativeAd nativeAd) {
        mNativeAd = nativeAd;
        mLoadTime = System.currentTimeMillis() / 1000;
    }

    public AdmobNativeAdModel(NativeAd nativeAd, long loadTime) {
        mNativeAd = nativeAd;
        mLoadTime = loadTime;
    }

    public boolean IsExpire() {
        long nowTime = System.currentTimeMillis() / 1000;
        long subTime = nowTime - mLoadTime;

        return subTime > 60 * 60;
    }

    /**
     * Resetting the load time to 0 forces IsExpire to true, so GetNativeAd returns null from then
     * on.
     */
    public void SetExpire() {
        mLoadTime = 0;
    }

    /**
     * Returns null once the age exceeds 3600 seconds.
     */
    public NativeAd GetNativeAd() {
        if (IsExpire())
            return null;
        return mNativeAd;
    }
}
