package com.telnoria.android.manager;

/**
 * Receiver of app open ad load results.
 */
public interface StateMarker {
}
