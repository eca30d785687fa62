/*
 * Shows emailed coupons one at a time in a WebView, with next, previous and use-coupon cards. It
 * reads the text asset coupon_scale.data into couponScaleData and passes it to the
 * CouponWebViewClient. It then takes the coupon list and starting position from the
 * EmailCouponBridge intent extra and hands them to EmailCouponPresenter, and displays the coupon
 * at that position through showCoupon. The status bar icon style is chosen from the app's night
 * mode, falling back to the system's night mode.
 */
package com.telnoria.android.ui.shipping.emailcoupon;

import app.ui.base.LifecyclePresenter;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.UserEmailCouponRsp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEvents;

import app.tutorial.ui.DismissClickListener;

import couponui.CouponView;
import couponui.CouponWebViewClient;
import couponui.DispatchingCallback;

import emailcoupon.EmailCouponPresenter;
import util.WebViewUtils;

public class EmailCouponActivity extends BaseActivity<EmailCouponPresenter> implements CouponView {

    /**
     * Holds the coupon most recently passed to showCoupon.
     */
    public UserEmailCouponRsp.EmailCoupon currentCoupon;
    public CardView nextCard;
    public String couponScaleData;
    public CardView useCouponCard;
    public WebView couponWebView;
    public FrameLayout overlayLayout;
    public String couponInfoSource;

    public CardView prevCard;
    public static final int defaultIndex = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_email_coupon;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new EmailCouponPresenter();
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        couponWebView = findViewById(R.id.coupon_web_view);
        prevCard = findViewById(R.id.prev_card);
        nextCard = findViewById(R.id.next_card);
        useCouponCard = findViewById(R.id.use_coupon_card);
        overlayLayout = findViewById(R.id.overlay_layout);

        useCouponCard.setOnClickListener(new DispatchingCallback(this, 0));
        overlayLayout.setOnClickListener(new DismissClickListener(2));
        nextCard.setOnClickListener(new DispatchingCallback(this, 1));
        prevCard.setOnClickListener(new DispatchingCallback(this, 2));
        
        AssetManager assets = TheApplication.instance.getAssets();
        // Try-with-resources closes all three streams. Lines are appended without separators, so
        // the asset's line breaks are dropped. On IOException, couponScaleData stays null and the
        // client below receives null.
        try (InputStream inputStream = assets.open("coupon_scale.data");
             InputStreamReader isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
             BufferedReader br = new BufferedReader(isr)) {
            StringBuilder sb = new StringBuilder();
            String str;
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            couponScaleData = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        WebViewUtils.setUp(couponWebView);
        couponWebView.setWebViewClient(new CouponWebViewClient(couponScaleData));

        // The view is set before onCouponsLoaded and before the cast below, both of which go
        // through presenter.view.
        presenter.view = this;
        EmailCouponBridge couponData = (EmailCouponBridge) getIntent().getSerializableExtra("coupon_data");
        couponInfoSource = getIntent().getStringExtra("coupon_info_source");
        getIntent().getStringExtra("notification_id");
        // Requires the coupon_data extra. If it is absent, couponData is null and this line
        // throws.
        List<UserEmailCouponRsp.EmailCoupon> couponList = couponData.mCouponList;
        int currentPosition = couponData.mCurrentPosition;
        String source = couponInfoSource;
        presenter.currentPosition = currentPosition;
        ArrayList<UserEmailCouponRsp.EmailCoupon> coupons = presenter.coupons;
        // The coupons are appended to the presenter's list, so the position read above indexes
        // into that list.
        coupons.addAll(couponList);
        // pages of 20 coupons
        presenter.pageCount = (coupons.size() + 19) / 20;
        presenter.onCouponsLoaded();
        // A position at or past the end of the list shows no coupon and skips onCouponShown.
        if (presenter.currentPosition < coupons.size()) {
            UserEmailCouponRsp.EmailCoupon coupon = coupons.get(presenter.currentPosition);
            ((EmailCouponActivity) presenter.view).showCoupon(coupon);
            presenter.onCouponShown();
        }
        // Putting the literal first makes a null source simply leave fromNotify unchanged.
        if ("notify".equalsIgnoreCase(source)) {
            // from notification
            presenter.fromNotify = true;
        }
        WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (insetsController != null) {
            int nightMode = AppCompatDelegate.getDefaultNightMode();
            // A value of -1 is AppCompatDelegate's follow-system mode, so the system UiModeManager
            // decides. Light status bars are used unless the system reports night mode yes (2).
            // Otherwise they are light only for the app's night-no mode (1).
            if (nightMode == -1) {
                UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
                insetsController.setAppearanceLightStatusBars(uiModeManager.getNightMode() != 2);
            } else {
                insetsController.setAppearanceLightStatusBars(nightMode == 1);
            }
        }

    }

    public final void showCoupon(UserEmailCouponRsp.EmailCoupon coupon) {
        // Clears any child views left in the WebView before the next coupon URL loads.
        couponWebView.removeAllViews();
        couponWebView.loadUrl(coupon.url);
        this.currentCoupon = coupon;
        // Every call logs an open event, tagged with the source string from the intent.
        AnalyticsEvents.logCouponsOpen(coupon.emailId, coupon.url, coupon.storeId, coupon.storeName, couponInfoSource, coupon.advertiser, coupon.buildDeepLinkUrl);
    }

}
