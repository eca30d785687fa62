/*
 * Updates GoodsListActivity from the single goods-page response of a GoodsListPresenter request.
 * onNext and onError branch on mode, but their branches are identical. The real split is in
 * handleResponse. Mode 0 shows the requesting platform's list and fills its adapter, creating the
 * adapter, footer and load-more wiring on first use. Any other mode appends to the adapter that an
 * earlier mode-0 page created. Every 200 response is logged to analytics, including a stale one. A
 * page whose platform no longer matches the presenter's is then dropped.
 */
package app.goods.list;

import android.view.View;

import app.storage.BaseSubscriber;

import analytics.AnalyticsEvents;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.CommonRspWrapper;
import com.telnoria.android.ui.goods.goods_list.GoodsListActivity;
import com.telnoria.android.view.MyLoadMoreView;

import java.util.Collection;
import java.util.List;

/**
 * Receives one page of goods. Mode 0 replaces the list of the requesting platform,
 * any other mode appends the page to it.
 */
public final class GoodsObserver extends BaseSubscriber {

    /**
     * The platform captured when the request was made. It is compared with the presenter's
     * platform when the page arrives.
     */
    public final String platform;
    public final GoodsListPresenter presenter;
    public final int mode;

    public GoodsObserver(GoodsListPresenter presenter, String platform, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.platform = platform;
    }

    @Override
    public final void onError(Throwable th) {
        // Both modes hide loading and toast the throwable's message. The page counter that
        // loadNextPage advanced is left as it is.
        switch (this.mode) {
                case 0:
                ((GoodsListActivity) presenter.view).hideLoading();
                GoodsListPresenter.showError(presenter, th.getMessage(), platform);
                return;
                default:
                ((GoodsListActivity) presenter.view).hideLoading();
                GoodsListPresenter.showError(presenter, th.getMessage(), platform);
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.mode) {
                case 0:
                handleResponse((CommonRspWrapper) obj);
                return;
                default:
                handleResponse((CommonRspWrapper) obj);
        }
    }

