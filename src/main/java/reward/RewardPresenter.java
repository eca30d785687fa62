package reward;

import android.text.SpannableString;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.VerifyAccountReq;
import com.telnoria.android.ui.reward.RewardActivity;

import api.ShopApi;
import app.normelin.MessageDialog;
import mvp.BasePresenter;

/**
 * The reward screen's presenter: withdraws the approved amount to the account the user gives
 * (POST v1/user/account/verify, then POST v1/user/withdraw), and shows the screen's messages.
 */
public final class RewardPresenter extends BasePresenter<RewardActivity> {

    public RewardPresenter(int first, int second) {
        super(first, second);
    }

    public final void withdraw(String account) {
        VerifyAccountReq req = new VerifyAccountReq();
        req.withdrawAccount = account;
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).verifyAccount(req).enqueue(new WithdrawCallback(this, 0));
    }

    /**
     * The message goes into a one-button dialog, which the screen keeps as tracker.
     */
    public final void showMessage(String text) {
        MessageDialog dialog = new MessageDialog(view, 2);
        dialog.message = new SpannableString(text);
        view.tracker = dialog;
        dialog.show();
    }
}
