package com.telnoria.android.manager;

import android.text.TextUtils;
import android.view.View;

import app.exec.ToastUtil;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.LanguageModel;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.language.LanguageActivity;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of a v1 call, by kind: 1 adds a tracking number (target the TrackingManager, data the
 * TrackInfoListener of the screen), any other kind saves the chosen language (target the
 * LanguageActivity, data the LanguageModel).
 */
public final class ApiCallback implements Callback {
    public final Object target;
    public final Object data;
    public final int kind;

    public ApiCallback(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        CommonRsp body = (CommonRsp) response.body();
        // A missing body, a code other than 200 or empty data is a network failure.
        if (body == null || body.code != 200 || TextUtils.isEmpty(body.data)) {
            onFailure(call, new Exception("http err or data is nil"));
            return;
        }
        switch (kind) {
            case 1: {
                TrackInfoRsp rsp = new Gson().fromJson(body.data, TrackInfoRsp.class);
                // An accepted number joins every list at once (its status tab, All and the full
                // list that search, filter and the follow picker read); the listener handles every
                // error code.
                if (rsp.errorCode == 0 && !CollectionUtils.isEmpty(rsp.data) && rsp.data.get(0) != null) {
                    ((TrackingManager) target).updateItem(rsp.data.get(0), true);
                }
                ((TrackInfoListener) data).onResponse(rsp);
                return;
            }
            default: {
                LanguageActivity activity = (LanguageActivity) target;
                LanguageModel model = (LanguageModel) data;
                activity.loadingView.setVisibility(View.GONE);
                EmptyRsp rsp = new Gson().fromJson(body.data, EmptyRsp.class);
                if (rsp.errCode != 0) {
                    ToastUtil.show(LoginSession.getErrorMessage(rsp.errCode));
                    return;
                }
                // The server keeps the language sent, the device's own for "follow system".
                LoginSession session = LoginSessionHolder.session;
                if (session.loginInfo != null) {
                    session.loginInfo.language = TextUtils.isEmpty(model.language) ? Locale.getDefault().getLanguage() : model.language;
                }
                activity.changeLanguage(model);
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 1:
                ((TrackInfoListener) data).onFailure();
                return;
            default:
                ((LanguageActivity) target).loadingView.setVisibility(View.GONE);
                ToastUtil.show(t.getMessage());
        }
    }
}
