package app.tutorial.ui;

import android.app.Dialog;
import android.view.View;

import app.normelin.SubscriptionGuideDialog;
import analytics.AnalyticsEvents;

/**
 * Dismisses a dialog, logging the cancel action where needed.
 */
public final class DismissClickListener implements View.OnClickListener {
  public final SubscriptionGuideDialog dialog;
  public final int kind;

  public DismissClickListener(SubscriptionGuideDialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    int kind = this.kind;
    Dialog dialog = this.dialog;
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
