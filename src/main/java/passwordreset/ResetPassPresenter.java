package passwordreset;

import android.text.TextUtils;
import android.view.View;

import com.telnoria.android.R;
import com.telnoria.android.manager.ActionCallback;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.ResetPassReq;
import com.telnoria.android.model.VerifyCodeReq;
import com.telnoria.android.ui.login.resetpass.ResetPassActivity;

import api.ShopApi;
import app.exec.ToastUtil;
import mvp.BasePresenter;

public final class ResetPassPresenter extends BasePresenter<ResetPassActivity> {
    public ResetPassPresenter(int i, int j) {
        super(i, j);
    }

    /**
     * Sends the new password with the email and the code verified on the previous screen, once it
     * is not empty and its confirmation is the same. ActionCallback kind 3 handles the reply.
     */
    public final void resetPassword(String password, String confirm) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.password_empty);
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtil.show(R.string.password_not_same);
            return;
        }
        view.loadingOverlay.setVisibility(View.VISIBLE);
        VerifyCodeReq code = view.verifyCodeRequest;
        ResetPassReq req = new ResetPassReq();
        req.email = code.email;
        req.authCode = code.authCode;
        req.password = password;
        ApiClientFactory.createRetrofit(false).create(ShopApi.class).resetPassword(req).enqueue(new ActionCallback(this, 3));
    }
}
