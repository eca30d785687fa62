package app.ui.main;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of a permission prompt: it closes the prompt, whatever kind of prompt it is.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissDialogListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
