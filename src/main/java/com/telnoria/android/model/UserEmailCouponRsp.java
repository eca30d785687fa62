package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Paged response of email coupons, with the page size, page number, total count and the current
 * list. Each EmailCoupon extends PublicStoreInfo. It carries store fields alongside its own email,
 * link, image, snippet and advertiser data.
 */
public class UserEmailCouponRsp {

    public static class EmailCoupon extends PublicStoreInfo {
        @SerializedName("email_coupon_id")
        public int emailCouponId;
        @SerializedName("email_id")
        public String emailId;
        @SerializedName("url")
        public String url;
        @SerializedName("title")
        public String title;
        @SerializedName("build_deep_link_url")
        public String buildDeepLinkUrl;
        /**
         * The JSON key "screen_shot" maps to screenshot, which is also exposed through
         * getScreenshot.
         */
        @SerializedName("screen_shot")
        public String screenshot;
        @SerializedName("image_size")
        public String imageSize;
        /**
         * An int code whose values are set by the server; it is read through getImageType.
         */
        @SerializedName("image_type")
        public int imageType;
        @SerializedName("snippet")
        public String snippet;
        @SerializedName("advertiser")
        public AdvertiserSimple advertiser;
        @SerializedName("add_time")
        public long addTime;

        public String getScreenshot() {
            return screenshot;
        }

        public int getImageType() {
            return imageType;
        }
    }

    @SerializedName("size")
    public int size;
    @SerializedName("page")
    public int page;
    @SerializedName("total_size")
    public int total_size;
    @SerializedName("data")
    public List<EmailCoupon> data;
}
