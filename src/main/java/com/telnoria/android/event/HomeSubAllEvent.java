/*
 * Holds an int status and a source string, both set by the constructor.
 */
package com.telnoria.android.event;

public class HomeSubAllEvent {

    public int status;
    public String source;

    public HomeSubAllEvent(int status, String source) {
        this.status = status;
        this.source = source;
    }
}
