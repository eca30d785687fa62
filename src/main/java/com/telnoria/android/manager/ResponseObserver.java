package com.telnoria.android.manager;

import addcode.AddCodePresenter;
import android.text.TextUtils;

import app.storage.BaseSubscriber;
import app.storage.PrefsHelper;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.model.CarrierListRsp;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.OrderDetail;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;

/**
 * Reply of an Rx v1 call, by kind: 0 the upload of an order's detail (target the OrderManager,
 * data the OrderDetail), any other kind the carrier search of the add screen (target the
 * AddCodePresenter, data the keyword searched).
 */
public final class ResponseObserver extends BaseSubscriber {
    public final Object target;
    public final Object data;
    public final int kind;

    public ResponseObserver(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onNext(Object value) {
        CommonRsp rsp = (CommonRsp) value;
        switch (kind) {
            case 0: {
                String orderId = ((OrderDetail) data).orderId;
                boolean success = rsp != null && rsp.code == 200 && !TextUtils.isEmpty(rsp.data) && new Gson().fromJson(rsp.data, EmptyRsp.class).errCode == 0;
                // The upload time starts the wait before the next upload of this order.
                if (success) {
                    PrefsHelper.putUserLong(System.currentTimeMillis() / 1000, "sp_order_detail_time" + orderId);
                }
                ((OrderManager) target).retryOrder(orderId, success);
                return;
            }
            default: {
                AddCodeActivity activity = (AddCodeActivity) ((AddCodePresenter) target).view;
                CarrierListRsp carriers = rsp != null && rsp.code == 200 ? new Gson().fromJson(rsp.data, CarrierListRsp.class) : null;
                if (carriers == null || carriers.errorCode == null || carriers.errorCode != 0 || CollectionUtils.isEmpty(carriers.data)) {
                    activity.showCarrierNotFound();
                    return;
                }
                activity.showCarrierList(carriers.data);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (kind) {
            case 0:
                ((OrderManager) target).retryOrder(((OrderDetail) data).orderId, false);
                return;
            default:
                ((AddCodeActivity) ((AddCodePresenter) target).view).showCarrierNotFound();
        }
    }
}
