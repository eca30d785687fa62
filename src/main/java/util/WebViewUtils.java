package util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's web view helper.
 */
public final class WebViewUtils {
    /**
     * Sets up a web view for the app's pages: JavaScript (the pages' scripts, the coupon scale
     * script, the JS bridges) and DOM storage on.
     */
    public static void setUp(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
