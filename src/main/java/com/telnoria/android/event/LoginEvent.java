/*
 * Marker object with no fields; its constructor only calls Object's constructor.
 */
package com.telnoria.android.event;

public class LoginEvent {

    public LoginEvent() {
        super();
    }
}
