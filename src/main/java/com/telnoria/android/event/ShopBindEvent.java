/*
 * Holds one int platform value given to the constructor.
 */
package com.telnoria.android.event;

public class ShopBindEvent {
    public int platform;

    public ShopBindEvent(int platform) {
        this.platform = platform;
    }
}
