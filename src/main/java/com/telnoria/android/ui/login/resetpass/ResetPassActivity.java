/*
 * Sets up the password-reset screen. After the base setup, createPresenter2 finds the logo, the
 * two password fields, the submit text and the loading overlay, and links the ResetPassPresenter
 * back to this activity. It keeps the VerifyCodeReq passed under "auth_code" in the launching
 * intent. Logo and submit clicks go to ResetPassClickListener with indices 0 and 1, and the
 * overlay gets a DismissClickListener.
 */
package com.telnoria.android.ui.login.resetpass;

import app.ui.base.LifecyclePresenter;

import app.tutorial.ui.DismissClickListener;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.model.VerifyCodeReq;

import passwordreset.ResetPassClickListener;
import passwordreset.ResetPassPresenter;

public class ResetPassActivity extends BaseActivity<ResetPassPresenter> {

    public static final int defaultCode = 0;
    /**
     * Request read from the launching intent; it is null when the "auth_code" extra is absent.
     */
    public VerifyCodeReq verifyCodeRequest;
    public ImageView logoImage;
    public FrameLayout loadingOverlay;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public TextView submitText;

    @Override
    public final int getLayoutId() { return 2131492918; }

    @Override
    public final LifecyclePresenter createPresenter() { return new ResetPassPresenter(6, 0); }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        this.logoImage = (ImageView)this.findViewById(2131296569);
        this.newPasswordInput = (EditText)this.findViewById(2131296489);
        this.confirmPasswordInput = (EditText)this.findViewById(2131296491);
        this.submitText = (TextView)this.findViewById(2131297200);
        this.loadingOverlay = (FrameLayout)this.findViewById(2131297244);
        ((ResetPassPresenter)presenter).view = this;
        Intent intent = this.getIntent();
        // The extra must be a VerifyCodeReq. Any other Serializable stored under that key fails
        // this cast with ClassCastException.
        this.verifyCodeRequest = (VerifyCodeReq)intent.getSerializableExtra("auth_code");
        FrameLayout overlay = this.loadingOverlay;
        DismissClickListener dismiss = new DismissClickListener(12);
        // A listener on the overlay makes it consume taps while it is shown.
        overlay.setOnClickListener(dismiss);
        this.logoImage.setOnClickListener(new ResetPassClickListener(this, 0));
        this.submitText.setOnClickListener(new ResetPassClickListener(this, 1));
    }
}
