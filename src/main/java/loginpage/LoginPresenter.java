package loginpage;

import com.telnoria.android.ui.login.login.LoginActivity;

import mvp.BasePresenter;

/**
 * Presenter of the Google sign-in screen. LoginActivity sets view when it binds its views.
 */
public final class LoginPresenter extends BasePresenter<LoginActivity> {
    public LoginPresenter(int i, int j) {
        super(i, j);
    }
}
