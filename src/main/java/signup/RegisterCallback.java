package signup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.login.LoginManager;
import com.telnoria.android.R;
import com.telnoria.android.manager.LoginCallback;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.ui.login.login.LoginActivity;
import com.telnoria.android.ui.login.register.RegisterActivity;
import com.telnoria.android.ui.main.MainActivity;

import app.exec.ToastUtil;
import forms.FormHelper;
import loginpage.LoginPresenter;

/**
 * Result of a Google account's request, by kind: 0 the sign-up (target the sign-up screen's FormHelper), 1 the
 * sign-in (target the sign-in screen's LoginPresenter). The screen's overlay is hidden first; success opens
 * MainActivity as the only screen, a refusal shows why and leaves the user on the screen (the sign-up also signs out
 * of the social login).
 */
public final class RegisterCallback implements LoginCallback {
    public final Object target;
    public final int kind;

    public RegisterCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Hides the screen's loading overlay and returns the screen. */
    private Activity screen() {
        if (kind == 0) {
            RegisterActivity activity = ((RegisterPresenter) ((FormHelper) target).presenter).view;
            activity.loadingOverlay.setVisibility(View.GONE);
            return activity;
        }
        LoginActivity activity = ((LoginPresenter) target).view;
        activity.loadingOverlay.setVisibility(View.GONE);
        return activity;
    }

    @Override
    public final void onLoginSuccess(LoginRsp rsp) {
        Activity activity = screen();
        if (rsp.errCode != 0 || rsp.data == null) {
            ToastUtil.show(LoginSession.getErrorMessage(rsp.errCode));
            if (kind == 0) {
                LoginManager.getInstance().logOut();
            }
            return;
        }
        ToastUtil.show(kind == 0 ? R.string.register_success : R.string.login_success);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onLoginError(Throwable th) {
        screen();
        ToastUtil.show(kind == 0 ? th.getMessage() : LoginSession.getErrorMessage(-1));
    }
}
