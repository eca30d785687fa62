/*
 * Welcome page of the tutorial: binds a close button, throttled to one click per second, and a
 * text view with clickable links. It logs the popup event whenever its views are bound.
 */
package app.tutorial.ui;

import app.ui.base.PresenterlessFragment;
import com.jakewharton.rxbinding4.view.RxView;
import analytics.AnalyticsEvents;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.telnoria.android.manager.ResultCallback;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class TutorialWelcomeFragment extends PresenterlessFragment {

  public TextView linkText, closeButton;

  @Override
  public final int getTitleRes() {
    return 0;
  }

  @Override
  public final int getLayoutId() {
    return 2131492993;
  }

  @Override
  public final String getTitle() {
    return null;
  }

  @Override
  public final void bindViews(View view) {

    closeButton = (TextView) view.findViewById(2131297195);
    linkText = (TextView) view.findViewById(2131297074);
    RxView.clicks(closeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new ResultCallback(this, 7));

    // LinkMovementMethod lets taps on links inside the text open them, which a plain TextView does
    // not do.
    linkText.setMovementMethod(LinkMovementMethod.getInstance());

    AnalyticsEvents.trackEvent("tutorial_welcome_popup", new HashMap<>());
  }
}
