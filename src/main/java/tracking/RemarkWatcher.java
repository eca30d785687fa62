package tracking;

import android.text.Editable;
import android.text.TextWatcher;

import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;

/**
 * The remark (the shipment's name): submit is checked again as it changes.
 */
public final class RemarkWatcher implements TextWatcher {
    public final OrderUpdateActivity activity;

    public RemarkWatcher(OrderUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }
}
