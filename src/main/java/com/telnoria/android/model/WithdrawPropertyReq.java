/*
 * Request body that carries a withdrawal amount as a float.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawPropertyReq {
    @SerializedName("withdraw_count")
    public float withdrawCount;

}
