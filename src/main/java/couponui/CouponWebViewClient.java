package couponui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Runs the coupon page's scale script (the asset coupon_scale.data) on each page that finishes
 * loading, so the email fits the screen.
 */
public final class CouponWebViewClient extends WebViewClient {
    public final String script;

    public CouponWebViewClient(String script) {
        this.script = script;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (script != null) {
            view.evaluateJavascript(script, null);
        }
    }
}
