package tracking;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.storage.PrefsHelper;

import com.telnoria.android.R;

/**
 * Said once, after an order's first number is sent: its shipment is now followed in the list.
 */
public final class OrderTrackTipDialog extends Dialog {
    public OrderTrackTipDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.confirm_message)).setText(R.string.order_track_tip);
        findViewById(R.id.confirm_left).setVisibility(View.GONE);
        TextView ok = findViewById(R.id.confirm_right);
        ok.setText(R.string.order_track_tip_ok);
        ok.setOnClickListener(v -> dismiss());
        PrefsHelper.putBoolean("sp_order_track_show", true);
    }
}
