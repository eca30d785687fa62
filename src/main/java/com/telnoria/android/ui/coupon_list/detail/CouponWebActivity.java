package com.telnoria.android.ui.coupon_list.detail;

import analytics.AnalyticsEvents;

import couponui.CouponWebViewClient;

import couponweb.DeepLinkWebViewClient;

import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.ui.coupon_list.email_coupon.EmailCouponDetailActivity;
import com.telnoria.android.view.NoTouchWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import util.WebViewUtils;

/**
 * Shows an email coupon's url in one WebView and loads its deep-link url in a second, separate
 * WebView.
 */
public class CouponWebActivity extends SimpleActivity {

    public String scaleScript;

    public String infoSource;

    public UserEmailCouponRsp.EmailCoupon emailCoupon;

    public WebView webView;

    public NoTouchWebView deepLinkWebView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web_coupon;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        AssetManager assets = TheApplication.instance.getAssets();
        // readLine drops line breaks, so the asset's lines are joined with no separator. On an
        // IOException scaleScript stays null.
        try (InputStreamReader inputStreamReader = new InputStreamReader(assets.open("coupon_scale.data"), StandardCharsets.UTF_8);
             BufferedReader bufReader = new BufferedReader(inputStreamReader)) {
            StringBuilder builder = new StringBuilder();
            String line = null;
            while((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            scaleScript = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        infoSource = getIntent().getStringExtra("coupon_info_source");
        emailCoupon = (UserEmailCouponRsp.EmailCoupon) getIntent().getSerializableExtra("coupon_info");
        // With no coupon or no url there is nothing to load. The detail screen opens only if
        // openEmailCouponDetail's own conditions hold, and this screen closes either way.
        if (emailCoupon == null || TextUtils.isEmpty(emailCoupon.url)) {
            openEmailCouponDetail();
            finish();
        } else {
            AnalyticsEvents.logCouponsOpen(emailCoupon.emailId, emailCoupon.url,
                    emailCoupon.storeId, emailCoupon.storeName, infoSource, emailCoupon.advertiser, emailCoupon.buildDeepLinkUrl);
            webView = findViewById(R.id.web_view);
            deepLinkWebView = findViewById(R.id.deep_link_web_view);
            WebViewUtils.setUp(webView);
            WebViewUtils.setUp(deepLinkWebView);
            webView.setWebViewClient(new CouponWebViewClient(scaleScript));
            webView.loadUrl(emailCoupon.url);

            deepLinkWebView.setWebViewClient(new DeepLinkWebViewClient(this, 0));

            // Same condition as openEmailCouponDetail: the deep link loads only when an advertiser
            // is set and the link is non-empty.
            if (emailCoupon.advertiser != null && !TextUtils.isEmpty(emailCoupon.buildDeepLinkUrl)) {
                deepLinkWebView.loadUrl(emailCoupon.buildDeepLinkUrl);
            }
        }
    }

    /**
     * The detail screen opens only for coupons with both an advertiser and a deep-link url;
     * otherwise nothing is started.
     */
    public final void openEmailCouponDetail() {
        if (emailCoupon != null && emailCoupon.advertiser != null && !TextUtils.isEmpty(emailCoupon.buildDeepLinkUrl)) {
            Intent intent = new Intent(CouponWebActivity.this, EmailCouponDetailActivity.class);
            intent.putExtra("coupon_data_key", emailCoupon);
            startActivity(intent);
        }
    }

    @Override
    public final void onBackPressed() {
        // super finishes this screen; the detail screen then opens in its place when the coupon
        // qualifies.
        super.onBackPressed();
        openEmailCouponDetail();
    }
}
