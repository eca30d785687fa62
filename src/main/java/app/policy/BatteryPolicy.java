package app.policy;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telnoria.android.TheApplication;

/**
 * How often a permission prompt may come back: the first time always, then at most three times in
 * all, a day apart. The count and the last time (in seconds) are what the caller stored. A refused
 * permission is given in the app's own settings screen.
 */
public final class BatteryPolicy {
    private BatteryPolicy() {
    }

    public static boolean shouldShow(int showCount, long lastShowTime) {
        return showCount == 0 || showCount < 3 && System.currentTimeMillis() / 1000 - lastShowTime >= 24 * 3600;
    }

    public static Intent createSettingsIntent() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + TheApplication.instance.getPackageName()));
    }
}
