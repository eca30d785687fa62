package androidx.work;

import java.util.HashMap;

/**
 * Builds the parameter maps of analytics events.
 */
public final class a {
    public static HashMap p(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap q(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = p(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
