/*
 * Gson target for one order's tracking detail: ids, title, carrier, platform, status and a list of
 * tracking days. Each TrackingDTO groups the entries for one date string, and each ItemsDTO holds
 * a location, detail and time string.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetail {

    /**
     * lastUpdate is a long and reads as 0 when the key is absent.
     */
    @SerializedName("last_update")
    public long lastUpdate;

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("trans_id")
    public String mTransId;
    @SerializedName("tracking_id")
    public String trackingId;
    @SerializedName("title")
    public String title;
    @SerializedName("carrier")
    public String carrier;
    @SerializedName("platform_id")
    public int mPlatformId;
    @SerializedName("status")
    public String status;
    @SerializedName("tracking")
    public List<TrackingDTO> tracking;

    public static class TrackingDTO {
        @SerializedName("date")
        public String date;
        @SerializedName("items")
        public List<ItemsDTO> items;

        public static class ItemsDTO {
            @SerializedName("location")
            public String location;
            @SerializedName("detail")
            public String detail;
            @SerializedName("time")
            public String time;
        }
    }
}