    public final void handleResponse(CommonRspWrapper commonRspWrapper) {
        switch (this.mode) {
                case 0:
                // Only code 200 counts as success; any other code falls through to the error lines
                // after the success block.
                if (commonRspWrapper.code == 200) {
                    // The logged count is 0 for a null or empty list. The page is read from the
                    // presenter at response time, so it belongs to whichever platform is selected
                    // by then.
                    AnalyticsEvents.logProductApiSyncNumber(platform, "category", "", CollectionUtils.isEmpty((Collection) commonRspWrapper.data) ? 0 : ((List) commonRspWrapper.data).size(), presenter.getCurrentPage(), presenter.category.categoryName, presenter.category.id);
                    ((GoodsListActivity) presenter.view).hideLoading();
                    // This is the stale-response guard. If the user switched from amazon to ebay
                    // before this amazon page arrived, the test fails and no list is touched,
                    // though loading was already hidden above.
                    if (platform.equalsIgnoreCase(presenter.platform)) {
                        // An empty replace page shows the empty layout and hides all three lists,
                        // whatever the platform.
                        if (CollectionUtils.isEmpty((Collection) commonRspWrapper.data)) {
                            GoodsListActivity emptyActivity = (GoodsListActivity) ((GoodsListView) presenter.view);
                            emptyActivity.emptyLayout.setVisibility(View.VISIBLE);
                            emptyActivity.goodsList.setVisibility(View.GONE);
                            emptyActivity.filterList.setVisibility(View.GONE);
                            emptyActivity.categoryList.setVisibility(View.GONE);
                            return;
                        }
                        List list = (List) commonRspWrapper.data;
                        // Each branch shows only its own platform's list: amazon pairs filterList
                        // with filterAdapter, ebay pairs categoryList with goodsAdapter, and mixed
                        // pairs goodsList with sortAdapter.
                        if ("amazon".equalsIgnoreCase(platform)) {
                            GoodsListActivity activity = (GoodsListActivity) ((GoodsListView) presenter.view);
                            activity.goodsList.setVisibility(View.GONE);
                            activity.filterList.setVisibility(View.VISIBLE);
                            activity.categoryList.setVisibility(View.GONE);
                            activity.emptyLayout.setVisibility(View.GONE);
                            GoodsAdapter goodsAdapter = activity.filterAdapter;
                            // On the first page for this list, the adapter is built around the
                            // response list object itself. Later pages change that same list
                            // through the adapter's final items field.
                            if (goodsAdapter == null) {
                                MyLoadMoreView myLoadMoreView = new MyLoadMoreView(TheApplication.instance);
                                myLoadMoreView.mode = 1;
                                activity.filterList.addFooterView(myLoadMoreView);
                                activity.filterList.setLoadMoreView(myLoadMoreView);
                                // The callback indices, 3 here and 4 on the adapter, only tag the
                                // instances, since GoodsListCallback behaves the same for each.
                                activity.filterList.setLoadMoreListener(new GoodsListCallback(activity, 3));
                                activity.filterAdapter = new GoodsAdapter(list);
                                // A two-column grid matches GoodsAdapter's card width. For
                                // example, on a 1080 px screen at 3x density, 30 dp is 90 px, so
                                // each card is (1080 - 90) / 2 = 495 px wide.
                                activity.filterList.setLayoutManager(new GridLayoutManager(activity, 2));
                                activity.filterList.setAdapter(activity.filterAdapter);
                                activity.filterAdapter.listener = new GoodsListCallback(activity, 4);
                            } else {
                                // Later replace pages reuse the adapter and swap its contents in
                                // place, so the adapter and load-more wiring stay attached.
                                List items = goodsAdapter.items;
                                items.clear();
                                items.addAll(list);
                                goodsAdapter.notifyDataSetChanged();
                            }
                            // (false, true) is passed after every page that had items; an empty
                            // appended page passes (true, false) instead.
                            activity.filterList.loadMoreFinish(false, true);
                            return;
                        } else if ("ebay".equalsIgnoreCase(platform)) {
                            GoodsListActivity activity2 = (GoodsListActivity) ((GoodsListView) presenter.view);
                            activity2.goodsList.setVisibility(View.GONE);
                            activity2.filterList.setVisibility(View.GONE);
                            activity2.categoryList.setVisibility(View.VISIBLE);
                            activity2.emptyLayout.setVisibility(View.GONE);
                            GoodsAdapter goodsAdapter2 = activity2.goodsAdapter;
                            // The same lazy setup as amazon, on categoryList, with callback
                            // indices 5 and 6.
                            if (goodsAdapter2 == null) {
                                MyLoadMoreView myLoadMoreView2 = new MyLoadMoreView(TheApplication.instance);
                                myLoadMoreView2.mode = 1;
                                activity2.categoryList.addFooterView(myLoadMoreView2);
                                activity2.categoryList.setLoadMoreView(myLoadMoreView2);
                                activity2.categoryList.setLoadMoreListener(new GoodsListCallback(activity2, 5));
                                activity2.goodsAdapter = new GoodsAdapter(list);
                                activity2.categoryList.setLayoutManager(new GridLayoutManager(activity2, 2));
                                activity2.categoryList.setAdapter(activity2.goodsAdapter);
                                activity2.goodsAdapter.listener = new GoodsListCallback(activity2, 6);
                            } else {
                                List items2 = goodsAdapter2.items;
                                items2.clear();
                                items2.addAll(list);
                                goodsAdapter2.notifyDataSetChanged();
                            }
                            activity2.categoryList.loadMoreFinish(false, true);
                            return;
                        } else {
                            GoodsListActivity activity3 = (GoodsListActivity) ((GoodsListView) presenter.view);
                            activity3.goodsList.setVisibility(View.VISIBLE);
                            activity3.filterList.setVisibility(View.GONE);
                            activity3.categoryList.setVisibility(View.GONE);
                            activity3.emptyLayout.setVisibility(View.GONE);
                            GoodsAdapter goodsAdapter3 = activity3.sortAdapter;
                            // The same lazy setup for the mixed list on goodsList, with callback
                            // indices 1 and 2.
                            if (goodsAdapter3 == null) {
                                MyLoadMoreView myLoadMoreView3 = new MyLoadMoreView(TheApplication.instance);
                                myLoadMoreView3.mode = 1;
                                activity3.goodsList.addFooterView(myLoadMoreView3);
                                activity3.goodsList.setLoadMoreView(myLoadMoreView3);
                                activity3.goodsList.setLoadMoreListener(new GoodsListCallback(activity3, 1));
                                activity3.sortAdapter = new GoodsAdapter(list);
                                activity3.goodsList.setLayoutManager(new GridLayoutManager(activity3, 2));
                                activity3.goodsList.setAdapter(activity3.sortAdapter);
                                activity3.sortAdapter.listener = new GoodsListCallback(activity3, 2);
                            } else {
                                List items3 = goodsAdapter3.items;
                                items3.clear();
                                items3.addAll(list);
                                goodsAdapter3.notifyDataSetChanged();
                            }
                            activity3.goodsList.loadMoreFinish(false, true);
                            return;
                        }
                    }
                    // Reached only for a stale page, after the analytics log and hideLoading.
                    return;
                }
                ((GoodsListActivity) presenter.view).hideLoading();
                GoodsListPresenter.showError(presenter, LoginSession.getErrorMessage(commonRspWrapper.code), platform);
                return;
                default:
                // Append mode does not call hideLoading on success, because loadNextPage never
                // shows the overlay.
                if (commonRspWrapper.code == 200) {
                    AnalyticsEvents.logProductApiSyncNumber(platform, "category", "", CollectionUtils.isEmpty((Collection) commonRspWrapper.data) ? 0 : ((List) commonRspWrapper.data).size(), presenter.getCurrentPage(), presenter.category.categoryName, presenter.category.id);
                    if (platform.equalsIgnoreCase(presenter.platform)) {
                        // An empty appended page finishes the matching list's load-more with
                        // (true, false) and leaves its items unchanged.
                        if (CollectionUtils.isEmpty((Collection) commonRspWrapper.data)) {
                            if ("amazon".equalsIgnoreCase(platform)) {
                                ((GoodsListActivity) presenter.view).filterList.loadMoreFinish(true, false);
                                return;
                            } else if ("ebay".equalsIgnoreCase(platform)) {
                                ((GoodsListActivity) presenter.view).categoryList.loadMoreFinish(true, false);
                                return;
                            } else {
                                ((GoodsListActivity) presenter.view).goodsList.loadMoreFinish(true, false);
                                return;
                            }
                        }
                        List list2 = (List) commonRspWrapper.data;
                        if ("amazon".equalsIgnoreCase(platform)) {
                            GoodsListActivity activity4 = (GoodsListActivity) ((GoodsListView) presenter.view);
                            activity4.goodsList.setVisibility(View.GONE);
                            activity4.filterList.setVisibility(View.VISIBLE);
                            activity4.categoryList.setVisibility(View.GONE);
                            activity4.emptyLayout.setVisibility(View.GONE);
                            // Relies on an earlier mode-0 amazon page having created
                            // filterAdapter; the new page goes straight onto its items.
                            GoodsAdapter goodsAdapter4 = activity4.filterAdapter;
                            goodsAdapter4.items.addAll(list2);
                            goodsAdapter4.notifyDataSetChanged();
                            activity4.filterList.loadMoreFinish(false, true);
                            return;
                        } else if ("ebay".equalsIgnoreCase(platform)) {
                            GoodsListActivity activity5 = (GoodsListActivity) ((GoodsListView) presenter.view);
                            activity5.goodsList.setVisibility(View.GONE);
                            activity5.filterList.setVisibility(View.GONE);
                            activity5.categoryList.setVisibility(View.VISIBLE);
                            activity5.emptyLayout.setVisibility(View.GONE);
                            // Relies on goodsAdapter having been created by an earlier mode-0 ebay
                            // page.
                            GoodsAdapter goodsAdapter5 = activity5.goodsAdapter;
                            goodsAdapter5.items.addAll(list2);
                            goodsAdapter5.notifyDataSetChanged();
                            activity5.categoryList.loadMoreFinish(false, true);
                            return;
                        } else {
                            GoodsListActivity activity6 = (GoodsListActivity) ((GoodsListView) presenter.view);
                            activity6.goodsList.setVisibility(View.VISIBLE);
                            activity6.filterList.setVisibility(View.GONE);
                            activity6.categoryList.setVisibility(View.GONE);
                            activity6.emptyLayout.setVisibility(View.GONE);
                            // Relies on sortAdapter having been created by an earlier mode-0 mixed
                            // page.
                            GoodsAdapter goodsAdapter6 = activity6.sortAdapter;
                            goodsAdapter6.items.addAll(list2);
                            goodsAdapter6.notifyDataSetChanged();
                            activity6.goodsList.loadMoreFinish(false, true);
                            return;
                        }
                    }
                    // A stale appended page is ignored, as in mode 0.
                    return;
                }
                ((GoodsListActivity) presenter.view).hideLoading();
                GoodsListPresenter.showError(presenter, LoginSession.getErrorMessage(commonRspWrapper.code), platform);
        }
    }
}
