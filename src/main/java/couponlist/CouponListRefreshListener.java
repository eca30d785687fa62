package couponlist;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ShopApi;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.EmptyCommonObserver;
import com.telnoria.android.model.CommonCouponClickReq;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.ui.coupon_list.coupon_category.ActivityCouponListActivity;
import com.telnoria.android.ui.coupon_list.coupon_detail.CommonCouponDetailActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * The activity coupon list's pull-to-refresh, load-more and row taps.
 */
public final class CouponListRefreshListener implements SwipeRefreshLayout.OnRefreshListener, SwipeRecyclerView.LoadMoreListener, CouponItemListener {
    public final ActivityCouponListActivity activity;

    public CouponListRefreshListener(ActivityCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.presenter.loadData();
    }

    @Override
    public final void onLoadMore() {
        activity.presenter.loadMore();
    }

    /**
     * Records the click (count 1, source "activity_list"), as the other coupon lists do, and opens
     * the coupon's detail.
     */
    @Override
    public final void onCouponClick(CommonCouponRsp.CouponData couponData) {
        if (couponData.commonCoupon != null) {
            CommonCouponClickReq req = new CommonCouponClickReq();
            req.advertiserId = couponData.commonCoupon.advertiserId;
            req.platform = couponData.commonCoupon.platform;
            req.dealId = couponData.commonCoupon.dealId;
            req.count = 1;
            req.source = "activity_list";
            ApiClientFactory.createRetrofit(true).create(ShopApi.class).clickCoupon(req)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptyCommonObserver());
        }
        Intent intent = new Intent(activity, CommonCouponDetailActivity.class);
        intent.putExtra("coupon_data_key", couponData);
        activity.startActivity(intent);
    }
}
