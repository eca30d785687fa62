/*
 * Minimal response holding a message and an error code, which reads as 0 when absent.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class CommonRspBase {
    @SerializedName("msg")
    public String msg;

    @SerializedName("error_code")
    public int errorCode;
}
