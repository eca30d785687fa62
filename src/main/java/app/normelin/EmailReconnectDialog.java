/*
 * One Dialog class serves three layouts picked by type. onCreate sets the layout and then
 * bindViews looks up views in it, so bindViews must run after setContentView. Type 0 wires
 * EmailReconnectClickListener to its two views and logs email_reconnect_show. Type 1 wires
 * listeners.DialogClickListener, and other types wire handlers.DialogClickHandler. The fields are
 * typed loosely because each layout puts a different view class in them.
 */
package app.normelin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.AnalyticsEvents;

import com.telnoria.android.view.CustomerRippleLayout;

import java.util.HashMap;

public final class EmailReconnectDialog extends Dialog {
    /**
     * Holds a CustomerRippleLayout, an ImageView or an EditText, depending on type.
     */
    public View confirmView;
    public TextView titleView;
    /**
     * Only type 1 fills this, with an EditText. For type 0, EmailReconnectClickListener reads it
     * as the object that opens the email manager, so the caller sets it before the tap.
     */
    public Object emailView;
    public final int type;

    public EmailReconnectDialog(Context context, int i) {
        super(context);
        this.type = i;
    }

    public final void bindViews() {
        switch (this.type) {
            case 0:
                this.confirmView = (CustomerRippleLayout) findViewById(2131296776);
                this.titleView = (TextView) findViewById(2131297162);
                return;
            case 1:
                this.confirmView = (ImageView) findViewById(2131296590);
                this.emailView = (EditText) findViewById(2131296486);
                this.titleView = (TextView) findViewById(2131297200);
                ((ImageView) this.confirmView).setOnClickListener(new listeners.DialogClickListener(this, 0));
                this.titleView.setOnClickListener(new listeners.DialogClickListener(this, 1));
                return;
            default:
                this.confirmView = (EditText) findViewById(2131296481);
                TextView textView = (TextView) findViewById(2131297175);
                this.titleView = textView;
                textView.setOnClickListener(new handlers.DialogClickHandler(this, 0));
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.type) {
            case 0:
                super.onCreate(bundle);
                setContentView(2131492972);
                bindViews();
                this.titleView.setOnClickListener(new EmailReconnectClickListener(this, 0));
                ((CustomerRippleLayout) this.confirmView).setOnClickListener(new EmailReconnectClickListener(this, 1));
                getWindow().setBackgroundDrawableResource(17170445);
                // Touching outside closes the dialog without logging email_reconnect_action.
                setCanceledOnTouchOutside(true);
                AnalyticsEvents.trackEvent("email_reconnect_show", new HashMap());
                return;
            case 1:
                super.onCreate(bundle);
                setContentView(2131492982);
                bindViews();
                getWindow().setBackgroundDrawableResource(17170445);
                return;
            default:
                super.onCreate(bundle);
                setContentView(2131492981);
                bindViews();
                getWindow().setBackgroundDrawableResource(17170445);
                return;
        }
    }
}
