package signup;

import android.content.Intent;
import android.view.View;

import com.facebook.login.LoginManager;
import com.telnoria.android.R;
import com.telnoria.android.manager.LoginCallback;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.ui.login.emailregister.EmailRegisterActivity;
import com.telnoria.android.ui.login.loginemail.LoginEmailActivity;
import com.telnoria.android.ui.login.register.RegisterActivity;
import com.telnoria.android.ui.login.verifyemail.VerifyEmailActivity;
import com.telnoria.android.ui.main.MainActivity;

import app.exec.ToastUtil;
import emaillogin.LoginEmailPresenter;
import forms.FormHelper;
import register.EmailRegisterPresenter;

/**
 * Result of a form that FormHelper sent, by kind: 27 the email sign-up, 1 the email login, any other
 * the sign-up with Google. Each hides the loading overlay first. Success opens MainActivity as the
 * only screen (after an email sign-up, with VerifyEmailActivity on top to confirm the address).
 */
public final class RegisterCallback implements LoginCallback {
    public final FormHelper helper;
    public final int kind;

    public RegisterCallback(FormHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onLoginSuccess(LoginRsp rsp) {
        switch (kind) {
            case 27: {
                EmailRegisterActivity activity = ((EmailRegisterPresenter) helper.presenter).view;
                activity.loadingLayout.setVisibility(View.GONE);
                if (rsp.errCode != 0 || rsp.data == null) {
                    ToastUtil.show(LoginSession.getErrorMessage(rsp.errCode));
                    activity.passwordInput.setText("");
                    return;
                }
                ToastUtil.show(R.string.register_success);
                openMain(activity);
                Intent intent = new Intent(activity, VerifyEmailActivity.class);
                intent.putExtra("USER_EMAIL", rsp.data.email);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 1: {
                LoginEmailActivity activity = ((LoginEmailPresenter) helper.presenter).view;
                activity.loadingOverlay.setVisibility(View.GONE);
                if (rsp.errCode != 0) {
                    activity.passwordInput.setText("");
                    ToastUtil.show(LoginSession.getErrorMessage(rsp.errCode));
                    return;
                }
                ToastUtil.show(R.string.login_success);
                openMain(activity);
                activity.finish();
                return;
            }
            default: {
                RegisterActivity activity = ((RegisterPresenter) helper.presenter).view;
                activity.loadingOverlay.setVisibility(View.GONE);
                if (rsp.errCode != 0 || rsp.data == null) {
                    ToastUtil.show(LoginSession.getErrorMessage(rsp.errCode));
                    LoginManager.getInstance().logOut();
                    return;
                }
                ToastUtil.show(R.string.register_success);
                openMain(activity);
                activity.finish();
            }
        }
    }

    @Override
    public final void onLoginError(Throwable th) {
        switch (kind) {
            case 27: {
                EmailRegisterActivity activity = ((EmailRegisterPresenter) helper.presenter).view;
                activity.loadingLayout.setVisibility(View.GONE);
                ToastUtil.show(th.getMessage());
                activity.passwordInput.setText("");
                return;
            }
            case 1: {
                LoginEmailActivity activity = ((LoginEmailPresenter) helper.presenter).view;
                activity.passwordInput.setText("");
                ToastUtil.show(LoginSession.getErrorMessage(-1));
                activity.loadingOverlay.setVisibility(View.GONE);
                return;
            }
            default:
                ((RegisterPresenter) helper.presenter).view.loadingOverlay.setVisibility(View.GONE);
                ToastUtil.show(th.getMessage());
        }
    }

    private static void openMain(android.app.Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
