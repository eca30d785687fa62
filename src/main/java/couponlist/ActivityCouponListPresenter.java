package couponlist;

import api.ShopApi;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.ResultCallback;
import com.telnoria.android.model.ActivityListRsp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mvp.BasePresenter;

/**
 * The coupons of one activity, 20 a page. page is the next page to ask for; the observers advance
 * it only after a page with items.
 */
public final class ActivityCouponListPresenter extends BasePresenter<ActivityCouponListView> {
    public int page;
    public ActivityListRsp.ActivityConfig activityConfig;

    public ActivityCouponListPresenter(int first, int second) {
        super(first, second);
    }

    /**
     * Starts again from page 0; ActivityCouponListObserver replaces the list with it.
     */
    public final void loadData() {
        page = 0;
        ApiClientFactory.createRetrofit(true).create(ShopApi.class)
                .getCouponActivities(activityConfig.activity, page, 20)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityCouponListObserver(this));
    }

    /**
     * Asks for page; ResultCallback kind 4 appends it.
     */
    public final void loadMore() {
        ApiClientFactory.createRetrofit(true).create(ShopApi.class)
                .getCouponActivities(activityConfig.activity, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(this, 4));
    }
}
