package couponlist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.exec.ToastUtil;
import app.storage.BaseSubscriber;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.ui.coupon_list.coupon_category.ActivityCouponListActivity;
import com.telnoria.android.view.MyLoadMoreView;

/**
 * Shows page 0 of an activity's coupons: the list with its load-more footer, or the empty layout.
 */
public final class ActivityCouponListObserver extends BaseSubscriber {
    public final ActivityCouponListPresenter presenter;

    public ActivityCouponListObserver(ActivityCouponListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object o) {
        CommonRsp rsp = (CommonRsp) o;
        ActivityCouponListActivity activity = (ActivityCouponListActivity) presenter.view;
        activity.swipeRefreshLayout.setRefreshing(false);
        if (rsp.code != 200) {
            onError(new Exception(rsp.msg));
            return;
        }
        CommonCouponRsp couponRsp = new Gson().fromJson(rsp.data, CommonCouponRsp.class);
        if (couponRsp == null || couponRsp.errorCode != 0) {
            ToastUtil.show(LoginSession.getErrorMessage(couponRsp == null ? 10 : couponRsp.errorCode));
            return;
        }
        boolean empty = CollectionUtils.isEmpty(couponRsp.data);
        activity.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        presenter.page = 1;
        // The footer and listeners are set up with the first adapter; a refresh replaces the items.
        if (activity.adapter == null) {
            MyLoadMoreView loadMoreView = new MyLoadMoreView(activity);
            loadMoreView.mode = 1;
            activity.recyclerView.addFooterView(loadMoreView);
            activity.recyclerView.setLoadMoreView(loadMoreView);
            activity.recyclerView.setLoadMoreListener(new CouponListRefreshListener(activity));
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.adapter = new CouponListAdapter(couponRsp.data);
            activity.adapter.listener = new CouponListRefreshListener(activity);
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.adapter.items = couponRsp.data;
            activity.adapter.notifyDataSetChanged();
        }
        activity.recyclerView.loadMoreFinish(false, true);
    }

    @Override
    public final void onError(Throwable e) {
        ((ActivityCouponListActivity) presenter.view).swipeRefreshLayout.setRefreshing(false);
        ToastUtil.show(e.getMessage());
    }
}
