/*
 * Holds the one shared TrackingManager that the screens and callbacks use.
 */
package com.telnoria.android.manager;

public abstract class TrackInfoManagerHolder {
    public static final TrackingManager trackInfoManager = new TrackingManager();
}
