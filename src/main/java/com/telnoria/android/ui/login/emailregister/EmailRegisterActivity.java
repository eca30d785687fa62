/*
 * Registration screen with an email field and a code field. Setup links the presenter to this
 * activity and to a new FormHelper that points back at the presenter. It then binds the inputs,
 * the action text and the loading overlay and attaches their click listeners. The presenter links
 * are made before any view is looked up.
 */
package com.telnoria.android.ui.login.emailregister;

import app.ui.base.LifecyclePresenter;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;

import app.tutorial.ui.DismissClickListener;
import forms.FormHelper;

import register.EmailRegisterPresenter;
import register.RegisterClickListener;

public class EmailRegisterActivity extends BaseActivity<EmailRegisterPresenter> {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public EditText emailInput;
    public EditText passwordInput;
    public TextView actionText;
    public FrameLayout loadingLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_email_register;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new EmailRegisterPresenter(6, 0);
    }

    @Override
    public final void createPresenter2() {
        // The base setup runs first, so presenter exists before it is cast.
        super.createPresenter2();
        EmailRegisterPresenter registerPresenter = (EmailRegisterPresenter) presenter;
        registerPresenter.view = this;
        (registerPresenter.handler = new FormHelper(0)).presenter = registerPresenter;
        backButton = (ImageView) findViewById(R.id.back);
        emailInput = (EditText) findViewById(R.id.emailInput);
        // The field named passwordInput is bound to the codeInput view id.
        passwordInput = (EditText) findViewById(R.id.codeInput);
        actionText = (TextView) findViewById(R.id.actionText);
        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
        // The back button and the action text use the same listener class and differ only in the
        // int argument, 0 and 1.
        backButton.setOnClickListener(new RegisterClickListener(this, 0));
        actionText.setOnClickListener(new RegisterClickListener(this, 1));
        loadingLayout.setOnClickListener(new DismissClickListener(8));
    }
}
