/*
 * Lists goods for the GoodsCategory passed in the "goods_dat_key" intent extra, using the
 * GoodsListPresenter, and finishes when that extra is missing. Setup starts the presenter's mixed,
 * Amazon and eBay page counters at -1, selects the "mixed" platform and then refreshes. The back
 * button and three sort tabs share TabClickListener, told apart by index. Pull-to-refresh goes
 * through GoodsListCallback. A goods click opens the item's detail URL with a VIEW intent and logs
 * a product-open analytics event.
 */
package com.telnoria.android.ui.goods.goods_list;

import app.ui.base.LifecyclePresenter;

import analytics.AnalyticsEvents;

import app.tutorial.ui.DismissClickListener;

import app.goods.list.GoodsAdapter;
import app.goods.list.GoodsListCallback;
import app.goods.list.GoodsListPresenter;
import app.goods.list.GoodsListView;
import app.goods.list.TabClickListener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.model.CommonGoods;
import com.telnoria.android.model.GoodsCategory;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class GoodsListActivity extends BaseActivity<GoodsListPresenter> implements GoodsListView {
    
    public static final int DEFAULT_SORT = 0;

    public GoodsCategory category;

    public ImageView backButton;
    public TextView titleText;
    public SwipeRecyclerView goodsList;
    public SwipeRecyclerView filterList;
    public SwipeRecyclerView categoryList;
    public TextView sortSalesText;
    public TextView sortPriceText;
    public TextView sortNewText;
    public FrameLayout loadingOverlay;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout refreshLayout;

    public GoodsAdapter filterAdapter;
    public GoodsAdapter sortAdapter;
    public GoodsAdapter goodsAdapter;

    @Override public final int getLayoutId() { return R.layout.activity_goods_list; }
    /**
     * Each of the three per-platform page counters starts at -1 before the first refresh runs.
     */
    @Override public final LifecyclePresenter createPresenter() {
        GoodsListPresenter listPresenter = new GoodsListPresenter(6, 0);
        listPresenter.mixedPage = -1;
        listPresenter.amazonPage = -1;
        listPresenter.ebayPage = -1;
        return listPresenter;
    }

    @Override public final void createPresenter2() { 
        super.createPresenter2();

        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.tv_title);
        this.sortPriceText = findViewById(R.id.price_tv);
        this.sortSalesText = findViewById(R.id.hot_tv);
        this.sortNewText = findViewById(R.id.new_tv);
        this.loadingOverlay = findViewById(R.id.loading_panel);
        this.goodsList = findViewById(R.id.goods_list);
        this.filterList = findViewById(R.id.filter_list);
        this.categoryList = findViewById(R.id.category_list);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.emptyLayout = findViewById(R.id.empty_layout);

        // Click listeners are attached before the category check, so they are in place even on the
        // path that finishes the activity; indexes 0 to 3 select back, price, sales and new.
        backButton.setOnClickListener(new TabClickListener(this, 0));
        sortPriceText.setOnClickListener(new TabClickListener(this, 1));
        sortSalesText.setOnClickListener(new TabClickListener(this, 2));
        sortNewText.setOnClickListener(new TabClickListener(this, 3));
        loadingOverlay.setOnClickListener(new DismissClickListener(4));
        
        this.presenter.view = this;
        this.category = (GoodsCategory)getIntent().getSerializableExtra("goods_dat_key");
        // Without a category nothing is loaded: the refresh listener, the platform choice and the
        // first refresh are all skipped.
        if (this.category == null) {
            finish();
        } else {
            // The category and the platform are set on the presenter before refresh is called, so
            // the first refresh starts with both in place.
            this.presenter.category = this.category;
            this.presenter.selectPlatform("mixed");
            
            // The refresh listener is only attached when a category is present.
            refreshLayout.setOnRefreshListener(new GoodsListCallback(this, 0));
            presenter.refresh();

            titleText.setText(this.category.categoryName);
        }
    }

    public final void hideLoading() {
        loadingOverlay.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * A null item is ignored. Otherwise the detail URL is opened first, and the analytics event is
     * logged only after startActivity returns.
     */
    public final void onGoodsClick(CommonGoods goods) {
        if (goods == null) return;
        
        Intent vi = new Intent();
        vi.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(goods.detailPageUrl);
        vi.setData(uri);
        vi.setFlags(268468224);
        startActivity(vi);

        String platform = goods.platform;
        String detailPageUrl = goods.detailPageUrl;
        String price = goods.GetCurrentPrice();
        String categoryName = this.category.categoryName;
        // Logs the category id, the item's platform, URL and current price, the source "category"
        // and the category name, with two empty string arguments in between.
        AnalyticsEvents.logProductOpen(this.category.id, platform, detailPageUrl, "category", "", "", price, categoryName);
    }
}
