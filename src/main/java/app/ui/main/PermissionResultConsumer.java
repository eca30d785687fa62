package app.ui.main;

import io.reactivex.rxjava3.functions.Consumer;

import analytics.AnalyticsEvents;
import app.storage.PrefsHelper;
import app.tutorial.ui.NotificationClickHandler;

import com.telnoria.android.TheApplication;
import com.telnoria.android.ui.main.MainActivity;

import notification.NotificationChecker;

/**
 * The answer to a runtime permission request. Kinds 0 (after the guide) and 1: location, asked by
 * MainActivity; kind 2: notifications, asked by MainActivity's prompt; kind 3: notifications,
 * asked by the guide's notification page, which then goes on to the battery step.
 */
public final class PermissionResultConsumer implements Consumer<Boolean> {
    public final Object owner;
    public final int kind;

    public PermissionResultConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Boolean granted) {
        switch (kind) {
            case 0:
            case 1: {
                MainActivity activity = (MainActivity) owner;
                if (granted) {
                    AnalyticsEvents.trackEvent("location_request_success");
                    activity.requestLocation();
                } else {
                    AnalyticsEvents.trackEvent("location_request_denied");
                }
                // After the guide, the clipboard check follows the location prompt.
                if (kind == 0) {
                    activity.checkClipboard();
                }
                return;
            }
            default: {
                boolean enabled = new NotificationChecker(TheApplication.instance).isEnabled();
                AnalyticsEvents.logNotificationTurn(enabled ? "on" : "off", kind == 2 ? "setting" : "tutorial");
                PrefsHelper.putBoolean("sp_last_notification_status", enabled);
                if (kind == 3) {
                    ((NotificationClickHandler) owner).host.requestBatteryOptimization();
                }
            }
        }
    }
}
