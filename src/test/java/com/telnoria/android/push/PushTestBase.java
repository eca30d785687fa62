package com.telnoria.android.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telnoria.android.BackendTestBase;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.RemoteConfigHolder;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

import app.storage.PrefsHelper;
import backend.Backend;

/** A fresh backend and a signed-in device user for each test; the remote config offers the resident notification. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = TheApplication.class)
public abstract class PushTestBase extends BackendTestBase {
    @Before
    public void signInWithResident() {
        FirebaseRemoteConfig.setServerValues(Map.of("remote_control", "{\"resident_open\":true}"));
        PrefsHelper.prefs.edit().clear().commit();
        signIn();
        RemoteConfigHolder.instance.init();
        waitFor(() -> RemoteConfigHolder.instance.getConfig().mResidentOpen);
    }

    public static boolean sent(String request) {
        return Backend.received().stream().anyMatch(r -> r.startsWith(request));
    }

    /** Hands FireMessageService a push as FCM would (a notification payload adds its gcm.n keys), and waits until it is done. */
    public static void push(boolean withNotification, String... data) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        if (withNotification) {
            intent.putExtra("gcm.n.title", "title");
        }
        start(intent);
    }

    public static void start(Intent intent) {
        FireMessageService service = Robolectric.buildService(FireMessageService.class, intent).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    public static NotificationManager manager() {
        return (NotificationManager) TheApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notifications shown with ids from base to base + 99999, the range of one message type. */
    public static Notification[] shown(int base) {
        return Arrays.stream(shadowOf(manager()).getActiveNotifications()).filter(n -> n.getId() >= base && n.getId() < base + 100000)
                .map(StatusBarNotification::getNotification).toArray(Notification[]::new);
    }

    /** The intent that a tap on the notification sends. */
    public static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
