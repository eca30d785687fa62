package channels;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channels of the push notifications (Android 8 and later), each under the id its notifications name.
 */
public final class NotificationHelper {

    /** The channels need nothing set up first; callers call this before they ask for one. */
    public static void prepare() {
    }

    public static NotificationChannel couponChannel(String name) {
        return new NotificationChannel("notification_id_coupon", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel shipUpdateChannel(String name) {
        return new NotificationChannel("notification_id_ship_update", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel orderFoundChannel(String name) {
        return new NotificationChannel("notification_id_order_found", name, NotificationManager.IMPORTANCE_HIGH);
    }

    /** The builder's notification (the one build() returned) goes on that channel. */
    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }
}
