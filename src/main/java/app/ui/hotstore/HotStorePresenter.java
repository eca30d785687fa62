/*
 * Connects the store list's gestures to data loading. Load more requests the view model's current
 * page of 20 stores on an IO thread and handles the result on the main thread with a kind 2
 * subscriber, which appends that page. Pull-to-refresh hands off to the activity's loadSubStatus.
 */
package app.ui.hotstore;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ShopApi;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.ui.coupon_list.hot_store.HotStoreActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class HotStorePresenter implements SwipeRecyclerView.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final HotStoreActivity activity;

    public HotStorePresenter(HotStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        HotStoreViewModel model = (HotStoreViewModel) activity.presenter;
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getRecommendedStores(model.page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HotStoreSubscriber(model, 2));
    }

    @Override
    public final void onRefresh() {
        activity.loadSubStatus();
    }
}
