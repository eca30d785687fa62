/*
 * Request body that Gson serializes for a coupon click: advertiser, deal, platform, count and
 * source. Because platform is a boxed Integer, Gson leaves it out by default when it is null.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class CommonCouponClickReq {

    @SerializedName("advertiser_id")
    public String advertiserId;

    @SerializedName("deal_id")
    public String dealId;

    @SerializedName("platform")
    public Integer platform;

    @SerializedName("count")
    public int count;

    @SerializedName("source")
    public String source;
}
