/*
 * Reacts to clicks on the tutorial's notification page, with action 0 meaning skip and any other
 * value meaning allow. Skip logs the choice and moves the guide to page 4. Allow logs the choice
 * and marks the guide as shown. If notifications are off, it asks for them: through the runtime
 * permission on Android 13 and later, or through the app's notification settings screen otherwise.
 * If they are already on, it passes straight to the battery-optimization step on the host
 * fragment.
 */
package app.tutorial.ui;

import notification.NotificationChecker;

import android.content.Intent;
import android.os.Build;

import com.telnoria.android.TheApplication;
import com.telnoria.android.ui.guide.GuideActivity;

import analytics.AnalyticsEvents;
import app.storage.PrefsHelper;
import app.storage.BaseSubscriber;
import app.ui.main.PermissionResultConsumer;

import java.util.HashMap;

public final class NotificationClickHandler extends BaseSubscriber {
    public final int action;
    public final NotificationFragment host;

    public NotificationClickHandler(NotificationFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    // 0: skip, otherwise: allow notifications
    @Override
    public final void onNext(Object obj) {
        int action = this.action;
        NotificationFragment host = this.host;
        switch (action) {
            case 0: {
                HashMap paramsMap = new HashMap();
                paramsMap.put("action", "skip");
                AnalyticsEvents.trackEvent("tutorial_notification_action", paramsMap);
                GuideActivity activity = (GuideActivity) host.getActivity();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    // The guide-shown flag is set and the page changed only when the activity is
                    // alive. The allow branch sets the flag unconditionally.
                    PrefsHelper.putBoolean("sp_guide_show", true);
                    activity.goToPage(4);
                    return;
                }
                return;
            }
            default: {
                HashMap paramsMap2 = new HashMap();
                paramsMap2.put("action", "allow");
                AnalyticsEvents.trackEvent("tutorial_notification_action", paramsMap2);
                PrefsHelper.putBoolean("sp_guide_show", true);
                // With notifications already enabled, the permission step is skipped entirely.
                if (!new NotificationChecker(TheApplication.instance).isEnabled()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
                        // The result goes to PermissionResultConsumer with code 3.
                        host.rxPermissions.request("android.permission.POST_NOTIFICATIONS")
                                .subscribe(new PermissionResultConsumer(this, 3));
                        return;
                    }
                    // Older versions have no runtime permission, so the system notification
                    // settings screen for this package is opened instead. Its result reaches
                    // NotificationStatusCallback action 1.
                    Intent intent2 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("android.provider.extra.APP_PACKAGE", TheApplication.instance.getPackageName());
                    host.settingsLauncher.launch(intent2);
                    return;
                }
                // Skips to the battery step, which itself goes on to page 4 when nothing is
                // needed.
                host.requestBatteryOptimization();
                return;
            }
        }
    }
}
