/*
 * Holds one process-wide ScreenState, read from the system once when the class initialises.
 */
package com.telnoria.android.manager;

public abstract class ScreenStateHolder {
    public static final ScreenState screenState;

    static {
        ScreenState state = new ScreenState();
        // These defaults are overwritten by refreshState straight after.
        state.screenOn = true;
        state.keyguardLocked  = false;
        state.refreshState();
        screenState = state;
    }
}
