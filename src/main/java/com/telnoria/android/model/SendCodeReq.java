/*
 * Request body asking the server to send a code to an email; codeType is an int whose values are
 * set by callers.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class SendCodeReq {
    @SerializedName("email")
    public String email;
    @SerializedName("code_type")
    public int codeType;
}
