package passwordreset;

import android.view.View;

import com.telnoria.android.ui.login.resetpass.ResetPassActivity;

/**
 * Clicks of the new-password screen: 0 goes back, 1 sends the new password.
 */
public final class ResetPassClickListener implements View.OnClickListener {
    public final ResetPassActivity activity;
    public final int kind;

    public ResetPassClickListener(ResetPassActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        activity.presenter.resetPassword(activity.newPasswordInput.getText().toString(),
                activity.confirmPasswordInput.getText().toString());
    }
}
