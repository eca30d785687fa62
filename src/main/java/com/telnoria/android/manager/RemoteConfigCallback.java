package com.telnoria.android.manager;

import com.google.gson.Gson;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.RemoteConfigRsp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the backend's v1/config answer as the manager's API config; a failure leaves the old one.
 */
public final class RemoteConfigCallback implements Callback<CommonRsp> {
    public final RemoteConfigManager manager;

    public RemoteConfigCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
        CommonRsp body = response.body();
        if (body != null && body.code == 200) {
            RemoteConfigRsp rsp = new Gson().fromJson(body.data, RemoteConfigRsp.class);
            if (rsp != null && rsp.data != null) {
                manager.config.mApiConfig = rsp.data;
            }
        }
    }

    @Override
    public void onFailure(Call<CommonRsp> call, Throwable t) {
    }
}
