package app.shipping.trackdetail;

import android.content.Intent;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import api.CouponApi;
import app.search.GoodsApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The detail screen's listeners, by kind: 0 pull to refresh, 1 the page's scroll (its end asks the recommendations
 * for their next page), 2 the next page of email coupons, 3 a coupon tapped, 4 the next page of products, 5 the
 * product cards (SearchResultAdapter's listener).
 */
public final class ListenerFactory implements SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener,
        SwipeRecyclerView.LoadMoreListener, CouponSelectionListener, TrackDetailPresenter {
    public final TrackDetailActivity activity;
    public final int kind;

    public ListenerFactory(TrackDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        ((TrackPoller) activity.presenter).requestTrackDetail(activity.trackInfo);
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!view.canScrollVertically(1)) {
            activity.goodsList.loadMore();
        }
    }

    @Override
    public final void onLoadMore() {
        TrackPoller poller = (TrackPoller) activity.presenter;
        poller.page++;
        if (kind == 2) {
            ApiClientFactory.createRetrofit(true).create(CouponApi.class).getEmailCoupons(0, poller.page, 20)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmailCouponSubscriber(poller, 1));
        } else {
            GoodsApi.instance.search(poller.keyword, poller.page, new AmazonLoadMoreSubscriber(poller));
        }
    }

    @Override
    public final void onCouponSelected(EmailCouponBridge bridge) {
        Intent intent = new Intent(activity, EmailCouponActivity.class);
        intent.putExtra("coupon_data", bridge);
        intent.putExtra("coupon_info_source", "tracking_detail");
        activity.startActivity(intent);
    }
}
