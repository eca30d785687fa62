package emaillogin;

import android.view.View;

import com.telnoria.android.ui.login.loginemail.LoginEmailActivity;

import forms.FormHelper;
import mvp.BasePresenter;

public final class LoginEmailPresenter extends BasePresenter<LoginEmailActivity> implements LoginEmailContract {
    public FormHelper helper;

    public LoginEmailPresenter(int i, int j) {
        super(i, j);
    }

    @Override
    public final void login(String email, String password) {
        if (FormHelper.check(email, password)) {
            view.loadingOverlay.setVisibility(View.VISIBLE);
            helper.login(email, password);
        }
    }
}
