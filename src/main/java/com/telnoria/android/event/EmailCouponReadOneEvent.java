/*
 * Wraps one email id string given to the constructor.
 */
package com.telnoria.android.event;

public class EmailCouponReadOneEvent {

    public String emailId;

    public EmailCouponReadOneEvent(String emailId) {
        this.emailId = emailId;
    }
}
