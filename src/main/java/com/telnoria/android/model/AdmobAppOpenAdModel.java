/*
 * Pairs a loaded app-open ad with the time it was stored, in whole seconds since the epoch, plus a
 * shown flag. IsExpire reports an age over four hours.
 */
package com.telnoria.android.model;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdmobAppOpenAdModel {

    private long mLoadTime;
    private AppOpenAd mAppOpenAd;
    private boolean mShowed;

    public AdmobAppOpenAdModel(AppOpenAd appOpenAd) {
        mAppOpenAd = appOpenAd;
        mLoadTime = System.currentTimeMillis() / 1000;
    }

    public AdmobAppOpenAdModel(AppOpenAd appOpenAd, long loadTime) {
        mAppOpenAd = appOpenAd;
        mLoadTime = loadTime;
    }

    /**
     * The load time stays 0 here, so IsExpire returns true until setLoadTime is called.
     */
    public AdmobAppOpenAdModel() {

    }

    /**
     * 4 * 60 * 60 is 14400 seconds. An ad loaded at second 1000 is still valid at 15400 and
     * expired from 15401 on.
     */
    public boolean IsExpire() {
        long nowTime = System.currentTimeMillis() / 1000;
        long subTime = nowTime - mLoadTime;

        return subTime > 4 * 60 * 60;
    }

    /**
     * Returns the ad whatever its age; callers check IsExpire themselves.
     */
    public AppOpenAd getAppOpenAd() {
        return mAppOpenAd;
    }

    public void setAppOpenAd(AppOpenAd appOpenAd) {
        mAppOpenAd = appOpenAd;
    }

    public boolean isShowed() {
        return mShowed;
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }

    public long getLoadTime() {
        return mLoadTime;
    }

    public void setLoadTime(long loadTime) {
        mLoadTime = loadTime;
    }
}
