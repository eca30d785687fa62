package listeners;

import android.view.View;
import android.widget.EditText;

import com.telnoria.android.ui.reward.RewardActivity;

import app.normelin.EmailReconnectDialog;

/**
 * The account dialog of the reward screen (EmailReconnectDialog type 1): action 0 closes it, any
 * other submits the typed account for a withdrawal.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final EmailReconnectDialog dialog;
    public final int action;

    public DialogClickListener(EmailReconnectDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (action != 0) {
            String account = ((EditText) dialog.emailView).getText().toString().trim();
            ((RewardActivity) dialog.getOwnerActivity()).presenter.withdraw(account);
        }
    }
}
