/*
 * Holds string ids mapped to Integer values; getValue returns null for an absent id, and EMPTY
 * wraps an empty ArrayMap.
 */
package app.core;

import android.util.ArrayMap;

import java.util.Map;

public class ValueStore {
    public final Map values;
    public ValueStore(ArrayMap arrayMap) {
        this.values = arrayMap;
    }
    public static final ValueStore EMPTY = new ValueStore(new ArrayMap());

    public final Integer getValue(String id) {
        return (Integer) this.values.get(id);
    }

}
