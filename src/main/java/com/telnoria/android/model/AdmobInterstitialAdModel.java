/*
 * Pairs an interstitial ad with its load time in seconds and a shown flag. GetAd hides the ad once
 * it is more than an hour old.
 */
package com.telnoria.android.model;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdmobInterstitialAdModel {

    private long mLoadTime;
    private InterstitialAd mAd;
    private boolean mShowed;

    public AdmobInterstitialAdModel(InterstitialAd ad) {
        mAd = ad;
        mLoadTime = System.currentTimeMillis() / 1000;
    }

    public AdmobInterstitialAdModel(InterstitialAd ad, long loadTime) {
        mAd = ad;
        mLoadTime = loadTime;
    }

    /**
     * An ad loaded at second 1000 passes at 4600, since 3600 is not greater than 3600, and expires
     * at 4601.
     */
    public boolean IsExpire() {
        long nowTime = System.currentTimeMillis() / 1000;
        long subTime = nowTime - mLoadTime;

        return subTime > 60 * 60;
    }

    /**
     * Zeroing the load time makes the age far exceed one hour, so from then on GetAd returns null.
     */
    public void SetExpire() {
        mLoadTime = 0;
    }

    public InterstitialAd GetAd() {
        if (IsExpire())
            return null;
        return mAd;
    }

    public boolean isShowed() {
        return mShowed;
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }
}
