/*
 * Lists the subscription products offered by the server, each with a product id, a billing type,
 * free days and a status, plus a default type. Gson fills the private fields of ProductConfig,
 * which are exposed only through getters and type checks.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubProductConfig {

    public static class ProductConfig {
        @SerializedName("product_id")
        private String productId;
        @SerializedName("type")
        private int type;
        @SerializedName("free_days")
        private int freeDays;
        @SerializedName("status")
        private int status;

        public int getFreeDays() {
            return freeDays;
        }

        public String getProductId() {
            return productId;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        /**
         * The three checks split the type code: 1 is month, 2 is week and 0 is year. Any other
         * value makes all three return false.
         */
        public boolean isMonth() {
            return type == 1;
        }

        public boolean isWeek() {
            return type == 2;
        }

        public boolean isYear() {
            return type == 0;
        }

        /**
         * True only for a positive freeDays count; zero and negative values are both treated as
         * having no trial.
         */
        public boolean isFreeTrail() {
            return freeDays > 0;
        }
    }

    @SerializedName("default_type")
    public int defaultType;
    @SerializedName("data")
    public List<ProductConfig> data;
}
