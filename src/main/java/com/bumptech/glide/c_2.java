package com.bumptech.glide;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's web view helper (its package is where the build placed it; Glide has no such class).
 */
public final class c_2 {
    /**
     * Sets up a web view for the app's pages: JavaScript (the pages' scripts, the coupon scale
     * script, the JS bridges) and DOM storage on.
     */
    public static void a(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
