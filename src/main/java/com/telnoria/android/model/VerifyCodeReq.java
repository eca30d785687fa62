/*
 * Request body that pairs an email with an auth code and a code type. It is Serializable so it can
 * travel as an Intent extra.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyCodeReq  implements Serializable {
    @SerializedName("email")
    public String email;

    @SerializedName("auth_code")
    public String authCode;

    @SerializedName("code_type")
    public int codeType;
}
