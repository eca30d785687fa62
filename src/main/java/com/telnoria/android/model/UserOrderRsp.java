/*
 * Gson mapping of a paged order-list response: an error code, one page of orders, and the paging
 * counts. Each order holds its own list of line items. Gson fills the public fields by the JSON
 * keys in the annotations. A Java field can be renamed safely, but changing a key string stops
 * that value from being parsed.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserOrderRsp {
    /**
     * Boxed, so a response without "error_code" leaves this null instead of 0.
     */
    @SerializedName("error_code")
    public Integer errorCode;

    @SerializedName("data")
    public List<UserOrder> data;

    /**
     * The primitive paging fields stay 0 when their keys are absent from the JSON.
     */
    @SerializedName("total_size")
    public int total_size;

    @SerializedName("size")
    public int size;

    @SerializedName("page")
    public int page;


    /**
     * Serializable, like the nested item type, so an order and its items can be passed as an
     * Intent extra.
     */
    public static class UserOrder implements Serializable {
        @SerializedName("user_id")
        public String userId;

        @SerializedName("order_id")
        public String orderId;

        @SerializedName("order_date")
        public String orderDate;

        @SerializedName("order_status")
        public Integer orderStatus;

        @SerializedName("delivery_address")
        public String deliveryAddress;

        /**
         * Prices arrive as strings and are kept that way; nothing here parses them as numbers.
         */
        @SerializedName("total_price")
        public String totalPrice;

        @SerializedName("platform_id")
        public int platformId;

        @SerializedName("store_name")
        public String storeName;

        @SerializedName("account")
        public String account;

        @SerializedName("email_id")
        public String emailId;

        @SerializedName("customer_name")
        public String customerName;

        @SerializedName("items")
        public List<UserOrderItem> items;


        public static class UserOrderItem implements Serializable {
            @SerializedName("item_id")
            public String itemId;

            @SerializedName("order_id")
            public String orderId;

            @SerializedName("item_id_ge")
            public String itemIdGe;

            @SerializedName("platform_id")
            public Integer platformId;

            @SerializedName("goods_name")
            public String goodsName;

            /**
             * Gson creates items through the implicit no-argument constructor, so this stays ""
             * when the key is missing. An explicit JSON null still sets it to null.
             */
            @SerializedName("goods_image")
            public String goodsImage = "";

            @SerializedName("carrier")
            public String carrier;

            @SerializedName("carrier_name")
            public String carrierName;

            @SerializedName("number")
            public String number;

            @SerializedName("excepted_delivery")
            public String exceptedDelivery;

            @SerializedName("price")
            public String price;
        }
    }



}
