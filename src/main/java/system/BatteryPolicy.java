package system;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telnoria.android.TheApplication;

/**
 * The system settings page of the app, where a permission the user refused for good can still be granted.
 */
public final class BatteryPolicy {
    private BatteryPolicy() {
    }

    public static Intent createSettingsIntent() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", TheApplication.instance.getPackageName(), null));
    }
}
