package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one order linked to a tracking record, as Gson fills it under TrackInfo's "order_info"
 * key. It is Serializable so it travels with TrackInfo. Several fields drive TrackInfo's display
 * methods. For example, a non-empty mOrderId and mGoodsName change what GetCode, GetName and
 * CanShowTracking return.
 */
public class UserOrderData implements Serializable, Cloneable {
    @SerializedName("platform_id")
    public int mPlatformId;

    @SerializedName("platform_name")
    public String mPlatformName;

    @SerializedName("account")
    public String mAccount;

    /**
     * When non-empty, TrackInfo.GetCode returns this in place of postCode. It also gates whether
     * GetOrderExceptedArrival uses mExceptedDelivery, and it becomes the third part of
     * GetUniqueId.
     */
    @SerializedName("order_id")
    public String mOrderId;

    @SerializedName("order_date")
    public String mOrderDate;

    @SerializedName("order_status")
    public int mOrderStatus;

    @SerializedName("trans_id")
    public String mTransId;

    @SerializedName("last_update")
    public long mLastUpdate;

    /**
     * Kept as ready-made text rather than a timestamp; TrackInfo returns it as is, ahead of its
     * own expectedDelivery countdown.
     */
    @SerializedName("excepted_delivery")
    public String mExceptedDelivery;

    @SerializedName("goods_icon")
    public String mGoodsIcon;

    /**
     * A non-empty goods name makes CanShowTracking return false when there is no postDes. It is
     * also used as the GetName fallback before postCode.
     */
    @SerializedName("goods_name")
    public String mGoodsName;

    @SerializedName("item_id")
    public String mItemId;

    @SerializedName("post_code")
    public String mPostCode;

    @SerializedName("carrier_name")
    public String mCarrierName;

    @SerializedName("carrier_id")
    public String mCarrierId;

    @SerializedName("detail_url")
    public String mDetailUrl;

    @SerializedName("extra_data")
    public String mExtraData;

    @SerializedName("track_status")
    public int mTrackStatus;
}
