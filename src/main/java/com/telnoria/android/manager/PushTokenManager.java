package com.telnoria.android.manager;

import com.telnoria.android.model.PushTokenReq;

import api.ShopApi;

/**
 * Sends the push token to the backend (POST v1/user/push), so pushes reach this device for the signed-in user.
 */
public final class PushTokenManager {

    public void uploadToken(String token) {
        PushTokenReq req = new PushTokenReq();
        req.token = token;
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).registerPushToken(req).enqueue(new ActionCallback(this, 0));
    }
}
