package app.shipping.trackdetail;

import android.view.View;

import com.telnoria.android.ui.shipping.trackdetail.OrderInfoView;

/**
 * The order block's taps, handed to its ShopInfoCallback: 0 the account action (sign in to the order's platform
 * again), 1 the linked store.
 */
public final class OrderInfoClickListener implements View.OnClickListener {
    public final OrderInfoView view;
    public final int kind;

    public OrderInfoClickListener(OrderInfoView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (view.actionListener == null) {
            return;
        }
        if (kind == 0) {
            view.actionListener.onError(view.orderData.mPlatformId);
        } else {
            view.actionListener.onStoreLoaded(view.storeInfo);
        }
    }
}
