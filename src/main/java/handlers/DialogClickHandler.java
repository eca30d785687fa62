package handlers;

import android.app.Dialog;
import android.view.View;

/**
 * The OK of the one-button dialogs (EmailReconnectDialog's edit type, MessageDialog's single type):
 * it closes the dialog.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public DialogClickHandler(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
