/*
 * A Dialog with a title, a message and a confirm view, whose layout depends on type. Type 0 only
 * binds the views; other types also fill them from app string resources and attach a
 * com.king.zxing.b_2 listener to confirm. The setters write to views that bindViews assigns in
 * onCreate, so they only work once the dialog has been created, for example after show(); before
 * that the fields are null.
 */
package app.normelin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telnoria.android.TheApplication;

public final class PromptDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;
    public final int type;

    public PromptDialog(Context context, int i) {
        super(context);
        this.type = i;
    }

    public final void setTexts(String str, String str2) {
        // Empty or null arguments are skipped and the current text stays. For example,
        // setTexts("", "OK") changes only the confirm label.
        if (!TextUtils.isEmpty(str)) {
            this.messageView.setText(str);
        }
        if (!TextUtils.isEmpty(str2)) {
            this.confirmView.setText(str2);
        }
    }

    public final void setTitle(String str) {
        this.titleView.setText(str);
    }

    /**
     * A View holds one click listener, so for non-zero types this replaces the one onCreate
     * attached.
     */
    public final void setConfirmListener(View.OnClickListener onClickListener) {
        this.confirmView.setOnClickListener(onClickListener);
    }

    public final void bindViews() {
        switch (this.type) {
            case 0:
                this.titleView = (TextView) findViewById(2131297090);
                this.messageView = (TextView) findViewById(2131297234);
                this.confirmView = (TextView) findViewById(2131297158);
                return;
            default:
                this.titleView = (TextView) findViewById(2131297207);
                this.messageView = (TextView) findViewById(2131297090);
                this.confirmView = (TextView) findViewById(2131297234);
                this.titleView.setText(TheApplication.instance.getString(2131755267));
                this.messageView.setText(TheApplication.instance.getString(2131755233));
                this.confirmView.setText(TheApplication.instance.getString(2131755432));
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.type) {
            case 0:
                super.onCreate(bundle);
                setContentView(2131492969);
                bindViews();
                getWindow().setBackgroundDrawableResource(17170445);
                return;
            default:
                super.onCreate(bundle);
                setContentView(2131492970);
                bindViews();
                this.confirmView.setOnClickListener(new com.king.zxing.b_2(this, 2));
                getWindow().setBackgroundDrawableResource(17170445);
                return;
        }
    }
}
