/*
 * Shows a filtered list of tracked shipments with swipe menus, and keeps it current while the
 * screen is open. During setup the activity binds its views and gives the presenter this activity
 * as its view. It then passes in the filter flags and selected names from the launching intent and
 * asks the presenter to refresh the list. EventBus registration comes last in that setup and is
 * undone on destroy. Swipe menus call canShowMenu and getTrackInfo, and both index the adapter's
 * items by position.
 */
package com.telnoria.android.ui.home.filter;

import app.home.TrackListAdapter;
import app.ui.base.LifecyclePresenter;
import app.ui.base.SlideMenuPresenter;
import app.ui.base.SwipeMenuHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseSlideMenuActivity;
import com.telnoria.android.event.ShippingInfoUpdate;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.TrackInfoRsp;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import filter.FilterClickListener;
import filter.FilterPresenter;
import filter.FilterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterActivity extends BaseSlideMenuActivity<FilterPresenter> implements FilterView {
    /**
     * Fallback for the "filter_value_key" extra when the launching intent does not carry it.
     */
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public TextView titleView;
    public TextView headerText;
    public ImageView rightButton;
    public FrameLayout loadingLayout;
    public LinearLayout emptyLayout;
    public SwipeRecyclerView recyclerView;
    /**
     * Nothing in this class assigns it. OnShipUpdate checks it for null, but getTrackInfo and
     * canShowMenu expect it to be set.
     */
    public TrackListAdapter adapter;

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShipUpdate(ShippingInfoUpdate updateEvent) {
        if (adapter == null) return;
        adapter.updateItem(updateEvent);
        // Example: if the update leaves 0 items, the empty layout becomes VISIBLE; with 1 or more
        // items it is GONE.
        boolean isEmpty = adapter.items.size() == 0;
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public final void createPresenter2() {
        // The base setup runs first, so slideMenuPresenter already exists when it is cast and
        // configured below.
        super.createPresenter2();
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title_text);
        rightButton = (ImageView) findViewById(R.id.right_btn);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.refresh_list);
        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);

        backButton.setOnClickListener(new FilterClickListener(this, 0));
        rightButton.setOnClickListener(new FilterClickListener(this, 1));

        titleView.setText(R.string.f_refine);
        rightButton.setImageResource(R.drawable.ic_add);
        rightButton.setVisibility(View.VISIBLE);

        recyclerView.setSwipeMenuCreator(new SwipeMenuHandler(this));
        recyclerView.setOnItemMenuClickListener(new SwipeMenuHandler(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Inflated with a null parent, so layout parameters declared on the header's root are not
        // applied by a parent here.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_filter_recycler, null);
        headerText = (TextView) headerView.findViewById(R.id.text);
        recyclerView.addHeaderView(headerView);
        ((FilterPresenter) slideMenuPresenter).view = this;
        int filterValue = getIntent().getIntExtra("filter_value_key", DEFAULT_VALUE);
        CharSequence[] nameCS = getIntent().getCharSequenceArrayExtra("filter_name_key");
        FilterPresenter presenter = (FilterPresenter) slideMenuPresenter;
        List<CharSequence> names = Arrays.asList(nameCS);
        presenter.filterFlags = filterValue;
        // Clearing first replaces any names left from earlier, so the selection matches the intent
        // exactly.
        presenter.selectedNames.clear();
        presenter.selectedNames.addAll(names);
        // Runs only after both the flags and the names have been set.
        presenter.refreshList();

        // Registered after every view used by OnShipUpdate has been bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public final SlideMenuPresenter createSlideMenuPresenter() {
        FilterPresenter presenter = new FilterPresenter();
        presenter.selectedNames = new ArrayList<>();
        return presenter;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        FilterPresenter presenter = new FilterPresenter();
        presenter.selectedNames = new ArrayList<>();
        return presenter;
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
        // The swipe menu is offered only for items with a positive listType; an item with listType
        // 0 gets none.
        return ((TrackInfoRsp.TrackInfo) adapter.items.get(position)).listType > 0;
    }

    @Override
    public final void onTrackUpdated(TrackInfoRsp.TrackInfo trackInfo) {
        // Shows the add tip, then removes the deleted track from the shared track manager.
        showStatusDialog(R.string.add_tip);
        TrackInfoManagerHolder.trackInfoManager.removeItem(trackInfo);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The guard calls unregister only for a subscriber that really registered, for example
        // when setup never reached registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
