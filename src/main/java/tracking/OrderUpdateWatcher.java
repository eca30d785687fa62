package tracking;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;

/**
 * Text of the order tracking screen's fields, by kind: 0 the number (the clear button shows while there is one, and
 * submit follows its validity), 1 the carrier search (emptying it takes away the last results), 2 the remark (the
 * shipment's name: submit is checked again as it changes).
 */
public final class OrderUpdateWatcher implements TextWatcher {
    public final OrderUpdateActivity activity;
    public final int kind;

    public OrderUpdateWatcher(OrderUpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                activity.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                activity.updateSubmitState();
                return;
            case 1:
                if (s.length() == 0) {
                    activity.carrierRecyclerView.setVisibility(View.GONE);
                    activity.emptyText.setVisibility(View.GONE);
                    activity.errorText.setVisibility(View.GONE);
                }
                return;
            default:
                activity.updateSubmitState();
        }
    }
}
