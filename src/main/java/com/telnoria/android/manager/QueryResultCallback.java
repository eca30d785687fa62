package com.telnoria.android.manager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import allstore.StoreAdapter;

import app.exec.ToastUtil;
import app.storage.BaseSubscriber;

import com.google.gson.Gson;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.StoreInfoRsp;
import com.telnoria.android.ui.coupon_list.store_search.StoreSearchActivity;

import storesearch.StoreSearchPresenter;

/**
 * The stores found for query (kind 3, target the search's presenter). A reply to a query that is
 * no longer the latest is dropped, so a slow reply cannot replace newer results.
 */
public final class QueryResultCallback extends BaseSubscriber {
    public final Object target;
    public final String query;
    public final int kind;

    public QueryResultCallback(Object target, String query, int kind) {
        this.target = target;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final void onNext(Object o) {
        CommonRsp rsp = (CommonRsp) o;
        StoreSearchPresenter presenter = (StoreSearchPresenter) target;
        if (!query.equals(presenter.lastQuery)) {
            return;
        }
        StoreSearchActivity activity = (StoreSearchActivity) presenter.view;
        activity.loadingView.setVisibility(View.GONE);
        if (rsp.code != 200) {
            ToastUtil.show(rsp.msg);
            return;
        }
        StoreInfoRsp infoRsp = new Gson().fromJson(rsp.data, StoreInfoRsp.class);
        if (infoRsp == null || infoRsp.errorCode != 0) {
            ToastUtil.show(LoginSession.getErrorMessage(infoRsp == null ? 10 : infoRsp.errorCode));
            return;
        }
        StoreAdapter adapter = activity.getStoreAdapter();
        if (adapter == null) {
            adapter = new StoreAdapter(infoRsp.data);
            adapter.clickListener = presenter;
            activity.setStoreAdapter(adapter);
            activity.resultList.setLayoutManager(new LinearLayoutManager(activity));
            activity.resultList.setAdapter(adapter);
        } else {
            adapter.items = infoRsp.data;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(Throwable e) {
        StoreSearchPresenter presenter = (StoreSearchPresenter) target;
        if (!query.equals(presenter.lastQuery)) {
            return;
        }
        ((StoreSearchActivity) presenter.view).loadingView.setVisibility(View.GONE);
        ToastUtil.show(e.getMessage());
    }
}
