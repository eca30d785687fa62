package notification;

import android.view.View;

import api.ShopApi;
import mvp.BasePresenter;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.UpdateNotifyStatusReq;
import com.telnoria.android.ui.notify_manager.NotificationManagerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the notification manager's status (with the user's open flag) to v1/user/push; once the server accepts it,
 * the screen and the session take it, and the resident notification follows its bit.
 */
public final class NotificationPresenter extends BasePresenter<NotificationManagerActivity> {

    public NotificationPresenter(int first, int second) {
        super(first, second);
    }

    public void updateStatus(final int status) {
        view.containerLayout.setVisibility(View.VISIBLE);
        final LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        UpdateNotifyStatusReq req = new UpdateNotifyStatusReq();
        req.status = status;
        req.open = loginInfo.notificationOpen;
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateNotifyStatus(req).enqueue(new Callback<CommonRsp>() {
            @Override
            public void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
                view.containerLayout.setVisibility(View.GONE);
                if (response.body() == null || response.body().code != 200) {
                    view.showMessageDialog(TheApplication.instance.getString(R.string.server_message_failed));
                    return;
                }
                EmptyRsp emptyRsp = new Gson().fromJson(response.body().data, EmptyRsp.class);
                if (emptyRsp.errCode != 0) {
                    view.showMessageDialog(LoginSession.getErrorMessage(emptyRsp.errCode));
                    return;
                }
                view.notificationStatus = loginInfo.notificationStatus = status;
                view.updateToggleStates();
                view.showStatusDialog(R.string.setting_success);
                TheApplication.instance.stopResidentService();
                TheApplication.instance.startResidentService();
            }

            @Override
            public void onFailure(Call<CommonRsp> call, Throwable t) {
                view.containerLayout.setVisibility(View.GONE);
                view.showMessageDialog(TheApplication.instance.getString(R.string.server_message_failed));
            }
        });
    }
}
