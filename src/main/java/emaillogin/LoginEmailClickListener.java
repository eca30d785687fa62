package emaillogin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telnoria.android.R;
import com.telnoria.android.ui.login.loginemail.LoginEmailActivity;
import com.telnoria.android.ui.login.verifyemail.VerifyEmailActivity;

import app.exec.ToastUtil;

/**
 * Clicks of the email login screen: 0 goes back, 1 logs in, 2 starts the password reset for the
 * email typed (a code is sent to it, see VerifyEmailActivity).
 */
public final class LoginEmailClickListener implements View.OnClickListener {
    public final LoginEmailActivity activity;
    public final int kind;

    public LoginEmailClickListener(LoginEmailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        String email = activity.emailInput.getText().toString().trim();
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.presenter.login(email, activity.passwordInput.getText().toString());
                break;
            default:
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.show(R.string.email_empty);
                    return;
                }
                Intent intent = new Intent(activity, VerifyEmailActivity.class);
                intent.putExtra("USER_EMAIL", email);
                // code_type 1: the code is for a new password.
                intent.putExtra("code_type", 1);
                activity.startActivity(intent);
                break;
        }
    }
}
