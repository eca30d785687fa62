package notification;

import android.content.Intent;
import android.view.View;

import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.ui.notify.NotifyActivity;
import com.telnoria.android.ui.notify_manager.NotificationManagerActivity;

/**
 * The notification manager's taps: 0 the shipment row (opens the per-status settings), 1 back, 2 to 4 the options
 * (bits 0x10000, 0x20000, 0x40000), 5 the resident notification (bit 0x80000).
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final NotificationManagerActivity activity;
    public final int kind;

    public ActivityClickListener(NotificationManagerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, NotifyActivity.class));
                break;
            case 1:
                activity.finish();
                break;
            default:
                // The session's status: the per-status screen may have changed its low bits since this screen opened.
                activity.presenter.updateStatus(LoginSessionHolder.session.loginInfo.notificationStatus ^ (0x10000 << (kind - 2)));
        }
    }
}
