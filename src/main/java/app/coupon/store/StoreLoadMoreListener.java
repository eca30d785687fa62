/*
 * Loads the next page of a store's email coupons when the list scrolls to its end. It takes the
 * loader from the activity's presenter and, only for tab type 0, requests page loader.page with 20
 * items on an IO thread, then passes the reply on the main thread to a CouponObserver with kind 2.
 */
package app.coupon.store;

import api.CouponApi;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class StoreLoadMoreListener implements SwipeRecyclerView.LoadMoreListener, StoreItemListener {

    public final StoreActivity activity;

    public StoreLoadMoreListener(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }

    @Override
    public final void onLoadMore() {
        StoreActivity storeActivity = this.activity;
        StoreCouponLoader storeCouponLoader = (StoreCouponLoader) storeActivity.presenter;
        // Other tab types ignore the load-more request.
        if (storeCouponLoader.tabType == 0) {
            ApiClientFactory.createRetrofit(true).create(CouponApi.class).getEmailCoupons(storeCouponLoader.storeInfo.storeId, storeCouponLoader.page, 20)
                    .throttleFirst((long) 500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CouponObserver(storeCouponLoader, 2));
        }
    }
}
