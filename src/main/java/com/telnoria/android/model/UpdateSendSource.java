package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that sets the send flag for the tracking record with the given id.
 */
public class UpdateSendSource {
    @SerializedName("id")
    public long mId;
    @SerializedName("send_flag")
    public int mSendFlag;
}
