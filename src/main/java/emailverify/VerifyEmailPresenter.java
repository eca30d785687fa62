package emailverify;

import android.text.TextUtils;
import android.view.View;

import com.telnoria.android.R;
import com.telnoria.android.manager.ActionCallback;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.SendCodeReq;
import com.telnoria.android.model.VerifyCodeReq;
import com.telnoria.android.model.VerifyEmailReq;
import com.telnoria.android.ui.login.verifyemail.VerifyEmailActivity;

import api.ShopApi;
import mvp.BasePresenter;

/**
 * Sends a code to the screen's email when the screen opens, and checks the code typed. The
 * starting intent's code_type says what the code is for: 0 (missing) confirms the email after
 * sign-up, 1 allows a new password.
 */
public final class VerifyEmailPresenter extends BasePresenter<VerifyEmailActivity> {
    public VerifyEmailPresenter(int i, int j) {
        super(i, j);
    }

    @Override
    public final void initialize() {
        sendCode();
    }

    public final int codeType() {
        return view.getIntent().getIntExtra("code_type", 0);
    }

    /**
     * ActionCallback kind 1 shows the result and the resend link.
     */
    public final void sendCode() {
        view.loadingOverlay.setVisibility(View.VISIBLE);
        SendCodeReq req = new SendCodeReq();
        req.email = view.userEmail;
        req.codeType = codeType();
        ApiClientFactory.createRetrofit(false).create(ShopApi.class).sendUserCode(req).enqueue(new ActionCallback(this, 1));
    }

    public final void verify(String code) {
        if (TextUtils.isEmpty(code)) {
            view.showError(view.getString(R.string.code_empty));
            return;
        }
        view.loadingOverlay.setVisibility(View.VISIBLE);
        ShopApi api = ApiClientFactory.createRetrofit(false).create(ShopApi.class);
        if (codeType() == 0) {
            VerifyEmailReq req = new VerifyEmailReq();
            req.email = view.userEmail;
            req.authCode = code;
            api.verifyEmail(req).enqueue(new VerifyCodeCallback(this, null));
            return;
        }
        VerifyCodeReq req = new VerifyCodeReq();
        req.email = view.userEmail;
        req.authCode = code;
        req.codeType = 1;
        api.verifyCode(req).enqueue(new VerifyCodeCallback(this, req));
    }
}
