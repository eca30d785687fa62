package loginpage;

import android.content.Intent;
import android.view.View;

import com.telnoria.android.ui.login.login.LoginActivity;
import com.telnoria.android.ui.login.loginemail.LoginEmailActivity;
import com.telnoria.android.ui.login.register.RegisterActivity;

/**
 * Clicks of the sign-in screen: 0 closes it, 1 opens email login, 2 opens sign-up.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(activity, LoginEmailActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                break;
        }
    }
}
