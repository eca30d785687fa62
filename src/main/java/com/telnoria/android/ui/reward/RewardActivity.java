/*
 * Shows the user's reward balances. createPresenter supplies a RewardPresenter. createPresenter2
 * binds the views and click listeners, links the presenter back to this activity, and fills the
 * amounts once. updateAmounts formats the approved, pending and lifetime figures from the
 * logged-in session.
 */
package com.telnoria.android.ui.reward;

import app.normelin.EmailReconnectDialog;
import app.normelin.MessageDialog;
import reward.RewardClickListener;
import reward.RewardDetailClickListener;
import reward.RewardPresenter;
import app.ui.base.LifecyclePresenter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.LoginRsp;

import java.util.Locale;

public class RewardActivity extends BaseActivity<RewardPresenter> {

    public static final int defaultStatus = 0b00000000;

    public TextView approveText;
    public TextView pendingText;
    public TextView lifetimeText;
    public TextView withdrawButton;

    public ImageView backButton;

    public FrameLayout ruleLayout;

    public EmailReconnectDialog dataHelper;

    public MessageDialog tracker;

    @Override
    public final int getLayoutId() {
        return R.layout.reward_fragment;
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();

        backButton = this.findViewById(R.id.btn_back);
        approveText = this.findViewById(R.id.txt_approve_number);
        withdrawButton = this.findViewById(R.id.txt_withdraw);
        pendingText = this.findViewById(R.id.txt_pending_number);
        lifetimeText = this.findViewById(R.id.txt_lifetime_number);
        ruleLayout = this.findViewById(R.id.container);

        presenter.view = this;

        backButton.setOnClickListener(new RewardClickListener(this, 0));
        withdrawButton.setOnClickListener(new RewardDetailClickListener(this));
        ruleLayout.setOnClickListener(new RewardClickListener(this, 1));

        // The amounts are filled only here, so later changes to the session appear only after
        // another call to updateAmounts.
        updateAmounts();
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new RewardPresenter(6, 0);
    }

    public final void updateAmounts() {
        // Requires a logged-in session, since loginInfo is read here without a null check.
        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        // Each amount gets a dollar sign and two decimals in the device locale, so 12.5 becomes
        // $12.50, or $12,50 in a locale that uses a decimal comma.
        approveText.setText(String.format(Locale.getDefault(), "$%.2f",
            loginInfo.approveNumber));
        pendingText.setText(String.format(Locale.getDefault(), "$%.2f",
            loginInfo.pendingNumber));
        lifetimeText.setText(String.format(Locale.getDefault(), "$%.2f",
            loginInfo.lifetimeNumber));
    }
}
