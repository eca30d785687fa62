/*
 * Tutorial page that fades its views in once, then lets the user skip or connect Gmail. Clicks go
 * to EmailActionObserver, which may call startGoogleLogin. The sign-in result comes back to
 * onActivityResult under request code 101, which checks that the gmail.readonly scope was granted
 * and then either sends the mailbox token or signs the user in, showing the loading overlay
 * meanwhile. A missing scope opens the retry dialog, whose buttons call back through
 * DismissClickListener and GuideOkClickListener. The animated flag is shared by bindViews and
 * onResume, so the hiding and the fade-in happen only once per instance.
 */
package app.tutorial.ui;

import com.jakewharton.rxbinding4.view.RxView;
import app.ui.base.PresenterlessFragment;
import app.normelin.SubscriptionGuideDialog;
import analytics.AnalyticsEvents;
import app.exec.ToastUtil;
import util.DimenUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.view.CustomerRippleLayout;

import api.ShopApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Tutorial page that asks the user to connect a Gmail account for syncing.
 */
public class GuideFragment extends PresenterlessFragment {

  public static final int POSITION;
  public FrameLayout loadingView;
  public TutorialState loginHelper;
  /**
   * Starting translationY for animateIn: 10 dp converted to pixels, so each view slides up by that
   * much while fading in.
   */
  public final int slideDistance = DimenUtils.dpToPx(10.0F);
  public TextView step1View, step2View, step3View, step4View, subtitleView, titleView;
  public ImageView logoView;
  /**
   * Set on the first onResume. While it is false, bindViews hides every view; once it is true, a
   * rebound view is shown at once with no fade.
   */
  public boolean animated;
  public CustomerRippleLayout rippleLayout;

  static {
    POSITION = 0;
  }

  @Override
  public final int getTitleRes() {
    return 0;
  }

  @Override
  public final int getLayoutId() {
    return 2131492994;
  }

  @Override
  public final String getTitle() {
    return null;
  }

  public final void hideLoading() {

    loadingView.setVisibility(View.GONE);
  }

  @Override
  public final void bindViews(View view) {
    titleView = (TextView) view.findViewById(2131297193);
    subtitleView = (TextView) view.findViewById(2131297207);
    logoView = (ImageView) view.findViewById(2131296610);
    step1View = (TextView) view.findViewById(2131297208);
    step2View = (TextView) view.findViewById(2131297091);
    step3View = (TextView) view.findViewById(2131297092);
    step4View = (TextView) view.findViewById(2131297209);
    rippleLayout = (CustomerRippleLayout) view.findViewById(2131296794);
    loadingView = (FrameLayout) view.findViewById(2131297244);

    // throttleFirst passes the first click and drops any more for one second, so a double tap
    // cannot start two sign-ins. The title skips, and the ripple button syncs.
    RxView.clicks(titleView).throttleFirst(1L, TimeUnit.SECONDS).
        subscribe(new EmailActionObserver(this, 0));
    RxView.clicks(rippleLayout).throttleFirst(1L, TimeUnit.SECONDS).
        subscribe(new EmailActionObserver(this, 1));
    // The listener does nothing for kind 5 without a dialog, but making the overlay clickable
    // stops taps from reaching the views below while it is shown.
    loadingView.setOnClickListener(new DismissClickListener(5));
    loginHelper = new TutorialState(6, 0);
    // onActivityResult reaches this fragment back through loginHelper.view, casting it to
    // GuideFragment each time.
    loginHelper.view = this;
    loginHelper.source = "tutorial";
    // Until the first fade-in has run, every view starts invisible, and onResume fades them in.
    if (!animated) {
      titleView.setVisibility(View.INVISIBLE);
      subtitleView.setVisibility(View.INVISIBLE);
      logoView.setVisibility(View.INVISIBLE);
      step1View.setVisibility(View.INVISIBLE);
      step2View.setVisibility(View.INVISIBLE);
      step4View.setVisibility(View.INVISIBLE);
      step3View.setVisibility(View.INVISIBLE);
      rippleLayout.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 101 is the request code used by startGoogleLogin; other results are only passed to the
    // superclass.
    if (requestCode == 101) {

      Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);

      TutorialState helper = loginHelper;

      LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;

      // Users who are not registered through Google only link the mailbox; others sign in with it.
      if (loginInfo != null && loginInfo.registerType != 3) {
        GuideFragment fragment = (GuideFragment) helper.view;
        fragment.loadingView.setVisibility(View.VISIBLE);

        try {
          // Throws ApiException when sign-in failed or was cancelled, which the catch below
          // handles.
          GoogleSignInAccount account = getAccountTask.getResult(ApiException.class);

          Iterator<Scope> iterator = account.getGrantedScopes().iterator();
          Scope scope;

          // Scans the granted scopes for gmail.readonly, case-insensitively. If the iterator runs
          // out first, for example with only email and profile granted, loading is hidden and the
          // retry dialog is shown.
          do {
            if (!iterator.hasNext()) {
              ((GuideFragment) helper.view).hideLoading();
              ((GuideFragment) helper.view).showRetryDialog();
              return;
            }
            scope = iterator.next();
            scope.getScopeUri();
          }
          while (!scope.getScopeUri()
              .equalsIgnoreCase("https://www.googleapis.com/auth/gmail.readonly"));

          EmailTokenReq req = new EmailTokenReq();
          req.email = account.getEmail();
          req.emailType = 1;
          req.authCode = account.getServerAuthCode();
          req.emailStatus = 0;

          ((GuideFragment) helper.view).loadingView.setVisibility(View.VISIBLE);
          ShopApi shopApi = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
          // Asynchronous: the overlay stays visible, and EmailTokenCallback receives the helper
          // and request to handle the reply.
          shopApi.updateEmailConfig(req).enqueue(new EmailTokenCallback(helper, req));

        } catch (ApiException exception) {
          // On failure this branch only hides the overlay, with no toast or retry dialog.
          exception.getMessage();

          ((GuideFragment) helper.view).hideLoading();
          return;
        }
      } else {
        GuideFragment fragment = (GuideFragment) helper.view;
        fragment.loadingView.setVisibility(View.VISIBLE);
        try {


          GoogleSignInAccount account = getAccountTask.getResult(ApiException.class);

          Iterator<Scope> iterator = account.getGrantedScopes().iterator();
          Scope scope;

          do {
            if (!iterator.hasNext()) {

              ((GuideFragment) helper.view).hideLoading();

              ((GuideFragment) helper.view).showRetryDialog();
              return;
            }

            scope = iterator.next();

            scope.getScopeUri();
          }
          while (!scope.getScopeUri()
              .equalsIgnoreCase("https://www.googleapis.com/auth/gmail.readonly"));

          // loginType 3 is the same value the branch test compares registerType against.
          LoginReq req = new LoginReq();

          req.loginId = account.getId();
          req.loginType = 3;
          req.email = account.getEmail();
          req.authCode = account.getServerAuthCode();
          req.userName = account.getDisplayName();

          // Asynchronous: TutorialLoginCallback receives the helper and request, and the overlay
          // stays up meanwhile.
          LoginSessionHolder.session.sendLogin(req, new TutorialLoginCallback(helper, req));

        } catch (ApiException exception) {

          ((GuideFragment) helper.view).hideLoading();

          GuideFragment fragment2 = (GuideFragment) helper.view;
          // Unlike the linking branch, a failed sign-in here shows the exception text in a toast.
          String message = exception.toString();
          fragment2.getClass();
          ToastUtil.show(message);
          exception.getMessage();
        }
      }

      return;
    }
  }

