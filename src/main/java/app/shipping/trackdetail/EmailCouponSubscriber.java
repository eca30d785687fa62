/*
 * Handles coupon responses for the track detail screen. Coupons share the activity's goodsList and
 * goodsLayout with the goods search results. The mode chosen at construction decides the path.
 * Mode 0 fills the first page, creating or refilling couponAdapter, and calls hideGoods when no
 * coupons come back. Other modes append to that existing adapter and end paging on an empty page.
 * Errors while paging reset the load-more state so another attempt can start.
 */
package app.shipping.trackdetail;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.exec.ToastUtil;
import app.storage.BaseSubscriber;
import app.ui.base.LayoutProvider;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.CommonRspWrapper;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.view.MyLoadMoreView;
import com.telnoria.android.view.MyRecyclerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView.LoadMoreView;
import mvp.BasePresenter;
import util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public final class EmailCouponSubscriber extends BaseSubscriber {
    public final TrackPoller view;
    // 0 loads the first page of coupons, any other value appends the next page
    public final int mode;

    public EmailCouponSubscriber(TrackPoller view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * In both branches a code of 200 is checked first, and then a null data object and a null or
     * empty coupon list are handled the same way, as nothing to show.
     */
    public final void handleResponse(CommonRspWrapper wrapper) {
        int mode = this.mode;
        BasePresenter presenter = this.view;
        switch (mode) {
            case 0: {
                int code = wrapper.code;
                if (code == 200) {
                    UserEmailCouponRsp data = (UserEmailCouponRsp) wrapper.data;
                    LayoutProvider layout;
                    // A null data object falls through to the same hideGoods call as an empty
                    // list, by way of layout.
                    if (data == null) {
                        layout = (LayoutProvider) presenter.view;
                    } else {
                        if (!CollectionUtils.isEmpty(data.data)) {
                            TrackDetailActivity activity = (TrackDetailActivity) ((LayoutProvider) presenter.view);
                            List<UserEmailCouponRsp.EmailCoupon> coupons = data.data;
                            activity.goodsList.setVisibility(View.VISIBLE);
                            activity.goodsLayout.setVisibility(View.VISIBLE);
                            CouponAdapter couponAdapter = activity.couponAdapter;
                            // The first non-empty page builds the adapter, footer, load-more
                            // listener, two-column staggered grid and item listener. It also sets
                            // couponAdapter as the adapter of goodsList, replacing whatever
                            // adapter that list held before.
                            if (couponAdapter == null) {
                                // The second argument is 10dp converted to pixels for the current
                                // display.
                                activity.couponAdapter = new CouponAdapter(coupons, DimenUtils.dpToPx(10.0F));
                                MyLoadMoreView loadMoreView = new MyLoadMoreView(TheApplication.instance);
                                loadMoreView.mode = 1;
                                activity.goodsList.addFooterView(loadMoreView);
                                activity.goodsList.setLoadMoreView(loadMoreView);
                                activity.goodsList.setLoadMoreListener(new ListenerFactory(activity, 2));
                                activity.goodsList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                activity.goodsList.setAdapter(activity.couponAdapter);
                                activity.couponAdapter.listener = new ListenerFactory(activity, 3);
                            } else {
                                // Later first-page results reuse the adapter. Its coupons list is
                                // cleared and refilled, so pages appended earlier are dropped.
                                ArrayList items = couponAdapter.coupons;
                                items.clear();
                                items.addAll(coupons);
                                couponAdapter.notifyDataSetChanged();
                            }
                            // Marks the page as holding data with more to come, so scrolling can
                            // request the next page.
                            activity.goodsList.loadMoreFinish(false, true);
                            return;
                        }
                        layout = (LayoutProvider) presenter.view;
                    }
                    ((TrackDetailActivity) layout).hideGoods();
                } else {
                    // A non-200 code is shown as text from LoginSession, and the list is left
                    // unchanged.
                    String message = LoginSession.getErrorMessage(code);
                    ToastUtil.show(message);
                }
                return;
            }
            // Paging path. couponAdapter is dereferenced without a check, so it must have been
            // created by an earlier successful mode-0 response.
            default: {
                int code = wrapper.code;
                if (code == 200) {
                    UserEmailCouponRsp data = (UserEmailCouponRsp) wrapper.data;
                    LayoutProvider layout;
                    if (data == null) {
                        layout = (LayoutProvider) presenter.view;
                    } else {
                        if (!CollectionUtils.isEmpty(data.data)) {
                            TrackDetailActivity activity = (TrackDetailActivity) ((LayoutProvider) presenter.view);
                            List<UserEmailCouponRsp.EmailCoupon> coupons = data.data;
                            CouponAdapter couponAdapter = activity.couponAdapter;
                            // New coupons are added after the ones already shown.
                            couponAdapter.coupons.addAll(coupons);
                            couponAdapter.notifyDataSetChanged();
                            activity.goodsList.loadMoreFinish(false, true);
                            return;
                        }
                        layout = (LayoutProvider) presenter.view;
                    }
                    ((TrackDetailActivity) layout).goodsList.loadMoreFinish(true, false);
                } else {
                    // A non-200 code while paging resets the load-more state the same way onError
                    // does, without showing the message.
                    TrackDetailActivity activity = (TrackDetailActivity) ((LayoutProvider) presenter.view);
                    LoginSession.getErrorMessage(code);
                    MyRecyclerView goodsList = activity.goodsList;
                    goodsList.isLoadingMore = false;
                    goodsList.hasMore = true;
                    LoadMoreView loadMoreView = goodsList.loadMoreView;
                    if (loadMoreView != null) {
                        ((MyLoadMoreView) loadMoreView).textView.setText("");
                    }
                    activity.goodsList.loadMoreFinish(false, true);
                }
                return;
            }
        }
    }

    @Override
    public final void onError(final Throwable e) {
        // In mode 0 the exception message is only shown as a toast, and the list is left
        // unchanged.
        switch (this.mode) {
            case 0: {
                String message = e.getMessage();
                ToastUtil.show(message);
                return;
            }
            default: {
                TrackDetailActivity activity = (TrackDetailActivity) ((LayoutProvider) this.view.view);
                e.getMessage();
                MyRecyclerView goodsList = activity.goodsList;
                // Clearing isLoadingMore, setting hasMore true, blanking the footer text and
                // calling loadMoreFinish(false, true) leave the list ready for another load-more
                // attempt.
                goodsList.isLoadingMore = false;
                goodsList.hasMore = true;
                LoadMoreView loadMoreView = goodsList.loadMoreView;
                if (loadMoreView != null) {
                    ((MyLoadMoreView) loadMoreView).textView.setText("");
                }
                activity.goodsList.loadMoreFinish(false, true);
                return;
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        // Both modes take the same call; handleResponse makes the split by mode.
        switch (this.mode) {
            case 0:
                handleResponse((CommonRspWrapper) obj);
                return;
            default:
                handleResponse((CommonRspWrapper) obj);
                return;
        }
    }
}
