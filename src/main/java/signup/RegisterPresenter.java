package signup;

import com.telnoria.android.ui.login.register.RegisterActivity;

import forms.FormHelper;
import mvp.BasePresenter;

/**
 * Presenter of the sign-up screen. RegisterActivity sets view and helper when it binds its views.
 */
public final class RegisterPresenter extends BasePresenter<RegisterActivity> {
    public FormHelper helper;

    public RegisterPresenter(int i, int j) {
        super(i, j);
    }
}
