/*
 * Handles the server reply to an email-linking request sent from the tutorial guide, reading the
 * fragment from state.view as a GuideFragment. Both callbacks hide that fragment's loading
 * indicator. Every error path ends in a toast. On success with emailStatus 0, it logs a sync
 * event, records the mailbox in the cached login info and shows a one-button dialog.
 */
package app.tutorial.ui;

import android.view.View;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.LoginRsp;

import app.exec.ToastUtil;
import analytics.AnalyticsEvents;
import app.normelin.SubscriptionGuideDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EmailTokenCallback implements Callback {
    public final TutorialState state;
    public final EmailTokenReq request;
    /**
     * Set to true in the only constructor and passed as the last argument of the sync-success
     * analytics event.
     */
    public final boolean enabled;

    public EmailTokenCallback(TutorialState state, EmailTokenReq request) {
        this.state = state;
        this.request = request;
        this.enabled = true;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        th.getMessage();
        TutorialState state = this.state;
        GuideFragment fragment = (GuideFragment) state.view;
        String string = TheApplication.instance.getString(R.string.email_auth_auth_failed);
        fragment.getClass();
        // Retrofit calls onFailure when no usable HTTP response arrives, so the generic
        // auth-failed text is shown instead of a server message.
        ToastUtil.show(string);
        ((GuideFragment) state.view).hideLoading();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        TutorialState state = this.state;
        ((GuideFragment) state.view).hideLoading();
        GuideFragment guideFragment;
        String str;
        // Success needs a non-null body whose code is 200. A null body or any other code goes to
        // the else branch and shows the generic auth-failed text.
        if (response.body() != null && ((CommonRsp) response.body()).code == 200) {
            // The data field is itself a JSON string, parsed again as EmptyRsp just to read
            // errCode. A non-zero errCode becomes a toast via LoginSession.getErrorMessage.
            int errCode = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class).errCode;
            if (errCode != 0) {
                guideFragment = (GuideFragment) state.view;
                str = LoginSession.getErrorMessage(errCode);
            } else {
                String str2 = ((CommonRsp) response.body()).data;
                EmailTokenReq request = this.request;
                // Only emailStatus 0 goes on. Any other value returns with no toast and no dialog.
                if (request.emailStatus == 0) {
                    AnalyticsEvents.logSyncSuccess(request.emailType, "tutorial", request.email, state.source, this.enabled);
                    GuideFragment fragment = (GuideFragment) state.view;
                    fragment.getClass();
                    LoginSession loginSession = LoginSessionHolder.session;
                    LoginRsp.LoginInfo loginInfo = loginSession.loginInfo;
                    // Without cached login info, nothing is saved and no dialog appears.
                    if (loginInfo == null) {
                        return;
                    }
                    // Remember the newly linked mailbox in the cached login info
                    LoginRsp.LoginInfo.EmailConfig emailConfig = new LoginRsp.LoginInfo.EmailConfig();
                    emailConfig.email = request.email;
                    int i = (emailConfig.emailType = request.emailType);
                    // Only emailType 1 is appended to emailConfigs. For other types the login info
                    // is still written back, but without the new entry.
                    if (i == 1) {
                        loginInfo.emailConfigs.add(emailConfig);
                    }
                    loginSession.setLoginInfo(loginInfo);
                    // The dialog is built only for a live activity. Otherwise the method returns
                    // silently after saving.
                    if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed() && !fragment.getActivity().isFinishing()) {
                        SubscriptionGuideDialog subscriptionGuideDialog = new SubscriptionGuideDialog(fragment.getActivity());
                        subscriptionGuideDialog.show();
                        // Titles, texts and visibilities are applied after show(), to the dialog
                        // that is already on screen.
                        subscriptionGuideDialog.setTitles(TheApplication.instance.getString(R.string.subtitle_from), TheApplication.instance.getString(R.string.title_empty));
                        subscriptionGuideDialog.setFirstTexts(TheApplication.instance.getString(R.string.tvOK), "");
                        // The first button is shown and the second is made invisible, leaving a
                        // single OK button.
                        subscriptionGuideDialog.setVisibilities(View.VISIBLE, View.INVISIBLE);
                        subscriptionGuideDialog.setFirstClickListener(new GuideOkClickListener(fragment, subscriptionGuideDialog, 1));
                        return;
                    }
                    return;
                }
                return;
            }
        } else {
            guideFragment = (GuideFragment) state.view;
            str = TheApplication.instance.getString(R.string.email_auth_auth_failed);
        }
        // Shared tail for both error branches: str holds either the mapped errCode message or the
        // auth-failed text.
        guideFragment.getClass();
        ToastUtil.show(str);
    }
}
