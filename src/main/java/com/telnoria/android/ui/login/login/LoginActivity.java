/*
 * Runs the login screen. createPresenter supplies a LoginPresenter, and createPresenter2 then
 * points that presenter back at this activity, finds the views, hides the error panel, logo and
 * Facebook button, and attaches click listeners. The Google row gets a ClickDispatcher that holds
 * a Google sign-in client. When a result with request code 102 arrives, onActivityResult reads the
 * Google account from it, builds a LoginReq and sends it through the shared LoginSession with the
 * loading overlay shown. On an ApiException it hides the overlay, toasts the error and logs the
 * session out. onActivityResult depends on createPresenter2 having run, because it reads
 * loadingOverlay and presenter.view, which are set there.
 */
package com.telnoria.android.ui.login.login;

import app.activitylist.ClickDispatcher;
import app.exec.ToastUtil;
import tasks.DelayedTask;
import app.ui.base.LifecyclePresenter;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.LoginReq;

import loginpage.LoginClickListener;
import loginpage.LoginPresenter;
import signup.RegisterCallback;

import app.tutorial.ui.DismissClickListener;

public class LoginActivity extends BaseActivity<LoginPresenter> {

    public static final int defaultCode = 0;
    public FrameLayout backButton;
    public ImageView logoImage;
    public FrameLayout loadingOverlay;
    public LoginButton facebookLoginButton;
    public LinearLayout googleLoginLayout;
    public LinearLayout errorPanel;
    public TextView emailLoginText;
    public TextView registerText;

    /**
     * Layout resource id for this screen, handed to BaseActivity.
     */
    @Override
    public final int getLayoutId() { return 2131492908; }

    // Back is ignored on this screen
    @Override
    public final void onBackPressed() {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Google sign-in intent
        if(requestCode == 102)
        {
            // presenter.view was set to this activity in createPresenter2, so the casts below
            // reach this same loadingOverlay. Showing it more than once leaves it visible.
            this.loadingOverlay.setVisibility(View.VISIBLE);
            Task<GoogleSignInAccount> tasks = GoogleSignIn.getSignedInAccountFromIntent(data);
            LoginPresenter presenter = (LoginPresenter) this.presenter;
            LoginActivity loadingLayout = (LoginActivity) presenter.view;
            loadingLayout.loadingOverlay.setVisibility(View.VISIBLE);

            try
            {
                // getResult with ApiException.class rethrows a failed sign-in as ApiException,
                // which the catch below handles. Other failures of the task are not caught here.
                GoogleSignInAccount account = tasks.getResult(ApiException.class);
                LoginReq loginReq = new LoginReq();
                loginReq.loginId = account.getId();
                // The account id, email and display name are copied into the request, and
                // loginType is fixed at 3 for this Google path.
                loginReq.loginType = 3;
                loginReq.email = account.getEmail();
                loginReq.userName = account.getDisplayName();
                LoginActivity loginLayout = (LoginActivity) presenter.view;
                loginLayout.loadingOverlay.setVisibility(View.VISIBLE);
                LoginSession session = LoginSessionHolder.session;
                // The reply goes to a RegisterCallback built on the presenter with argument 1.
                // This method leaves the overlay visible after sending.
                RegisterCallback loginCallback = new RegisterCallback(presenter, 1);
                session.sendLogin(loginReq, loginCallback);
            }catch (ApiException ex){
                // On failure the overlay is hidden so the screen can be used again. The exception
                // text is toasted, and the session logout is given this activity.
                LoginActivity loginLayout1 = (LoginActivity) presenter.view;
                loginLayout1.loadingOverlay.setVisibility(View.GONE);
                LoginActivity layout = (LoginActivity) presenter.view;
                String error = ex.toString();
                ToastUtil.show(error);
                LoginSession session = LoginSessionHolder.session;
                session.logout(layout);
                ex.getMessage();
            }

        }
    }

    @Override
    public final LifecyclePresenter createPresenter() { return new LoginPresenter(6, 0); }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        // A DelayedTask with argument 4 is posted on the base activity's handler to run 500 ms
        // later.
        this.handler.postDelayed(new DelayedTask(4), 500L);
        ((LoginPresenter)presenter).view = this;
        this.logoImage = (ImageView)this.findViewById(2131296569);
        this.backButton = (FrameLayout)this.findViewById(2131296518);
        this.googleLoginLayout = (LinearLayout)this.findViewById(2131296701);
        this.facebookLoginButton = (LoginButton)this.findViewById(2131296673);
        this.emailLoginText = (TextView)this.findViewById(2131297138);
        this.loadingOverlay = (FrameLayout)this.findViewById(2131297244);
        this.errorPanel = (LinearLayout)this.findViewById(2131296516);
        this.registerText = (TextView)this.findViewById(2131297136);
        // The error panel starts hidden, along with the logo and the Facebook button below.
        this.errorPanel.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new LoginClickListener(this, 0));
        this.emailLoginText.setOnClickListener(new LoginClickListener(this, 1));
        // Giving the overlay a click listener makes it clickable, so taps on it are consumed while
        // it is shown and do not reach the views underneath.
        this.loadingOverlay.setOnClickListener(new DismissClickListener(9));
        this.logoImage.setVisibility(View.GONE);
        this.registerText.setOnClickListener(new LoginClickListener(this, 2));
        this.facebookLoginButton.setVisibility(View.GONE);
        // Email and profile are requested on top of the default options; onActivityResult later
        // reads them through getEmail and getDisplayName.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestProfile().build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);
        // The dispatcher gets this activity, the Google client and argument 3, and handles taps on
        // the Google row.
        ClickDispatcher dispatcher = new ClickDispatcher(this, client, 3);
        this.googleLoginLayout.setOnClickListener(dispatcher);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
