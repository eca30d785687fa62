/*
 * Holds the app-open advertising settings in private fields that Gson fills by their JSON keys.
 * The fields have no initializers; the no-argument constructor assigns every default, and Gson
 * calls it before it reads the JSON, so keys missing from the JSON keep those defaults.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class AppOpenRemoteConfig {

    @SerializedName("max_click")
    private int maxClick;

    @SerializedName("max_show")
    private int maxShow;

    @SerializedName("click_interval")
    private int clickInterval;

    @SerializedName("ad_open")
    private boolean adOpen;

    @SerializedName("free_ad_click")
    private int freeAdClick;

    /**
     * This is the only long field; its setter takes a long as well.
     */
    @SerializedName("max_wait")
    private long maxWait;

    @SerializedName("show_interval")
    private int showInterval;

    /**
     * 30 * 60 gives a click interval of 1800, and 15 * 60 gives a show interval of 900. maxWait
     * starts at 8000.
     */
    public AppOpenRemoteConfig() {
        setMaxClick(10);
        setClickInterval(30 * 60);
        setMaxShow(100);
        setAdOpen(true);
        setFreeAdClick(3);
        setMaxWait(8000);
        setShowInterval(15 * 60);
    }

    public int getMaxClick() {
        return maxClick;
    }

    public void setMaxClick(int maxClick) {
        this.maxClick = maxClick;
    }

    public int getMaxShow() {
        return maxShow;
    }

    public void setMaxShow(int maxShow) {
        this.maxShow = maxShow;
    }

    public int getClickInterval() {
        return clickInterval;
    }

    public void setClickInterval(int clickInterval) {
        this.clickInterval = clickInterval;
    }

    /**
     * Uses the get prefix rather than is, unlike isAdOpen in AdRemoteConfig.
     */
    public boolean getAdOpen() {
        return adOpen;
    }

    public void setAdOpen(boolean adOpen) {
        this.adOpen = adOpen;
    }

    public int getFreeAdClick() {
        return freeAdClick;
    }

    public void setFreeAdClick(int freeAdClick) {
        this.freeAdClick = freeAdClick;
    }

    public long getMaxWait() {
        return maxWait;
    }

    public void setMaxWait(long mMaxWait) {
        this.maxWait = mMaxWait;
    }

    public int getShowInterval() {
        return showInterval;
    }

    /**
     * The parameter name gives the unit as seconds.
     */
    public void setShowInterval(int intervalSeconds) {
        this.showInterval = intervalSeconds;
    }
}
