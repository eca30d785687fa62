/*
 * Handles the order-number actions on the track detail screen. onCopied puts the order id on the
 * clipboard and shows a status dialog, onStoreLoaded opens StoreActivity for the given store, and
 * onError passes the message id to TrackDetailActivity.openPlatform.
 */
package app.shipping.trackdetail;

import android.content.Intent;

import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import util.ClipboardUtils;

public  final class TrackDetailOrderCallbacks implements ShopInfoCallback {
    public final TrackDetailActivity activity;

    public TrackDetailOrderCallbacks(TrackDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCopied() {
        // Both trackInfo and its userOrderData are checked, so if either is null nothing is copied
        // and no dialog appears.
        if (activity.trackInfo != null && activity.trackInfo.userOrderData != null) {
            final String orderNo = activity.trackInfo.userOrderData.mOrderId;
            ClipboardUtils.copy(orderNo);
            activity.showStatusDialog(2131755155);
        }
    }

    @Override
    public final void onStoreLoaded(PublicStoreInfo store) {
        // The store is wrapped with kind 1 before it goes into the Intent.
        final SubStoreInfo storeInfo = new SubStoreInfo(store, 1);
        BaseActivity baseActivity = this.activity;
        Intent intent = new Intent(baseActivity, StoreActivity.class);
        intent.putExtra("store_info", storeInfo);
        intent.putExtra("open_type", 1);
        baseActivity.startActivity(intent);
    }


    @Override
    public final void onError(int msgId) {
        TrackDetailActivity.openPlatform(activity, msgId);
    }
}
