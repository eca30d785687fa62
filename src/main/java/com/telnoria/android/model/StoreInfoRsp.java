/*
 * Paged store list response: an error code, the total count on the server, and the current page of
 * SubStoreInfo entries.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreInfoRsp {
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("total_size")
    public int totalSize;
    @SerializedName("data")
    public List<SubStoreInfo> data;
}
