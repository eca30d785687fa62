/*
 * Pairs an int index with a boolean dot flag, both set by the constructor.
 */
package com.telnoria.android.event;

public class HomeTabRead {
    public int index;
    public boolean dot;

    public HomeTabRead(int index, boolean dot) {
        this.index = index;
        this.dot = dot;
    }
}
