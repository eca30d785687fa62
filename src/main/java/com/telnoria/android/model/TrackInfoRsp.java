/*
 * Maps a tracking list response and its TrackInfo entries, as Gson fills them from JSON. TrackInfo
 * carries up to three carrier legs, each with a code, name, info, language and event list. It also
 * carries an optional linked order in userOrderData. Its methods derive display values with a
 * fixed precedence: a non-empty postDes wins first, then order data, then postCode. Its status
 * methods map postStatus to string resources, and GetAllEvent feeds GetNewestEvent.
 */
package com.telnoria.android.model;

import app.message.DateUtil;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.DispatchingCallback;

public class TrackInfoRsp {

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("data")
    public List<TrackInfo> data;

    /**
     * Serializable, so an instance can be passed whole; the nested UserOrderData and DeliveryEvent
     * are Serializable too.
     */
    public static class TrackInfo implements Serializable, Cloneable {
        @SerializedName("locked")
        public int locked;

        @SerializedName("id")
        public long id;

        @SerializedName("platform")
        public int platform;

        @SerializedName("shipping1")
        public String shipping1;

        @SerializedName("shipping2")
        public String shipping2;

        @SerializedName("shipping3")
        public String shipping3;

        @SerializedName("shipping1_name")
        public String shipping1Name;

        @SerializedName("shipping2_name")
        public String shipping2Name;

        @SerializedName("shipping3_name")
        public String shipping3Name;

        @SerializedName("post_code")
        public String postCode;

        @SerializedName("channel")
        public int channel;

        @SerializedName("sender_country")
        public String senderCountry;

        @SerializedName("receiver_country")
        public String receiverCountry;

        @SerializedName("post_des")
        public String postDes;

        @SerializedName("post_status")
        public int postStatus;

        @SerializedName("last_event_time")
        public long lastEventTime;

        @SerializedName("send_flag")
        public int sendFlag;

        @SerializedName("post_code_source")
        public int postCodeSource;

        @SerializedName("follow")
        public int follow;

        @SerializedName("data_source")
        public String dataSource;

        @SerializedName("store_id")
        public int storeId;

        @SerializedName("order_info")
        public UserOrderData userOrderData;

        @SerializedName("list_type")
        public int listType;

        @SerializedName("create_time")
        public long createTime;

        @SerializedName("is_auto")
        public int isAuto;

        /**
         * These two flags have no SerializedName, so they are not set from response keys and start
         * as false.
         */
        public boolean isAd = false;

        public boolean pin = false;

        @SerializedName("shipping_1_info")
        public Carrier shipping1Info;

        @SerializedName("shipping_2_info")
        public Carrier shipping2Info;

        @SerializedName("shipping_3_info")
        public Carrier shipping3Info;

        @SerializedName("expected_delivery")
        public long expectedDelivery;

        /**
         * Defaults to an empty string, which stays in place when Gson builds the object through
         * its constructor and the key is absent.
         */
        @SerializedName("language_1")
        public String language1 = "";

        @SerializedName("language_2")
        public String language2 = "";

        @SerializedName("language_3")
        public String language3 = "";

        @SerializedName("store_info")
        public PublicStoreInfo storeInfo;

        @SerializedName("delivery_1_event")
        public List<DeliveryEvent> delivery1Event;

        @SerializedName("delivery_2_event")
        public List<DeliveryEvent> delivery2Event;

        @SerializedName("delivery_3_event")
        public List<DeliveryEvent> delivery3Event;

        /**
         * Not read by GetAllEvent or GetNewestEvent, which only combine the three numbered
         * delivery lists.
         */
        @SerializedName("new_event")
        public List<DeliveryEvent> newEvent;

        public static class DeliveryEvent implements Serializable, Cloneable {
            @SerializedName("date")
            public String date;

            @SerializedName("location")
            public String location;

            @SerializedName("des")
            public String des;

            @SerializedName("extra")
            public String extra;

            /**
             * A shallow copy made by Object.clone, so the copy shares the same String references.
             * If CloneNotSupportedException were thrown, the exception is printed and null is
             * returned.
             */
            @Override
            public DeliveryEvent clone() {
                DeliveryEvent deliveryEvent = null;
                try {
                    deliveryEvent = (DeliveryEvent) super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return deliveryEvent;
            }
        }

        /**
         * Stores "" in place of null. Gson sets fields directly, so values from a response do not
         * pass through this setter.
         */
        public void setShipping1(String shipping1) {
            this.shipping1 = (shipping1 == null) ? "" : shipping1;
        }

        public void setPostCode(String postCode) {
            this.postCode = (postCode == null) ? "" : postCode;
        }

        /**
         * Builds a placeholder event that is not added to any list. Its text is the preparing
         * string, and its date is createTime formatted as "yyyy-MM-dd HH:mm".
         */
        public DeliveryEvent CreateFakeEvent() {
            DeliveryEvent event = new DeliveryEvent();
            event.des = TheApplication.app.getString(R.string.status_preparing);
            event.date = DateUtil.formatTime(this.createTime, "yyyy-MM-dd HH:mm");
            return event;
        }

        /**
         * Returns false whenever postDes is non-empty. Otherwise it returns true if there is no
         * order data or the order has no goods name. For example, postDes "" with a goods name of
         * "Shoes" gives false.
         */
        public boolean CanShowTracking() {
            if (!TextUtils.isEmpty(this.postDes))
                return false;
            return userOrderData == null || TextUtils.isEmpty(userOrderData.mGoodsName);
        }

