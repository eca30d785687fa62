/*
 * Gson request body for a feedback message with user and device ids, an integer os value and an
 * integer star count.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class FeedbackMessageReq {
    @SerializedName("user_id")
    public String userId;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("os")
    public int os;

    @SerializedName("message")
    public String message;

    @SerializedName("star")
    public int star;
}
