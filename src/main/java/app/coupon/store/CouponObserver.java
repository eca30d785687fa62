/*
 * Receives the results of store coupon requests and applies them to the StoreActivity screen held
 * by the owning StoreCouponLoader. The kind fixed at construction picks the path. Kind 0 handles
 * the first email coupon page, kind 1 handles the store coupon list decoded with Gson, and other
 * kinds append later email pages. Every path hides the loading view first. Email pages with data
 * move the loader's page counter forward, and kind 1 passes results not marked as cache to
 * ExecutorHolder's executor. The loader's tabType chooses which list shows load-more errors.
 */
package app.coupon.store;

import analytics.AnalyticsEvents;
import app.exec.ToastUtil;
import app.storage.BaseSubscriber;
import app.ui.base.LayoutProvider;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ExecutorHolder;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.CommonRspWrapper;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;
import com.telnoria.android.view.MyLoadMoreView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;

public final class CouponObserver extends BaseSubscriber {
    /**
     * Set by the loader when it builds the observer. It selects the branch in onNext, onError and
     * handleCouponResponse.
     */
    public final int kind;
    /**
     * Gives the view, store info, page counter and tab type, which this observer reads, and it
     * updates page and lastResponse here.
     */
    public final StoreCouponLoader owner;

    public CouponObserver(StoreCouponLoader loader, int kind) {
        this.kind = kind;
        this.owner = loader;
    }

