/*
 * Presenter that starts the store screen's coupon request for the current tab, always beginning at
 * page 0, and sends the results to a CouponObserver. Tab 0 shows the loading overlay and asks for
 * the first 20 email coupons for kind 0. Any other tab fetches the store's coupon list for kind 1.
 * Both requests run on the io scheduler and deliver on the Android main thread.
 */
package app.coupon.store;

import android.view.View;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;

import api.CouponApi;
import api.ShopApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mvp.BasePresenter;

public final class StoreCouponLoader extends BasePresenter<StoreCouponView> {
    public SubStoreInfo storeInfo;
    /**
     * The next email page to request. load resets it to 0, and CouponObserver moves it forward
     * after each page with data.
     */
    public int page;
    /**
     * 0 selects the email coupon tab, and load turns any other value into 1.
     */
    public int tabType;
    /**
     * The last store coupon result not marked as cache, set by CouponObserver kind 1.
     */
    public CommonCouponRsp lastResponse;

    public final void load() {
        if (tabType == 0) {
            tabType = 0;
            StoreCouponView loaderView = (StoreCouponView) view;
            ((StoreActivity) loaderView).loadingOverlay.setVisibility(View.VISIBLE);
            // Reset before the call, so getEmailCoupons asks for page 0 with a page size of 20.
            page = 0;
            ((CouponApi) ApiClientFactory.createRetrofit(true).create(CouponApi.class))
                    .getEmailCoupons(storeInfo.storeId, page, 20)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CouponObserver(this, 0));
        } else {
            // Any non-zero tab value becomes 1 here.
            tabType = 1;
            // The store list request does not use page, but the reset keeps later email paging
            // starting from 0.
            page = 0;
            ShopApi shopApi = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
            // The locally built source runs before the network call, so the observer may get two
            // results. A later result within 500 ms of the first is delivered when that window ends.
            Observable.create(new com.appsflyer.internal.c_2(this, 20))
                    .concatWith(shopApi.getStoreCoupons(storeInfo.storeId))
                    .throttleLatest(500L, TimeUnit.MILLISECONDS, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CouponObserver(this, 1));
        }
    }

    public StoreCouponLoader(int first, int second) {
        super(first, second);
    }
}
