/*
 * Pairs a Google Cloud Translate client with a string-to-string map of cached translations.
 */
package com.telnoria.android.manager;

import com.google.cloud.translate.Translate;

import java.util.HashMap;

public final class TranslateCache {
    public Translate translateClient;
    public final HashMap<String, String> translationCache = new HashMap<>();
}
