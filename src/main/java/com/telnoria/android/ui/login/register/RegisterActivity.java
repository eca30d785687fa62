/*
 * Runs the registration screen. createPresenter2 posts a delayed task, links the RegisterPresenter
 * and a new FormHelper to each other and to this activity, finds the views, and hides the error
 * panel and Facebook button. It then attaches click listeners; the Google row is driven by a
 * ClickDispatcher over a Google sign-in client. When a result with request code 101 arrives,
 * onActivityResult turns the Google account into a RegisterReq and enqueues a registerUser call on
 * a Retrofit-created ShopApi. The callback it wraps depends on the helper's mode. A sign-in
 * ApiException hides the overlay, toasts the message and logs out through the Facebook
 * LoginManager.
 */
package com.telnoria.android.ui.login.register;

import api.ShopApi;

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

import androidx.dynamicanimation.animation.a;

import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.RegisterResponseCallback;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.RegisterReq;

import forms.FormHelper;

import signup.RegisterCallback;
import signup.RegisterClickListener;
import signup.RegisterPresenter;

import app.tutorial.ui.DismissClickListener;

public class RegisterActivity extends BaseActivity<RegisterPresenter> {

    public static final int defaultCode = 0;
    public FrameLayout backButton;
    public ImageView logoImage;
    public TextView emailRegisterText;
    public FrameLayout loadingOverlay;
    public LinearLayout googleLoginLayout;
    public TextView loginText;
    public LoginButton facebookLoginButton;
    public TextView privacyText;
    public TextView termsText;
    public LinearLayout errorPanel;

    @Override
    public final int getLayoutId() { return 2131492917; }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Google sign-in intent
        if(requestCode == 101)
        {
            // presenter.view is this activity, set in createPresenter2, so both visibility calls
            // act on the same overlay.
            this.loadingOverlay.setVisibility(View.VISIBLE);
            Task<GoogleSignInAccount> tasks = GoogleSignIn.getSignedInAccountFromIntent(data);
            RegisterPresenter presenter = (RegisterPresenter) this.presenter;
            RegisterActivity loadingLayout = (RegisterActivity) presenter.view;
            loadingLayout.loadingOverlay.setVisibility(View.VISIBLE);

            try
            {
                // A failed sign-in is rethrown as ApiException and handled by the catch below.
                // Other task failures are not caught here.
                GoogleSignInAccount account = tasks.getResult(ApiException.class);
                RegisterReq req = new RegisterReq();
                req.userName = account.getDisplayName();
                req.registerId = account.getId();
                // Display name, id and email come from the Google account, and registerType is
                // fixed at 2 on this path.
                req.registerType = 2;
                req.email = account.getEmail();
                // The helper was created in createPresenter2. It must exist before a result
                // arrives, because its mode is read here.
                FormHelper helper = presenter.helper;

                // Mode 0 takes the first branch, and every other value takes the default. Both
                // branches send the same request the same way and differ only in the inner
                // callback handed to RegisterResponseCallback along with the session and the
                // request.
                switch(helper.mode) {
                    case 0: {
                        LoginSession session = LoginSessionHolder.session;
                        a callback = new a(helper, 27);
                        // Retrofit's enqueue runs the request asynchronously and reports success
                        // or failure to RegisterResponseCallback. The overlay stays visible when
                        // this method returns.
                        ApiClientFactory
                                .createRetrofit(false)
                                .create(ShopApi.class)
                                .registerUser(req).enqueue(new RegisterResponseCallback(session, req, callback));
                        break;
                    }
                    default: {
                        LoginSession session = LoginSessionHolder.session;
                        RegisterCallback callback = new RegisterCallback(helper, 0);
                        ApiClientFactory
                                .createRetrofit(false)
                                .create(ShopApi.class)
                                .registerUser(req).enqueue(new RegisterResponseCallback(session, req, callback));
                        break;
                    }
                }
            }catch (ApiException ex){
                // On failure no RegisterReq is sent. Unlike the login screen, this path logs out
                // through the Facebook LoginManager rather than LoginSession.
                RegisterActivity loadingLayout1 = (RegisterActivity) presenter.view;
                loadingLayout1.loadingOverlay.setVisibility(View.GONE);
                String error = ex.getMessage();
                ToastUtil.show(error);
                LoginManager.getInstance().logOut();
                ex.getMessage();
            }

        }
    }

    @Override
    public final LifecyclePresenter createPresenter() { return new RegisterPresenter(6, 0); }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        // A DelayedTask with argument 5 is posted to run 500 ms later.
        this.handler.postDelayed(new DelayedTask(5), 500L);
        RegisterPresenter presenter = (RegisterPresenter)this.presenter;
        presenter.view = this;
        // The helper gets argument 2 and is linked both ways with the presenter before any view or
        // listener is set up.
        FormHelper helper = new FormHelper(2);
        presenter.helper = helper;
        helper.presenter = presenter;
        this.logoImage = (ImageView)this.findViewById(2131296569);
        this.backButton = (FrameLayout)this.findViewById(2131296520);
        this.facebookLoginButton = (LoginButton)this.findViewById(2131296673);
        this.emailRegisterText = (TextView)this.findViewById(2131297147);
        this.loadingOverlay = (FrameLayout)this.findViewById(2131297244);
        this.googleLoginLayout = (LinearLayout)this.findViewById(2131296701);
        this.errorPanel = (LinearLayout)this.findViewById(2131296516);
        this.loginText = (TextView)this.findViewById(2131297171);
        this.termsText = (TextView)this.findViewById(2131297204);
        this.privacyText = (TextView)this.findViewById(2131297136);
        // The error panel and the Facebook button start hidden.
        this.errorPanel.setVisibility(View.GONE);
        this.facebookLoginButton.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new RegisterClickListener(this, 0));
        this.emailRegisterText.setOnClickListener(new RegisterClickListener(this, 1));
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestProfile().build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);
        // The dispatcher gets this activity, the Google client and argument 4, and handles taps on
        // the Google row.
        ClickDispatcher dispatcher = new ClickDispatcher(this, client, 4);
        this.googleLoginLayout.setOnClickListener(dispatcher);
        // Giving the overlay a listener makes it consume taps while it is shown.
        this.loadingOverlay.setOnClickListener(new DismissClickListener(11));
        // RegisterClickListener indices 0 to 5 are spread over the back, email, logo, privacy,
        // login and terms views.
        this.logoImage.setOnClickListener(new RegisterClickListener(this, 2));
        this.privacyText.setOnClickListener(new RegisterClickListener(this, 3));
        this.loginText.setOnClickListener(new RegisterClickListener(this, 4));
        this.termsText.setOnClickListener(new RegisterClickListener(this, 5));
    }
}
