package register;

import android.view.View;

import com.telnoria.android.ui.login.emailregister.EmailRegisterActivity;

/**
 * Clicks of the email sign-up screen: 0 goes back, 1 signs up with the email and password typed.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final EmailRegisterActivity activity;
    public final int kind;

    public RegisterClickListener(EmailRegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        activity.presenter.register(activity.emailInput.getText().toString().trim(),
                activity.passwordInput.getText().toString());
    }
}
