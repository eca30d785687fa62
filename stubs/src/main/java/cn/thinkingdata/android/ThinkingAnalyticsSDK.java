// Stand-in for ThinkingData's analytics SDK (ThinkingAnalyticsSDK), the type of TheApplication.analytics (track(event,
// properties), user_set(properties)): keeps the events and the user's properties in memory instead of sending them.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThinkingAnalyticsSDK {
    private static ThinkingAnalyticsSDK instance;
    public final List<Pair<String, JSONObject>> events = new ArrayList<>();
    public final JSONObject userProperties = new JSONObject();

    private ThinkingAnalyticsSDK() {
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK();
        }
        return instance;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        events.add(Pair.create(eventName, properties));
    }

    public synchronized void user_set(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                userProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
