package common;

/**
 * Starts the builders of the per-user keys: newBuilder(key).append(userId).
 */
public final class StringBuilders {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
