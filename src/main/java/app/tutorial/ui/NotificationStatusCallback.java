/*
 * Handles the return from the two system screens opened by NotificationFragment. For each screen
 * it re-reads the current setting, reports it as "on" or "off", stores it in preferences and moves
 * the tutorial on. Returning from notification settings leads to the battery-optimization step,
 * and returning from that step leads to the next page. The result's own code is not read; only the
 * setting's live state counts.
 */
package app.tutorial.ui;

import notification.NotificationChecker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telnoria.android.TheApplication;

import analytics.AnalyticsEvents;
import app.exec.ToastUtil;
import app.storage.PrefsHelper;

public final class NotificationStatusCallback implements ActivityResultCallback<ActivityResult> {
    public final int action;
    public final NotificationFragment host;

    public NotificationStatusCallback(NotificationFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    // 0: back from the battery optimization screen, otherwise: back from the notification settings
    @Override
    public final void onActivityResult(ActivityResult result) {
        int action = this.action;
        // Stays "off" unless the re-checked setting turns out to be enabled.
        String str = "off";
        switch (action) {

            case 0: {
                NotificationFragment fragment = this.host;
                fragment.getClass();
                boolean isBatteryOptimizationIgnored = ToastUtil.isBatteryOptimizationIgnored();
                if (isBatteryOptimizationIgnored) {
                    str = "on";
                }
                AnalyticsEvents.logBatteryTurn(str, "tutorial");
                // Stores the checked battery state for later comparison under its own preference
                // key.
                PrefsHelper.putBoolean("sp_last_battery_status", isBatteryOptimizationIgnored);
                fragment.goNext();
                return;
            }

            default: {
                NotificationFragment fragment2 = this.host;
                fragment2.getClass();
                boolean isNotificationEnabled = new NotificationChecker(TheApplication.instance).isEnabled();
                if (isNotificationEnabled) {
                    str = "on";
                }
                AnalyticsEvents.logNotificationTurn(str, "tutorial");
                // Stores the checked notification state for later comparison under its own
                // preference key.
                PrefsHelper.putBoolean("sp_last_notification_status", isNotificationEnabled);
                // The battery step either launches its own screen or goes straight to the next
                // page when no request is needed.
                fragment2.requestBatteryOptimization();
                return;
            }
        }
    }
}
