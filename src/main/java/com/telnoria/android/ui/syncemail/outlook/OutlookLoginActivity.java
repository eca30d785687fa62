/*
 * Shows a WebView set up by WebViewUtils, exposes a WebBridge holding this activity to page
 * scripts as "android", and loads the URL passed in the TARGET_URL extra.
 */
package com.telnoria.android.ui.syncemail.outlook;

import app.emailsync.outlook.WebBridge;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnoria.android.R;
import util.WebViewUtils;

public class OutlookLoginActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlook_login);
        WebViewUtils.setUp(this.webView = (WebView) findViewById(R.id.web_view));
        WebView webView = this.webView;
        WebBridge bridge = new WebBridge();
        bridge.activity = this;
        // Added before loadUrl because an injected interface becomes visible to JavaScript only
        // from the next page load.
        webView.addJavascriptInterface(bridge, "android");
        String targetUrl = getIntent().getStringExtra("TARGET_URL");
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.loadUrl(targetUrl);
    }
}
