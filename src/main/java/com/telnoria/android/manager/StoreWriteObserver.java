package com.telnoria.android.manager;

import app.coupon.store.StoreCouponLoader;
import app.exec.ToastUtil;
import app.storage.BaseSubscriber;

import com.google.gson.Gson;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.CommonRspBase;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Result of following (status 1) or leaving (status 0) a store from its screen (kind 1, target
 * the screen's StoreCouponLoader). On success (code 200, error_code 0) the store's new status goes
 * out on the event bus, where the store screen, the store lists and the Coupons tab pick it up.
 */
public final class StoreWriteObserver extends BaseSubscriber {
    public final int status;
    public final int kind;
    public final Object target;

    public StoreWriteObserver(int status, int kind, Object target) {
        this.status = status;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNext(Object o) {
        CommonRsp rsp = (CommonRsp) o;
        StoreCouponLoader loader = (StoreCouponLoader) target;
        ((StoreActivity) loader.view).hideLoading();
        if (rsp.code != 200) {
            onError(new Exception(rsp.msg));
            return;
        }
        CommonRspBase reply = new Gson().fromJson(rsp.data, CommonRspBase.class);
        if (reply == null || reply.errorCode != 0) {
            ToastUtil.show(LoginSession.getErrorMessage(reply == null ? 10 : reply.errorCode));
            return;
        }
        EventBus.getDefault().post(new SubStoreInfo(loader.storeInfo, status));
    }

    @Override
    public final void onError(Throwable e) {
        ((StoreActivity) ((StoreCouponLoader) target).view).hideLoading();
        ToastUtil.show(e.getMessage());
    }
}
