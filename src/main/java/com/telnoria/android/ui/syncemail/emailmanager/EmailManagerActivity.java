/*
 * Lets the user bind Gmail and Outlook mailboxes and shows the ones already bound.
 * createPresenter2 wires the views and points the EmailBindPresenter's view at this activity. It
 * then requests the email configuration, lists the mailboxes from the login session, and passes
 * any code found in the launching URI to the presenter. onActivityResult checks a Google sign-in
 * result (request 101) for the Gmail read-only scope, then binds the mailbox to the current user
 * or logs in with the Google account. Request 201 with result 202 hands its code and state to the
 * presenter. progressView is shown during this work, and each failure path hides it.
 */
package com.telnoria.android.ui.syncemail.emailmanager;

import addcode.ConstantClickListener;
import analytics.AnalyticsEvents;
import api.ShopApi;
import app.activitylist.ClickDispatcher;
import app.emailsync.ui.BoxedValue;
import app.emailsync.ui.EmailBindPresenter;
import app.emailsync.ui.EmailConfigAdapter;
import app.emailsync.ui.EmailMenuClickListener;
import app.emailsync.ui.LoginResultCallback;
import app.emailsync.ui.UserEmailFetchCallback;
import app.exec.ToastUtil;
import app.normelin.SubscriptionGuideDialog;
import app.storage.DividerItemDecoration;
import app.tutorial.ui.DismissClickListener;
import app.ui.base.LifecyclePresenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.view.CustomerRippleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmailManagerActivity extends BaseActivity<EmailBindPresenter> {

    public static final int NONE;

    public ImageView backButton;

    public TextView titleText;

    public TextView emptyText;

    public CustomerRippleLayout gmailButton;

    public CustomerRippleLayout outlookButton;

    public View progressView;

    public RecyclerView emailList;

    public View listDivider;

    /**
     * Filled with the non-null entries of the session's email configs on each refreshEmailList;
     * its size drives the empty state and the four-mailbox limit.
     */
    public final ArrayList<LoginRsp.LoginInfo.EmailConfig> configList = new ArrayList<>();

    public EmailConfigAdapter adapter;

    public GoogleSignInClient signInClient;

    static {
        NONE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_email_bind_manager;
    }

    @Override
    public final void createPresenter2() 
    {
        super.createPresenter2();
        backButton = findViewById(R.id.account_setting_back_button);
        titleText = findViewById(R.id.account_setting_screen_title_text);
        emptyText = findViewById(R.id.email_bind_manager_title_empty);
        progressView = findViewById(R.id.intro_page_progress_view);
        emailList = findViewById(R.id.email_bind_manager_list);
        gmailButton = findViewById(R.id.email_bind_gmail_button);
        outlookButton = findViewById(R.id.email_bind_outlook_button);
        listDivider = findViewById(R.id.email_bind_list_divider);
        titleText.setText(R.string.settings_email_manager);

        // Set before the config request and handleAuthCode so that presenter work reaching its
        // view finds this activity; onActivityResult also casts presenter.view back to
        // EmailManagerActivity.
        presenter.view = this;
        backButton.setOnClickListener(
            new EmailMenuClickListener(this, 0)
        );
        progressView.setOnClickListener(new ConstantClickListener(9));
        signInClient = GoogleSignIn.getClient(this, createGoogleSignInOptions());
        gmailButton.setOnClickListener(new EmailMenuClickListener(this, 2));
        outlookButton.setOnClickListener(new EmailMenuClickListener(this, 1));
        // The request runs asynchronously, and UserEmailFetchCallback receives the presenter; the
        // list below is drawn from the session straight away without waiting for it.
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getEmailConfig().enqueue(new UserEmailFetchCallback(presenter));
        refreshEmailList();
        // Read before handleAuthCode so the presenter already holds it when the code is handled;
        // it is null when the extra is absent.
        presenter.email = getIntent().getStringExtra("email_source_key");
        
        // Outlook sign-in returns here with the authorization code in the data URI
        Uri data = getIntent().getData();
        // A launch without a data URI skips this; a URI lacking code or state passes null for that
        // value.
        if (data != null) {
            String authCode = data.getQueryParameter("code");
            String state = data.getQueryParameter("state");
            presenter.handleAuthCode(1, authCode, state);
        }
    }

    /**
     * Requests the Gmail read-only scope, email, profile and a server auth code for the web client
     * ID; onActivityResult checks that scope and sends the auth code as authCode in both of its
     * requests.
     */
    private GoogleSignInOptions createGoogleSignInOptions() {
        return new GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        )
        .requestScopes(new Scope("https://www.googleapis.com/auth/gmail.readonly"))
        .requestEmail()
        .requestProfile()
        .requestServerAuthCode(getString(R.string.default_web_client_id), true)
        .build();
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new EmailBindPresenter(6, 0);
    }

    /**
     * Shown when Google sign-in returns without the Gmail read-only scope. Only the retry button
     * is visible, because the first has empty text and is set invisible. The close view is shown,
     * and touching outside does not dismiss the dialog, so the user leaves through close or retry.
     * Each showing logs gmail_sync_retry_popup with source management.
     */
    public final void showRetryDialog() {
        SubscriptionGuideDialog dialog = new SubscriptionGuideDialog(this);
        dialog.show();
        dialog.setTitles(
            TheApplication.instance.getString(R.string.gmail_grant_failure_title),
            TheApplication.instance.getString(R.string.gmail_grant_failure_text)
        );
        dialog.setFirstTexts("", getString(R.string.retry));
        dialog.setVisibilities(View.INVISIBLE, View.VISIBLE);
        dialog.closeView.setVisibility(View.VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        DismissClickListener closeListener = new DismissClickListener(dialog, 4);
        dialog.closeView.setOnClickListener(closeListener);
        dialog.setSecondClickListener(new ClickDispatcher(this, dialog, 17));
        HashMap<String, Object> props = new HashMap<>();
        props.put("source", "management");
        AnalyticsEvents.trackEvent("gmail_sync_retry_popup", props);
    }

    /**
     * Sets a fresh adapter over the session's emailConfigs on each call; with no loginInfo the
     * activity finishes and nothing else changes.
     */
    public final void refreshEmailList() {
        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        if (loginInfo == null) {
            finish();
            return;
        }
        List<LoginRsp.LoginInfo.EmailConfig> emailConfig = loginInfo.emailConfigs;
        EmailConfigAdapter adapter = new EmailConfigAdapter();
        adapter.emailConfigs = emailConfig;
        this.adapter = adapter;
        emailList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this);
        dividerItemDecoration.startDp = 15;
        dividerItemDecoration.endDp = 15;
        emailList.addItemDecoration(dividerItemDecoration);
        emailList.setAdapter(this.adapter);
        this.adapter.listener = new BoxedValue(this);
        boolean canAdd = true;
        // A null or empty list skips to the end, which hides the list views and leaves the add
        // buttons as they were.
        if (emailConfig != null && emailConfig.size() != 0) {
            emptyText.setVisibility(View.VISIBLE);
            listDivider.setVisibility(View.VISIBLE);
            emailList.setVisibility(View.VISIBLE);
            configList.clear();
            // Null entries are dropped, so a list holding only nulls reaches the empty branch
            // below with the add buttons still enabled.
            for (LoginRsp.LoginInfo.EmailConfig next : emailConfig) {
                if (next != null) {
                    configList.add(next);
                }
            }
            adapter.notifyDataSetChanged();
            boolean empty = configList.size() == 0;
            if (empty) {
                emptyText.setVisibility(View.GONE);
                listDivider.setVisibility(View.GONE);
                emailList.setVisibility(View.GONE);
            }
            // At most four mailboxes can be bound; grey out the add buttons at the limit
            boolean reachedLimit = configList.size() >= 4;
            gmailButton.setImageResource(reachedLimit ? R.drawable.gamil_gray_icon : R.drawable.gmail_icon);
            outlookButton.setImageResource(
                reachedLimit ? R.drawable.outlook_gray_icon : R.drawable.outlook_icon
            );
            gmailButton.setButtonTextColor((reachedLimit ? R.color.gray_main : R.color.settings_text_main));
            outlookButton.setButtonTextColor((reachedLimit ? R.color.gray_main : R.color.settings_text_main));
            if (reachedLimit) {
                canAdd = false;
            }
            // canAdd ends as the opposite of reachedLimit, so both buttons become enabled again
            // once the count drops below four.
            gmailButton.setEnabled(canAdd);
            outlookButton.setEnabled(canAdd);
            return;
        }
        emptyText.setVisibility(View.GONE);
        listDivider.setVisibility(View.GONE);
        emailList.setVisibility(View.GONE);
    }

    public final void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a cancelled or failed sign-in, getResult throws ApiException, and each branch's
        // catch hides the progress view.
        if (requestCode == 101) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
            // Binds when a user is logged in with any registerType other than 3; no session, or
            // registerType 3, takes the Google login branch, whose request uses loginType 3.
            if (loginInfo != null && loginInfo.registerType != 3) {
                // Logged-in user: bind the Gmail account to it
                ((EmailManagerActivity) presenter.view).progressView.setVisibility(View.VISIBLE);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    boolean granted = false;
                    // The binding goes ahead only if gmail.readonly is among the granted scopes,
                    // compared ignoring case; otherwise the progress view is hidden and the retry
                    // dialog is offered.
                    for (Scope scope : account.getGrantedScopes()) {
                        if (scope.getScopeUri().equalsIgnoreCase("https://www.googleapis.com/auth/gmail.readonly")) {
                            granted = true;
                            break;
                        }
                    }
                    if (!granted) {
                        ((EmailManagerActivity) presenter.view).hideProgress();
                        ((EmailManagerActivity) presenter.view).showRetryDialog();
                        return;
                    }
                    EmailTokenReq req = new EmailTokenReq();
                    req.email = account.getEmail();
                    req.emailType = 1;
                    req.authCode = account.getServerAuthCode();
                    req.emailStatus = 0;
                    presenter.submitEmailBinding(req, true);
                } catch (ApiException e) {
                    ((EmailManagerActivity) presenter.view).hideProgress();
                }
            } else {
                // Otherwise log in with the Google account
                ((EmailManagerActivity) presenter.view).progressView.setVisibility(View.VISIBLE);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    boolean granted = false;
                    // Same scope check as the binding branch: a login without Gmail read access
                    // stops here and shows the retry dialog.
                    for (Scope scope : account.getGrantedScopes()) {
                        if (scope.getScopeUri().equalsIgnoreCase("https://www.googleapis.com/auth/gmail.readonly")) {
                            granted = true;
                            break;
                        }
                    }
                    if (!granted) {
                        ((EmailManagerActivity) presenter.view).hideProgress();
                        ((EmailManagerActivity) presenter.view).showRetryDialog();
                        return;
                    }
                    LoginReq req = new LoginReq();
                    req.loginId = account.getId();
                    req.loginType = 3;
                    req.email = account.getEmail();
                    req.authCode = account.getServerAuthCode();
                    req.userName = account.getDisplayName();
                    LoginSessionHolder.session.sendLogin(req, new LoginResultCallback(presenter, req));
                } catch (ApiException e) {
                    ((EmailManagerActivity) presenter.view).hideProgress();
                    // Unlike the binding branch, a failed login also shows the exception text in a
                    // toast.
                    ToastUtil.show(e.toString());
                }
            }
        } else if (requestCode == 201 && resultCode == 202 && data != null) {
            // Accepted only with result 202 and non-null data; these extras go to the presenter
            // with 2, where the data-URI path in createPresenter2 passes 1.
            String authCode = data.getStringExtra("code");
            String state = data.getStringExtra("state");
            presenter.handleAuthCode(2, authCode, state);
        }
    }
}
