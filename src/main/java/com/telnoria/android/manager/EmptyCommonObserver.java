/*
 * Subscriber for calls whose CommonRsp result and errors are both deliberately ignored.
 */
package com.telnoria.android.manager;

import app.storage.BaseSubscriber;

import com.telnoria.android.model.CommonRsp;

public final class EmptyCommonObserver extends BaseSubscriber {
    @Override public final void onNext(final Object o) {
        CommonRsp rsp = (CommonRsp) o;
    }

    @Override public final void onError(final Throwable error) {
        // do nothing
    }
}
