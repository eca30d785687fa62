/*
 * Handles the server reply to a mailbox binding sent by EmailBindPresenter.submitEmailBinding. A
 * failed call, a null body or a code other than 200 shows a network error toast. A 200 reply is
 * parsed from its data string into a UserEmailRsp, and a nonzero errorCode shows the matching
 * session error message. On errorCode 0 it marks the presenter as saved, stores the returned
 * mailbox list in the shared login session and refreshes the screen's list. For a new binding it
 * also logs the sync and shows a success dialog.
 */
package app.emailsync.ui;

import android.view.View;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.EmailBindEvent;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.UserEmailRsp;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import analytics.AnalyticsEvents;

import app.exec.ToastUtil;
import app.normelin.SubscriptionGuideDialog;
import app.tutorial.ui.DismissClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public final class EmailBindCallback implements Callback {
    /**
     * Forwarded unchanged as the last argument of the sync-success analytics event.
     */
    public final boolean notifyOnBind;
    public final EmailBindPresenter presenter;
    /**
     * The request as sent; its emailStatus decides whether success is logged and a dialog shown,
     * and its emailType and email are logged and posted.
     */
    public final EmailTokenReq request;

    public EmailBindCallback(EmailBindPresenter emailBindPresenter, EmailTokenReq emailTokenReq, boolean z) {
        this.presenter = emailBindPresenter;
        this.request = emailTokenReq;
        this.notifyOnBind = z;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        th.getMessage();
        EmailBindPresenter emailBindPresenter = this.presenter;
        EmailManagerActivity emailManagerActivity = (EmailManagerActivity) emailBindPresenter.view;
        String string = TheApplication.instance.getString(R.string.network_err);
        emailManagerActivity.getClass();
        // Progress is hidden after the toast, so a failed call does not leave the screen blocked.
        ToastUtil.show(string);
        ((EmailManagerActivity) emailBindPresenter.view).hideProgress();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Progress is hidden before any branch, so every reply path, including each error toast
        // below, leaves the screen usable.
        EmailBindPresenter emailBindPresenter = this.presenter;
        ((EmailManagerActivity) emailBindPresenter.view).hideProgress();
        // A null body or any code other than 200 skips parsing and falls through to the network
        // error toast at the end.
        if (response.body() != null && ((CommonRsp) response.body()).code == 200) {
            // The data field holds JSON text that is parsed a second time into a UserEmailRsp.
            UserEmailRsp userEmailRsp = (UserEmailRsp) new Gson().fromJson(((CommonRsp) response.body()).data, UserEmailRsp.class);
            int i = userEmailRsp.errorCode;
            // Only errorCode 0 counts as accepted; any other value becomes a user message through
            // LoginSession.getErrorMessage, with no list update.
            if (i == 0) {
                EmailTokenReq emailTokenReq = this.request;
                // emailStatus 0 marks a new binding, as handleAuthCode sets it; only then is
                // success logged and the dialog shown.
                if (emailTokenReq.emailStatus == 0) {
                    AnalyticsEvents.logSyncSuccess(emailTokenReq.emailType, "user", emailTokenReq.email, emailBindPresenter.email, this.notifyOnBind);
                    EmailManagerActivity emailManagerActivity = (EmailManagerActivity) emailBindPresenter.view;
                    // The reply can arrive after the activity is gone, so the dialog is skipped
                    // for a destroyed activity while the session update below still runs.
                    if (!emailManagerActivity.isDestroyed()) {
                        SubscriptionGuideDialog subscriptionGuideDialog = new SubscriptionGuideDialog(emailManagerActivity);
                        subscriptionGuideDialog.show();
                        // The dialog is shown first and then filled; only the first button stays
                        // visible, carrying the dismiss text and a DismissClickListener for this
                        // dialog.
                        subscriptionGuideDialog.setTitles(TheApplication.instance.getString(R.string.email_success_title), TheApplication.instance.getString(R.string.email_success_notice));
                        subscriptionGuideDialog.setFirstTexts(TheApplication.instance.getString(R.string.email_setting_dismiss), "");
                        subscriptionGuideDialog.setVisibilities(View.VISIBLE, View.INVISIBLE);
                        subscriptionGuideDialog.setFirstClickListener(new DismissClickListener(subscriptionGuideDialog, 5));
                    }
                }
                String data = ((CommonRsp) response.body()).data;
                // Set before the session update so a list reply still in flight is dropped by
                // UserEmailFetchCallback.
                emailBindPresenter.saved = true;
                LoginSession loginSession = LoginSessionHolder.session;
                LoginRsp.LoginInfo loginInfo = loginSession.loginInfo;
                // With no login info there is nothing to store the list in, so the screen is only
                // refreshed and no bind event is posted.
                if (loginInfo == null) {
                    ((EmailManagerActivity) emailBindPresenter.view).refreshEmailList();
                    return;
                }
                // The returned list replaces the session's list and is saved back through
                // setLoginInfo before the screen refresh.
                loginInfo.emailConfigs = userEmailRsp.data;
                loginSession.setLoginInfo(loginInfo);
                ((EmailManagerActivity) emailBindPresenter.view).refreshEmailList();
                // Subscribers get the bound type and the address that was sent; for an
                // authorization-code binding that address is empty.
                EventBus.getDefault().post(new EmailBindEvent(this.request.emailType, this.request.email));
                return;
            }
            EmailManagerActivity emailManagerActivity2 = (EmailManagerActivity) emailBindPresenter.view;
            String errorMessage = LoginSession.getErrorMessage(i);
            emailManagerActivity2.getClass();
            ToastUtil.show(errorMessage);
            return;
        }
        EmailManagerActivity emailManagerActivity3 = (EmailManagerActivity) emailBindPresenter.view;
        String string = TheApplication.instance.getString(R.string.network_err);
        emailManagerActivity3.getClass();
        ToastUtil.show(string);
    }
}
