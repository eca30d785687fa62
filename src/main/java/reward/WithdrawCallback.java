package reward;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.WithdrawPropertyReq;

import api.ShopApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 0 hears the account's verification and then asks to withdraw the whole approved amount;
 * any other kind hears the withdrawal. Both replies carry the user's info, which replaces the
 * session's.
 */
public final class WithdrawCallback implements Callback<CommonRsp> {
    public final RewardPresenter presenter;
    public final int kind;

    public WithdrawCallback(RewardPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
        LoginRsp rsp = response.body() == null || response.body().code != 200 ? null : new Gson().fromJson(response.body().data, LoginRsp.class);
        if (rsp == null || rsp.errCode != 0 || rsp.data == null) {
            presenter.showMessage(LoginSession.getErrorMessage(rsp == null ? -1 : rsp.errCode));
            return;
        }
        LoginSessionHolder.session.setLoginInfo(rsp.data);
        presenter.view.updateAmounts();
        if (kind == 0) {
            WithdrawPropertyReq req = new WithdrawPropertyReq();
            req.withdrawCount = rsp.data.approveNumber;
            ApiClientFactory.createRetrofit(true).create(ShopApi.class).withdrawProperty(req).enqueue(new WithdrawCallback(presenter, 1));
            return;
        }
        presenter.showMessage(presenter.view.getString(R.string.reward_withdraw_success));
    }

    @Override
    public final void onFailure(Call<CommonRsp> call, Throwable t) {
        presenter.showMessage(LoginSession.getErrorMessage(-1));
    }
}
