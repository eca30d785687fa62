/*
 * Declares an interface with no methods.
 */
package com.telnoria.android.manager;

public interface TrackingEventListener {

}
