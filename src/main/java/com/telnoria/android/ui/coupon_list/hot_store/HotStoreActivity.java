/*
 * Shows a list of stores in a pull-to-refresh list. The list comes from a ShopApi store-list
 * request with the "sub" argument, started by loadSubStatus and delivered to the HotStoreViewModel
 * presenter through HotStoreSubscriber on the main thread. The activity registers with the default
 * EventBus in onCreate and unregisters in onDestroy. While registered, SubStoreInfo events change
 * a store's subscription state in the adapter and make the presenter reload.
 */
package com.telnoria.android.ui.coupon_list.hot_store;

import app.ui.base.LifecyclePresenter;

import allstore.StoreAdapter;

import app.tutorial.ui.DismissClickListener;

import app.ui.hotstore.HotStoreNavClickListener;
import app.ui.hotstore.HotStorePresenter;
import app.ui.hotstore.HotStoreSubscriber;
import app.ui.hotstore.HotStoreView;
import app.ui.hotstore.HotStoreViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ShopApi;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.SubStoreInfo;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;

public class HotStoreActivity extends BaseActivity<HotStoreViewModel> implements HotStoreView {
    
    public static final int flag = 0;
    
    public ImageView backButton;
    public ImageView singleLogoView;
    public ImageView firstLogoView;
    public ImageView secondLogoView;
    public TextView titleText;
    public SwipeRecyclerView storeListView;
    public SwipeRefreshLayout refreshLayout;
    public FrameLayout loadingOverlay;
    public LinearLayout emptyView;
    public RelativeLayout bottomBar;
    public ImageView floatingButton;

    /**
     * Not assigned anywhere in this class, so OnStoreSubChange ignores events for as long as it
     * stays null.
     */
    public StoreAdapter storeAdapter;

    @Override public final int getLayoutId() { return R.layout.activity_hot_store; }

    /**
     * Builds the view model with loading already set to true, so it starts in the loading state
     * before the first request is made.
     */
    @Override 
    public final LifecyclePresenter createPresenter() { 
        HotStoreViewModel viewModel = new HotStoreViewModel(6, 0);
        viewModel.loading = true;
        return viewModel;
    }

    /**
     * Binds every view before touching any of them, then links the presenter to this view before
     * loadSubStatus starts the request whose result the presenter will receive.
     */
    @Override 
    public final void createPresenter2() { 
        super.createPresenter2();
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.tv_title);
        singleLogoView = findViewById(R.id.right_icon1);
        firstLogoView = findViewById(R.id.right_icon2);
        secondLogoView = findViewById(R.id.right_icon3);
        storeListView = findViewById(R.id.normal_store_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        loadingOverlay = findViewById(R.id.loading_panel);
        emptyView = findViewById(R.id.empty_layout);
        bottomBar = findViewById(R.id.bottom_bar);
        floatingButton = findViewById(R.id.float_btn);

        titleText.setText(R.string.tab_hot);
        presenter.view = this;

        // Initial state until results arrive: the refresh spinner runs, the list is hidden and the
        // empty layout is shown.
        refreshLayout.setRefreshing(true);
        storeListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        loadSubStatus();

        refreshLayout.setOnRefreshListener(new HotStorePresenter(this));
        // One HotStoreNavClickListener class serves the back button, bottom bar and floating
        // button; the int argument (0, 1, 2) tells them apart.
        backButton.setOnClickListener(new HotStoreNavClickListener(this, 0));
        loadingOverlay.setOnClickListener(new DismissClickListener(1));
        bottomBar.setOnClickListener(new HotStoreNavClickListener(this, 1));
        floatingButton.setOnClickListener(new HotStoreNavClickListener(this, 2));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The default EventBus holds a reference to each registered subscriber, so this
        // registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears both loading indicators: the overlay panel and the swipe-refresh spinner.
     */
    public final void hideLoading() {
        loadingOverlay.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    public final void loadSubStatus() {
        // The presenter is reset before the new request is issued.
        presenter.reload();
        // Fetch the subscribed stores and hand the result to the presenter
        HotStoreViewModel viewModel = presenter;
        // The network call is subscribed on the IO scheduler, and its result is observed on the
        // Android main thread, so the subscriber runs where views may be changed.
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getStoreList("sub", 0, 2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HotStoreSubscriber(viewModel, 1));
        // The floating button gets the email icon and is made visible on every load, including
        // loads triggered by refresh.
        floatingButton.setImageResource(R.drawable.ic_email_white);
        floatingButton.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread; the event is dropped until both the adapter and the list view
     * exist, otherwise the adapter is updated for that store and the presenter reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnStoreSubChange(SubStoreInfo info) {
        if (this.storeAdapter != null && storeListView != null) {
            this.storeAdapter.updateSubStatus(info.storeId, info.subStatus);
            presenter.reload();
        }
    }
}
