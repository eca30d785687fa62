/*
 * Pushes a locally saved notification setting to the server. It does nothing without a logged-in
 * session or when "sp_notify_setting" is empty. Otherwise it parses the stored JSON into
 * UpdateNotifyStatusReq and sends it asynchronously, handing the same request to
 * NotifyStatusCallback, which clears the stored setting once the server accepts it.
 */
package com.telnoria.android.manager;

import android.text.TextUtils;

import api.ShopApi;
import app.storage.PrefsHelper;

import com.google.gson.Gson;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.UpdateNotifyStatusReq;

import retrofit2.Call;

public abstract class NotifySettingManager {

    /**
     * 同步用户通知设置到云端
     */
    public static void syncNotifySetting() {
        LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
        if (loginInfo == null) {
            return;
        }

        String reqData = PrefsHelper.prefs.getString("sp_notify_setting", "");
        if (TextUtils.isEmpty(reqData)) {
            return;
        }

        UpdateNotifyStatusReq request = new Gson().fromJson(reqData, UpdateNotifyStatusReq.class);
        ShopApi shopApi = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
        Call<CommonRsp> call = shopApi.updateNotifyStatus(request);
        call.enqueue(new NotifyStatusCallback(request));
    }
}
