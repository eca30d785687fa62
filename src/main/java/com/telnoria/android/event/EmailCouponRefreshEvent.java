/*
 * Marker object with no state; its constructor takes nothing and sets nothing.
 */
package com.telnoria.android.event;

public class EmailCouponRefreshEvent {
    public EmailCouponRefreshEvent() {

    }
}
