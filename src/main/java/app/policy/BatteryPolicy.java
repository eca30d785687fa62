package app.policy;

/**
 * How often a permission prompt may come back: the first time always, then at most three times in
 * all, a day apart. The count and the last time (in seconds) are what the caller stored.
 */
public final class BatteryPolicy {
    private BatteryPolicy() {
    }

    public static boolean shouldShow(int showCount, long lastShowTime) {
        return showCount == 0 || showCount < 3 && System.currentTimeMillis() / 1000 - lastShowTime >= 24 * 3600;
    }
}
