package com.telnoria.android.ui.coupon_list.coupon_detail;

import app.ui.base.LifecyclePresenter;

import app.coupon.detail.CouponDetailCallback;
import app.coupon.detail.CouponDetailClickListener;
import app.coupon.detail.CouponDetailTag;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.LanguageStoreHolder;
import com.telnoria.android.model.CommonCouponRsp;

import util.ClipboardUtils;
import util.DimenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Detail screen for a common coupon. The screen's state is chosen from whether the coupon carries
 * a code.
 */
public class CommonCouponDetailActivity extends BaseActivity<CouponDetailTag>
        implements CouponDetailCallback {

    public static final int defaultFlag = 0;

    public ImageView backButton;

    public ImageView storeLogoView;

    public TextView storeNameView;

    public TextView titleView;

    public TextView expiryView;

    public TextView descriptionView;

    public TextView codeView;

    public ImageView bannerView;

    public TextView subtitleView;

    public boolean delayDone;

    public CommonCouponRsp.CouponData couponData;

    public TextView actionButton;

    public LinearLayout bottomLayout;

    public FrameLayout contentContainer;

    public TextView statusView;

    public TextView noteView;

    public TextView hintView;

    public TextView tipView;

    public LinearLayout couponCodeGroup;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_common_coupon_detail;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new CouponDetailTag(6, 0);
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        backButton = findViewById(R.id.menu_back);
        storeLogoView = findViewById(R.id.store_logo);
        storeNameView = findViewById(R.id.store_name);
        titleView = findViewById(R.id.title);
        codeView = findViewById(R.id.coupon_code_view);
        actionButton = findViewById(R.id.action_button);
        statusView = findViewById(R.id.status_view);
        hintView = findViewById(R.id.hint_view);
        tipView = findViewById(R.id.tip_view);
        noteView = findViewById(R.id.coupon_note_view);
        bannerView = findViewById(R.id.banner_view);
        subtitleView = findViewById(R.id.subtitle);
        descriptionView = findViewById(R.id.description);
        expiryView = findViewById(R.id.expiry_view);
        contentContainer = findViewById(R.id.content_container);
        bottomLayout = findViewById(R.id.bottom_layout);
        couponCodeGroup = findViewById(R.id.coupon_code_group);

        backButton.setOnClickListener(new CouponDetailClickListener(this, 0));
        codeView.setOnClickListener(new CouponDetailClickListener(this, 1));
        actionButton.setOnClickListener(new CouponDetailClickListener(this, 2));
        Glide.with(TheApplication.instance)
                .load(R.drawable.coupon_banner)
                .into(bannerView);
        // Callers must put a CouponData under "coupon_data_key". showCouponData reads storeInfo
        // and commonCoupon from it without null checks.
        couponData = (CommonCouponRsp.CouponData) getIntent()
                .getSerializableExtra("coupon_data_key");
        // The presenter gets its view and data before anything is shown, so click handlers that
        // reach it find both set.
        presenter.view = this;
        presenter.coupon = couponData;
        showCouponData(couponData);
        // Runs once, two seconds after the screen is set up
        if (!delayDone) {
            handler.postDelayed(this::markDelayDone, 2000L);
        }
    }

    /**
     * Set by the delayed post in createPresenter2. Once true, a later createPresenter2 call posts
     * nothing.
     */
    private void markDelayDone() {
        delayDone = true;
    }

    private void showCouponData(CommonCouponRsp.CouponData couponData) {
        Glide.with(TheApplication.instance).load(couponData.storeInfo.logo)
                .signature(couponData.storeInfo.GetLogoKey())
                .transform(new RoundedCorners(DimenUtils.dpToPx(10.0F)))
                .into(storeLogoView);
        storeNameView.setText(couponData.storeInfo.storeName);
        titleView.setText(couponData.commonCoupon.title);
        descriptionView.setText(couponData.commonCoupon.des);
        // The subtitle is built from a format string with the store name inserted.
        subtitleView.setText(getString(R.string.coupon_apply_desc, couponData.storeInfo.storeName));

        try {
            // endDate is expected as "yyyy-MM-dd HH:mm" and is shown as a month abbreviation,
            // two-digit day and four-digit year. Both sides use the app's current locale, so month
            // names follow the chosen language.
            SimpleDateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    LanguageStoreHolder.store.getCurrentLocale());
            originFormat.parse(couponData.commonCoupon.endDate);
            SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy",
                    LanguageStoreHolder.store.getCurrentLocale());
            String endDate = format.format(originFormat.parse(couponData.commonCoupon.endDate));
            expiryView.setText(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Hint and tip are shown by default; the no-code branch below hides them again.
        hintView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(couponData.commonCoupon.couponCode)) {
            // No code: show a disabled action button instead
            codeView.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            couponCodeGroup.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            actionButton.setText(R.string.button_no_code);
            actionButton.setEnabled(false);
        } else {
            // A code exists, so it is shown directly and the action button stays hidden.
            codeView.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            couponCodeGroup.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
            codeView.setText(couponData.commonCoupon.couponCode);
            ClipboardUtils.copy(couponData.commonCoupon.couponCode);
        }
    }

    /**
     * Reveals the code in the code group and hides the bottom layout and note. Hint, tip and
     * status visibility stay as they were.
     */
    public final void showCouponCode(CommonCouponRsp.CouponData couponData) {
        codeView.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        couponCodeGroup.setVisibility(View.VISIBLE);
        noteView.setVisibility(View.GONE);
        codeView.setText(couponData.commonCoupon.couponCode);
    }

    /**
     * Turns the action button into an enabled "get code" button with the yellow background and
     * white text. This undoes the disabled look set in the no-code state.
     */
    public final void showActiveState() {
        codeView.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        couponCodeGroup.setVisibility(View.VISIBLE);
        noteView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);

        actionButton.setText(R.string.button_get_code);
        actionButton.setEnabled(true);
        actionButton.setBackgroundResource(R.drawable.shape_coupon_yellow_bg);
        actionButton.setTextColor(Color.WHITE);
    }

    /**
     * Opens buildLinkUrl with ACTION_VIEW. Any exception, including no app that can handle the
     * link, is only logged and the screen stays open.
     */
    public final void openBuyLink(CommonCouponRsp.CouponData couponData) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(couponData.commonCoupon.buildLinkUrl);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
