// Stand-in for AppsFlyer's SDK (af-android-sdk): keeps the events logged in memory instead of sending them, and gives
// the install its AppsFlyer id (kept in the app's preferences).
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    public final List<Pair<String, Map<String, Object>>> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(Pair.create(eventName, new HashMap<>(eventValues)));
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
