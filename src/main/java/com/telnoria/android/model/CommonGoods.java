/*
 * Gson target for a product listing with current and original prices, savings, categories and
 * seller. The Get* helpers turn a missing nested object into "" or 0, so display code need not
 * null-check it. HasSaving decides whether a discount counts as present.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonGoods {

    @SerializedName("platform")
    public String platform;

    @SerializedName("category")
    public List<Category> category;

    @SerializedName("platform_goods_id")
    public String platformGoodsId;

    @SerializedName("title")
    public String title;

    @SerializedName("des")
    public String des;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("detail_page_url")
    public String detailPageUrl;

    @SerializedName("current_price")
    public Price currentPrice;

    @SerializedName("origin_price")
    public Price originPrice;

    @SerializedName("savings")
    public Savings savings;

    @SerializedName("seller")
    public Seller seller;

    public String GetCurrentPrice() {
        if (currentPrice == null) {
            return "";
        } else {
            // This can still return null when the Price object exists but DisplayAmount was absent
            // from the JSON.
            return currentPrice.displayAmount;
        }
    }

    public String GetOriginPrice() {
        if (originPrice == null) {
            return "";
        } else {
            return originPrice.displayAmount;
        }
    }

    public int GetSavingPercent() {
        // percentage is unboxed only after both null checks; without them a missing Percentage
        // would throw NullPointerException.
        if (savings == null || savings.percentage == null) {
            return 0;
        } else {
            return savings.percentage;
        }
    }

    public boolean HasSaving() {
        // True only when amount and percentage are both present and nonzero; for example amount
        // 5.0 with percentage 0 counts as no saving.
        if (savings == null || savings.amount == null || savings.percentage == null
                || savings.amount == 0 || savings.percentage == 0) {
            return false;
        } else {
            return true;
        }
    }

    public static class Price {
        @SerializedName("Currency")
        public String currency;

        @SerializedName("Amount")
        public Double amount;

        @SerializedName("DisplayAmount")
        public String displayAmount;

    }

    /**
     * Savings reuses the Currency, Amount and DisplayAmount keys from Price and adds Percentage,
     * so HasSaving reads amount through the inherited field.
     */
    public static class Savings extends Price {
        @SerializedName("Percentage")
        public Integer percentage;
    }

    public static class Category {

        @SerializedName("categoryId")
        public String categoryId;

        @SerializedName("categoryName")
        public String categoryName;

    }

    public static class Seller {

        @SerializedName("username")
        public String username;

    }
}
