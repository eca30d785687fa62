/*
 * Pushes the activity's notification mask and on/off flag as an UpdateNotifyStatusReq, with the
 * footer visible while the work is pending. Without a login, it stores the request as JSON in
 * preferences under sp_notify_setting and finishes at once. Otherwise it queues an asynchronous
 * call whose NotifyStatusCallback hides the footer and commits the result.
 */
package notify;

import android.view.View;

import mvp.BasePresenter;

import app.storage.PrefsHelper;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.UpdateNotifyStatusReq;
import com.telnoria.android.ui.notify.NotifyActivity;

import api.ShopApi;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class NotifyStatusUpdater extends BasePresenter<NotifyActivity> {

  public NotifyStatusUpdater(int first, int second) {
    super(first, second);
  }

  public void updateStatus(int status, boolean isOpen) {
    view.footerContainer.setVisibility(View.VISIBLE);
    UpdateNotifyStatusReq req = new UpdateNotifyStatusReq();
    req.status = status;

    // The on/off flag is encoded as 1 or 0, the same encoding the callback stores in
    // notificationOpen.
    req.open = isOpen ? 1 : 0;
    if (LoginSessionHolder.session.loginInfo == null) {
      // Not signed in: keep the setting locally only
      PrefsHelper.putString("sp_notify_setting", new Gson().toJson(req));
      view.showStatusDialog(R.string.setting_success);
      view.notificationStatus = status;
      view.refreshToggles();
      view.footerContainer.setVisibility(View.GONE);
      return;

    }
    Retrofit retrofit = ApiClientFactory.createRetrofit(true);
    ShopApi api = retrofit.create(ShopApi.class);
    Call<CommonRsp> call = api.updateNotifyStatus(req);
    // The status is passed along so that the callback commits the value actually sent.
    call.enqueue(new NotifyStatusCallback(this, status));
  }
}
