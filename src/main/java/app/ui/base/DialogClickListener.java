/*
 * Click listener that closes a prompt dialog. Action 2 calls cancel, which also runs any cancel
 * listener set on the dialog. Every other action value, unknown ones included, calls dismiss.
 */
package app.ui.base;

import android.app.Dialog;
import android.view.View;

import app.normelin.PromptDialog;


public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public DialogClickListener(PromptDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Dialog dialogRef = this.dialog;
        // Actions 0, 1, 3, 4 and the default branch all behave the same.
        switch (action) {
            case 0:
                dialogRef.dismiss();
                break;
            case 1:
                dialogRef.dismiss();
                break;
            case 2:
                dialogRef.cancel();
                break;
            case 3:
                dialogRef.dismiss();
                break;
            case 4:
                dialogRef.dismiss();
                break;
            default:
                dialogRef.dismiss();
                break;
        }
    }
}
