/*
 * Request body for a password reset, carrying the auth code, the new password and the email.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class ResetPassReq {
    @SerializedName("auth_code")
    public String authCode;
    @SerializedName("password")
    public String password;
    @SerializedName("email")
    public String email;
}
