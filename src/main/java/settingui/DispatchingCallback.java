package settingui;

import android.content.Intent;
import android.view.View;

import app.activitylist.ClickDispatcher;
import app.normelin.PromptDialog;
import app.normelin.SubscriptionGuideDialog;

import com.king.zxing.b_2;
import com.telnoria.android.R;
import com.telnoria.android.ui.language.LanguageActivity;
import com.telnoria.android.ui.secret.SecretActivity;
import com.telnoria.android.ui.setting.SettingActivity;
import com.telnoria.android.ui.theme.ThemeActivity;

/**
 * The rows of the settings screen, by index: 0 back, 1 language, 2 theme, 3 the title (the debug
 * screen), 4 about (the app's name and version), 5 delete the account (after a confirmation).
 */
public final class DispatchingCallback implements View.OnClickListener {
    public final SettingActivity activity;
    public final int index;

    public DispatchingCallback(SettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 1:
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, ThemeActivity.class));
                return;
            case 3:
                activity.startActivity(new Intent(activity, SecretActivity.class));
                return;
            case 4: {
                PromptDialog dialog = new PromptDialog(activity, 0);
                dialog.show();
                dialog.setTitle(activity.getString(R.string.app_name));
                dialog.setTexts(activity.getString(R.string.about_version), activity.getString(R.string.tvOK));
                dialog.setConfirmListener(new b_2(dialog, 2));
                return;
            }
            case 5: {
                SubscriptionGuideDialog dialog = new SubscriptionGuideDialog(activity);
                dialog.show();
                dialog.setTitles(activity.getString(R.string.delete_account_title), activity.getString(R.string.delete_account_content));
                dialog.setFirstTexts(activity.getString(R.string.cancel), activity.getString(R.string.delete_account_confirm));
                dialog.setFirstClickListener(new b_2(dialog, 2));
                dialog.setSecondClickListener(new ClickDispatcher(activity, dialog, 7));
                return;
            }
            default:
                activity.finish();
        }
    }
}
