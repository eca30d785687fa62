/*
 * Holds advertising limits and switches read from remote configuration, with a built-in default
 * for each value. Gson calls the no-argument constructor when one exists, so keys missing from the
 * JSON keep the defaults set here and in the field initializers.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class AdRemoteConfig {

    @SerializedName("max_click")
    public int maxClick = 10;
    @SerializedName("max_show")
    public int maxShow = 100;
    @SerializedName("click_interval")
    public int clickInterval = 1800;
    @SerializedName("ad_open")
    public boolean adOpen = true;
    /**
     * This is the only field without an initializer; it stays 0 unless the constructor or a setter
     * assigns it.
     */
    @SerializedName("ad_wait_time")
    public int mAdWaitTime;
    @SerializedName("free_ad_click")
    public int mFreeAdClick = 3;
    @SerializedName("detail_cover_ad")
    public boolean mDetailCoverAd = true;
    /**
     * No setter exists for this flag, so only its initializer or the JSON can change it.
     */
    @SerializedName("banner_2_native")
    public boolean banner2Native = true;

    /**
     * Most of these calls repeat the field initializers, for example 30 * 60 gives 1800, the same
     * clickInterval as above. The wait time of 5000 is set nowhere else.
     */
    public AdRemoteConfig() {
        setMaxClick(10);
        setClickInterval(30 * 60);
        setMaxShow(100);
        setAdOpen(true);
        setFreeAdClick(3);
        setDetailCoverAd(true);
        setAdWaitTime(5000);
    }

    /**
     * Reads the same field as isDetailCoverAd, so the two getters always agree.
     */
    public boolean isDetailCoverAdOpen() {
        return mDetailCoverAd;
    }

    public boolean isDetailCoverAd() {
        return mDetailCoverAd;
    }

    public void setAdWaitTime(int adWaitTime) {
        mAdWaitTime = adWaitTime;
    }

    public void setDetailCoverAd(boolean detailCoverAd) {
        mDetailCoverAd = detailCoverAd;
    }

    public int getMaxShow() {
        return maxShow;
    }

    public void setMaxShow(int maxShow) {
        this.maxShow = maxShow;
    }

    public void setFreeAdClick(int freeAdClick) {
        mFreeAdClick = freeAdClick;
    }

    public int getMaxClick() {
        return maxClick;
    }

    public void setMaxClick(int maxClick) {
        this.maxClick = maxClick;
    }

    public int getClickInterval() {
        return clickInterval;
    }

    public void setClickInterval(int clickInterval) {
        this.clickInterval = clickInterval;
    }

    public boolean isAdOpen() {
        return adOpen;
    }

    public void setAdOpen(boolean adOpen) {
        this.adOpen = adOpen;
    }

    public int getFreeAdClick() {
        return mFreeAdClick;
    }

    public boolean isBanner2Native() {
        return banner2Native;
    }

    public int getAdWaitTime() {
        return mAdWaitTime;
    }
}
