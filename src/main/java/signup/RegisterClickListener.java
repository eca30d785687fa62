package signup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telnoria.android.R;
import com.telnoria.android.ui.login.emailregister.EmailRegisterActivity;
import com.telnoria.android.ui.login.login.LoginActivity;
import com.telnoria.android.ui.login.register.RegisterActivity;

/**
 * Clicks of the sign-up screen: 0 and 2 go back, 1 opens the email sign-up, 3 the privacy policy,
 * 4 the sign-in screen, 5 the terms of use.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final int kind;

    public RegisterClickListener(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                activity.startActivity(new Intent(activity, EmailRegisterActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
                break;
            case 4:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;
            case 5:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_of_use_url))));
                break;
            default:
                activity.finish();
                break;
        }
    }
}
