/*
 * Holds an order id, an int platform and a start flag, all set together by the constructor.
 */
package com.telnoria.android.event;

public class OrderDetailUpdateEvent {

    public String mOrderId;
    public int mPlatform;
    public boolean mStart;

    public OrderDetailUpdateEvent(String orderId, int platform, boolean start) {
        mOrderId = orderId;
        mPlatform = platform;
        mStart = start;
    }
}
