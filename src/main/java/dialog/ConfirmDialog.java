package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.telnoria.android.R;

/**
 * A message with two buttons; the views exist once shown.
 */
public final class ConfirmDialog extends Dialog {
    public TextView messageText;
    public TextView leftButton;
    public TextView rightButton;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_confirm);
        messageText = findViewById(R.id.confirm_message);
        leftButton = findViewById(R.id.confirm_left);
        rightButton = findViewById(R.id.confirm_right);
    }

    public final void setButtonTexts(String left, String right) {
        leftButton.setText(left);
        rightButton.setText(right);
    }
}
