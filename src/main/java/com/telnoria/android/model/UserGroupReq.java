/*
 * Request body carrying only the user group string.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class UserGroupReq {
    @SerializedName("user_group")
    public String userGroup;
}
