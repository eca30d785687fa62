package com.telnoria.android.ui.shipping.trackdetail;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.telnoria.android.BackendTestBase;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.model.AddTrackCodeReq;
import com.telnoria.android.model.TrackInfoRsp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import api.ShopApi;
import backend.Backend;

/**
 * A fresh backend and a signed-in device user for each test; the remote config opens the goods list and the order
 * import and carries the Amazon keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public abstract class DetailTestBase extends BackendTestBase {
    @BeforeClass
    public static void offerConfig() {
        FirebaseRemoteConfig.setServerValues(Map.of("remote_control", "{\"open_goods_list\":true,\"open_import_order\":1,\"open_email_sync\":1}",
                "amazon_access_key", "LOCALACCESSKEY", "amazon_secret", "local-secret-key"));
    }

    @Before
    public void signInWithConfig() {
        signIn();
        waitFor(RemoteConfigHolder.instance::isReady);
    }

    public static int count(String request) {
        return (int) Backend.received().stream().filter(r -> r.startsWith(request)).count();
    }

    /** Adds a number to the account, with an order when orderId is given. */
    public static TrackInfoRsp.TrackInfo add(String code, String orderId, String goods) throws Exception {
        AddTrackCodeReq req = new AddTrackCodeReq();
        req.post_code = code;
        req.order_id = orderId;
        req.order_des = goods;
        String data = ApiClientFactory.createRetrofit(true).create(ShopApi.class).addTrackCode(req).execute().body().data;
        return new Gson().fromJson(data, TrackInfoRsp.class).data.get(0);
    }
}
