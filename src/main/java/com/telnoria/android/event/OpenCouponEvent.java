/*
 * Event object carrying a single open flag, set through the constructor.
 */
package com.telnoria.android.event;

public class OpenCouponEvent {

    public boolean open;

    public OpenCouponEvent(boolean open) {
        this.open = open;
    }
}
