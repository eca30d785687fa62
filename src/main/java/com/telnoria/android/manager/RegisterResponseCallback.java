/*
 * Handles the server reply to a registration request in the same shape as LoginResponseCallback. A
 * missing body, a code other than 200, an undecodable payload, or errCode 0 without data goes to
 * onFailure with the system-error string. With errCode 0 it stores the token and user info, clears
 * cached orders, fetches the tracking list, uploads any saved push token, syncs settings and logs
 * a sign-up event. Unlike login, it does not clear tracking data, set saveTime, call saveLoginInfo
 * or poll shop accounts. A non-zero errCode skips all of this but still reaches onLoginSuccess.
 */
package com.telnoria.android.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.RegisterReq;

import analytics.AnalyticsEvents;
import app.storage.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterResponseCallback implements Callback<CommonRsp> {
    public final LoginSession loginManager;
    public final LoginCallback callback;
    public final RegisterReq request;

    public RegisterResponseCallback(LoginSession manager, RegisterReq req, LoginCallback cb) {
        loginManager = manager;
        request = req;
        callback = cb;
    }


    @Override
    public final void onResponse(final Call<CommonRsp> call, final Response<CommonRsp> response) {
        if (response.body() == null || response.body().code != 200) {
            onFailure(call, new Exception(TheApplication.instance.getString(R.string.system_error)));
            return;
        }
        final LoginRsp rsp = new Gson().fromJson(response.body().data, LoginRsp.class);
        // rsp is null when data is empty. Both this case and success without data are turned into
        // the generic system error.
        if (rsp == null || (rsp.errCode == 0 && rsp.data == null)) {
            onFailure(call, new Exception(TheApplication.instance.getString(R.string.system_error)));
            return;
        }
        // Success here requires errCode 0 and data, as with login.
        if (rsp.errCode == 0) {
            OrderManager orderManager = ManagerHolder.manager;
            if (orderManager.orderMap != null) {
                // Orders cached for a previous account are dropped before the new session starts.
                orderManager.orderMap.clear();
            }
            String data = response.body().data;
            // 记录登录结果
            loginManager.token = rsp.data.token;
            // 记录用户数据
            loginManager.loginInfo = rsp.data;
            AnalyticsEvents.setUserProperties(loginManager.loginInfo);
            // The token is persisted under the same key that the login path uses.
            PrefsHelper.putString("sp_token", loginManager.token);
            // 拉取订单
            TrackingManager manager = TrackInfoManagerHolder.trackInfoManager;
            manager.fetchFullList();
            //同步PUSH
            PushTokenManager pushTokenManager = PushTokenHolder.pushState;
            // The push token is uploaded only if one was saved earlier.
            final String pushToken = PrefsHelper.prefs.getString("sp_push_token", "");
            if (!TextUtils.isEmpty(pushToken)) {
                pushTokenManager.uploadToken(pushToken);
            }
            loginManager.updateUserGroup(PrefsHelper.prefs.getString("sp_user_group_new", ""));
            LanguageStoreHolder.store.syncLanguageSetting();
            NotifySettingManager.syncNotifySetting();
            // Registration types are numbered from 0 (email, Facebook, Google), while login types
            // start at 1. Any other value logs no event.
            int registerType = request.registerType;
            if (registerType == 0) {
                AnalyticsEvents.trackEvent("signup_with_email");
            } else if (registerType == 1) {
                AnalyticsEvents.trackEvent("signin_with_fb");
            } else if (registerType == 2) {
                AnalyticsEvents.trackEvent("signin_with_google");
            }
        }
        // Reached for non-zero errCode too, so the callback sees the server's error code in rsp.
        if (callback != null) {
            callback.onLoginSuccess(rsp);
        }

    }

    @Override
    public final void onFailure(final Call<CommonRsp> call, final Throwable t) {
        t.getMessage();
        if (callback != null) {
            callback.onLoginError(t);
        }
    }
}
