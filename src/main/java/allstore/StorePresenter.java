package allstore;

import android.content.Intent;

import api.ShopApi;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.ResultCallback;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.all_store.AllStoreActivity;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import mvp.BasePresenter;

/**
 * The stores the user follows, 20 a page. page is the next page to ask for; ResultCallback kind 3
 * appends each page and advances it only after a page with stores.
 */
public final class StorePresenter extends BasePresenter<StoreView> implements SwipeRecyclerView.LoadMoreListener, OnStoreClickListener {
    public int page;

    public StorePresenter(int first, int second) {
        super(first, second);
    }

    @Override
    public final void onLoadMore() {
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getStoreList("sub", page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(this, 3));
    }

    @Override
    public final void onStoreClick(SubStoreInfo storeInfo) {
        AllStoreActivity activity = (AllStoreActivity) view;
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("store_info", storeInfo);
        activity.startActivity(intent);
    }
}
