/*
 * Sets up the email-verification screen and displays its errors. createPresenter2 finds the views
 * and hides the resend text. It reads the address from the "USER_EMAIL" intent extra, formats it
 * into a string resource, bolds the tail of the result, then links the VerifyEmailPresenter and
 * attaches click listeners. showError and showErrorAndClearCode both toast a message and repeat it
 * in messageText in a resource color; the second one also empties the code field.
 */
package com.telnoria.android.ui.login.verifyemail;

import app.exec.ToastUtil;
import app.ui.base.LifecyclePresenter;

import app.tutorial.ui.DismissClickListener;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.android.base.BaseActivity;

import emailverify.VerifyEmailClickListener;
import emailverify.VerifyEmailPresenter;

public class VerifyEmailActivity extends BaseActivity<VerifyEmailPresenter> {

    public static final int defaultCode = 0;
    public TextView titleText;
    public TextView verifyText;
    public String userEmail;
    public FrameLayout loadingOverlay;
    public ImageView logoImage;
    public EditText codeInput;
    public TextView emailText;
    public TextView messageText;
    public TextView resendText;

    @Override
    public final int getLayoutId() { return 2131492934; }

    @Override
    public final LifecyclePresenter createPresenter() { return new VerifyEmailPresenter(6, 0); }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        this.logoImage = (ImageView)this.findViewById(2131296569);
        this.titleText = (TextView)this.findViewById(2131297194);
        this.emailText = (TextView)this.findViewById(2131297186);
        this.verifyText = (TextView)this.findViewById(2131297180);
        this.codeInput = (EditText)this.findViewById(2131296484);
        this.messageText = (TextView)this.findViewById(2131297118);
        this.resendText = (TextView)this.findViewById(2131297223);
        this.loadingOverlay = (FrameLayout)this.findViewById(2131297244);
        TextView resend = this.resendText;
        // INVISIBLE hides the resend text but keeps its space in the layout, so revealing it later
        // does not shift the other views.
        resend.setVisibility(View.INVISIBLE);
        // The extra is required. If it is missing, userEmail is null and the length call below
        // throws NullPointerException.
        String email = userEmail = this.getIntent().getStringExtra("USER_EMAIL");
        TextView emailView = this.emailText;
        String string = this.getString(2131755535, email);
        // The span covers the last emailLength characters, so the formatted string must end with
        // the address. For example, a 40-character message ending in a 12-character address gives
        // a span from 28 to 40.
        int emailLength = userEmail.length();
        SpannableString spannable = new SpannableString(string);
        // Bold the e-mail address at the end of the message
        spannable.setSpan(new StyleSpan(1), string.length() - emailLength, string.length(), 34);
        emailView.setText(spannable);
        VerifyEmailPresenter presenter = (VerifyEmailPresenter)this.presenter;
        presenter.view = this;
        // Indices 0 to 3 separate the logo, verify, title and resend taps within one listener
        // class.
        this.logoImage.setOnClickListener(new VerifyEmailClickListener(this, 0));
        this.verifyText.setOnClickListener(new VerifyEmailClickListener(this, 1));
        this.loadingOverlay.setOnClickListener(new DismissClickListener(13));
        this.titleText.setOnClickListener(new VerifyEmailClickListener(this, 2));
        this.resendText.setOnClickListener(new VerifyEmailClickListener(this, 3));
    }

    /**
     * Shows the message twice, as a toast and in messageText, and recolors messageText with a
     * resource color. The code field is left as it is.
     */
    public final void showError(String message) {
        ToastUtil.show(message);
        TextView messageText = this.messageText;
        messageText.setText(message);
        messageText.setTextColor(this.getResources().getColor(2131034275));
    }

    /**
     * Does the same as showError but first empties the code field, so the next attempt starts from
     * blank input.
     */
    public final void showErrorAndClearCode(String message) {
        ToastUtil.show(message);
        EditText code = this.codeInput;
        code.setText("");
        TextView messageText = this.messageText;
        messageText.setText(message);
        messageText.setTextColor(this.getResources().getColor(2131034275));
    }

}
