/*
 * Exposes a single TranslateCache instance created at class initialization.
 */
package com.telnoria.android.manager;

public abstract class TranslateCacheHolder {
    public static final TranslateCache cache = new TranslateCache();
}
