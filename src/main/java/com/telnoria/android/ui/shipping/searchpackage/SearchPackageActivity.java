package com.telnoria.android.ui.shipping.searchpackage;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.home.TrackListAdapter;
import app.ui.base.SlideMenuPresenter;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.telnoria.android.R;
import com.telnoria.android.base.BaseSlideMenuActivity;
import com.telnoria.android.event.ShippingInfoUpdate;
import com.telnoria.android.manager.ResultCallback;
import com.telnoria.android.model.TrackInfoRsp;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import searchpackage.SearchPackagePresenter;

/**
 * Searches the stored shipments by tracking number or carrier name as the user types (from the
 * Home search button). The rows have the same swipe menu as the other shipment lists.
 */
public class SearchPackageActivity extends BaseSlideMenuActivity<SearchPackagePresenter> {
    public ImageView backButton;
    public EditText searchInput;
    /** The clear button of the search field, shown while it holds text. */
    public ImageView hintView;
    public SwipeRecyclerView recyclerView;
    public LinearLayout emptyView;
    public FrameLayout loadingLayout;
    public TrackListAdapter trackListAdapter;
    public boolean searching;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShipUpdate(ShippingInfoUpdate updateEvent) {
        if (trackListAdapter != null) {
            trackListAdapter.updateItem(updateEvent);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search_package;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        backButton = findViewById(R.id.back);
        searchInput = findViewById(R.id.search_edit);
        hintView = findViewById(R.id.search_clear);
        recyclerView = findViewById(R.id.refresh_list);
        emptyView = findViewById(R.id.empty_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        backButton.setOnClickListener(v -> finish());
        hintView.setOnClickListener(v -> searchInput.setText(""));
        ((SearchPackagePresenter) slideMenuPresenter).view = this;

        // Matches what the user types once the input has settled. Kind 12 is one no case of
        // ResultCallback takes: its default runs the local package search.
        RxTextView.textChanges(searchInput)
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(this, 12));
        EventBus.getDefault().register(this);
    }

    @Override
    public final SlideMenuPresenter createSlideMenuPresenter() {
        return new SearchPackagePresenter();
    }

    /** Empties the results when the search text is cleared. */
    public final void clearSearch() {
        searching = false;
        if (trackListAdapter != null) {
            trackListAdapter.setItems(new ArrayList<>());
        }
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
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
        return trackListAdapter.items.get(position);
    }

    @Override
    public final boolean canShowMenu(int position) {
        return trackListAdapter.items.get(position).listType > 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
