package tracking;

import android.view.View;

import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;

/**
 * Focus of the order tracking screen's fields, by kind: 0 the carrier search (the other hint once a carrier is set;
 * leaving it shows the carrier again), 1 the number (its hint shows while typing), 2 the remark.
 */
public final class OrderUpdateFocusListener implements View.OnFocusChangeListener {
    public final OrderUpdateActivity activity;
    public final int kind;

    public OrderUpdateFocusListener(OrderUpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (kind != 0) {
            activity.hintText.setVisibility(hasFocus && kind == 1 ? View.VISIBLE : View.GONE);
        } else if (hasFocus) {
            activity.setHintForMode(activity.selectedCarrier != null);
        } else {
            activity.resetCarrierInput();
        }
    }
}
