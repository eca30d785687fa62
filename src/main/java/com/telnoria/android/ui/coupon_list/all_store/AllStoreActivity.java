package com.telnoria.android.ui.coupon_list.all_store;

import allstore.StoreAdapter;
import allstore.StorePresenter;
import allstore.StoreView;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.base.LifecyclePresenter;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.view.MyLoadMoreView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The stores the user follows, paged; a row opens the store's screen.
 */
public class AllStoreActivity extends BaseActivity<StorePresenter> implements StoreView {
    public ImageView backButton;
    public TextView titleText;
    public SwipeRecyclerView recyclerView;
    public StoreAdapter storeAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_all_store;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new StorePresenter(6, 0);
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.normal_store_list);
        titleText.setText(R.string.my_stores);
        backButton.setOnClickListener(v -> finish());
        presenter.view = this;
        // Every page, the first included, is appended by the presenter's load-more.
        MyLoadMoreView loadMoreView = new MyLoadMoreView(this);
        recyclerView.addFooterView(loadMoreView);
        recyclerView.setLoadMoreView(loadMoreView);
        recyclerView.setLoadMoreListener(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        storeAdapter = new StoreAdapter(new ArrayList<>());
        storeAdapter.clickListener = presenter;
        recyclerView.setAdapter(storeAdapter);
        presenter.onLoadMore();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A store followed or left on its own screen: the list is loaded again from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnStoreSubChange(SubStoreInfo info) {
        storeAdapter.items.clear();
        storeAdapter.notifyDataSetChanged();
        presenter.page = 0;
        presenter.onLoadMore();
    }
}
