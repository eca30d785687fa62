/*
 * Handles the server reply to a login request. A missing body or a code other than 200 is sent to
 * onFailure with the generic system-error string. When the decoded LoginRsp has errCode 0 and
 * data, it does the following. It stores and persists the token and user info, clears cached
 * orders and tracking data, then refetches them. It uploads any saved push token and syncs user
 * group, language and notification settings. It also posts the dead-email list as a sticky event.
 * In every case that reaches the end, the LoginCallback receives onLoginSuccess with the response,
 * even when errCode is non-zero.
 */
package com.telnoria.android.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.DeadEmailEvent;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.model.LoginRsp;

import analytics.AnalyticsEvents;
import app.tasks.MultiCallback;
import org.greenrobot.eventbus.EventBus;
import app.storage.PrefsHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginResponseCallback implements Callback<CommonRsp> {
    public final LoginSession loginManager;
    public final LoginCallback callback;
    public final LoginReq request;

    public LoginResponseCallback(LoginSession manager, LoginReq req, LoginCallback cb) {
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
        // The body's data field is a JSON string that is decoded again into a LoginRsp.
        final LoginRsp rsp = new Gson().fromJson(response.body().data, LoginRsp.class);
        String data = response.body().data;
        if (rsp.errCode == 0 && rsp.data != null) {
            OrderManager orderManager = ManagerHolder.manager;
            // Orders cached for a previous account are dropped before the new session starts.
            if (orderManager.orderMap != null) {
                orderManager.orderMap.clear();
            }
            // 记录登录结果
            rsp.saveTime = System.currentTimeMillis() / 1000;
            loginManager.token = rsp.data.token;
            PrefsHelper.putString("sp_token", loginManager.token);
            // 记录用户数据
            loginManager.loginInfo = rsp.data;
            AnalyticsEvents.setUserProperties(loginManager.loginInfo);
            // 拉取订单
            TrackingManager manager = TrackInfoManagerHolder.trackInfoManager;
            // The tracking list is cleared before the full fetch, so entries from a previous
            // account are not mixed into the new list.
            manager.clearAll();
            manager.fetchFullList();
            // 保存登录信息
            LoginSession.saveLoginInfo(rsp);

            //同步PUSH
            PushTokenManager pushTokenManager = PushTokenHolder.pushState;
            // The push token is uploaded only if one was saved earlier under "sp_push_token".
            final String pushToken = PrefsHelper.prefs.getString("sp_push_token", "");
            if (!TextUtils.isEmpty(pushToken)) {
                pushTokenManager.uploadToken(pushToken);
            }
            loginManager.updateUserGroup(PrefsHelper.prefs.getString("sp_user_group_new", ""));
            LanguageStoreHolder.store.syncLanguageSetting();
            NotifySettingManager.syncNotifySetting();
            orderManager.pollShopAccounts();
            // afId 或 adId 为空时延迟一秒后再处理
            LoginReq req = request;
            // If either id is empty, a one-second timer starts a follow-up request on the io
            // scheduler, and ResultCallback receives the result on the main thread.
            if (TextUtils.isEmpty(req.afId) || TextUtils.isEmpty(req.adId)) {
                Observable observable = Observable.create(new MultiCallback(15));
                Observable.timer(1L, TimeUnit.SECONDS)
                        .flatMap(new RequestMapper(observable, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultCallback(loginManager, 1));
            }
            // A successful login resets the counter that LoginResultListener uses to space out
            // retries.
            loginManager.retryCount = 0;
            // loginType 1, 2 and 3 map to email, Facebook and Google sign-in events. Any other
            // value logs no event.
            if (req.loginType == 1) {
                AnalyticsEvents.trackEvent("signin_with_email");
            } else if (req.loginType == 2) {
                AnalyticsEvents.trackEvent("signin_with_fb");
            } else if (req.loginType == 3) {
                AnalyticsEvents.trackEvent("signin_with_google");
            }
            // Sticky: the start logs in on the splash, before MainActivity registers for it.
            EventBus.getDefault().postSticky(new DeadEmailEvent(loginManager.loginInfo.deadEmailList));
        }
        // Reached for errCode 0 and non-zero alike, so the callback must check errCode and data
        // itself.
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
