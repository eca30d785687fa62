package app.shipping.trackdetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telnoria.android.R;

/**
 * Tells a user without a subscription that the free tracking numbers are used up and no rewarded
 * ad can add one; the confirm button (its listener set before show) leads to the subscription.
 */
public final class RunOutGuideDialog extends Dialog {
    public View.OnClickListener confirmListener;
    public View confirmView;

    public RunOutGuideDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_run_out_guide);
        confirmView = findViewById(R.id.run_out_confirm);
        confirmView.setOnClickListener(confirmListener);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
