/*
 * Gson maps a response holding a boxed error code and a list of Carrier entries.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarrierListRsp {
    @SerializedName("error_code")
    public Integer errorCode;
    @SerializedName("data")
    public List<Carrier> data;
}
