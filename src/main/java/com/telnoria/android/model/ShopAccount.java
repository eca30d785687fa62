/*
 * Describes one linked shop account as Gson maps it: its status, id, display data, list URL, and
 * the platform it belongs to by id and name.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class ShopAccount {
    @SerializedName("account_status")
    public int mAccountStatus;
    @SerializedName("account_id")
    public String mAccountId;
    @SerializedName("account")
    public String mAccount;
    @SerializedName("account_icon")
    public String mAccountIcon;
    @SerializedName("account_name")
    public String mAccountName;
    @SerializedName("list_url")
    public String mListUrl;
    @SerializedName("platform_id")
    public int mPlatformId;
    @SerializedName("platform_name")
    public String mPlatformName;
}
