package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that edits a tracking record by id, setting its post code, post_des text and
 * carrier. The field names match the JSON keys directly.
 */
public class UpdateTrackCode {
    @SerializedName("id")
    public long id;

    @SerializedName("post_code")
    public String post_code;

    @SerializedName("post_des")
    public String post_des;

    @SerializedName("carrier")
    public String carrier;
}
