/*
 * Pairs a rewarded ad with its load time in seconds and a shown flag, and applies the same
 * four-hour age limit as the app-open model.
 */
package com.telnoria.android.model;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdmobRvModel {

    private long mLoadTime;
    private RewardedAd mRvAd;
    private boolean mShowed;

    public AdmobRvModel(RewardedAd rvAd) {
        mRvAd = rvAd;
        mLoadTime = System.currentTimeMillis() / 1000;
    }

    public AdmobRvModel(RewardedAd rvAd, long loadTime) {
        mRvAd = rvAd;
        mLoadTime = loadTime;
    }

    /**
     * With no argument the load time stays 0 and the ad null, so IsExpire is true until both are
     * set.
     */
    public AdmobRvModel() {

    }

    /**
     * The age limit is 14400 seconds, four times the limit of the interstitial and native models.
     */
    public boolean IsExpire() {
        long nowTime = System.currentTimeMillis() / 1000;
        long subTime = nowTime - mLoadTime;

        return subTime > 4 * 60 * 60;
    }

    public long getLoadTime() {
        return mLoadTime;
    }

    public void setLoadTime(long loadTime) {
        mLoadTime = loadTime;
    }

    /**
     * Does not consult IsExpire; a stale ad is still returned.
     */
    public RewardedAd getRvAd() {
        return mRvAd;
    }

    public void setRvAd(RewardedAd rvAd) {
        mRvAd = rvAd;
    }

    public boolean isShowed() {
        return mShowed;
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }
}
