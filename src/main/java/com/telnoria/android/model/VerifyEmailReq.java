/*
 * Request body that sends an email address with its auth code.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class VerifyEmailReq {
    @SerializedName("email")
    public String email;

    @SerializedName("auth_code")
    public String authCode;
}
