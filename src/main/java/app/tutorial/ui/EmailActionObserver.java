/*
 * Reacts to clicks on the tutorial email page: kind 0 skips to page 2 of the hosting
 * GuideActivity. Any other kind logs the sync choice, sets the sp_guide_show preference and starts
 * Google sign-in. GuideFragment subscribes kind 0 to its title and kind 1 to its ripple button.
 */
package app.tutorial.ui;

import android.app.Activity;

import app.storage.BaseSubscriber;
import app.storage.PrefsHelper;
import analytics.AnalyticsEvents;

import com.telnoria.android.ui.guide.GuideActivity;

import java.util.HashMap;

/**
 * Handles the skip and sync actions of the tutorial email page.
 */
public final class EmailActionObserver extends BaseSubscriber {
  public final GuideFragment fragment;
  public final int kind;

  public EmailActionObserver(GuideFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onNext(Object value) {
    int kind = this.kind;
    GuideFragment fragment = this.fragment;
    switch (kind) {
      case 0:
        AnalyticsEvents.trackEvent("tutorial_email_action", "action", "skip");
        // The cast requires the host to be a GuideActivity; a destroyed or finishing activity is
        // left alone.
        GuideActivity guideActivity = (GuideActivity) fragment.getActivity();
        if (guideActivity != null && !guideActivity.isDestroyed() && !guideActivity.isFinishing()) {
          guideActivity.goToPage(2);
        }
        return;
      default:
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "to_sign");
        AnalyticsEvents.trackEvent("tutorial_email_action", params);

        AnalyticsEvents.logSyncEmailClick("tutorial");
        AnalyticsEvents.logSyncEmailSelect(1);
        // Sign-in starts only while the fragment is attached to a live activity.
        if (fragment.getActivity() != null && fragment.getContext() != null) {
          Activity activity = fragment.getActivity();
          if (!activity.isDestroyed() && !fragment.isDetached()) {
            PrefsHelper.putBoolean("sp_guide_show", true);
            fragment.startGoogleLogin();
          }
        }
        return;
    }
  }
}
