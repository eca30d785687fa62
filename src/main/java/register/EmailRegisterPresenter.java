package register;

import android.view.View;

import com.telnoria.android.model.RegisterReq;
import com.telnoria.android.ui.login.emailregister.EmailRegisterActivity;

import forms.FormHelper;
import mvp.BasePresenter;

public final class EmailRegisterPresenter extends BasePresenter<EmailRegisterActivity> implements EmailRegisterContract {
    public FormHelper handler;

    public EmailRegisterPresenter(int i, int j) {
        super(i, j);
    }

    @Override
    public final void register(String email, String password) {
        if (!FormHelper.check(email, password)) {
            return;
        }
        view.loadingLayout.setVisibility(View.VISIBLE);
        RegisterReq req = new RegisterReq();
        // registerType 0 is the email sign-up.
        req.registerType = 0;
        req.email = email;
        req.password = password;
        handler.register(req);
    }
}
