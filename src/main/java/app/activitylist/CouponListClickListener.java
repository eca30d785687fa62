/*
 * Acts as the scroll, load-more, email-selection, coupon-click and activity listener for the
 * coupon list fragment, and reads the fragment's presenter for paging state. Load-more requests
 * run on the io scheduler. Their responses reach a CouponListObserver on the main thread, which
 * appends the page and advances presenter.pageNum. A coupon click reports analytics and sends a
 * click request, then opens a detail screen.
 */
package app.activitylist;

import android.content.Intent;

import androidx.core.widget.NestedScrollView;

import analytics.AnalyticsEvents;

import api.CouponApi;
import api.ShopApi;

import app.shipping.trackdetail.CouponSelectionListener;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.EmptyCommonObserver;
import com.telnoria.android.model.CommonCouponClickReq;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.ui.coupon_list.coupon_detail.CommonCouponDetailActivity;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import couponlist.CouponItemListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * One class serves several listener roles. kind matters only in onLoadMore: 1 loads email
 * coupons, and any other value loads recommended coupons. The fragment creates it with 0, 3, 4 and
 * 5.
 */
public final class CouponListClickListener
  implements
  NestedScrollView.OnScrollChangeListener,
  SwipeRecyclerView.LoadMoreListener,
  CouponSelectionListener,
  CouponItemListener,
  ActivityListener {
  /**
   * Chooses the branch in onLoadMore; the other callbacks ignore it.
   */
  public final int kind;
  public final CouponListFragment fragment;

  public CouponListClickListener(CouponListFragment fragment, int kind) {
    super();
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onCouponSelected(EmailCouponBridge couponBridge) {
    // Opens the email coupon screen with the selected bridge under "coupon_data" and
    // "coupons_list" as the source extra.
    Intent intent = new Intent(this.fragment.getContext(), EmailCouponActivity.class);
    intent.putExtra(
      "coupon_data",
      couponBridge);
    intent.putExtra("coupon_info_source", "coupons_list");
    this.fragment.startActivity(intent);
  }


  // Loads the next page of the list that is currently shown.
  @Override
  public final void onLoadMore() {
    switch (kind) {
      case 1: {
        // pageNum is the next page to request, 20 items at a time. Observer kind 1 raises it only
        // when a page is not empty, so a page that failed is requested again on the next
        // load-more.
        CouponListPresenter presenter = (CouponListPresenter) this.fragment.presenter;
        CouponApi couponApi = ApiClientFactory.createRetrofit(true).create(CouponApi.class);
        couponApi
          .getEmailCoupons(0, presenter.pageNum, 20)
          .throttleFirst(500, TimeUnit.MILLISECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new CouponListObserver(presenter, 1));
        break;
      }
      default: {
        CouponListPresenter presenter = (CouponListPresenter) this.fragment.presenter;
        ShopApi shopApi = ApiClientFactory.createRetrofit(true)
          .create(ShopApi.class);

        // Observer kind 3 falls to the default branch of CouponListObserver. That branch appends
        // to couponAdapter, or marks the list as having no more data when the page is empty.
        shopApi
          .getCouponActivities("recommend", presenter.pageNum, 20)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new CouponListObserver(presenter, 3));
        break;
      }
    }
  }

  @Override
  public final void onScrollChange(NestedScrollView v, int scrollX, int vScrollY, int oldScrollX, int oldScrollY) {
    // Scrolled to the bottom: load more of the visible list
    if (vScrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
      // The bottom test needs an exact match with the child's height minus the viewport height.
      // tabMode 0 then picks activityList, and any other value picks recommendList.
      CouponListPresenter presenter = (CouponListPresenter) this.fragment.presenter;
      CouponListFragment fragment = (CouponListFragment) presenter.view;
      (presenter.tabMode == 0 ? fragment.activityList : fragment.recommendList).loadMore();
    }
  }

  @Override
  public final void onCouponClick(CommonCouponRsp.CouponData item) {
    // The analytics call reads storeInfo and commonCoupon fields, so it is skipped when commonCoupon is null.
    if (item.commonCoupon != null) {
    AnalyticsEvents.logOwnCouponsOpen(
      "recommend",
      item.storeInfo.storeId,
      item.storeInfo.storeName,
      item.commonCoupon.advertiserId,
      item.commonCoupon.platform,
      item.commonCoupon.linkUrl,
      item.commonCoupon.dealId, item.commonCoupon.buildLinkUrl);
    }
    // The click report names the source "home_list" with a count of 1. EmptyCommonObserver
    // consumes its response, and it does not affect navigation.
    if (item.commonCoupon != null) {
      final String realSource = "home_list";
      ShopApi shopApi = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
      CommonCouponClickReq req = new CommonCouponClickReq();
      req.advertiserId = item.commonCoupon.advertiserId;
      req.platform = item.commonCoupon.platform;
      req.dealId = item.commonCoupon.dealId;
      req.count = 1;
      req.source = realSource;
      shopApi
        .clickCoupon(req)
        .throttleFirst(500,
          TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new EmptyCommonObserver());
    }
    // The detail screen opens whether or not commonCoupon was present, and it carries the whole
    // item under "coupon_data_key".
    Intent intent = new Intent(this.fragment.getContext(), CommonCouponDetailActivity.class);
    intent.putExtra("coupon_data_key", item);
    this.fragment.startActivity(intent);
  }

}
