package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * A notification's parts, set as fields by the push code (the small icon on notification.icon), and built into a
 * notification on the given channel.
 */
public final class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final NotificationCompat.Builder builder;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public RemoteViews headsUpContentView;
    public int priority;
    public int visibility;
    public String category;
    public String groupKey;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    /** Cuts a text longer than a notification takes. */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    public void setOnlyAlertOnce(boolean onlyAlertOnce) {
        builder.setOnlyAlertOnce(onlyAlertOnce);
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
    }

    public void setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
    }

    public void setStyle(NotificationStyle style) {
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.bigText));
    }

    public Notification build() {
        return builder.setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText)
                .setCustomContentView(contentView).setCustomBigContentView(bigContentView)
                .setCustomHeadsUpContentView(headsUpContentView).setPriority(priority).setVisibility(visibility)
                .setCategory(category).setGroup(groupKey).setContentIntent(contentIntent).build();
    }
}