        /**
         * Maps postStatus codes -10, 0, 10, 20, 30, 35 and 40 to string resource ids, and any
         * other code to the unknown-state string.
         */
        public int GetStateName() {
            switch (postStatus) {
                case -10:
                    return R.string.status_preparing;
                case 0:
                    return R.string.logistic_none;
                case 10:
                    return R.string.state_name_transit;
                case 20:
                    return R.string.state_name_delivery;
                case 30:
                    return R.string.state_name_pickup;
                case 35:
                    return R.string.state_name_not_send;
                case 40:
                    return R.string.state_name_arrived;
                default:
                    return R.string.state_name_unknown;
            }
        }

        /**
         * Same mapping as GetStateName, except that -10 and 0 use their short string variants.
         */
        public int GetStateShortName() {
            switch (postStatus) {
                case -10:
                    return R.string.status_preparing_short;
                case 0:
                    return R.string.logistic_none_short;
                case 10:
                    return R.string.state_name_transit;
                case 20:
                    return R.string.state_name_delivery;
                case 30:
                    return R.string.state_name_pickup;
                case 35:
                    return R.string.state_name_not_send;
                case 40:
                    return R.string.state_name_arrived;
                default:
                    return R.string.state_name_unknown;
            }
        }

        /**
         * Returns a string resource id for -10 and 0, -1 for 10 and 30, and 0 for every other
         * status. Callers must handle the -1 and 0 sentinels before using the result as a resource
         * id.
         */
        public int GetStateDes() {
            switch (postStatus) {
                case -10:
                    return R.string.status_preparing_des;
                case 0:
                    return R.string.logistic_none_des;
                case 10:
                case 30:
                    return -1;
                default:
                    return 0;
            }
        }

        /**
         * Builds a new list on each call by appending delivery3Event, then delivery2Event, then
         * delivery1Event. Null or empty lists are skipped, and the result is never null.
         */
        @NonNull
        public List<DeliveryEvent> GetAllEvent() {
            List<DeliveryEvent> totalEvent = new ArrayList<>();
            if (!CollectionUtils.isEmpty(delivery3Event))
                totalEvent.addAll(delivery3Event);
            if (!CollectionUtils.isEmpty(delivery2Event))
                totalEvent.addAll(delivery2Event);
            if (!CollectionUtils.isEmpty(delivery1Event))
                totalEvent.addAll(delivery1Event);
            return totalEvent;
        }

        /**
         * Returns the last element of GetAllEvent, or null when all three lists are empty. For
         * example, with delivery3Event [a, b] and delivery1Event [c], it returns c. With only
         * delivery3Event [a, b], it returns b.
         */
        public DeliveryEvent GetNewestEvent() {
            List<DeliveryEvent> events = GetAllEvent();
            return CollectionUtils.isEmpty(events) ? null : events.get(events.size() - 1);
        }

        /**
         * Uses a non-empty postDes first, then a non-empty order id, and otherwise postCode, which
         * may be null or empty.
         */
        public String GetCode() {
            if (!TextUtils.isEmpty(postDes))
                return postDes;
            if (userOrderData != null && !TextUtils.isEmpty(userOrderData.mOrderId))
                return userOrderData.mOrderId;
            return postCode;
        }

        /**
         * Uses the same precedence as GetCode but takes the goods name instead of the order id,
         * and trims the chosen string. With postDes "" and goods name " Bag ", it returns "Bag".
         */
        public String GetName() {
            String name;
            if (!TextUtils.isEmpty(postDes))
                name = postDes;
            else if (userOrderData != null && !TextUtils.isEmpty(userOrderData.mGoodsName))
                name = userOrderData.mGoodsName;
            else
                name = postCode;
            return name.trim();
        }

        /**
         * Joins postCode and shipping1 with "_", adding the order id when order data exists.
         * postCode "RR1", shipping1 "7" and order id "O9" give "RR1_7_O9". A null part is
         * concatenated as "null".
         */
        public String GetUniqueId() {
            if (userOrderData == null)
                return postCode + "_" + shipping1;
            else
                return postCode + "_" + shipping1 + "_" + userOrderData.mOrderId;
        }


        /**
         * Prefers the order's expected-delivery text. Otherwise it returns "" when
         * expectedDelivery is 0. In any other case it passes the seconds left, expectedDelivery
         * minus the current epoch seconds, to formatTimeLeft. An expectedDelivery 3600 seconds
         * ahead passes 3600.
         */
        public String GetExceptedArrival() {
            String oderExceptedArrival = GetOrderExceptedArrival();
            if (!TextUtils.isEmpty(oderExceptedArrival))
                return oderExceptedArrival;
            if (expectedDelivery == 0)
                return "";
            return DispatchingCallback.formatTimeLeft(expectedDelivery - System.currentTimeMillis() / 1000);
        }

        /**
         * Never returns null: it returns "" when shipping1Info is missing or has no icon URL.
         */
        @NonNull
        public String GetCarrier1Icon() {
            if (shipping1Info != null && !TextUtils.isEmpty(shipping1Info.iconUrl))
                return shipping1Info.iconUrl;
            return "";
        }

        /**
         * Returns the order's mExceptedDelivery only when order data exists and both its order id
         * and that text are non-empty; otherwise it returns "".
         */
        public String GetOrderExceptedArrival() {
            if (userOrderData != null && !TextUtils.isEmpty(userOrderData.mOrderId) && !TextUtils.isEmpty(userOrderData.mExceptedDelivery))
                return userOrderData.mExceptedDelivery;
            return "";
        }
    }
}
