/*
 * Serializable holder that bundles a list of email coupons with a current index; the list starts
 * empty, not null, when built directly.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmailCouponBridge implements Serializable {

    @SerializedName("data_list")
    public List<UserEmailCouponRsp.EmailCoupon> mCouponList = new ArrayList<>();

    @SerializedName("current_position")
    public int mCurrentPosition;

}
