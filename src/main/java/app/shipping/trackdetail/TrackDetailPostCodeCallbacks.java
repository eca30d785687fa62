/*
 * Offers the same three callbacks as TrackDetailOrderCallbacks, except that onCopied copies the
 * shipment's postcode instead of the order id. Store opening and error handling are identical.
 */
package app.shipping.trackdetail;

import android.content.Intent;

import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import util.ClipboardUtils;

public  final class TrackDetailPostCodeCallbacks implements ShopInfoCallback {
    public final TrackDetailActivity activity;

    public TrackDetailPostCodeCallbacks(final TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCopied() {
        // Unlike the order variant there is no null check, so trackInfo must already be set or
        // this throws a NullPointerException.
        final String postCode = activity.trackInfo.postCode;
        ClipboardUtils.copy(postCode);
        activity.showStatusDialog(2131755155);
    }

    @Override
    public final void onStoreLoaded(PublicStoreInfo store) {
        // A SubStoreInfo with kind 1 plus open_type 1 matches the order callbacks, so both lead to
        // the same store screen.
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
