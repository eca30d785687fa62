/*
 * Gson target for a coupon-list response: a nullable error code and a list of entries, each
 * pairing a coupon with the PublicStoreInfo store that offers it. Image URLs are read through
 * getImageUrl, which adds a scheme when one is missing.
 */
package com.telnoria.android.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommonCouponRsp {

    @SerializedName("error_code")
    public Integer errorCode;

    @SerializedName("data")
    public List<CouponData> data;


    /**
     * Pairs one coupon with its store; Serializable so an entry can be passed as a whole.
     */
    public static class CouponData implements Serializable {
        @SerializedName("common_coupon")
        public CommonCoupon commonCoupon;
        @SerializedName("store")
        public PublicStoreInfo storeInfo;
    }

    public static class CommonCoupon implements Serializable {
        @SerializedName("coupon_code")
        public String couponCode;

        @SerializedName("coupon_type")
        public String couponType;

        @SerializedName("advertiser_id")
        public String advertiserId;

        @SerializedName("platform")
        public Integer platform;

        @SerializedName("deal_id")
        public String dealId;

        @SerializedName("title")
        public String title;

        @SerializedName("des")
        public String des;

        @SerializedName("start_date")
        public String startDate;

        @SerializedName("end_date")
        public String endDate;

        @SerializedName("link_url")
        public String linkUrl;

        @SerializedName("build_link_url")
        public String buildLinkUrl;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("image_width")
        public String imageWidth;

        @SerializedName("image_height")
        public String imageHeight;

        public String getImageUrl(){
            // A null or empty URL yields "" rather than null, so callers always get a string.
            if (TextUtils.isEmpty(imageUrl)) {
                return "";
            }
            if (imageUrl.contains("http")) {
                return imageUrl;
            } else {
                // The prefixed value is written back into imageUrl, so later calls see "http" and
                // return it unchanged instead of adding the prefix a second time.
                imageUrl = "https://" + imageUrl;
                return imageUrl;
            }
        }
    }
}
