/*
 * Settings object holding an open flag and total and daily show limits; Gson reads the JSON into
 * private fields, which are exposed through getters and setters.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class InterAdRemoteConfig {

    @SerializedName("ad_open")
    private boolean adOpen;

    @SerializedName("max_total_show")
    private int maxTotalShow;

    @SerializedName("max_daily_show")
    private int maxDailyShow;

    /**
     * Defaults to open with maxTotalShow and maxDailyShow of 1. When Gson builds the object
     * through this constructor, keys missing from the JSON keep these values instead of falling to
     * false or 0.
     */
    public InterAdRemoteConfig() {
        this.setMaxTotalShow(1);
        this.setMaxDailyShow(1);
        this.setAdOpen(true);
    }

    public boolean getAdOpen() {
        return adOpen;
    }

    public int getMaxDailyShow() {
        return maxDailyShow;
    }

    public int getMaxTotalShow() {
        return maxTotalShow;
    }

    public void setAdOpen(boolean adOpen) {
        this.adOpen = adOpen;
    }

    public void setMaxDailyShow(int maxDailyShow) {
        this.maxDailyShow = maxDailyShow;
    }

    public void setMaxTotalShow(int maxTotalShow) {
        this.maxTotalShow = maxTotalShow;
    }
}
