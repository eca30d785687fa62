/*
 * Holds the paging state for the hot store list and starts its first load.
 */
package app.ui.hotstore;

import mvp.BasePresenter;

import com.telnoria.android.manager.ApiClientFactory;

import api.ShopApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class HotStoreViewModel extends BasePresenter {
    /**
     * Cleared by the subscriber's first-load handler.
     */
    public boolean loading;
    public int page;

    public HotStoreViewModel(int first, int second) {
        super(first, second);
    }

    public final void reload() {
        // The page resets to 0 and page 0 of 20 stores is requested. Because of concatWith, the
        // API call is subscribed only after the created source completes. Both sources feed one
        // kind 0 subscriber, which runs on the main thread after the IO-thread work.
        page = 0;
        ShopApi api = ApiClientFactory
                .createRetrofit(true)
                .create(ShopApi.class);

        Observable.create(new com.appsflyer.internal.c_2(this, 19))
                .concatWith(api.getRecommendedStores(page, 20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HotStoreSubscriber(this, 0));
    }
}
