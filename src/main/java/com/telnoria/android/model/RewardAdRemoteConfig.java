/*
 * Holds the reward ad settings with defaults that apply before any JSON is read. Gson, using the
 * no-argument constructor, overwrites only the keys the response contains.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class RewardAdRemoteConfig {

    @SerializedName("max_show")
    private int maxShow;

    @SerializedName("ad_open")
    private boolean adOpen;

    @SerializedName("show_interval")
    private int showInterval;

    /**
     * Sets the defaults of 100, true and 30. Because Gson calls this constructor first, keys
     * missing from the JSON keep these values instead of 0 or false.
     */
    public RewardAdRemoteConfig() {
        setMaxShow(100);
        setAdOpen(true);
        setShowInterval(30);
    }

    public int getMaxShow() {
        return maxShow;
    }

    public boolean getAdOpen() {
        return adOpen;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setAdOpen(boolean adOpen) {
        this.adOpen = adOpen;
    }

    public void setMaxShow(int max_show) {
        this.maxShow = max_show;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

}
