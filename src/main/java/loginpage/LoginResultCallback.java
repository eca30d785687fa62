package loginpage;

import android.content.Intent;
import android.view.View;

import com.telnoria.android.R;
import com.telnoria.android.manager.LoginCallback;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.ui.login.login.LoginActivity;
import com.telnoria.android.ui.main.MainActivity;

import app.exec.ToastUtil;

/**
 * Result of the Google sign-in request. Success opens MainActivity as the only screen; a refused
 * login shows the reason and leaves the user on the sign-in screen.
 */
public final class LoginResultCallback implements LoginCallback {
    public final LoginPresenter presenter;

    public LoginResultCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onLoginSuccess(LoginRsp rsp) {
        LoginActivity activity = presenter.view;
        activity.loadingOverlay.setVisibility(View.GONE);
        if (rsp.errCode != 0 || rsp.data == null) {
            ToastUtil.show(LoginSession.getErrorMessage(rsp.errCode));
            return;
        }
        ToastUtil.show(R.string.login_success);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onLoginError(Throwable th) {
        presenter.view.loadingOverlay.setVisibility(View.GONE);
        ToastUtil.show(LoginSession.getErrorMessage(-1));
    }
}
