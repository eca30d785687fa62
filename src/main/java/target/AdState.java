package target;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.NotificationTarget;
import com.telnoria.android.R;

/**
 * Puts a loaded store logo into the store_logo view of a coupon or shipment notification's layout, then posts the
 * notification again under its id.
 */
public final class AdState extends NotificationTarget {
    public AdState(Context context, RemoteViews remoteViews, Notification notification, int notifyId) {
        super(context, R.id.store_logo, remoteViews, notification, notifyId);
    }
}
