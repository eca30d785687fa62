/*
 * Request body that names a withdrawal account and its account type.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class VerifyAccountReq {

    @SerializedName("withdraw_account")
    public String withdrawAccount;

    @SerializedName("account_type")
    public int accountType;
}
