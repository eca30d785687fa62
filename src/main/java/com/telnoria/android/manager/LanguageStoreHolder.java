/*
 * Provides the single shared LanguageStore, created with an empty list so getLanguageList loads
 * the asset on first use.
 */
package com.telnoria.android.manager;

import java.util.ArrayList;

public abstract class LanguageStoreHolder {
    public static final LanguageStore store;

    static {
        LanguageStore langManager = new LanguageStore();
        langManager.supportedLanguages = new ArrayList();
        store = langManager;
    }
}
