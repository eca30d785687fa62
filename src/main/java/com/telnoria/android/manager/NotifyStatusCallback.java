/*
 * Handles the reply to a notification-setting upload. Success needs a body with code 200 whose
 * data string parses to an EmptyRsp with errCode 0. The request's open and status values are then
 * copied into the current session's login info, and the saved setting is blanked so
 * syncNotifySetting stops sending it.
 */
package com.telnoria.android.manager;

import com.google.gson.Gson;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.UpdateNotifyStatusReq;

import app.storage.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotifyStatusCallback implements Callback {

    public final UpdateNotifyStatusReq request;

    public NotifyStatusCallback(UpdateNotifyStatusReq request) {
        this.request = request;
    }

    /**
     * retrofit2.Callback#onResponse(Call, Response) 成功回调
     */
    @Override
    public final void onResponse(Call call, Response response) {
        if (response.body() != null
                && ((CommonRsp) response.body()).code == 200) {
            String data = ((CommonRsp) response.body()).data;
            EmptyRsp rsp = new Gson().fromJson(data, EmptyRsp.class);
            if (rsp != null && rsp.errCode == 0) {
                LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
                // If the session ended before the reply arrived, the saved setting is kept.
                if (loginInfo == null) {
                    return;
                }
                loginInfo.notificationOpen = request.open;
                loginInfo.notificationStatus = request.status;
                PrefsHelper.putString("sp_notify_setting", "");
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        // Failure only reads the message; the saved setting stays in preferences, so a later
        // syncNotifySetting call sends it again.
        t.getMessage();
    }
}