    /**
     * Handles CommonRspWrapper results for kind 0 and for any kind other than 1. Code 200 with
     * data updates the email list, and other codes go through LoginSession.getErrorMessage.
     */
    public final void handleCouponResponse(CommonRspWrapper response) {
        StoreCouponLoader loader = owner;
        LayoutProvider view = loader.view;
        ((StoreActivity) view).hideLoading();
        int responseCode = response.code;
        // Only kind 0 takes the first-page branch, and the default branch serves load-more pages.
        switch (kind) {
            case 0: {
                // first page of email coupons
                if (responseCode == 200) {
                    UserEmailCouponRsp emailCouponRsp = (UserEmailCouponRsp) response.data;
                    // A null payload shows the empty view before analytics, so nothing is tracked.
                    if (emailCouponRsp == null) {
                        LayoutProvider loaderView = loader.view;
                        ((StoreActivity) loaderView).showEmptyView();
                        return;
                    }

                    PublicStoreInfo storeInfo = loader.storeInfo;
                    int storeId = storeInfo.storeId;
                    String storeName = storeInfo.storeName;
                    // couponCount stays 0 for a null or empty list, so an empty first page is
                    // still tracked with coupon_count 0 before the empty view shows.
                    int couponCount = 0;
                    if (!CollectionUtils.isEmpty(emailCouponRsp.data)) {
                        couponCount = emailCouponRsp.data.size();
                    }
                    HashMap map = new HashMap<>();
                    map.put("store_id", storeId);
                    map.put("store_name", storeName);
                    map.put("coupon_count", couponCount);
                    AnalyticsEvents.trackEvent("coupon_list_get", map);

                    if (CollectionUtils.isEmpty(emailCouponRsp.data)) {
                        LayoutProvider loaderView2 = loader.view;
                        ((StoreActivity) loaderView2).showEmptyView();
                        return;
                    }

                    // Moves forward only after a non-empty page. For example, after page 0 loads,
                    // page becomes 1 for the next request.
                    loader.page++;
                    StoreCouponView loaderView3 = (StoreCouponView) loader.view;
                    List<UserEmailCouponRsp.EmailCoupon> coupons = emailCouponRsp.data;
                    StoreActivity activity = (StoreActivity) loaderView3;
                    // The email list replaces both the empty view and the goods list.
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.couponList.setVisibility(View.VISIBLE);
                    activity.goodsList.setVisibility(View.GONE);

                    EmailCouponAdapter adapter = activity.storeAdapter;
                    // The first delivery builds the list with a load-more footer and listener, a
                    // vertical LinearLayoutManager and a new adapter. A later first-page delivery
                    // only swaps the adapter's list and refreshes it.
                    if (adapter == null) {
                        MyLoadMoreView loadMoreView = new MyLoadMoreView(TheApplication.instance);
                        activity.couponList.addFooterView(loadMoreView);
                        activity.couponList.setLoadMoreView(loadMoreView);
                        activity.couponList.setLoadMoreListener(new StoreLoadMoreListener(activity));
                        activity.couponList.setLayoutManager(new LinearLayoutManager(activity, 1, false));

                        EmailCouponAdapter newAdapter = new EmailCouponAdapter();
                        // The adapter keeps the response list itself and makes no copy, so later
                        // pages added with addAll grow this same list.
                        newAdapter.coupons = coupons;
                        activity.storeAdapter = newAdapter;
                        activity.couponList.setAdapter(newAdapter);
                        activity.storeAdapter.listener = new StoreLoadMoreListener(activity);

                        // When the screen was opened with openType 1, the first coupon opens at
                        // once in EmailCouponActivity, passing the whole list with position 0.
                        // This happens only when the adapter is first created.
                        if (activity.openType == 1 && !CollectionUtils.isEmpty(coupons) && coupons.get(0) != null) {
                            EmailCouponBridge bridge = new EmailCouponBridge();
                            bridge.mCurrentPosition = 0;
                            bridge.mCouponList = coupons;
                            UserEmailCouponRsp.EmailCoupon currentCoupon = coupons.get(0);

                            Intent intent = new Intent(activity, EmailCouponActivity.class);
                            intent.putExtra("coupon_data", bridge);
                            intent.putExtra("coupon_info_source", "coupons_list");
                            activity.startActivity(intent);
                        }
                    } else {
                        adapter.coupons = coupons;
                        adapter.notifyDataSetChanged();
                    }

                    // Same (false, true) flags as a later page with data, unlike (true, false) for
                    // an empty later page.
                    activity.couponList.loadMoreFinish(false, true);
                } else {
                    // A non-200 code on the first page only shows a toast and leaves the list
                    // views as they were.
                    ToastUtil.show(LoginSession.getErrorMessage(responseCode));
                }
                return;
            }
            default: {
                // further pages (load more)
                if (responseCode == 200) {
                    UserEmailCouponRsp emailCouponRsp = (UserEmailCouponRsp) response.data;
                    // Appending needs storeAdapter to exist already. Kind 0 sets it up on its
                    // first non-empty page.
                    if (emailCouponRsp != null && !CollectionUtils.isEmpty(emailCouponRsp.data)) {
                        loader.page++;
                        List<UserEmailCouponRsp.EmailCoupon> coupons = emailCouponRsp.data;
                        StoreActivity activity = (StoreActivity) ((StoreCouponView) loader.view);
                        EmailCouponAdapter adapter = activity.storeAdapter;
                        adapter.coupons.addAll(coupons);
                        adapter.notifyDataSetChanged();
                        activity.couponList.loadMoreFinish(false, true);
                        return;
                    }
                    // A null or empty later page ends loading on the current tab's list with flags
                    // (true, false), and page does not change.
                    StoreActivity activity = (StoreActivity) ((StoreCouponView) loader.view);
                    SwipeRecyclerView list;
                    // tabType 0 picks couponList, and any other value picks goodsList.
                    if (loader.tabType != 0) {
                        list = activity.goodsList;
                    } else {
                        list = activity.couponList;
                    }
                    list.loadMoreFinish(true, false);
                } else {
                    // A non-200 code on a later page shows its message on the current tab's list
                    // through loadMoreError, then calls loadMoreFinish(false, true) on that list.
                    String message = LoginSession.getErrorMessage(responseCode);
                    StoreActivity activity = (StoreActivity) ((StoreCouponView) loader.view);
                    SwipeRecyclerView list;
                    if (loader.tabType == 0) {
                        activity.couponList.loadMoreError(0, message);
                        list = activity.couponList;
                    } else {
                        activity.goodsList.loadMoreError(0, message);
                        list = activity.goodsList;
                    }
                    list.loadMoreFinish(false, true);
                }
                return;
            }
        }
    }

