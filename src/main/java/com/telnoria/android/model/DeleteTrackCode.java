/*
 * Gson request body that names a tracked item by post code, numeric id and carrier; the empty
 * constructor lets callers build it and then fill the fields.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class DeleteTrackCode {

    public DeleteTrackCode() {
    }

    @SerializedName("post_code")
    public String post_code;

    @SerializedName("id")
    public int id;

    @SerializedName("carrier")
    public String carrier;
}
