/*
 * Gson mapping of a subscription check: the currently available subscription, plus a list of every
 * subscription with its expiry, payment and order details.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerifySubRsp {
    @SerializedName("available_sub_info")
    public SubInfo mAvailableSubInfo;
    @SerializedName("all_sub_info")
    public List<FullSubInfo> mFullSubInfo;

    /**
     * Extends SubInfo, so Gson fills the inherited fields and these local ones from the same JSON
     * object.
     */
    public static class FullSubInfo extends SubInfo{
        @SerializedName("expired")
        public boolean expired;
        @SerializedName("acknowledgement_state")
        public int mAcknowledgementState;
        @SerializedName("payment_state")
        public int mPaymentState;
        @SerializedName("order_id")
        public String mOrderId;
        @SerializedName("price")
        public String mPrice;
        @SerializedName("currency")
        public String mCurrency;
    }
}
