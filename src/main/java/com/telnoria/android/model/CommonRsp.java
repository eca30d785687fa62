/*
 * Generic response with a string payload, message, integer code and cache flag; absent primitives
 * read as 0 or false.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class CommonRsp {

    @SerializedName("data")
    public String data;

    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public int code;

    @SerializedName("cache")
    public boolean cache;
}
