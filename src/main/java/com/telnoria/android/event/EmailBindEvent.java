/*
 * Pairs an int source code with an email string, both set by the constructor.
 */
package com.telnoria.android.event;

public class EmailBindEvent {
    public int source;
    public String email;

    public EmailBindEvent(int source, String email) {
        this.source = source;
        this.email = email;
    }
}
