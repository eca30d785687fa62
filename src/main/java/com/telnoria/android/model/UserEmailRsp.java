/*
 * Response listing the user's email configurations, reusing the EmailConfig type nested in
 * LoginRsp.LoginInfo.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserEmailRsp {
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("data")
    public List<LoginRsp.LoginInfo.EmailConfig> data;
}
