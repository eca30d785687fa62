/*
 * Gson request body pairing a numeric id with an integer follow value, both set through the
 * constructor.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class FollowShipmentReq {


    public FollowShipmentReq(long id, int follow) {
        this.id = id;
        this.follow = follow;
    }

    @SerializedName("id")
    public long id;

    @SerializedName("follow")
    public int follow;
}
