/*
 * Carries the tracking-code fields as public snake_case members named after their JSON keys. The
 * int status fields read 0 and reward reads false until they are assigned.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class AddTrackCodeReq {
    @SerializedName("carrier")
    public String carrier;
    @SerializedName("carrier_extra")
    public String carrier_extra;
    @SerializedName("check_status")
    public int check_status;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("order_des")
    public String order_des;
    @SerializedName("order_id")
    public String order_id;
    @SerializedName("order_status")
    public int order_status;
    @SerializedName("post_code")
    public String post_code;
    @SerializedName("post_des")
    public String post_des;
    @SerializedName("post_status")
    public int post_status;
    @SerializedName("post_type")
    public int post_type;
    @SerializedName("register_status")
    public int register_status;
    @SerializedName("reward")
    public boolean reward;
}
