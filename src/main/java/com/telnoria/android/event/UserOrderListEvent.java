/*
 * Mutable holder for a user id, an order list URL and a platform id, with fields assigned
 * directly.
 */
package com.telnoria.android.event;

public class UserOrderListEvent {

    public String mUserId;
    public String mOrderListUrl;
    public int mPlatformId;
}
