/*
 * Handles the first page of goods search results for the track detail screen. An empty or missing
 * result calls hideGoods. Otherwise the goods list and its layout are made visible and the items
 * are shown through the activity's goodsAdapter, which later pages from AmazonLoadMoreSubscriber
 * append to. The search keyword comes from the owning TrackPoller. Errors only show a toast with
 * the exception message and leave the list as it was.
 */
package app.shipping.trackdetail;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.exec.ToastUtil;
import app.storage.BaseSubscriber;
import app.ui.base.LayoutProvider;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.AmazonSearchItemRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.view.MyLoadMoreView;

import java.util.List;

public final class AmazonSearchSubscriber extends BaseSubscriber {
    public final TrackPoller view;

    public AmazonSearchSubscriber(TrackPoller view) {
        this.view = view;
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        String message = th.getMessage();
        ToastUtil.show(message);
    }

    @Override
    public final void onNext(Object obj) {
        AmazonSearchItemRsp amazonSearchItemRsp = (AmazonSearchItemRsp) obj;
        TrackPoller trackPoller = this.view;
        if (amazonSearchItemRsp.searchResult == null || CollectionUtils.isEmpty(amazonSearchItemRsp.searchResult.items)) {
            ((TrackDetailActivity) trackPoller.view).hideGoods();
        } else {
            TrackDetailActivity activity = (TrackDetailActivity) ((LayoutProvider) trackPoller.view);
            List<AmazonSearchItemRsp.SearchResult.GoodsItem> items = amazonSearchItemRsp.searchResult.items;
            String keyword = trackPoller.keyword;
            // Visibility is set on every non-empty result, not only when the adapter is first
            // created.
            activity.goodsList.setVisibility(View.VISIBLE);
            activity.goodsLayout.setVisibility(View.VISIBLE);
            SearchResultAdapter goodsAdapter = activity.goodsAdapter;
            // The adapter, footer and listeners are created only on the first non-empty result.
            // Later results replace the items in the same adapter, and the keyword is only passed
            // when the adapter is created.
            if (goodsAdapter == null) {
                activity.goodsAdapter = new SearchResultAdapter(items, keyword);
                // The footer also serves as the load-more view. One ListenerFactory on the
                // activity handles load-more requests, and a second one with another selector
                // value becomes the adapter's item listener.
                MyLoadMoreView loadMoreView = new MyLoadMoreView(TheApplication.instance);
                loadMoreView.mode = 1;
                activity.goodsList.addFooterView(loadMoreView);
                activity.goodsList.setLoadMoreView(loadMoreView);
                activity.goodsList.setLoadMoreListener(new ListenerFactory(activity, 4));
                // Two columns, scrolling vertically, in a staggered grid.
                activity.goodsList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                activity.goodsList.setAdapter(activity.goodsAdapter);
                activity.goodsAdapter.listener = new ListenerFactory(activity, 5);
            } else {
                List adapterItems = goodsAdapter.items;
                // Clearing before addAll replaces the items, so a new search does not mix with
                // pages appended for the previous result.
                adapterItems.clear();
                adapterItems.addAll(items);
                goodsAdapter.notifyDataSetChanged();
            }
            // loadMoreFinish(false, true) marks the page as holding data with more to come, which
            // re-arms paging for the new result.
            activity.goodsList.loadMoreFinish(false, true);
        }
    }
}
