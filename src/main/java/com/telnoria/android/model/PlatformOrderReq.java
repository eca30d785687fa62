/*
 * Request body that sends a list of UserOrderData for one integer platform.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformOrderReq {

    @SerializedName("platform")
    public int mPlatform;

    @SerializedName("order_list")
    public List<UserOrderData> mOrderList;
}
