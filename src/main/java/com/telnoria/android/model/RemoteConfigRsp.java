/*
 * Maps the remote config response: an error code plus a nested Config block of tracker and version
 * numbers and an ad switch.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class RemoteConfigRsp {
    public static class Config {
        @SerializedName("current_tracker")
        public int currentTracker;
        @SerializedName("union_tracker_first")
        public int unionTrackerFirst;
        @SerializedName("union_tracker_second")
        public int unionTrackerSecond;
        @SerializedName("js_version")
        public int jsVersion;
        /**
         * When Gson builds Config through its no-argument constructor, a response without
         * "ad_open" keeps this 1 rather than 0.
         */
        @SerializedName("ad_open")
        public int adOpen = 1;
    }
    @SerializedName("error_code")
    public Integer errorCode;
    @SerializedName("data")
    public Config data;
}
