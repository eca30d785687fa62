/*
 * Receives the server's reply to a notification-settings update and reflects it on the presenter's
 * activity. Both outcomes hide the footer that was shown while the request ran. A reply is treated
 * as success only when the body code is 200 and its embedded data parses to errCode 0. Only then
 * are the requested mask and the activity's on/off flag committed to the login session's info; any
 * other outcome shows an error dialog and leaves the session unchanged.
 */
package notify;

import android.view.View;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.LoginRsp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotifyStatusCallback implements Callback<CommonRsp> {
  public final NotifyStatusUpdater presenter;
  /**
   * This is the mask that was sent, kept so that a success commits exactly that value.
   */
  public final int status;

  public NotifyStatusCallback(NotifyStatusUpdater presenter, int status) {
    this.presenter = presenter;
    this.status = status;
  }

  @Override public void onFailure(Call<CommonRsp> call, Throwable t) {
    t.getMessage();
    presenter.view.showMessageDialog(TheApplication.instance.getString(R.string.server_message_failed));
    presenter.view.footerContainer.setVisibility(View.GONE);
  }

  @Override public void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
      presenter.view.footerContainer.setVisibility(View.GONE);
    if (response.body() != null && response.body().code == 200) {
      EmptyRsp
          emptyRsp = new Gson().fromJson(response.body().data, EmptyRsp.class);
      if (emptyRsp.errCode == 0) {
        String data = response.body().data;
        presenter.view.showStatusDialog(R.string.setting_success);
        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        presenter.view.notificationStatus = loginInfo.notificationStatus = status;
        loginInfo.notificationOpen = presenter.view.notificationEnabled ? 1 : 0;
        presenter.view.refreshToggles();
      } else {
        presenter.view
            .showMessageDialog(LoginSession.getErrorMessage(emptyRsp.errCode));
      }
    } else {
      presenter.view.showMessageDialog(TheApplication.instance.getString(R.string.server_message_failed));
    }
  }
}
