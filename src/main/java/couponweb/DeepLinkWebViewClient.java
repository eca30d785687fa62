package couponweb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnoria.android.ui.coupon_list.detail.CouponWebActivity;

/**
 * Client of the coupon screen's hidden web view (kind 0), which follows the coupon's deep link: it
 * follows the link's web redirects and stops at any other scheme, which only an app could open.
 */
public final class DeepLinkWebViewClient extends WebViewClient {
    public final CouponWebActivity activity;
    public final int kind;

    public DeepLinkWebViewClient(CouponWebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !url.startsWith("http");
    }
}
