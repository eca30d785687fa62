/*
 * Creates the single shared LoginSession when the class loads, restoring the token and the cached
 * login info from preferences.
 */
package com.telnoria.android.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnoria.android.model.LoginRsp;

import app.storage.PrefsHelper;

public abstract class LoginSessionHolder {
    public static final LoginSession session;

    static {
        LoginSession loginSession = new LoginSession();
        SharedPreferences prefs = PrefsHelper.prefs;
        loginSession.token = prefs.getString("sp_token", "");
        String localUserInfo = prefs.getString("sp_local_user_info", "");
        if (!TextUtils.isEmpty(localUserInfo)) {
            long serverTime = System.currentTimeMillis() / 1000;
            LoginRsp loginRsp = new Gson().fromJson(localUserInfo, LoginRsp.class);
            // saveLoginInfo(null) stores Gson's JSON for null, which parses back to null, so this
            // check skips a cleared session.
            if (loginRsp != null) {
                LoginRsp.LoginInfo loginInfo = loginRsp.data;
                // Cached info is kept only with data present, errCode 0, and a saveTime in seconds
                // within the last 604800 s (7 days). For example, info saved 8 days ago leaves
                // loginInfo null, while the token is still restored.
                if (loginInfo != null && loginRsp.errCode == 0 && loginRsp.saveTime > serverTime - 604800L) {
                    loginSession.loginInfo = loginInfo;
                }
            }
        }
        session = loginSession;
    }
}
