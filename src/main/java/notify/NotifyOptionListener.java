/*
 * Handles taps on the notification settings screen. Each listener is bound to one option index
 * and, on click, either closes the activity, flips the master on/off switch, or flips one bit of
 * the activity's status mask. Every change other than close follows the same steps: write the
 * activity's shared fields, redraw the toggles, log an analytics event, then pass the new mask and
 * switch to the presenter's updateStatus, which saves or sends them. Per-category bits change only
 * while the master switch is on.
 */
package notify;

import android.view.View;

import analytics.AnalyticsEvents;

import com.telnoria.android.ui.notify.NotifyActivity;

public final class NotifyOptionListener implements View.OnClickListener {
  /**
   * Option indices run from 0 to 7; any other value reaches the default branch and toggles the
   * warning bit.
   */
  private static final int OPTION_CLOSE = 0;
  private static final int OPTION_STATUS = 1;
  private static final int OPTION_NOT_FOUND = 2;
  private static final int OPTION_TRANSIT = 3;
  private static final int OPTION_EXPIRED = 4;
  private static final int OPTION_PICK_UP = 5;
  private static final int OPTION_FAILED = 6;
  private static final int OPTION_COMPLETE = 7;

  // Bits of the notification status mask
  private static final int STATUS_NOT_FOUND = 0x1;
  private static final int STATUS_TRANSIT = 0x2;
  private static final int STATUS_EXPIRED = 0x4;
  private static final int STATUS_PICK_UP = 0x8;
  private static final int STATUS_FAILED = 0x10;
  private static final int STATUS_COMPLETE = 0x20;
  private static final int STATUS_WARNING = 0x40;

  /**
   * Fixed at construction, so one listener instance serves exactly one option.
   */
  public final int option;
  public final NotifyActivity activity;

  public NotifyOptionListener(NotifyActivity activity, int option) {
    this.option = option;
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    switch (option) {
      case OPTION_CLOSE:
        activity.finish();
        break;
      case OPTION_STATUS:
        // Only the switch flips; the mask is left as it was, so categories chosen earlier reappear
        // when notifications are re-enabled.
        activity.notificationEnabled = !activity.notificationEnabled;
        if (activity.notificationEnabled) {
          AnalyticsEvents.logNotificationAllow("status");
        } else {
          AnalyticsEvents.logNotificationNotAllow("status");
        }
        activity.refreshToggles();
        activity.presenter.updateStatus(activity.notificationStatus, activity.notificationEnabled);
        break;
      case OPTION_NOT_FOUND:
        // While the master switch is off, taps on categories do nothing: no mask change, no log
        // and no request.
        if (activity.notificationEnabled) {
          // XOR toggles a single bit, so a second tap undoes the first. For example, mask 0x5 (not
          // found and expired) becomes 0x7 after a transit tap, and returns to 0x5 after another.
          activity.notificationStatus = activity.notificationStatus ^ STATUS_NOT_FOUND;
          activity.refreshToggles();
          // The bit is tested after the toggle, so "check" is logged when the category has just
          // been switched on.
          if ((activity.notificationStatus & STATUS_NOT_FOUND) == STATUS_NOT_FOUND) {
            AnalyticsEvents.logNotificationCheck("not_found");
          } else {
            AnalyticsEvents.logNotificationUncheck("not_found");
          }
          // The mask sent is the one already written to the activity, so the screen shows the new
          // state before the server replies.
          activity.presenter.updateStatus(activity.notificationStatus, activity.notificationEnabled);
        }
        break;
      case OPTION_TRANSIT:
        if (activity.notificationEnabled) {
          activity.notificationStatus = activity.notificationStatus ^ STATUS_TRANSIT;
          activity.refreshToggles();
          if ((activity.notificationStatus & STATUS_TRANSIT) == STATUS_TRANSIT) {
            AnalyticsEvents.logNotificationCheck("transit");
          } else {
            AnalyticsEvents.logNotificationUncheck("transit");
          }
          activity.presenter.updateStatus(activity.notificationStatus, activity.notificationEnabled);
        }
        break;
      case OPTION_EXPIRED:
        if (activity.notificationEnabled) {
          activity.notificationStatus = activity.notificationStatus ^ STATUS_EXPIRED;
          activity.refreshToggles();
          if ((activity.notificationStatus & STATUS_EXPIRED) == STATUS_EXPIRED) {
            AnalyticsEvents.logNotificationCheck("expired");
          } else {
            AnalyticsEvents.logNotificationUncheck("expired");
          }
          activity.presenter.updateStatus(activity.notificationStatus, activity.notificationEnabled);
        }
        break;
      case OPTION_PICK_UP:
        if (activity.notificationEnabled) {
          activity.notificationStatus = activity.notificationStatus ^ STATUS_PICK_UP;
          activity.refreshToggles();
          if ((activity.notificationStatus & STATUS_PICK_UP) == STATUS_PICK_UP) {
            AnalyticsEvents.logNotificationCheck("pick_up");
          } else {
            AnalyticsEvents.logNotificationUncheck("pick_up");
          }
          activity.presenter.updateStatus(activity.notificationStatus, activity.notificationEnabled);
        }
        break;
      case OPTION_FAILED:
        if (activity.notificationEnabled) {
          activity.notificationStatus = activity.notificationStatus ^ STATUS_FAILED;
          activity.refreshToggles();
          if ((activity.notificationStatus & STATUS_FAILED) == STATUS_FAILED) {
            AnalyticsEvents.logNotificationCheck("failed");
          } else {
            AnalyticsEvents.logNotificationUncheck("failed");
          }
          activity.presenter.updateStatus(activity.notificationStatus, activity.notificationEnabled);
        }
        break;
      case OPTION_COMPLETE:
        if (activity.notificationEnabled) {
          activity.notificationStatus = activity.notificationStatus ^ STATUS_COMPLETE;
          activity.refreshToggles();
          if ((activity.notificationStatus & STATUS_COMPLETE) == STATUS_COMPLETE) {
            AnalyticsEvents.logNotificationCheck("done");
          } else {
            AnalyticsEvents.logNotificationUncheck("done");
          }
          activity.presenter.updateStatus(activity.notificationStatus, activity.notificationEnabled);
        }
        break;
      // Any option outside 0–7 toggles the warning bit 0x40, which is logged as "alert".
      default:
        if (activity.notificationEnabled) {
          activity.notificationStatus = activity.notificationStatus ^ STATUS_WARNING;
          activity.refreshToggles();
          if ((activity.notificationStatus & STATUS_WARNING) == STATUS_WARNING) {
            AnalyticsEvents.logNotificationCheck("alert");
          } else {
            AnalyticsEvents.logNotificationUncheck("alert");
          }
          activity.presenter.updateStatus(activity.notificationStatus, activity.notificationEnabled);
        }
    }
  }
}
