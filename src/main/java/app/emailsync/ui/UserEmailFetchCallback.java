/*
 * Handles the reply to a request for the user's mailbox list. A reply with a non-null body, code
 * 200 and a parsed errorCode of 0 replaces the login session's list and refreshes the email
 * manager list. Failed calls and any other reply change nothing and show nothing. Once a binding
 * has succeeded, the presenter's saved flag makes every later list reply be ignored.
 */
package app.emailsync.ui;

import com.google.gson.Gson;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.UserEmailRsp;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserEmailFetchCallback implements Callback {
    public final EmailBindPresenter presenter;

    public UserEmailFetchCallback(EmailBindPresenter emailBindPresenter) {
        this.presenter = emailBindPresenter;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        // Unlike the bind callback, this one never touches the progress indicator or shows a
        // toast.
        th.getMessage();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Example: a bind reply sets saved, then this reply arrives; the check fails and the list
        // stays as the bind reply left it.
        if (response.body() != null && !presenter.saved) {
            if (((CommonRsp) response.body()).code == 200) {
                UserEmailRsp userEmailRsp = (UserEmailRsp) new Gson().fromJson(((CommonRsp) response.body()).data, UserEmailRsp.class);
                if (userEmailRsp.errorCode == 0) {
                    String data = ((CommonRsp) response.body()).data;
                    LoginSession loginSession = LoginSessionHolder.session;
                    LoginRsp.LoginInfo loginInfo = loginSession.loginInfo;
                    EmailBindPresenter emailBindPresenter = this.presenter;
                    // Without login info the fetched list is not kept; only the refresh runs.
                    if (loginInfo == null) {
                        ((EmailManagerActivity) emailBindPresenter.view).refreshEmailList();
                        return;
                    }
                    // Written back through setLoginInfo so the session holds the new entries
                    // before the screen is refreshed.
                    loginInfo.emailConfigs = userEmailRsp.data;
                    loginSession.setLoginInfo(loginInfo);
                    ((EmailManagerActivity) emailBindPresenter.view).refreshEmailList();
                }
            }
        }
    }
}
