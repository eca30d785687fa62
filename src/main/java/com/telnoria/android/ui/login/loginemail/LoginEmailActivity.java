/*
 * Sets up the email-login screen. After the base setup, createPresenter2 finds the logo, email,
 * password, forgot-password, register and overlay views. It points the LoginEmailPresenter at this
 * activity and links a new FormHelper (argument 1) with the presenter in both directions. Clicks
 * go to LoginEmailClickListener instances that differ only by index, and the loading overlay gets
 * a DismissClickListener.
 */
package com.telnoria.android.ui.login.loginemail;

import app.ui.base.LifecyclePresenter;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.android.base.BaseActivity;

import forms.FormHelper;

import emaillogin.LoginEmailClickListener;
import emaillogin.LoginEmailPresenter;

import app.tutorial.ui.DismissClickListener;

public class LoginEmailActivity extends BaseActivity<LoginEmailPresenter> {

    public static final int defaultCode = 0;
    public FrameLayout loadingOverlay;
    public ImageView logoImage;
    public EditText emailInput;
    public EditText passwordInput;
    public TextView forgotPasswordText;
    public TextView registerText;

    @Override
    public final int getLayoutId() { return 2131492909; }

    @Override
    public final LifecyclePresenter createPresenter() { return new LoginEmailPresenter(6, 0); }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        this.logoImage = (ImageView)this.findViewById(2131296569);
        this.emailInput = (EditText)this.findViewById(2131296486);
        this.passwordInput = (EditText)this.findViewById(2131296490);
        this.forgotPasswordText = (TextView)this.findViewById(2131297181);
        this.registerText = (TextView)this.findViewById(2131297147);
        this.loadingOverlay = (FrameLayout)this.findViewById(2131297244);
        LoginEmailPresenter presenter = (LoginEmailPresenter)this.presenter;
        presenter.view = this;
        // Helper and presenter reference each other, and both links are in place before any click
        // listener is attached.
        FormHelper helper = new FormHelper(1);
        presenter.helper = helper;
        helper.presenter = presenter;
        // Indices 0, 1 and 2 separate the logo, register and forgot-password taps within one
        // listener class.
        this.logoImage.setOnClickListener(new LoginEmailClickListener(this, 0));
        this.registerText.setOnClickListener(new LoginEmailClickListener(this, 1));
        this.forgotPasswordText.setOnClickListener(new LoginEmailClickListener(this, 2));
        FrameLayout overlay = this.loadingOverlay;
        DismissClickListener dismiss = new DismissClickListener(10);
        // A listener on the overlay makes it consume taps while it is visible.
        overlay.setOnClickListener(dismiss);
    }
}
