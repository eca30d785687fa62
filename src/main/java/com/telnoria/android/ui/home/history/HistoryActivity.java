/*
 * Lists old tracked shipments taken from the shared track manager, with swipe menus on the items.
 * Setup binds the views and gives the presenter this activity as its view. It then loads the
 * manager's old items once through setList, shows or hides the empty layout to match that list,
 * and hides the loading overlay. After that the activity subscribes to shipping updates, which
 * change the adapter's items in place. setList builds the adapter on its first call and after that
 * only replaces its items.
 */
package com.telnoria.android.ui.home.history;

import app.home.TrackListAdapter;
import app.ui.base.LifecyclePresenter;
import app.ui.base.SlideMenuPresenter;
import app.ui.base.SwipeMenuHandler;
import app.ui.base.TrackListPresenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.internal.c_2;
import com.google.android.gms.common.util.CollectionUtils;
import com.king.zxing.b_2;
import com.telnoria.android.R;
import com.telnoria.android.base.BaseSlideMenuActivity;
import com.telnoria.android.event.ShippingInfoUpdate;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.TrackInfoRsp;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import filter.FilterNavigationListener;

import history.HistoryPresenter;
import history.HistoryView;

import java.util.ArrayList;

import app.tutorial.ui.DismissClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends BaseSlideMenuActivity<HistoryPresenter> implements HistoryView {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleView;
    public SwipeRecyclerView recyclerView;
    public ImageView backButton;
    public FrameLayout loadingLayout;
    /**
     * Created by the first setList call and null before it; OnShipUpdate guards against that null.
     */
    public TrackListAdapter adapter;
    public LinearLayout emptyLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShipUpdate(ShippingInfoUpdate updateEvent) {
        // Updates that arrive before setList has built an adapter are dropped.
        if (adapter == null) return;
        adapter.updateItem(updateEvent);
        boolean isEmpty = adapter.items.size() == 0;
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public final void createPresenter2() {
        // The base setup runs first, so slideMenuPresenter exists before it is cast below.
        super.createPresenter2();
        recyclerView = (SwipeRecyclerView) findViewById(R.id.refresh_list);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title_text);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
        backButton.setOnClickListener(new b_2(this, 11));
        loadingLayout.setOnClickListener(new DismissClickListener(6));
        ((HistoryPresenter) slideMenuPresenter).view = this;

        recyclerView.setSwipeMenuCreator(new SwipeMenuHandler(this));
        recyclerView.setOnItemMenuClickListener(new SwipeMenuHandler(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        TrackListPresenter presenter = (HistoryPresenter) slideMenuPresenter;
        // Read only once here; later changes arrive only through OnShipUpdate.
        ArrayList list = TrackInfoManagerHolder.trackInfoManager.getOldItems();
        ((HistoryActivity) (HistoryView) presenter.view).setList(list);
        // CollectionUtils.isEmpty also treats null as empty. Example: a null or zero-size list
        // shows the empty layout, and three items hide it.
        boolean empty = CollectionUtils.isEmpty(list);
        ((HistoryActivity) (HistoryView) presenter.view).emptyLayout.setVisibility(!empty ? View.GONE : View.VISIBLE);
        ((HistoryActivity) (HistoryView) presenter.view).hideLoading();
        titleView.setText(R.string.setting_delivered);
        // Registered after the adapter and the empty layout are ready, so the first update can use
        // both.
        EventBus.getDefault().register(this);
    }

    @Override
    public final SlideMenuPresenter createSlideMenuPresenter() {
        return new HistoryPresenter();
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new HistoryPresenter();
    }

    public final void setList(ArrayList list) {
        // The first call builds the adapter, attaches it and sets its listener and callback. Later
        // calls keep that adapter, so these hooks are set only once.
        if (adapter == null) {
            adapter = new TrackListAdapter(list);
            recyclerView.setAdapter(adapter);
            adapter.listener = new FilterNavigationListener(this);
            adapter.callback = new c_2(this, 23);
        } else {
            adapter.setItems(list);
        }
    }

    @Override
    public final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final TrackInfoRsp.TrackInfo getTrackInfo(int position) {
        return (TrackInfoRsp.TrackInfo) adapter.items.get(position);
    }

    @Override
    public final boolean canShowMenu(int position) {
        // Same rule as the filter screen: only items with a positive listType can open a swipe
        // menu.
        return ((TrackInfoRsp.TrackInfo) adapter.items.get(position)).listType > 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration actually took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
