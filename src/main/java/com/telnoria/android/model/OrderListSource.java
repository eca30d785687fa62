/*
 * Gson-mapped order list entry; every field, arrival and image data included, is kept as a raw
 * string, so callers must parse any value they need.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class OrderListSource {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("trans_id")
    public String transId;

    @SerializedName("arriving")
    public String arriving;

    @SerializedName("item_id")
    public String itemId;

    @SerializedName("title")
    public String title;

    @SerializedName("img")
    public String img;

    @SerializedName("url")
    public String url;

}
