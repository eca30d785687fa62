package signup;

import android.content.Intent;
import android.view.View;

import com.facebook.login.LoginManager;
import com.telnoria.android.R;
import com.telnoria.android.manager.LoginCallback;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.ui.login.register.RegisterActivity;
import com.telnoria.android.ui.main.MainActivity;

import app.exec.ToastUtil;
import forms.FormHelper;

/**
 * Result of the sign-up with Google (kind 0, the only one). The overlay is hidden first; success
 * opens MainActivity as the only screen, a refusal shows why and signs out of the social login.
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
        RegisterActivity activity = ((RegisterPresenter) helper.presenter).view;
        activity.loadingOverlay.setVisibility(View.GONE);
        if (rsp.errCode != 0 || rsp.data == null) {
            ToastUtil.show(LoginSession.getErrorMessage(rsp.errCode));
            LoginManager.getInstance().logOut();
            return;
        }
        ToastUtil.show(R.string.register_success);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onLoginError(Throwable th) {
        ((RegisterPresenter) helper.presenter).view.loadingOverlay.setVisibility(View.GONE);
        ToastUtil.show(th.getMessage());
    }
}
