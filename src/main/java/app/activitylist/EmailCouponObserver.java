/*
 * Handles one email-coupon response for a CouponListPresenter and draws it into the presenter's
 * view, which is taken to be a CouponListFragment. A non-empty 200 response resets the page number
 * and records the newest coupon id if the stored one reads 0. It posts an EventBus event when a
 * coupon is unread, then shows the coupons in the recommend list, creating the email adapter on
 * first use and refilling it afterwards. An empty list shows the loading state instead, and errors
 * and non-200 codes become toast messages.
 */
package app.activitylist;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.EmailCouponReadAllEvent;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonRspWrapper;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.view.MyLoadMoreView;

import app.exec.ToastUtil;
import app.shipping.trackdetail.CouponAdapter;
import app.storage.BaseSubscriber;
import app.storage.PrefsHelper;

import util.DimenUtils;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.EventBus;

public final class EmailCouponObserver extends BaseSubscriber {
    public final CouponListPresenter owner;

    public EmailCouponObserver(CouponListPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public final void onError(Throwable e) {
        CouponListPresenter presenter = this.owner;
        CouponListView view = (CouponListView) presenter.view;

        int i = presenter.tabMode;
        String msg = e.getMessage();

        CouponListFragment fragment = (CouponListFragment) view;
        // Shows the throwable's message as a toast and leaves the view as it was.
        ToastUtil.show(msg);
    }

    @Override
    public final void onNext(Object commonRspWrapper) {
        CommonRspWrapper rsp = (CommonRspWrapper) commonRspWrapper;
        int code = rsp.code;
        CouponListPresenter presenter = this.owner;

        if (code == 200) {
            UserEmailCouponRsp couponRsp = (UserEmailCouponRsp) rsp.data;
            List<UserEmailCouponRsp.EmailCoupon> emailCoupons = couponRsp.data;
            // CollectionUtils.isEmpty treats null as empty, so a missing list also takes the empty
            // branch.
            boolean isEmpty = CollectionUtils.isEmpty(emailCoupons);

            if (isEmpty) {
                CouponListView view = (CouponListView) presenter.view;
                CouponListFragment fragment = (CouponListFragment) view;
                fragment.showLoadingState();
            } else {
                // Every non-empty response sets the page counter back to 1, so this response
                // counts as the first page.
                presenter.pageNum = 1;

                // Remember the newest coupon id the first time coupons arrive
                if (PrefsHelper.getEmailCouponMaxId() == 0) {
                    // Uses the first coupon's id, and the key carries the user id as a suffix,
                    // e.g. user 42 writes sp_email_coupon_max_id42.
                    int maxId = couponRsp.data.get(0).emailCouponId;
                    SharedPreferences.Editor editor = PrefsHelper.prefs.edit();
                    editor.putInt("sp_email_coupon_max_id" + LoginSessionHolder.session.getUserId(), maxId);
                    // apply writes asynchronously, so the calling thread does not wait for the
                    // disk write.
                    editor.apply();
                }

                List<UserEmailCouponRsp.EmailCoupon> emailCoupons2 = couponRsp.data;
                // A read-all event carrying false is posted only when the list holds an unread
                // coupon, and otherwise no event is sent.
                if (CouponListPresenter.hasUnreadEmailCoupon(emailCoupons2)) {
                    EmailCouponReadAllEvent event = new EmailCouponReadAllEvent(false);
                    EventBus.getDefault().post(event);
                }

                CouponListView view2 = (CouponListView) presenter.view;

                final CouponListFragment fragment = (CouponListFragment) view2;
                // Switches the fragment to email coupons: it hides the loading view and the
                // activity list, shows the recommend list and drops the other coupon adapter
                // reference.
                fragment.loadingView.setVisibility(View.GONE);
                fragment.recommendList.setVisibility(View.VISIBLE);
                fragment.activityList.setVisibility(View.GONE);
                fragment.couponAdapter = null;
                CouponAdapter adapter = fragment.emailAdapter;

                // The footer, load-more listener and layout manager are attached
                // only when the email adapter is first created. Later responses reuse the adapter,
                // so no listener is added twice.
                if (adapter == null) {
                    TheApplication instance = TheApplication.instance;
                    final MyLoadMoreView moreView = new MyLoadMoreView(instance);
                    moreView.mode = 1;
                    fragment.recommendList.addFooterView(moreView);
                    fragment.recommendList.setLoadMoreView(moreView);

                    final CouponListClickListener listener = new CouponListClickListener(fragment, 1);
                    fragment.recommendList.setLoadMoreListener(listener);

                    // Two columns laid out vertically, so items of different heights form a
                    // staggered grid.
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    fragment.recommendList.setLayoutManager(manager);

                    int spacing = DimenUtils.dpToPx(42.0f);
                    // The new adapter gets this response's coupon list and a 42 dp value converted
                    // to pixels.
                    CouponAdapter adapter1 = new CouponAdapter(emailCoupons, spacing);
                    fragment.emailAdapter = adapter1;
                    CouponAdapter couponAdapter = fragment.emailAdapter;
                    fragment.recommendList.setAdapter(couponAdapter);

                    // Item clicks go to a CouponListClickListener of kind 2, separate from the
                    // kind 1 listener that handles load-more.
                    couponAdapter.listener = new CouponListClickListener(fragment, 2);
                } else {
                    // On reuse the contents are replaced in place and the whole list is redrawn,
                    // e.g. 10 old coupons followed by 6 new ones leave 6.
                    ArrayList coupons = adapter.coupons;
                    coupons.clear();
                    coupons.addAll(emailCoupons);
                    adapter.notifyDataSetChanged();
                }

                // Runs after both the create and the reuse path, so the load-more state is updated
                // on every non-empty response.
                fragment.recommendList.loadMoreFinish(false, true);
            }
        } else {
            CouponListView activity = (CouponListView) presenter.view;
            // LoginSession maps a non-200 code to a message that is shown as a toast, and the list
            // is left untouched.
            String message = LoginSession.getErrorMessage(code);

            CouponListFragment fragment = (CouponListFragment) activity;
            ToastUtil.show(message);
        }
    }
}
