/*
 * Holds the signed-in user's token, login info and relogin retry count, and wraps the
 * login-related server calls. Login info is persisted as a whole LoginRsp in JSON under
 * sp_local_user_info, which LoginSessionHolder restores at startup, and saveLoginInfo(null) clears
 * it. sendLogin enqueues the request with a LoginResponseCallback, and autoLogin chooses between
 * token and device-id login. scheduleRelogin wipes the stored credentials and calls autoLogin
 * again after a growing delay. Lookups such as findShopAccount, getUserId and isSubscribed return
 * null, empty or false when no login info is loaded.
 */
package com.telnoria.android.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.model.SubInfo;
import com.telnoria.android.model.UserGroupReq;

import org.json.JSONException;
import org.json.JSONObject;

import api.ShopApi;
import app.proto.DeviceInfo;
import app.storage.PrefsHelper;

public final class LoginSession {
    /**
     * Set to an empty string, not null, by logout and scheduleRelogin; autoLogin treats empty as
     * having no token.
     */
    public String token;
    public LoginRsp.LoginInfo loginInfo;
    /**
     * Each scheduleRelogin call adds one, which lengthens the next delay.
     */
    public int retryCount;

    public static void saveLoginInfo(LoginRsp rsp) {
        PrefsHelper.putString("sp_local_user_info", new Gson().toJson(rsp));
    }

    /**
     * Maps server error codes to strings. Codes 60 and 80 both give email_error, and 40 and 70
     * both give login_invalid. Any unlisted code, for example 10, falls through to the network
     * error message.
     */
    public static String getErrorMessage(int errCode) {
        switch(errCode){
            case 110: {
                return TheApplication.instance.getString(R.string.no_audit_record);
            }
            case 100: {
                return TheApplication.instance.getString(R.string.server_timeout);
            }
            case 90: {
                return TheApplication.instance.getString(R.string.error_message_90);
            }
            case 140: {
                return TheApplication.instance.getString(R.string.timeout_refresh_to_resend);
            }
            case 111: {
                return TheApplication.instance.getString(R.string.error_message_111);
            }
            case 130: {
                return TheApplication.instance.getString(R.string.error_message_130);
            }
            case 20: {
                return TheApplication.instance.getString(R.string.email_exists);
            }
            case 40: {
                return TheApplication.instance.getString(R.string.login_invalid);
            }
            case 120: {
                return TheApplication.instance.getString(R.string.update_record_not_exist);
            }
            case 60: {
                return TheApplication.instance.getString(R.string.email_error);
            }
            case 80: {
                return TheApplication.instance.getString(R.string.email_error);
            }
            case 70: {
                return TheApplication.instance.getString(R.string.login_invalid);
            }
        }
       return TheApplication.instance.getString(R.string.network_error_message);
    }

    public String getAccountName(int platformId) {
        ShopAccount shopAccount = findShopAccount(platformId);
        if (shopAccount != null && !TextUtils.isEmpty(shopAccount.mAccount)) {
            return shopAccount.mAccount;
        }
        return "";
    }

    public ShopAccount findShopAccount(int platformId) {
        LoginRsp.LoginInfo loginInfo = this.loginInfo;
        if (loginInfo == null || CollectionUtils.isEmpty(loginInfo.shopAccountList)) {
            return null;
        }
        ShopAccount result = null;
        // The loop does not stop at the first match, so if platform ids repeat, the last account
        // in the list wins.
        for (ShopAccount ca : this.loginInfo.shopAccountList) {
            if (ca.mPlatformId == platformId) {
                result = ca;
            }
        }
        return result;
    }

    public boolean hasShopAccounts() {
        LoginRsp.LoginInfo loginInfo = this.loginInfo;
        if (loginInfo == null || CollectionUtils.isEmpty(loginInfo.shopAccountList)) {
            return false;
        }
        // Null entries and accounts with an empty name are skipped; one named account is enough to
        // return true.
        for (ShopAccount acc : this.loginInfo.shopAccountList) {
            if (acc != null && !TextUtils.isEmpty(acc.mAccount)) {
                return true;
            }
        }
        return false;
    }

