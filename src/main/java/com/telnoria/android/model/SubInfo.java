/*
 * Subscription details: the product id and an expiry time, stored as a long.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class SubInfo {
    @SerializedName("expired_time")
    public long mExpiredTime;
    @SerializedName("product_id")
    public String mProductId;
}
