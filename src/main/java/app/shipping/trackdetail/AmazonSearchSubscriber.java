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

/**
 * Shows the first page of product search results in the detail screen's recommendation list.
 */
public final class AmazonSearchSubscriber extends BaseSubscriber {
    public final TrackPoller view;

    public AmazonSearchSubscriber(TrackPoller view) {
        this.view = view;
    }

    @Override
    public final void onError(Throwable th) {
        // The error is printed and its message shown as a toast. The list is left unchanged.
        th.printStackTrace();
        String message = th.getMessage();
        ToastUtil.show(message);
    }

    @Override
    public final void onNext(Object obj) {
        AmazonSearchItemRsp amazonSearchItemRsp = (AmazonSearchItemRsp) obj;
        TrackPoller trackPoller = this.view;
        // A missing searchResult or an empty item list shows the empty state.
        if (amazonSearchItemRsp.searchResult == null || CollectionUtils.isEmpty(amazonSearchItemRsp.searchResult.items)) {
            ((TrackDetailActivity) ((LayoutProvider) trackPoller.view)).showEmpty();
        } else {
            TrackDetailActivity activity = (TrackDetailActivity) ((LayoutProvider) trackPoller.view);
            List<AmazonSearchItemRsp.SearchResult.GoodsItem> items = amazonSearchItemRsp.searchResult.items;
            String trackNumber = trackPoller.trackNumber;
            activity.recommendList.setVisibility(View.VISIBLE);
            activity.recommendTitle.setVisibility(View.VISIBLE);
            AmazonGoodsAdapter goodsAdapter = activity.goodsAdapter;
            // The adapter, footer and listeners are created only on the first non-empty result.
            // Later results replace the items in the same adapter, and trackNumber is only passed
            // when the adapter is created.
            if (goodsAdapter == null) {
                activity.goodsAdapter = new AmazonGoodsAdapter(items, trackNumber);
                MyLoadMoreView loadMoreView = new MyLoadMoreView(TheApplication.instance);
                loadMoreView.style = 1;
                activity.recommendList.addFooterView(loadMoreView);
                activity.recommendList.setLoadMoreView(loadMoreView);
                activity.recommendList.setLoadMoreListener(new TrackDetailListener(activity, 4));
                activity.recommendList.setLayoutManager(new StaggeredGridLayoutManager());
                activity.recommendList.setAdapter(activity.goodsAdapter);
                activity.goodsAdapter.onItemClickListener = new TrackDetailListener(activity, 5);
            } else {
                List adapterItems = goodsAdapter.items;
                adapterItems.clear();
                adapterItems.addAll(items);
                goodsAdapter.notifyDataSetChanged();
            }
            activity.recommendList.loadMoreFinish(false, true);
        }
    }
}
