package tracking;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;

/**
 * The number: the clear button shows while there is one, and submit follows its validity.
 */
public final class TrackingNumberWatcher implements TextWatcher {
    public final OrderUpdateActivity activity;

    public TrackingNumberWatcher(OrderUpdateActivity activity) {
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
        activity.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        activity.updateSubmitState();
    }
}
