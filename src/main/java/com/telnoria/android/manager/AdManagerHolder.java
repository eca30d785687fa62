/*
 * Shared AdManager instance, created at class initialization, which reads the stored ad config.
 */
package com.telnoria.android.manager;

public abstract class AdManagerHolder {
    public static final AdManager adManager = new AdManager();
}
