/*
 * Receives hot store API results and updates HotStoreActivity, with behavior chosen by kind. Kind
 * 0 fills the first page of the list, 1 shows one or two store logos, and any other value appends
 * a further page. Each path checks the CommonRsp code and parses its data field with Gson into
 * StoreInfoRsp. A non-200 code goes to onError with the response message. The shared
 * HotStoreViewModel carries the page counter and the activity reference, so first-load and
 * load-more results keep the page in step.
 */
package app.ui.hotstore;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.storage.BaseSubscriber;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ExecutorHolder;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.StoreInfoRsp;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.hot_store.HotStoreActivity;
import com.telnoria.android.view.MyLoadMoreView;

import allstore.StoreAdapter;

import app.exec.ToastUtil;

import java.util.List;

public final class HotStoreSubscriber extends BaseSubscriber {
    public final HotStoreViewModel model;
    public final int kind;

    public HotStoreSubscriber(HotStoreViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    /**
     * Every emitted item is cast to CommonRsp, so the source must emit only that type.
     */
    @Override
    public final void onNext(Object response) {
        handleResponse((CommonRsp) response);
    }

    public final void handleResponse(CommonRsp response) {
        switch (kind) {
            case 0:
                handleFirstLoadResponse(response);
                break;
            case 1:
                handleSubResponse(response);
                break;
            default:
                handleReloadResponse(response);
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
        HotStoreActivity activity = (HotStoreActivity) model.view;
        switch (kind) {
            case 0:
                activity.hideLoading();
                ToastUtil.show(e.getMessage());
                break;
            case 1:
                activity.hideLoading();
                e.getMessage();
                activity.singleLogoView.setVisibility(View.VISIBLE);
                activity.firstLogoView.setVisibility(View.GONE);
                activity.secondLogoView.setVisibility(View.GONE);
                break;
            default:
                activity.storeListView.loadMoreError(0, e.getMessage());
                activity.storeListView.loadMoreFinish(false, true);
                break;
        }
    }


    /**
     * On a 200 code with errorCode 0, the raw response is stored through ExecutorHolder under key
     * 7, then either the empty view or the list is shown. The list is built once and afterwards
     * refreshed in place.
     */
    private void handleFirstLoadResponse(CommonRsp response) {
        // Cleared before any branch, so the flag drops even when the response is an error.
        model.loading = false;
        HotStoreActivity activity = (HotStoreActivity) model.view;
        activity.hideLoading();

        if (response.code == 200) {
            StoreInfoRsp infoRsp = new Gson().fromJson(response.data, StoreInfoRsp.class);
            if (infoRsp == null || infoRsp.errorCode != 0) {
                // A null parse result is reported with error code 10 in place of a server code.
                ToastUtil.show(LoginSession.getErrorMessage(infoRsp == null ? 10 : infoRsp.errorCode));
            } else {
                ExecutorHolder.executor.put(7, response);
                if (CollectionUtils.isEmpty(infoRsp.data)) {
                    activity.storeListView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    // Page 1 is the next page to request. Load more asks for model.page and
                    // increments it only on success, so after this first page the next requests
                    // are 1, 2, 3 and so on.
                    model.page = 1;
                    List<SubStoreInfo> data = infoRsp.data;
                    activity.storeListView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                    StoreAdapter adapter = activity.storeAdapter;
                    if (adapter == null) {
                        // First page: set up the list with its load-more footer and adapter.
                        MyLoadMoreView loadMoreView = new MyLoadMoreView(TheApplication.instance);
                        loadMoreView.mode = 1;
                        activity.storeListView.addFooterView(loadMoreView);
                        activity.storeListView.setLoadMoreView(loadMoreView);
                        activity.storeListView.setLoadMoreListener(new HotStorePresenter(activity));
                        activity.storeListView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                        StoreAdapter newAdapter = new StoreAdapter(data);
                        activity.storeAdapter = newAdapter;
                        newAdapter.clickListener = new androidx.dynamicanimation.animation.a(activity, 25);
                        activity.storeListView.setAdapter(newAdapter);
                    } else {
                        // Later first loads replace the whole item list with this page instead of
                        // appending, which drops any pages added by load more.
                        adapter.items = data;
                        adapter.notifyDataSetChanged();
                    }
                    activity.storeListView.loadMoreFinish(false, true);
                }
            }
        } else {
            // For this kind, onError hides loading again and shows the message as a toast.
            onError(new Exception(response.msg));
        }
    }

    /**
     * For kind 1, a parse failure, an error code or an empty list all fall back to the single logo
     * view, with both paired logo views hidden.
     */
    private void handleSubResponse(CommonRsp response) {
        HotStoreActivity activity = (HotStoreActivity) model.view;
        activity.hideLoading();

        if (response.code == 200) {
            StoreInfoRsp infoRsp = new Gson().fromJson(response.data, StoreInfoRsp.class);
            if (infoRsp == null || infoRsp.errorCode != 0) {
                LoginSession.getErrorMessage(infoRsp == null ? 10 : infoRsp.errorCode);
                activity.singleLogoView.setVisibility(View.VISIBLE);
                activity.firstLogoView.setVisibility(View.GONE);
                activity.secondLogoView.setVisibility(View.GONE);
            } else {
                if (CollectionUtils.isEmpty(infoRsp.data)) {
                    activity.singleLogoView.setVisibility(View.VISIBLE);
                    activity.firstLogoView.setVisibility(View.GONE);
                    activity.secondLogoView.setVisibility(View.GONE);
                } else {
                    List<SubStoreInfo> data = infoRsp.data;
                    RequestBuilder<?> builder;
                    ImageView target;
                    // One store shows a single logo, two or more show the first two logos.
                    if (data.size() == 1) {
                        activity.singleLogoView.setVisibility(View.VISIBLE);
                        activity.firstLogoView.setVisibility(View.GONE);
                        activity.secondLogoView.setVisibility(View.GONE);
                        builder = Glide.with(TheApplication.instance)
                                .load(data.get(0).logo).signature(data.get(0).GetLogoKey());
                        target = activity.singleLogoView;
                    } else {
                        if (data.size() < 2) {
                            return;
                        }
                        activity.singleLogoView.setVisibility(View.GONE);
                        activity.firstLogoView.setVisibility(View.VISIBLE);
                        activity.secondLogoView.setVisibility(View.VISIBLE);
                        // The first of the two logos is loaded here directly. The second shares
                        // the final into call with the single-logo path.
                        Glide.with(TheApplication.instance)
                                .load(data.get(0).logo).signature(data.get(0).GetLogoKey())
                                .into(activity.firstLogoView);
                        builder = Glide.with(TheApplication.instance)
                                .load(data.get(1).logo).signature(data.get(1).GetLogoKey());
                        target = activity.secondLogoView;
                    }
                    builder.into(target);
                }
            }
        } else {
            onError(new Exception(response.msg));
        }
    }

    /**
     * Handles a load-more result. An error code marks the footer as failed and still finishes it.
     * An empty list finishes the footer with different flags. A non-empty list advances the page
     * and appends to the adapter's current items. Example: after the first load sets page to 1, a
     * successful load of page 1 moves it to 2.
     */
    private void handleReloadResponse(CommonRsp response) {
        HotStoreActivity activity = (HotStoreActivity) model.view;
        if (response.code == 200) {
            StoreInfoRsp infoRsp = new Gson().fromJson(response.data, StoreInfoRsp.class);
            if (infoRsp == null || infoRsp.errorCode != 0) {
                activity.storeListView.loadMoreError(0, LoginSession.getErrorMessage(infoRsp == null ? 10 : infoRsp.errorCode));
                activity.storeListView.loadMoreFinish(false, true);
            } else if (CollectionUtils.isEmpty(infoRsp.data)) {
                activity.storeListView.loadMoreFinish(true, false);
            } else {
                // The page advances only after a non-empty page arrives, so an empty or failed
                // page is requested again with the same number next time.
                model.page++;
                StoreAdapter adapter = activity.storeAdapter;
                adapter.items.addAll(infoRsp.data);
                adapter.notifyDataSetChanged();
                activity.storeListView.loadMoreFinish(false, true);
            }
        } else {
            onError(new Exception(response.msg));
        }
    }
}
