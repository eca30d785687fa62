package com.telnoria.android.manager;

public abstract class ExecutorHolder {
    /**
     * Single shared instance, created when this class is first used.
     */
    public static final androidx.lifecycle.D_2 executor = new androidx.lifecycle.D_2(4);
}