  @Override
  public void onResume() {

    super.onResume();

    // Runs once per instance: setting animated here stops later resumes from logging the popup or
    // replaying the fade.
    if (!this.animated) {

      AnalyticsEvents.trackEvent("tutorial_email_popup");
      animated = true;

      int delay = 0;

      // Delays in milliseconds are title 0, subtitle 200, logo 400, steps one and two 600, steps
      // four and three 800 and ripple button 900. Each fade lasts 1000 ms, so the last ends at
      // 1900 ms.
      animateIn(this.titleView, delay);
      delay += 200;
      animateIn(this.subtitleView, delay);
      delay += 200;
      animateIn(this.logoView, delay);
      animateIn(this.step1View, 600);
      animateIn(this.step2View, 600);
      animateIn(this.step4View, 800);
      animateIn(this.step3View, 800);
      animateIn(this.rippleLayout, 900);
    }
  }

  /**
   * Requests Gmail read-only access, email, profile and a server auth code for the client id in a
   * string resource. Passing true forces a code that can be exchanged for a refresh token.
   */
  public final void startGoogleLogin() {

    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestScopes(new Scope("https://www.googleapis.com/auth/gmail.readonly"))
        .requestEmail().requestProfile()
        .requestServerAuthCode(getString(2131755099), true).build();

    GoogleSignInClient client = GoogleSignIn.getClient(getActivity(), gso);
    // The result arrives in onActivityResult with request code 101.
    startActivityForResult(client.getSignInIntent(), 101);
  }

  /**
   * Slides the view up from slideDistance to 0 while fading alpha from 0 to 1, both over 1000 ms
   * and starting together after startDelay. Because bindViews left the view invisible, the kind 0
   * listener makes it visible, at alpha 0, when the fade starts.
   */
  public final void animateIn(View view, int startDelay) {
    ObjectAnimator transAnimator = ObjectAnimator
        .ofFloat(view, "translationY", new float[]{(float) slideDistance, 0.0F});
    transAnimator.setDuration(1000L);
    ObjectAnimator alphaAnim = ObjectAnimator
        .ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
    alphaAnim.addListener(new FadeInAnimatorListener(this, view, 0));
    alphaAnim.setDuration(1000L);
    AnimatorSet animSet = new AnimatorSet();
    animSet.playTogether(new Animator[]{(Animator) transAnimator});
    animSet.playTogether(new Animator[]{(Animator) alphaAnim});
    animSet.setStartDelay((long) startDelay);
    animSet.start();
  }

  /**
   * Offers a retry when the Gmail scope was not granted. The close button logs a cancel and
   * dismisses, the second button logs ok and restarts sign-in, and touches outside do not close
   * it.
   */
  public final void showRetryDialog() {
    int firstVisibility = View.INVISIBLE;
    SubscriptionGuideDialog dialog = new SubscriptionGuideDialog(getContext());
    dialog.show();
    dialog.setTitles(TheApplication.instance.getString(2131755227),
        TheApplication.instance.getString(2131755253));
    dialog.setFirstTexts("", this.getString(2131755432));
    dialog.setVisibilities(firstVisibility, View.VISIBLE);
    dialog.closeView.setVisibility(View.VISIBLE);
    dialog.setCanceledOnTouchOutside(false);
    DismissClickListener cancelListener = new DismissClickListener(dialog, 0);
    dialog.closeView.setOnClickListener(cancelListener);
    dialog.setSecondClickListener(new GuideOkClickListener(this, dialog, 0));

    HashMap<String, Object> params = new HashMap<>();
    params.put("source", "tutorial");
    AnalyticsEvents.trackEvent("gmail_sync_retry_popup", params);

  }
}
