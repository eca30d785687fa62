/*
 * Wraps a single boolean, allRead, set by the constructor.
 */
package com.telnoria.android.event;

public class EmailCouponReadAllEvent {

    public boolean allRead;

    public EmailCouponReadAllEvent(boolean allRead) {
        this.allRead = allRead;
    }
}
