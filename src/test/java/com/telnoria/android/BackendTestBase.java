package com.telnoria.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.ShopApi;
import backend.Backend;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.event.HomeLoadingEvent;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.AddTrackCodeReq;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

/**
 * Runs each test against its own backend stand-in, with the session, the shipment lists and the
 * bus's sticky events of earlier tests cleared.
 */
@Config(application = TheApplication.class)
public abstract class BackendTestBase {
    @Before
    public void startBackend() throws IOException {
        ApiClientFactory.baseUrl = "http://127.0.0.1:" + Backend.start(0, "backend/catalogue.json") + "/";
        EventBus.getDefault().removeAllStickyEvents();
        LoginSessionHolder.session.token = "";
        LoginSessionHolder.session.loginInfo = null;
        TrackInfoManagerHolder.trackInfoManager.clearAll();
        TrackInfoManagerHolder.trackInfoManager.topTrackingIds.clear();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** Runs the main looper (its clock keeping pace) until done holds: replies arrive on OkHttp's threads and post to it. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in a new device user (3 free adds) and waits for the shipment list that the sign-in fetches. */
    public static void signIn() {
        LoginSessionHolder.session.autoLogin();
        waitFor(() -> LoginSessionHolder.session.loginInfo != null && listLoaded());
    }

    /** Adds numbers to the signed-in user's account on the backend (a rewarded add spends no free add). */
    public static void addShipments(boolean rewarded, String... codes) throws IOException {
        for (String code : codes) {
            AddTrackCodeReq req = new AddTrackCodeReq();
            req.post_code = code;
            req.reward = rewarded;
            ApiClientFactory.createRetrofit(true).create(ShopApi.class).addTrackCode(req).execute();
        }
    }

    /** Fetches the user's shipments into the lists, as a pull-to-refresh does. */
    public static void loadList() {
        TrackInfoManagerHolder.trackInfoManager.fetchFullList();
        waitFor(BackendTestBase::listLoaded);
    }

    private static boolean listLoaded() {
        HomeLoadingEvent loading = EventBus.getDefault().getStickyEvent(HomeLoadingEvent.class);
        return loading != null && !loading.isLoading;
    }

    /** The last request that starts with the given "METHOD path", or null. */
    public static String requested(String start) {
        String last = null;
        for (String r : Backend.received()) {
            if (r.startsWith(start)) {
                last = r;
            }
        }
        return last;
    }
}
