/*
 * Gson request body carrying an email address with its auth code and token, plus integer type,
 * status and group values that default to 0 when unset.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class EmailTokenReq {
    @SerializedName("email")
    public String email;

    @SerializedName("auth_code")
    public String authCode;

    @SerializedName("email_token")
    public String emailToken;

    @SerializedName("email_type")
    public int emailType;

    @SerializedName("email_status")
    public int emailStatus;

    @SerializedName("email_group")
    public int emailGroup;

}
