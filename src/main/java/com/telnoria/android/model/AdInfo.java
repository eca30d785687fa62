/*
 * Holds two identifiers that Gson writes under af_id and ad_id; they can only be set through the
 * constructor.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class AdInfo {

    @SerializedName("af_id")
    private String afId;
    @SerializedName("ad_id")
    private String adId;

    public AdInfo(String afId, String adId) {
        this.afId = afId;
        this.adId = adId;
    }
}
