/*
 * Response read only for its error code, which is 0 when absent.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class EmptyRsp {
    @SerializedName("error_code")
    public int errCode;
}
