/*
 * Request body pairing a numeric id with an integer mark status.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class MarkTrackingReq {

    @SerializedName("id")
    public long id;

    @SerializedName("mark_status")
    public int markStatus;
}
