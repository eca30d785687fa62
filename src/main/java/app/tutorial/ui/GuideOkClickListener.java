/*
 * Handles the confirm button of a tutorial dialog: kind 0 retries Google sign-in from the Gmail
 * retry dialog. Any other kind dismisses the dialog and moves the GuideActivity host to page 2.
 */
package app.tutorial.ui;

import android.app.Dialog;
import android.view.View;

import app.normelin.SubscriptionGuideDialog;
import analytics.AnalyticsEvents;

import com.telnoria.android.ui.guide.GuideActivity;

public final class GuideOkClickListener implements View.OnClickListener {
  public final SubscriptionGuideDialog dialog;
  public final GuideFragment fragment;
  public final int kind;

  public GuideOkClickListener(GuideFragment fragment, SubscriptionGuideDialog dialog, int kind) {
    this.kind = kind;
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    Dialog dialog = this.dialog;
    GuideFragment fragment = this.fragment;
    switch (kind) {
      case 0:
        fragment.getClass();
        AnalyticsEvents.logGmailSyncRetryPopupAction("tutorial", "ok");
        // The dialog is dismissed only if sign-in could start; with a destroyed or missing
        // activity it stays open.
        if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
          fragment.startGoogleLogin();

          dialog.dismiss();
        }
        return;
      default:
        fragment.getClass();
        dialog.dismiss();
        // Dismissal happens first, so the dialog closes even when the page cannot change.
        GuideActivity activity = (GuideActivity) fragment.getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
          activity.goToPage(2);
        }
        return;
    }
  }
}
