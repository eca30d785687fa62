/*
 * Gson-mapped model of a coupon response. It holds an error code and a data block with five lists:
 * top, normal, and two reward lists of category items, plus hot brands that each nest their own
 * category items. Each field takes the JSON key named in its annotation.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponRsp {
    /**
     * Boxed, so it stays null when the JSON lacks the key, unlike a primitive that would read as
     * zero.
     */
    @SerializedName("error_code")
    public Integer errorCode;

    @SerializedName("data")
    public HomeCouponData data;

    /**
     * Four of the five lists share the CategoryItem type, and any list whose key is absent stays
     * null rather than empty.
     */
    public static class HomeCouponData {
        @SerializedName("top")
        public List<CategoryItem> topCategories;
        @SerializedName("hot")
        public List<HotBrand> hotBrands;
        @SerializedName("normal")
        public List<CategoryItem> normalCategories;
        @SerializedName("reward_c")
        public List<CategoryItem> fixedRewardCategories;
        @SerializedName("reward_p")
        public List<CategoryItem> perRewardCategories;

        /**
         * Serializable, like CategoryItem, so a brand and its nested categories can pass through
         * Java serialization even though the enclosing classes cannot.
         */
        public static class HotBrand implements Serializable {

            @SerializedName("adverser_name")
            public String adverserName;

            @SerializedName("brand_icon")
            public String brandIcon;

            @SerializedName("categories")
            public List<CategoryItem> categories;
        }

        public static class CategoryItem implements Serializable {

            @SerializedName("adverser_id")
            public Integer adverserId;

            @SerializedName("adverser_name")
            public String adverserName;

            @SerializedName("code")
            public String code;

            /**
             * Primitive times read as 0 when the key is missing, so an absent time looks the same
             * as zero.
             */
            @SerializedName("start_time")
            public long startTime;

            @SerializedName("end_time")
            public long endTime;

            @SerializedName("type")
            public Integer type;

            @SerializedName("title")
            public String title;

            @SerializedName("des")
            public String des;

            @SerializedName("banner")
            public String banner;

            @SerializedName("click_url")
            public String clickUrl;

            @SerializedName("impression_pixel")
            public String impressionPixel;

            /**
             * Reward values are primitive floats and read as 0 when absent, while the boxed
             * Integer fields read as null.
             */
            @SerializedName("reward_percent")
            public float rewardPercent;

            @SerializedName("reward_count")
            public float rewardCount;

            @SerializedName("reward_type")
            public Integer rewardType;

            @SerializedName("show_type")
            public Integer showType;

            @SerializedName("id")
            public Integer id;

            @SerializedName("brand_icon")
            public String brandIcon;

            @SerializedName("category")
            public Integer category;

            @SerializedName("category_name")
            public String categoryName;
        }
    }
}
