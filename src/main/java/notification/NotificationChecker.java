package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets this app post notifications.
 */
public final class NotificationChecker {
    public final Context context;

    public NotificationChecker(Context context) {
        this.context = context;
    }

    public final boolean isEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
