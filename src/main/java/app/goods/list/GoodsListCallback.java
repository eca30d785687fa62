/*
 * Routes load-more and pull-to-refresh events from the goods list screen to the activity's
 * GoodsListPresenter. GoodsObserver creates one instance per list with an index of 1, 3 or 5 to
 * serve as the load-more listener, and another with 2, 4 or 6 to serve as the adapter's listener.
 * The index is stored, but it does not change what either callback does.
 */
package app.goods.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoria.android.ui.goods.goods_list.GoodsListActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class GoodsListCallback implements SwipeRecyclerView.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, DispatchingCallback {

    public final GoodsListActivity activity;
    public final int index;

    /**
     * Captures the goods list activity whose presenter the callbacks drive.
     *
     * @param activity owner activity whose presenter should be called
     * @param index which callback this instance serves
     */
    public GoodsListCallback(GoodsListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // Every index, including 5 through the default branch, ends in loadNextPage. That method
        // picks the page from the presenter's current platform, not from the list that fired.
        switch (this.index) {
                case 1:
                GoodsListActivity activity = this.activity;
                ((GoodsListPresenter) activity.presenter).loadNextPage();
                return;
                case 3:
                GoodsListActivity activity2 = this.activity;
                ((GoodsListPresenter) activity2.presenter).loadNextPage();
                return;
                default:
                GoodsListActivity activity3 = this.activity;
                ((GoodsListPresenter) activity3.presenter).loadNextPage();
        }
    }

    @Override
    public final void onRefresh() {
        GoodsListActivity activity = this.activity;
        ((GoodsListPresenter) activity.presenter).refresh();
    }
}
