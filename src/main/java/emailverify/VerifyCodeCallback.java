package emailverify;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.VerifyCodeReq;
import com.telnoria.android.ui.login.resetpass.ResetPassActivity;
import com.telnoria.android.ui.login.verifyemail.VerifyEmailActivity;

import app.exec.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to a code check. A wrong code is shown and the field emptied. An accepted code closes the
 * screen: after sign-up the email is confirmed; for a new password (request non-null) the new
 * password screen opens with the verified request under "auth_code".
 */
public final class VerifyCodeCallback implements Callback<CommonRsp> {
    public final VerifyEmailPresenter presenter;
    public final VerifyCodeReq request;

    public VerifyCodeCallback(VerifyEmailPresenter presenter, VerifyCodeReq request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public final void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
        VerifyEmailActivity activity = presenter.view;
        activity.loadingOverlay.setVisibility(View.GONE);
        if (response.body() == null || response.body().code != 200) {
            activity.showError(activity.getString(R.string.network_error_message));
            return;
        }
        EmptyRsp rsp = new Gson().fromJson(response.body().data, EmptyRsp.class);
        if (rsp.errCode != 0) {
            activity.showErrorAndClearCode(LoginSession.getErrorMessage(rsp.errCode));
            return;
        }
        if (request == null) {
            ToastUtil.show(R.string.email_verified);
        } else {
            Intent intent = new Intent(activity, ResetPassActivity.class);
            intent.putExtra("auth_code", request);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    @Override
    public final void onFailure(Call<CommonRsp> call, Throwable th) {
        VerifyEmailActivity activity = presenter.view;
        activity.loadingOverlay.setVisibility(View.GONE);
        activity.showError(activity.getString(R.string.network_error_message));
    }
}
