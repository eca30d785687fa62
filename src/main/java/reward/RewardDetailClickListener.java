package reward;

import android.view.View;
import android.widget.EditText;

import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.ui.reward.RewardActivity;

import app.normelin.EmailReconnectDialog;

/**
 * The withdraw button: asks for the account to pay to, filled with the one the user gave last.
 * The dialog's submit (listeners.DialogClickListener) hands it to the screen's presenter.
 */
public final class RewardDetailClickListener implements View.OnClickListener {
    public final RewardActivity activity;

    public RewardDetailClickListener(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EmailReconnectDialog dialog = new EmailReconnectDialog(activity, 1);
        dialog.setOwnerActivity(activity);
        activity.dataHelper = dialog;
        dialog.show();
        ((EditText) dialog.emailView).setText(LoginSessionHolder.session.loginInfo.withdrawAccount);
    }
}
