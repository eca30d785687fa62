package com.telnoria.android.ui.shipping.trackdetail;

import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.RemoteConfigHolder;
import com.telnoria.android.model.AddTrackCodeReq;
import com.telnoria.android.model.TrackInfoRsp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import api.ShopApi;
import backend.Backend;

/**
 * A fresh backend and a signed-in device user for each test; the remote config opens the goods list and the order
 * import and carries the Amazon keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public abstract class DetailTestBase {
    @BeforeClass
    public static void startBackend() throws Exception {
        FirebaseRemoteConfig.setServerValues(Map.of("remote_control", "{\"open_goods_list\":true,\"open_import_order\":1,\"open_email_sync\":1}",
                "amazon_access_key", "LOCALACCESSKEY", "amazon_secret", "local-secret-key"));
        Backend.start(0, "backend/catalogue.json");
        ApiClientFactory.baseUrl = "http://127.0.0.1:" + Backend.port() + "/";
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void signIn() throws Exception {
        Backend.start(0, "backend/catalogue.json");
        ApiClientFactory.baseUrl = "http://127.0.0.1:" + Backend.port() + "/";
        LoginSessionHolder.session.token = "";
        LoginSessionHolder.session.loginInfo = null;
        LoginSessionHolder.session.autoLogin();
        waitFor(() -> LoginSessionHolder.session.loginInfo != null && RemoteConfigHolder.instance.isReady());
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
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
