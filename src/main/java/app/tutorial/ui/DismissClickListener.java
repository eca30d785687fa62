package app.tutorial.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsEvents;
import app.message.DateUtil;
import app.storage.PrefsHelper;

import com.telnoria.android.TheApplication;

/**
 * Dismisses a dialog, logging the cancel action where needed. Built without a dialog, it is the
 * click listener of a screen's loading overlay (kinds 1 to 16 and 29: the overlay only swallows the tap)
 * or of a debug action of the secret screen (kinds 17 to 28).
 */
public final class DismissClickListener implements View.OnClickListener, DialogInterface.OnCancelListener {
  public final Dialog dialog;
  public final int kind;

  public DismissClickListener(Dialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  public DismissClickListener(int kind) {
    this(null, kind);
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    onClick(null);
  }

  @Override
  public void onClick(View view) {
    int kind = this.kind;
    Dialog dialog = this.dialog;
    if (dialog == null) {
      switch (kind) {
        case 17:
          // Clear data: every stored setting and counter.
          PrefsHelper.prefs.edit().clear().apply();
          return;
        case 19: {
          // Restart: the launcher screen in a new task.
          TheApplication app = TheApplication.instance;
          Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          app.startActivity(intent);
          return;
        }
        case 20:
          // Reset ad stats: today's show and click counts and the last click time.
          String today = DateUtil.getToday();
          PrefsHelper.prefs.edit().remove("sp_ad_show_count_" + today).remove("sp_ad_click_count_" + today)
              .remove("sp_ad_last_click").apply();
          return;
        default:
          return;
      }
    }
    // Every kind dismisses the dialog. Kinds 0 and 4 first log a cancel action, with source
    // "tutorial" and "management" respectively.
    switch (kind) {
      case 0:
        AnalyticsEvents.logGmailSyncRetryPopupAction("tutorial", "cancel");
        dialog.dismiss();
        return;
      case 1:
        dialog.dismiss();
        return;
      case 2:
        dialog.dismiss();
        return;
      case 3:
        dialog.dismiss();
        return;
      case 4:
        AnalyticsEvents.logGmailSyncRetryPopupAction("management", "cancel");
        dialog.dismiss();
        return;
      case 5:
        dialog.dismiss();
        return;
      case 6:
        dialog.dismiss();
        return;
      default:
        dialog.dismiss();
    }
  }
}
