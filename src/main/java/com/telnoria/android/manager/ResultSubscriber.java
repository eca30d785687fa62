package com.telnoria.android.manager;

import api.ShopApi;
import app.storage.BaseSubscriber;

import com.telnoria.android.model.ShopAccount;

/**
 * OrderManager's streams, by kind: 2 the bound accounts polled one by one, each sent to the backend to refresh its
 * order list (PUT v1/platform/account/list); 3 the reply of a file upload, which needs nothing more.
 */
public final class ResultSubscriber extends BaseSubscriber {
    public final OrderManager manager;
    public final int kind;

    public ResultSubscriber(OrderManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void onNext(Object value) {
        if (kind == 2) {
            ApiClientFactory.createRetrofit(true).create(ShopApi.class).updatePlatformAccountList((ShopAccount) value)
                    .enqueue(new ActionCallback(null, 0));
        }
    }
}