    public void logout(Activity activity) {
        LoginRsp.LoginInfo loginInfo = this.loginInfo;
        // Users with registerType 3 are not logged out; the method returns before clearing
        // anything.
        if (loginInfo != null && loginInfo.registerType == 3) {
            return;
        }
        // Clears the stored and in-memory credentials and signs out of the Facebook and Google
        // SDKs, then restarts the resident service.
        saveLoginInfo(null);
        PrefsHelper.putString("sp_token", "");
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).signOut();
        this.loginInfo = null;
        this.token = "";
        TheApplication.instance.startResidentService();
    }

    public void updateSubInfo(SubInfo subInfo) {
        if (this.loginInfo == null) {
            return;
        }
        this.loginInfo.subInfo = subInfo;
        LoginRsp rsp = new LoginRsp();
        // The saved LoginRsp is rebuilt around the current info with errCode 0 and saveTime in
        // seconds, the two fields LoginSessionHolder checks when restoring it.
        rsp.data = this.loginInfo;
        rsp.errCode = 0;
        rsp.saveTime = System.currentTimeMillis() / 1000;
        saveLoginInfo(rsp);
        JSONObject props = new JSONObject();
        try {
            props.put("is_subscribe", LoginSessionHolder.session.isSubscribed());
            TheApplication app = TheApplication.instance;
            // Analytics is created on demand before the subscription flag is set as a user
            // property. A JSONException is rethrown unchecked.
            if (app.analytics == null) {
                app.initAnalytics();
            }
            app.analytics.user_set(props);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void autoLogin() {
        LoginReq loginReq = new LoginReq();
        // With a stored token, login type 0 reuses it; otherwise login type 4 sends the device id
        // as the login id.
        if (!TextUtils.isEmpty(LoginSessionHolder.session.token)) {
            loginReq.loginType = 0;
        } else {
            loginReq.loginType = 4;
            loginReq.loginId = DeviceInfo.getDeviceId();
        }
        sendLogin(loginReq, new LoginResultListener(this));
    }

    // 任意方式登录
    public void sendLogin(LoginReq loginReq, LoginCallback callback) {
        SharedPreferences prefs = PrefsHelper.prefs;
        String adId = prefs.getString("sp_ad_id", "");
        String afId = prefs.getString("sp_af_id", "");
        // Attribution ids are attached only when both are stored; one alone is ignored.
        if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(afId)) {
            loginReq.afId = afId;
            loginReq.adId = adId;
        }
        // createRetrofit receives true only for token login, type 0.
        ApiClientFactory.createRetrofit(loginReq.loginType == 0)
                .create(ShopApi.class)
                .login(loginReq)
                .enqueue(new LoginResponseCallback(this, loginReq, callback));
    }

    public void setLoginInfo(LoginRsp.LoginInfo sessionInfo) {
        this.loginInfo = sessionInfo;
        // emailGrant is derived every time info is set: true when emailConfigs is non-empty.
        this.loginInfo.emailGrant = !CollectionUtils.isEmpty(sessionInfo.emailConfigs);
    }

    public void updateUserGroup(String group) {
        UserGroupReq req = new UserGroupReq();
        req.userGroup = group;
        // Type 0 makes ActionCallback ignore the result.
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).updateUserGroup(req).enqueue(new ActionCallback(this, 0));
    }

    public String getUserId() {
        LoginRsp.LoginInfo loginInfo = this.loginInfo;
        return loginInfo != null && !TextUtils.isEmpty(loginInfo.userId) ? this.loginInfo.userId : "";
    }

    // 清除本地登录信息, 延迟递增后重试
    public void scheduleRelogin() {
        saveLoginInfo(null);
        PrefsHelper.putString("sp_token", "");
        this.token = "";
        this.retryCount++;
        // The delay is retryCount times 3000 ms, so the first retry waits 3 s and the second 6 s.
        // The no-argument Handler posts to the calling thread's looper.
        new Handler().postDelayed(this::autoLogin, this.retryCount * 3000L);
    }

    public boolean isSubscribed() {
        LoginRsp.LoginInfo loginInfo = this.loginInfo;
        SubInfo subInfo = loginInfo == null ? null : loginInfo.subInfo;
        if (subInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(subInfo.mProductId)) {
            return false;
        }
        // Active only with a product id and an expiry later than now, both compared in
        // milliseconds.
        return subInfo.mExpiredTime > System.currentTimeMillis();
    }
}
