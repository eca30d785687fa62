package com.google.api;

import analytics.AnalyticsEvents;

import java.util.HashMap;

/**
 * The app's shared one-line helpers: a store's fields in a map and analytics events.
 */
public final class a {
    /**
     * Adds the store id and name to map under the two keys.
     */
    public static void r(int storeId, HashMap map, String idKey, String nameKey, String storeName) {
        map.put(idKey, storeId);
        map.put(nameKey, storeName);
    }

    /**
     * Sends an analytics event without parameters.
     */
    public static void s(String event) {
        AnalyticsEvents.trackEvent(event, new HashMap<>());
    }

    /**
     * Sends an analytics event with one parameter.
     */
    public static void t(String key, String value, String event) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        AnalyticsEvents.trackEvent(event, params);
    }
}
