package com.telnoria.android.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.manager.ResultCallback;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.TrackInfoRsp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The ongoing notification of the followed shipment, as a foreground service: its state and newest event, a tap
 * opening its detail, actions to follow another one or add a number (each through NotificationBridgeActivity).
 * A follow starts it with the shipment in "shipping_data"; TheApplication starts it for the focused shipment and
 * stops it. While it runs it looks at the screen every few seconds (ResultCallback's kind 2), to show a saved coupon
 * once the screen turns on.
 */
public class ShipInfoService extends Service {
    public static final int NOTIFICATION_ID = 1001;
    public volatile boolean stopped;
    public boolean notifyEnabled;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Observable.interval(3, TimeUnit.SECONDS).takeWhile(tick -> !stopped)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback(this, 2));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TrackInfoRsp.TrackInfo info = intent == null ? null : (TrackInfoRsp.TrackInfo) intent.getSerializableExtra("shipping_data");
        if (info == null) {
            info = TrackInfoManagerHolder.trackInfoManager.getFocusItem();
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("resident", getString(R.string.resident_channel), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "resident")
                .setSmallIcon(R.drawable.ic_stat_onesignal_default).setOngoing(true)
                .addAction(0, getString(R.string.resident_change), bridge("intent_target_select_ship", null, 1))
                .addAction(0, getString(R.string.resident_add), bridge("intent_target_add_code", null, 2));
        if (info == null) {
            builder.setContentTitle(getString(R.string.resident_no_shipment)).setContentIntent(bridge("intent_target_select_ship", null, 3));
        } else {
            TrackInfoRsp.TrackInfo.DeliveryEvent event = info.GetNewestEvent();
            builder.setContentTitle(info.GetName() + " · " + getString(info.GetStateName()))
                    .setContentText(event == null ? info.postCode : event.des)
                    .setContentIntent(bridge("intent_target_code_detail", new Gson().toJson(info), 4));
        }
        startForeground(NOTIFICATION_ID, builder.build());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopped = true;
        super.onDestroy();
    }

    private PendingIntent bridge(String target, String data, int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("intent_target", target);
        map.put("intent_data", data);
        map.put("source", "resident");
        return PendingIntent.getActivity(this, requestCode, FireMessageService.buildBridgeIntent(map, this),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
