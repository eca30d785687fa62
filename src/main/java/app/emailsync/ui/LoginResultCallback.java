/*
 * Receives the result of a login made with a mailbox account and reports it on the email manager
 * screen. Both outcomes hide progress first. A reply with errCode 0 and data logs a type 1 sync
 * success, shows a success toast and a RippleDialog whose dismissal goes to the main screen
 * through DismissToMainListener. Any other reply shows the session's error message, and a thrown
 * error shows its own message.
 */
package app.emailsync.ui;

import app.exec.ToastUtil;
import app.normelin.RippleDialog;

import com.telnoria.android.R;
import com.telnoria.android.manager.LoginCallback;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import analytics.AnalyticsEvents;

public final class LoginResultCallback implements LoginCallback {
    /**
     * Always true here, so the sync-success event from this callback always reports notify as
     * true.
     */
    public final boolean notifyUser;
    public final EmailBindPresenter presenter;
    public final LoginReq request;

    public LoginResultCallback(EmailBindPresenter emailBindPresenter, LoginReq loginReq) {
        this.presenter = emailBindPresenter;
        this.request = loginReq;
        this.notifyUser = true;
    }

    @Override
    public final void onLoginError(Throwable th) {
        EmailBindPresenter emailBindPresenter = this.presenter;
        ((EmailManagerActivity) emailBindPresenter.view).hideProgress();
        EmailManagerActivity emailManagerActivity = (EmailManagerActivity) emailBindPresenter.view;
        String message = th.getMessage();
        emailManagerActivity.getClass();
        // The throwable's message is shown as is, with no network error text in its place.
        ToastUtil.show(message);
    }

    @Override
    public final void onLoginSuccess(LoginRsp loginRsp) {
        EmailBindPresenter emailBindPresenter = this.presenter;
        ((EmailManagerActivity) emailBindPresenter.view).hideProgress();
        int i = loginRsp.errCode;
        // Both are needed: errCode 0 with null data goes to the error branch, which then looks up
        // the message for code 0.
        if (i == 0 && loginRsp.data != null) {
            AnalyticsEvents.logSyncSuccess(1, "user", this.request.email, emailBindPresenter.email, this.notifyUser);
            EmailManagerActivity emailManagerActivity = (EmailManagerActivity) emailBindPresenter.view;
            emailManagerActivity.getClass();
            ToastUtil.show(R.string.account_email_success);
            // Navigation waits for the user: nothing leaves this screen until the dialog is
            // dismissed.
            RippleDialog rippleDialog = new RippleDialog(emailManagerActivity, 0);
            rippleDialog.show();
            rippleDialog.setOnDismissListener(new DismissToMainListener(emailManagerActivity));
            return;
        }
        EmailManagerActivity emailManagerActivity2 = (EmailManagerActivity) emailBindPresenter.view;
        String errorMessage = LoginSession.getErrorMessage(i);
        emailManagerActivity2.getClass();
        ToastUtil.show(errorMessage);
    }
}
