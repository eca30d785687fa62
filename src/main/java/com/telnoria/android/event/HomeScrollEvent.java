/*
 * Holds one int scroll index passed to the constructor.
 */
package com.telnoria.android.event;

public class HomeScrollEvent {
    public int scrollIndex;

    public HomeScrollEvent(int index) {
        this.scrollIndex = index;
    }
}
