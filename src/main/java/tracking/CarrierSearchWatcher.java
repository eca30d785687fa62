package tracking;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;

/**
 * Emptying the carrier search takes away the last results.
 */
public final class CarrierSearchWatcher implements TextWatcher {
    public final OrderUpdateActivity activity;

    public CarrierSearchWatcher(OrderUpdateActivity activity) {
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
        if (s.length() == 0) {
            activity.carrierRecyclerView.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.GONE);
            activity.errorText.setVisibility(View.GONE);
        }
    }
}
