/*
 * Shows one store's coupons and goods for the SubStoreInfo passed in the "store_info" intent
 * extra. When that extra is missing or its storeId is 0 the activity finishes at once; otherwise
 * it fills the header, hands the store to the StoreCouponLoader presenter and starts loading.
 * Coupon clicks open CommonCouponDetailActivity and send a click report through ShopApi.
 * SubStoreInfo events from the default EventBus keep the favorite button and the loaded data in
 * step with subscription changes made elsewhere for the same store.
 */
package com.telnoria.android.ui.coupon_list.store;

import app.ui.base.LifecyclePresenter;

import app.coupon.store.CouponAdapter;
import app.coupon.store.EmailCouponAdapter;
import app.coupon.store.StoreClickListener;
import app.coupon.store.StoreCouponLoader;
import app.coupon.store.StoreCouponView;

import app.tutorial.ui.DismissClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.EmptyCommonObserver;
import com.telnoria.android.model.CommonCouponClickReq;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.coupon_detail.CommonCouponDetailActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import api.ShopApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class StoreActivity extends BaseActivity<StoreCouponLoader> implements StoreCouponView {
    
    /**
     * Used when the launching intent has no "open_type" extra.
     */
    public static final int DEFAULT_OPEN_TYPE = 0;

    public SubStoreInfo storeInfo;

    public ImageView backButton;
    public ImageView shareButton;
    public ImageView favoriteButton;
    public ImageView logoImage;
    public TextView titleText;
    public TextView storeNameText;
    public SwipeRecyclerView couponList;
    public SwipeRecyclerView goodsList;
    public LinearLayout emptyLayout;
    public FrameLayout loadingOverlay;
    public CouponAdapter subAdapter;
    public EmailCouponAdapter storeAdapter;

    public int openType;

    @Override public final int getLayoutId() { return R.layout.activity_store; }
    @Override public final LifecyclePresenter createPresenter() { return new StoreCouponLoader(6, 0); }

    @Override public final void createPresenter2() { 
        super.createPresenter2();
        Intent intent = getIntent();
        this.openType = intent.getIntExtra("open_type", DEFAULT_OPEN_TYPE);
        this.storeInfo = (SubStoreInfo)getIntent().getSerializableExtra("store_info");
        // A storeId of 0 counts the same as no store: the screen closes without attaching
        // listeners or loading anything.
        if (this.storeInfo == null || this.storeInfo.storeId == 0)
            finish();
        else {
            // Views are looked up before any listener, text or image is set on them.
            bindViews();
            backButton.setOnClickListener(new StoreClickListener(this, 0));
            loadingOverlay.setOnClickListener(new DismissClickListener(2));
            shareButton.setOnClickListener(new StoreClickListener(this, 1));
            favoriteButton.setOnClickListener(new StoreClickListener(this, 2));
            // Only a subStatus of exactly 1 shows the button as selected; any other value shows it
            // unselected.
            favoriteButton.setSelected(this.storeInfo.subStatus == 1);
            storeNameText.setText(this.storeInfo.storeName);
            titleText.setText(this.storeInfo.storeName);
            // The signature from GetLogoKey becomes part of Glide's cache key, so a changed key
            // makes Glide load the logo again instead of reusing a cached image for the same URL;
            // the placeholder appears until the image is ready.
            Glide.with(TheApplication.instance)
                .load(this.storeInfo.logo)
                .signature(this.storeInfo.GetLogoKey())
                .placeholder(R.drawable.ic_store_big_logo)
                .into(this.logoImage);
            // The presenter receives both the view and the store before load is called, so load
            // runs with both in place.
            this.presenter.view = this;
            this.presenter.storeInfo = this.storeInfo;
            this.presenter.load();
        }
    }

    public final void bindViews() {
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.tv_title);
        logoImage = findViewById(R.id.store_logo);
        storeNameText = findViewById(R.id.right_icon_txt);
        favoriteButton = findViewById(R.id.sub_btn);
        shareButton = findViewById(R.id.share_btn);
        couponList = findViewById(R.id.normal_store_list);
        emptyLayout = findViewById(R.id.empty_layout);
        loadingOverlay = findViewById(R.id.loading_panel);
        goodsList = findViewById(R.id.store_goods_list);
    }

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onDestroy unregisters only after checking isRegistered.
        EventBus.getDefault().register(this);
        bindViews();
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The detail screen always opens with the coupon under "coupon_data_key"; the click report is
     * sent only when the coupon data carries a commonCoupon.
     */
    public final void onCouponClick(CommonCouponRsp.CouponData couponData) {
        Intent intent = new Intent(this, CommonCouponDetailActivity.class);
        intent.putExtra("coupon_data_key", couponData);
        startActivity(intent);

        CommonCouponRsp.CommonCoupon coupon = couponData.commonCoupon;
        if (coupon != null) {
            ShopApi shopApi = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
            CommonCouponClickReq req = new CommonCouponClickReq();
            req.advertiserId = coupon.advertiserId;
            req.platform = coupon.platform;
            req.dealId = coupon.dealId;
            // Each click is reported as a single count, tagged with the "store_list" source.
            req.count = 1;
            req.source = "store_list";

            // throttleFirst lets only the first emission of this request stream through in any 500
            // ms window; the request runs on the IO scheduler and its result is observed on the
            // main thread.
            shopApi.clickCoupon(req)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyCommonObserver());
        }
    }

    /**
     * Both lists are hidden, so the empty layout is the only content shown.
     */
    public final void showEmptyView() {
        couponList.setVisibility(View.GONE);
        goodsList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the overlay; this screen has no refresh spinner to stop.
     */
    public final void hideLoading() {
        loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * Events for other store ids are ignored. For a match, the local storeInfo is updated first,
     * so later reads see the new status, and then the button and the presenter's data are
     * refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnStoreSubChange(SubStoreInfo info) {
        if (this.storeInfo != null && this.favoriteButton != null
                && info.storeId == this.storeInfo.storeId) {
            this.storeInfo.subStatus = info.subStatus;
            this.favoriteButton.setSelected(this.storeInfo.subStatus == 1);
            this.presenter.load();
        }
    }
}
