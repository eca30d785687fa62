/*
 * Completes the language sync started by LanguageStore.syncLanguageSetting. On an accepted
 * response it copies the sent language into the session and clears the pending sp_language_setting
 * preference. A transport failure, a rejected code or a missing login leaves the pending value in
 * place, so a later sync can send it again.
 */
package com.telnoria.android.manager;

import com.google.gson.Gson;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.UserLanguage;

import app.storage.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LanguageUpdateCallback implements Callback {
    public final UserLanguage language;

    public LanguageUpdateCallback(UserLanguage language) {
        this.language = language;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() == null || ((CommonRsp) response.body()).code != 200) {
            return;
        }
        EmptyRsp rsp = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class);
        if (rsp.errCode != 0) {
            return;
        }
        LoginSession session = LoginSessionHolder.session;
        if (session.loginInfo != null) {
            session.loginInfo.language = language.language;
            PrefsHelper.putString("sp_language_setting", "");
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
    }
}
