/*
 * Handles one response stream for the coupon list, with kind choosing how. onNext casts the item.
 * Kind 1 handles email-coupon pages itself, and every other kind passes a CommonRsp to handleRsp,
 * which switches on kind again. Each branch parses the JSON payload with Gson, updates presenter
 * state such as pageNum, activityRsp and couponRsp, and changes the fragment's views through
 * presenter.view. Failures only toast for kinds 0 and 2, and reset the load-more footer for the
 * rest.
 */
package app.activitylist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.exec.ToastUtil;
import app.storage.BaseSubscriber;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ExecutorHolder;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.ActivityListRsp;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.CommonRspWrapper;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.view.MyLoadMoreView;
import com.telnoria.android.view.MyRecyclerView;

import couponlist.CouponListAdapter;

import java.util.List;

public final class CouponListObserver extends BaseSubscriber {
  public final int kind;
  public final CouponListPresenter presenter;

  /**
   * @param kind 0: activity banners, 1: next page of email coupons,
   *             2: first page of recommended coupons, other: next page of recommended coupons
   */
  public CouponListObserver(CouponListPresenter presenter, int kind) {
    super();
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void onNext(Object o) {
    // Kind 1 expects a CommonRspWrapper and every other kind a CommonRsp; an item of a different
    // type fails the cast.
    switch (kind) {
      case 0:
        handleRsp((CommonRsp) o);
        break;
      case 1: {
        final CommonRspWrapper rspWrapper = (CommonRspWrapper) o;
        final CouponListPresenter presenter = this.presenter;
        // A null or empty page ends loading with (true, false) on the list for tabMode and leaves
        // pageNum alone. A non-empty page raises pageNum, for example from 1 to 2, before it is
        // appended.
        if (rspWrapper.code == 200) {
          final UserEmailCouponRsp emailRsp = (UserEmailCouponRsp) rspWrapper.data;
          if (emailRsp == null || CollectionUtils.isEmpty(emailRsp.data)) {
            CouponListFragment fragment = (CouponListFragment) presenter.view;
            final MyRecyclerView recycler = presenter.tabMode == 0 ? fragment.activityList : fragment.recommendList;
            recycler.loadMoreFinish(true, false);
          } else {
            presenter.pageNum++;
            paginateEmailCoupons(emailRsp.data);
          }
        } else {
          // Any code other than 200 becomes a message and resets the footer through showError.
          final String errorMessage = LoginSession.getErrorMessage(rspWrapper.code);
          final int tabMode = presenter.tabMode;
          final CouponListFragment fragment2 = (CouponListFragment) presenter.view;
          fragment2.showError(tabMode, errorMessage);
        }
        break;
      }
      case 2:
        handleRsp((CommonRsp) o);
        break;
      default:
        handleRsp((CommonRsp) o);
        break;
    }
  }

  /**
   * Needs couponAdapter, which only a kind 2 first page creates. It always finishes activityList,
   * whatever tabMode is.
   */
  private void paginateCommonCoupons(final List<CommonCouponRsp.CouponData> data) {
    CouponListFragment fragment = (CouponListFragment) this.presenter.view;
    CouponListAdapter adapter = fragment.couponAdapter;
    adapter.items.addAll(data);
    adapter.notifyDataSetChanged();
    fragment.activityList.loadMoreFinish(false, true);
  }

  /**
   * Needs emailAdapter, which a kind 2 first page sets to null. It always finishes recommendList.
   */
  private void paginateEmailCoupons(final List<UserEmailCouponRsp.EmailCoupon> data) {
    CouponListFragment fragment = (CouponListFragment) this.presenter.view;
    fragment.emailAdapter.coupons.addAll(data);
    fragment.emailAdapter.notifyDataSetChanged();
    fragment.recommendList.loadMoreFinish(false, true);
  }

  @Override
  public final void onError(Throwable e) {
    switch (kind) {
      case 0:
        ToastUtil.show(e.getMessage());
        break;
      case 1:
        CouponListFragment fragment2 = (CouponListFragment) this.presenter.view;
        fragment2.showError(this.presenter.tabMode, e.getMessage());
        break;
      case 2:
        ToastUtil.show(e.getMessage());
        break;
      default:
        CouponListFragment fragment4 = (CouponListFragment) this.presenter.view;
        fragment4.showError(this.presenter.tabMode, e.getMessage());
        break;
    }

  }

  public final void handleRsp(CommonRsp rsp) {
    final CouponListPresenter presenter = this.presenter;
    switch (kind) {
      case 0:
        // A null rsp is ignored. A non-200 code becomes an onError call with rsp.msg, which toasts
        // for this kind.
        if (rsp != null && rsp.code == 200) {
          ActivityListRsp activityRsp = new Gson().fromJson(rsp.data, ActivityListRsp.class);
          if (activityRsp == null || activityRsp.errorCode != 0) {
            // Error code 10 is used when Gson produced nothing.
            ToastUtil.show(LoginSession.getErrorMessage(activityRsp == null ? 10 : activityRsp.errorCode));
          } else {
            // An empty banner list keeps the loading state and leaves presenter.activityRsp as it
            // was.
            if (CollectionUtils.isEmpty(activityRsp.data)) {
              ((CouponListFragment) presenter.view).showLoadingState();
            } else {
              presenter.activityRsp = activityRsp;
              CouponListFragment fragment2 = (CouponListFragment) presenter.view;
              fragment2.setData(activityRsp.data);
            }
            // Only network responses are stored, under key 5, even when the banner list was empty.
            if (!rsp.cache) {
              ExecutorHolder.executor.put(5, rsp);
            }
          }
        } else if (rsp != null) {
          onError(new Exception(rsp.msg));
        }
        return;
      case 2:
        if (rsp != null && rsp.code == 200) {
          CommonCouponRsp couponRsp = new Gson().fromJson(rsp.data, CommonCouponRsp.class);
          if (couponRsp == null || couponRsp.errorCode != 0) {
            ToastUtil.show(LoginSession.getErrorMessage(couponRsp == null ? 10 : couponRsp.errorCode));
          } else {
            if (CollectionUtils.isEmpty(couponRsp.data)) {
              ((CouponListFragment) presenter.view).showLoadingState();
            } else {
              // The next load-more asks for page 1, and the default branch raises the page after
              // each non-empty page.
              presenter.pageNum = 1;
              List<CommonCouponRsp.CouponData> data = couponRsp.data;
              CouponListFragment fragment = (CouponListFragment) presenter.view;
              // Switches the screen to activityList and drops emailAdapter, so only the
              // recommended coupon list is live.
              fragment.loadingView.setVisibility(View.GONE);
              fragment.recommendList.setVisibility(View.GONE);
              fragment.activityList.setVisibility(View.VISIBLE);
              fragment.emailAdapter = null;
              CouponListAdapter adapter = fragment.couponAdapter;
              // The footer, listeners and layout manager are attached only when no adapter exists,
              // so a repeated first page does not add a second footer. Later first pages replace
              // the items list and notify.
              if (adapter == null) {
                // First page: set up the list with a load-more footer
                MyLoadMoreView loadMoreView = new MyLoadMoreView(TheApplication.instance);
                loadMoreView.mode = 1;
                fragment.activityList.addFooterView(loadMoreView);
                fragment.activityList.setLoadMoreView(loadMoreView);
                fragment.activityList.setLoadMoreListener(new CouponListClickListener(fragment, 3));
                fragment.activityList.setLayoutManager(
                  new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false));
                fragment.couponAdapter = new CouponListAdapter(data);
                fragment.activityList.setAdapter(fragment.couponAdapter);
                fragment.couponAdapter.listener = new CouponListClickListener(fragment, 4);
              } else {
                adapter.items = data;
                adapter.notifyDataSetChanged();
              }
              // (false, true) marks loading as done with more pages possible.
              fragment.activityList.loadMoreFinish(false, true);
            }
            // Unlike activityRsp, couponRsp is kept only for network responses, and the raw rsp
            // goes under key 8.
            if (!rsp.cache) {
              presenter.couponRsp = couponRsp;
              ExecutorHolder.executor.put(8, rsp);
            }
          }
        } else if (rsp != null) {
          onError(new Exception(rsp.msg));
        }
        return;
      default:
        if (rsp != null && rsp.code == 200) {
          CommonCouponRsp couponRsp = new Gson().fromJson(rsp.data, CommonCouponRsp.class);
          // A parse failure resets the footer of the tabMode list. An empty page marks that list
          // as finished with no more data. A full page raises pageNum and is appended to
          // couponAdapter.
          if (couponRsp == null || couponRsp.errorCode != 0) {
            final String errorMessage2 = LoginSession.getErrorMessage(couponRsp == null ? 10 : couponRsp.errorCode);
            final int tabMode2 = presenter.tabMode;
            final CouponListFragment fragment3 = (CouponListFragment) presenter.view;
            fragment3.showError(tabMode2, errorMessage2);
          } else if (CollectionUtils.isEmpty(couponRsp.data)) {
            final CouponListFragment fragment4 = (CouponListFragment) presenter.view;
            final MyRecyclerView recycler2 = presenter.tabMode == 0 ? fragment4.activityList : fragment4.recommendList;
            recycler2.loadMoreFinish(true, false);
          } else {
            presenter.pageNum++;
            paginateCommonCoupons(couponRsp.data);
          }
        } else if (rsp != null) {
          onError(new Exception(rsp.msg));
        }
        return;
    }
  }
}
