package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that changes an order's status, identified by its platform id and order id.
 */
public class UpdateOrderReq {
    @SerializedName("platform_id")
    public int mPlatformId;
    @SerializedName("order_id")
    public String mOrderId;
    @SerializedName("status")
    public int mStatus;
}
