package forms;

import android.text.TextUtils;

import com.telnoria.android.R;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginCallback;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.RegisterResponseCallback;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.model.RegisterReq;

import androidx.dynamicanimation.animation.a;

import api.ShopApi;
import app.exec.ToastUtil;
import mvp.BasePresenter;
import signup.RegisterCallback;

/**
 * Sends the account forms of one screen, picked by mode: 0 email sign-up, 1 email login, 2 sign-up
 * with Google. presenter is the screen's presenter, which the result callback reaches: a (kinds 27
 * and 28) for the email screens, RegisterCallback for the Google sign-up.
 */
public final class FormHelper {
    public final int mode;
    public BasePresenter presenter;

    public FormHelper(int mode) {
        this.mode = mode;
    }

    /**
     * An empty email or password is refused with a toast before anything is sent.
     */
    public static boolean check(String email, String password) {
        if (TextUtils.isEmpty(email)) {
            ToastUtil.show(R.string.email_empty);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.password_empty);
            return false;
        }
        return true;
    }

    public final void login(String email, String password) {
        LoginReq req = new LoginReq();
        // loginType 1 is the email login.
        req.loginType = 1;
        req.email = email;
        req.password = password;
        LoginSessionHolder.session.sendLogin(req, new a(this, 28));
    }

    public final void register(RegisterReq req) {
        LoginCallback callback = mode == 0 ? new a(this, 27) : new RegisterCallback(this, 0);
        ApiClientFactory.createRetrofit(false).create(ShopApi.class).registerUser(req)
                .enqueue(new RegisterResponseCallback(LoginSessionHolder.session, req, callback));
    }
}
