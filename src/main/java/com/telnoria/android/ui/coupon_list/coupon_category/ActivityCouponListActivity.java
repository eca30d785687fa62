package com.telnoria.android.ui.coupon_list.coupon_category;

import app.ui.base.LifecyclePresenter;

import couponlist.ActivityCouponListPresenter;
import couponlist.ActivityCouponListView;
import couponlist.CouponListAdapter;
import couponlist.CouponListRefreshListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.king.zxing.b_2;
import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.model.ActivityListRsp;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ActivityCouponListActivity extends BaseActivity<ActivityCouponListPresenter> implements ActivityCouponListView {

    public static final int defaultFlag = 0;

    public ImageView backButton;

    public TextView titleView;

    public ActivityListRsp.ActivityConfig activityConfig;

    public LinearLayout emptyLayout;

    public SwipeRecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefreshLayout;

    public CouponListAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new ActivityCouponListPresenter(6, 0);
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        backButton = findViewById(R.id.menu_back);
        titleView = findViewById(R.id.title_view);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        emptyLayout = findViewById(R.id.empty_layout);
        activityConfig = (ActivityListRsp.ActivityConfig) getIntent().getSerializableExtra("ACTIVITY_COUPON_KEY");
        // Without a config there is nothing to load or title, so the screen closes before the
        // presenter is touched. Past this return, activityConfig is never null.
        if (activityConfig == null) {
            finish();
            return;
        }
        presenter.view = this;
        // Start from the first page on every creation so a load always begins from the top.
        presenter.page = 0;

        // The empty layout shows until a load result says otherwise; the list stays hidden until
        // then.
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        backButton.setOnClickListener(new b_2(this, 5));

        // loadData reads the config from the presenter, so this assignment must stay above the
        // load call.
        presenter.activityConfig = activityConfig;
        swipeRefreshLayout.setOnRefreshListener(new CouponListRefreshListener(this));
        // Show the refresh spinner for the first load, as if the user had pulled to refresh.
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadData();

        titleView.setText(activityConfig.activityName);
    }
}
