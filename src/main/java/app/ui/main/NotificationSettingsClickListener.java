package app.ui.main;

import android.content.Intent;
import android.view.View;

import app.normelin.MessageDialog;

import com.telnoria.android.ui.main.MainActivity;

/**
 * The confirm button of the notification prompt. Mode 1 (Android 13 and later) asks for the
 * notification permission; mode 0 opens the app's notification settings, whose return is logged
 * by the activity's result launcher.
 */
public final class NotificationSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final MessageDialog dialog;
    public final int mode;

    public NotificationSettingsClickListener(MainActivity activity, MessageDialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (mode == 1) {
            activity.rxPermissions.request("android.permission.POST_NOTIFICATIONS")
                    .subscribe(new PermissionResultConsumer(activity, 2));
            return;
        }
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        activity.activityResultLauncher.launch(intent);
    }
}
