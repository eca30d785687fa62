package tracking;

import android.content.DialogInterface;

import analytics.AnalyticsEvents;

import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;

import java.util.HashMap;

/**
 * The tip closed without its button (back or a tap outside); logged before the screen closes.
 */
public final class TipDialogCancelListener implements DialogInterface.OnCancelListener {
    public final OrderUpdateActivity activity;

    public TipDialogCancelListener(OrderUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "cancel");
        AnalyticsEvents.trackEvent("order_track_tip", params);
    }
}
