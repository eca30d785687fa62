package com.telnoria.android.ui.coupon_list.email_coupon;

import S1.EmailCouponClickListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.SimpleActivity;
import com.telnoria.android.manager.LanguageStoreHolder;
import com.telnoria.android.model.UserEmailCouponRsp;

import util.DimenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reuses activity_common_coupon_detail but binds several ids to different roles. For example,
 * coupon_code_view acts as the action button and action_button as the status view. Check this
 * mapping before renaming or moving views in that layout.
 */
public class EmailCouponDetailActivity extends SimpleActivity {

    public static final int defaultFlag = 0;

    public ImageView backButton;

    public ImageView storeLogoView;

    public TextView storeNameView;

    public TextView titleView;

    public TextView dateView;

    public TextView couponCodeView;

    public TextView storeLabelView;

    public UserEmailCouponRsp.EmailCoupon couponData;

    public TextView actionButton;

    public LinearLayout infoLayout;

    public FrameLayout contentContainer;

    public TextView statusView;

    public TextView validityView;

    public TextView hintView;

    public TextView usageHintView;

    public TextView detailView;

    public TextView subtitleView;

    public LinearLayout codeLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_common_coupon_detail;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        backButton = findViewById(R.id.menu_back);
        storeLogoView = findViewById(R.id.store_logo);
        storeNameView = findViewById(R.id.store_name);
        titleView = findViewById(R.id.title);
        actionButton = findViewById(R.id.coupon_code_view);
        statusView = findViewById(R.id.action_button);
        hintView = findViewById(R.id.status_view);
        subtitleView = findViewById(R.id.hint_view);
        codeLayout = findViewById(R.id.bottom_layout);
        detailView = findViewById(R.id.tip_view);
        validityView = findViewById(R.id.coupon_note_view);
        ImageView bannerView = findViewById(R.id.banner_view);
        storeLabelView = findViewById(R.id.subtitle);
        infoLayout = findViewById(R.id.coupon_code_group);
        couponCodeView = findViewById(R.id.description);
        usageHintView = findViewById(R.id.usage_hint);
        dateView = findViewById(R.id.expiry_view);
        TextView couponNote = findViewById(R.id.coupon_note);
        contentContainer = findViewById(R.id.content_container);

        backButton.setOnClickListener(new EmailCouponClickListener(this, 0));
        actionButton.setOnClickListener(new EmailCouponClickListener(this, 1));

        // Callers must pass an EmailCoupon under "coupon_data_key". showCouponData reads its
        // fields without a null check.
        couponData = (UserEmailCouponRsp.EmailCoupon) getIntent().getSerializableExtra("coupon_data_key");
        showCouponData(couponData);
    }

    private void showCouponData(UserEmailCouponRsp.EmailCoupon couponData) {
        Glide.with(TheApplication.instance).load(couponData.logo)
                .signature(couponData.GetLogoKey())
                .transform(new RoundedCorners(DimenUtils.dpToPx(10.0F)))
                .into(storeLogoView);
        storeNameView.setText(couponData.storeName);
        titleView.setText(couponData.title);

        // addTime is in seconds
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy",
                LanguageStoreHolder.store.getCurrentLocale());
        // The multiplication is done in long so large second counts do not overflow int. For
        // example, 1,700,000,000 s × 1000 is far past the int limit.
        String endDate = format.format(new Date(couponData.addTime * 1000L));
        dateView.setText(endDate);
        storeLabelView.setText(getString(R.string.coupon_apply_desc, couponData.storeName));
        // Layout is fixed for email coupons: the "get from website" button is always visible, the
        // code layout is hidden, and the info group shows fixed title and description strings
        // instead of a code.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.button_get_from_website);
        statusView.setVisibility(View.GONE);
        validityView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        couponCodeView.setText(R.string.coupon_title);
        usageHintView.setText(R.string.coupon_desc);

    }
}
