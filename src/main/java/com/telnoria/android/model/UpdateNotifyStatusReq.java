package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that updates a notification status and an open flag, both sent as ints.
 */
public class UpdateNotifyStatusReq {
    @SerializedName("status")
    public int status;
    @SerializedName("open")
    public int open;
}
