/*
 * A Dialog with three layouts chosen by type. onCreate sets the layout and then bindViews fetches
 * its views. Types 0 and 1 bind four TextViews and keep two of them in the Object fields. Other
 * types bind two, attach handlers.DialogClickHandler to messageView and show a caller-supplied
 * SpannableString. Only type 1 turns off closing on outside touch.
 */
package app.normelin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.widget.TextView;

public final class MessageDialog extends Dialog {
    /**
     * firstView and message are Object so they can hold views in types 0 and 1, and a
     * SpannableString in message for other types.
     */
    public Object firstView;
    public Object message;
    public TextView titleView;
    public TextView messageView;
    public final int type;

    public MessageDialog(Context context, int i) {
        super(context);
        this.type = i;
    }

    public final void bindViews() {
        switch (this.type) {
            case 0:
                this.titleView = (TextView) findViewById(2131297207);
                this.messageView = (TextView) findViewById(2131297090);
                this.firstView = (TextView) findViewById(2131297234);
                this.message = (TextView) findViewById(2131297158);
                return;
            case 1:
                this.titleView = (TextView) findViewById(2131297207);
                this.messageView = (TextView) findViewById(2131297090);
                this.firstView = (TextView) findViewById(2131297078);
                this.message = (TextView) findViewById(2131297094);
                return;
            default:
                TextView textView = (TextView) findViewById(2131297176);
                this.titleView = textView;
                TextView textView2 = (TextView) findViewById(2131297175);
                this.messageView = textView2;
                textView2.setOnClickListener(new handlers.DialogClickHandler(this, 1));
                // For other types, the caller must put a SpannableString, or nothing, in message
                // before the first show(), because onCreate runs then. When it is null, the
                // layout's own text stays.
                SpannableString spannableString = (SpannableString) this.message;
                if (spannableString != null) {
                    textView.setText(spannableString);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.type) {
            case 0:
                super.onCreate(bundle);
                setContentView(2131492968);
                bindViews();
                getWindow().setBackgroundDrawableResource(17170445);
                return;
            case 1:
                super.onCreate(bundle);
                setContentView(2131492978);
                bindViews();
                setCanceledOnTouchOutside(false);
                getWindow().setBackgroundDrawableResource(17170445);
                return;
            default:
                super.onCreate(bundle);
                setContentView(2131492980);
                bindViews();
                getWindow().setBackgroundDrawableResource(17170445);
                return;
        }
    }
}
