/*
 * Collects written feedback after a low rating. onCreate binds the input and buttons, wires cancel
 * and submit to FeedbackClickListener and counts the input with CharLimitWatcher kind 0, which
 * enables submit once there is text.
 */
package app.normelin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class RateFeedbackDialog extends Dialog {
    public static final int DEFAULT_TYPE = 0;
    public EditText feedbackInput;
    public View starsView;
    public TextView titleView;
    public TextView cancelView;
    public TextView submitView;
    /**
     * Star rating sent with the feedback. The caller sets it; otherwise it stays 0.
     */
    public int score;

    public RateFeedbackDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492973);
        this.feedbackInput = (EditText) findViewById(2131296488);
        this.titleView = (TextView) findViewById(2131297164);
        this.submitView = (TextView) findViewById(2131297200);
        this.cancelView = (TextView) findViewById(2131297162);
        this.starsView = findViewById(2131297244);
        this.cancelView.setOnClickListener(new FeedbackClickListener(this, 0));
        this.submitView.setOnClickListener(new FeedbackClickListener(this, 1));
        // Starts disabled because the input is empty; only the watcher enables it.
        this.submitView.setEnabled(false);
        this.feedbackInput.addTextChangedListener(new CharLimitWatcher(this, 0));
        getWindow().setBackgroundDrawableResource(17170445);
        setCanceledOnTouchOutside(true);
        this.feedbackInput.clearFocus();
    }
}