    /**
     * Kind 1 also hides loading here, because it can fail before any response reaches its onNext.
     */
    @Override
    public void onError(Throwable error) {
        int i = this.kind;
        StoreCouponLoader loader = this.owner;
        switch (i) {
            // Kinds 0 and 1 show the error message as a toast and leave the lists untouched.
            case 0:
            case 1: {
                LayoutProvider view = loader.view;
                ((StoreActivity) view).hideLoading();
                ToastUtil.show(error.getMessage());
                break;
            }
            // Other kinds report the message on the current tab's list, the same as a non-200
            // load-more response.
            default: {
                LayoutProvider view = loader.view;
                ((StoreActivity) view).hideLoading();
                String message = error.getMessage();
                StoreActivity activity = (StoreActivity) ((StoreCouponView) loader.view);
                SwipeRecyclerView list;
                if (loader.tabType == 0) {
                    activity.couponList.loadMoreError(0, message);
                    list = activity.couponList;
                } else {
                    activity.goodsList.loadMoreError(0, message);
                    list = activity.goodsList;
                }
                list.loadMoreFinish(false, true);
                break;
            }
        }
    }

    @Override
    public void onNext(Object obj) {
        int i = this.kind;
        StoreCouponLoader loader = this.owner;
        switch (i) {
            case 0:
                // Kind 0 and the default both go to handleCouponResponse, and the kind decides the
                // branch there.
                handleCouponResponse((CommonRspWrapper) obj);
                break;
            case 1:
                // Kind 1 gets a CommonRsp whose data Gson decodes into CommonCouponRsp.
                CommonRsp next = (CommonRsp) obj;
                LayoutProvider view = loader.view;
                ((StoreActivity) view).hideLoading();
                // A null result does nothing after hiding the loading view. A non-200 result is
                // sent to onError with its msg, where kind 1 shows it as a toast.
                if (next == null || next.code != 200) {
                    if (next != null) {
                        onError(new Exception(next.msg));
                    }
                } else {
                    CommonCouponRsp couponRsp = new Gson().fromJson(next.data, CommonCouponRsp.class);
                    // A null decode shows the message for code 10. A non-zero errorCode shows its
                    // own message, and nothing is cached then.
                    if (couponRsp == null || couponRsp.errorCode.intValue() != 0) {
                        ToastUtil.show(LoginSession.getErrorMessage(couponRsp == null ? 10 : couponRsp.errorCode));
                    } else {
                        // An empty list shows the empty view. Even so, the result is still stored
                        // and dispatched below when it is not marked as cache.
                        if (CollectionUtils.isEmpty(couponRsp.data)) {
                            LayoutProvider loaderView2 = loader.view;
                            ((StoreActivity) loaderView2).showEmptyView();
                        } else {
                            StoreCouponView loaderView0 = (StoreCouponView) loader.view;
                            List<CommonCouponRsp.CouponData> coupons = couponRsp.data;
                            StoreActivity activity = (StoreActivity) loaderView0;
                            // Store coupons replace the email list, so goodsList is shown and
                            // couponList and the empty view are hidden.
                            activity.emptyLayout.setVisibility(View.GONE);
                            activity.couponList.setVisibility(View.GONE);
                            activity.goodsList.setVisibility(View.VISIBLE);
                            CouponAdapter adapter = activity.subAdapter;
                            // The first delivery sets a vertical layout and a new adapter holding
                            // the list. Later deliveries swap the adapter's list and refresh it.
                            if (adapter == null) {
                                activity.goodsList.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                                CouponAdapter newAdapter = new CouponAdapter();
                                newAdapter.coupons = coupons;
                                activity.subAdapter = newAdapter;
                                activity.goodsList.setAdapter(newAdapter);
                                activity.subAdapter.listener = new StoreLoadMoreListener(activity);
                                // When openType is 1, the first coupon is opened through
                                // onCouponClick, but only when the adapter is first created.
                                if (activity.openType == 1 && !CollectionUtils.isEmpty(coupons) && coupons.get(0) != null) {
                                    activity.onCouponClick(coupons.get(0));
                                }
                            } else {
                                adapter.coupons = coupons;
                                adapter.notifyDataSetChanged();
                            }
                            // Uses flags (false, false), where the email pages use (false, true).
                            activity.goodsList.loadMoreFinish(false, false);
                        }

                        // Only results not marked as cache become lastResponse and go to dispatch
                        // with 9, the response and the store id.
                        if (!next.cache) {
                            loader.lastResponse = couponRsp;
                            ExecutorHolder.executor.dispatch(9, next, loader.storeInfo.storeId);
                        }
                    }
                }
                break;
            default:
                // Kinds other than 0 and 1 reach handleCouponResponse's load-more branch.
                handleCouponResponse((CommonRspWrapper) obj);
                break;
        }
    }
}
