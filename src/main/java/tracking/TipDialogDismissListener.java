package tracking;

import android.content.DialogInterface;

import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;

/**
 * The tip gone, the order tracking screen closes.
 */
public final class TipDialogDismissListener implements DialogInterface.OnDismissListener {
    public final OrderUpdateActivity activity;

    public TipDialogDismissListener(OrderUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
