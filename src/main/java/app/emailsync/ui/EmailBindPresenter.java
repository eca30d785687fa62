/*
 * Starts mailbox bindings for the email manager screen and holds state that its reply callbacks
 * read. handleAuthCode checks an authorization result against the signed-in user id and, if it
 * passes, builds a new-binding request for submitEmailBinding. submitEmailBinding shows progress
 * and sends the request through ShopApi.updateEmailConfig, with EmailBindCallback handling the
 * reply. The view is cast to EmailManagerActivity throughout, so it must be one.
 */
package app.emailsync.ui;

import android.text.TextUtils;
import android.view.View;

import app.exec.ToastUtil;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import api.ShopApi;

import mvp.BasePresenter;

public final class EmailBindPresenter extends BasePresenter {
    /**
     * Sent as the second address argument of the sync-success events in EmailBindCallback and
     * LoginResultCallback; nothing here sets it.
     */
    public String email;
    /**
     * Set once a save's reply has put the mailboxes on the screen; a list reply after it may have been answered before
     * that save, so it is dropped.
     */
    public boolean saved;

    /**
     * Both rejections hide progress and show the same retry toast without sending anything.
     * Example: state "ABC" passes for user id "abc", since case is ignored.
     */
    public final void handleAuthCode(int emailGroup, String authCode, String state) {
        // The OAuth state has to match the signed-in user
        if (!LoginSessionHolder.session.getUserId().equalsIgnoreCase(state)) {
            ((EmailManagerActivity) this.view).hideProgress();
            EmailManagerActivity emailManagerActivity = (EmailManagerActivity) this.view;
            String string = TheApplication.instance.getString(R.string.toast_try_again_later);
            emailManagerActivity.getClass();
            ToastUtil.show(string);
            return;
        } else if (TextUtils.isEmpty(authCode)) {
            ((EmailManagerActivity) this.view).hideProgress();
            EmailManagerActivity emailManagerActivity2 = (EmailManagerActivity) this.view;
            String string2 = TheApplication.instance.getString(R.string.toast_try_again_later);
            emailManagerActivity2.getClass();
            ToastUtil.show(string2);
            return;
        } else {
            // A new binding (emailStatus 0) of type 2; email and token stay empty, so only the
            // group and authCode carry data.
            EmailTokenReq emailTokenReq = new EmailTokenReq();
            emailTokenReq.email = "";
            emailTokenReq.emailType = 2;
            emailTokenReq.emailStatus = 0;
            emailTokenReq.emailGroup = emailGroup;
            emailTokenReq.authCode = authCode;
            emailTokenReq.emailToken = "";
            // true makes the sync-success event on this binding report notify as true.
            submitEmailBinding(emailTokenReq, true);
        }
    }

    /**
     * Progress shown here is hidden by EmailBindCallback on every outcome, failure or reply.
     */
    public final void submitEmailBinding(EmailTokenReq request, boolean notifyOnBind) {
        ((EmailManagerActivity) this.view).progressView.setVisibility(View.VISIBLE);
        ((ShopApi) ApiClientFactory.createRetrofit(true).create(ShopApi.class)).updateEmailConfig(request).enqueue(new EmailBindCallback(this, request, notifyOnBind));
    }

    public EmailBindPresenter(int i, int j) {
        super(i, j);
    }
}
