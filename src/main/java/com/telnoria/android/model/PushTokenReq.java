/*
 * Request body carrying a single push token string.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class PushTokenReq {

    @SerializedName("token")
    public String token;

}
