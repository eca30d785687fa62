package com.telnoria.android.manager;

public abstract class WorkManagerHolder {

    /**
     * Single shared instance, created when the class loads.
     */
    public static final androidx.work.g_2 executor = new androidx.work.g_2(1);

}
