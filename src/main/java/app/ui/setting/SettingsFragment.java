package app.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.activitylist.ClickDispatcher;
import app.normelin.SubscriptionGuideDialog;
import app.ui.base.PresenterlessFragment;

import com.king.zxing.b_2;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.ui.notify_manager.NotificationManagerActivity;
import com.telnoria.android.ui.setting.SettingActivity;

/**
 * The main screen's user tab, the last of its four: the settings and notification screens, and signing out (after a
 * confirmation, ClickDispatcher kind 18) for an account that can sign out (not registerType 3).
 */
public class SettingsFragment extends PresenterlessFragment {
    public TextView signOutText;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public final int getTitleRes() {
        return R.drawable.home_user_icon_selecor;
    }

    @Override
    public final String getTitle() {
        return TheApplication.instance.getString(R.string.tab_user);
    }

    @Override
    public final void bindViews(View view) {
        view.findViewById(R.id.user_settings_text).setOnClickListener(v -> startActivity(new Intent(getContext(), SettingActivity.class)));
        view.findViewById(R.id.user_notifications_text).setOnClickListener(v -> startActivity(new Intent(getContext(), NotificationManagerActivity.class)));
        signOutText = view.findViewById(R.id.user_sign_out_text);
        signOutText.setOnClickListener(v -> {
            SubscriptionGuideDialog dialog = new SubscriptionGuideDialog(getContext());
            dialog.show();
            dialog.setTitles(getString(R.string.sign_out), getString(R.string.sign_out_content));
            dialog.setFirstTexts(getString(R.string.cancel), getString(R.string.sign_out));
            dialog.setFirstClickListener(new b_2(dialog, 2));
            dialog.setSecondClickListener(new ClickDispatcher(this, dialog, 18));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        signOutText.setVisibility(loginInfo == null || loginInfo.registerType == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * After signing out there is no account to sign out of.
     */
    public final void onSignedOut() {
        signOutText.setVisibility(View.GONE);
    }
}
