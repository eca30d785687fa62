/*
 * Response carrying an error code and a list of UserOrderData entries.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformOrderRsp {

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("data")
    public List<UserOrderData> data;
}
