/*
 * Holds the order-binding request body. The postcode field is written under the key number, and
 * the platform id is 0 unless it is set.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class BindEmailOrderReq {
    @SerializedName("order_id")
    public String mOrderId;
    @SerializedName("platform_id")
    public int mPlatformId;
    @SerializedName("carrier")
    public String carrier;
    @SerializedName("number")
    public String postcode;
    @SerializedName("post_des")
    public String postDes;
}
