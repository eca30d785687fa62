/*
 * Pairs an order id with an error string, read by Gson.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class OrderDetailError {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("error")
    public String error;
}
