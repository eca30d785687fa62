/*
 * Handles a later page of goods search results for the track detail screen. onNext appends a
 * non-empty page to the goodsAdapter that AmazonSearchSubscriber built from the first page, so it
 * relies on that adapter already existing. An empty page ends paging. onError puts the shared
 * goodsList back into a state where another load-more can start.
 */
package app.shipping.trackdetail;

import app.storage.BaseSubscriber;
import app.ui.base.LayoutProvider;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.model.AmazonSearchItemRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.view.MyLoadMoreView;
import com.telnoria.android.view.MyRecyclerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView.LoadMoreView;
import mvp.BasePresenter;

import java.util.List;

public final class AmazonLoadMoreSubscriber extends BaseSubscriber {
    public final TrackPoller view;

    public AmazonLoadMoreSubscriber(TrackPoller view) {
        this.view = view;
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        TrackDetailActivity activity = (TrackDetailActivity) ((LayoutProvider) this.view.view);
        th.getMessage();
        MyRecyclerView goodsList = activity.goodsList;
        // Clearing isLoadingMore, setting hasMore true and blanking the footer text let a later
        // scroll ask for the same page again.
        goodsList.isLoadingMore = false;
        goodsList.hasMore = true;
        LoadMoreView loadMoreView = goodsList.loadMoreView;
        if (loadMoreView != null) {
            ((MyLoadMoreView) loadMoreView).textView.setText("");
        }
        activity.goodsList.loadMoreFinish(false, true);
    }

    @Override
    public final void onNext(Object obj) {
        AmazonSearchItemRsp amazonSearchItemRsp = (AmazonSearchItemRsp) obj;
        BasePresenter presenter = this.view;
        // A null searchResult and a null or empty items list both count as the last page;
        // loadMoreFinish(true, false) reports no data and no more pages.
        if (amazonSearchItemRsp.searchResult == null || CollectionUtils.isEmpty(amazonSearchItemRsp.searchResult.items)) {
            ((TrackDetailActivity) presenter.view).goodsList.loadMoreFinish(true, false);
        } else {
            TrackDetailActivity activity = (TrackDetailActivity) ((LayoutProvider) presenter.view);
            List<AmazonSearchItemRsp.SearchResult.GoodsItem> items = amazonSearchItemRsp.searchResult.items;
            SearchResultAdapter goodsAdapter = activity.goodsAdapter;
            // Appending keeps the earlier pages, and notifyDataSetChanged then redraws the whole
            // list.
            goodsAdapter.items.addAll(items);
            goodsAdapter.notifyDataSetChanged();
            activity.goodsList.loadMoreFinish(false, true);
        }
    }
}
