/*
 * Holds one shared CacheManager, created when this class is first loaded.
 */
package com.telnoria.android.manager;

public abstract class ExecutorHolder {
    public static final CacheManager executor = new CacheManager();
}
