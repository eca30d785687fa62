/*
 * Wraps a single boolean loading flag given to the constructor.
 */
package com.telnoria.android.event;

public class HomeLoadingEvent {
    public boolean isLoading;

    public HomeLoadingEvent(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
