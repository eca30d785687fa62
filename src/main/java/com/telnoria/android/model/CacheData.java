/*
 * Wraps a stored string with the second it was created. It expires after more than 86400 seconds,
 * one day.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class CacheData {
    /**
     * Set when the object is built; Gson overwrites it when the stored JSON has create_time.
     */
    @SerializedName("create_time")
    public long createTime = System.currentTimeMillis() / 1000L;
    @SerializedName("data")
    public String data;

    public boolean IsExpired() {
        return (System.currentTimeMillis() / 1000L - this.createTime) > 86400;
    }
}
