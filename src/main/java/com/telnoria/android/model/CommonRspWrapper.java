package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the v2 calls: like CommonRsp, but data is the typed payload instead of a JSON string.
 */
public class CommonRspWrapper<T> {
    @SerializedName("data")
    public T data;

    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public int code;
}
