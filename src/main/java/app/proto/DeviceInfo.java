package app.proto;

import android.provider.Settings;
import android.text.TextUtils;

import com.telnoria.android.TheApplication;

import java.util.UUID;

/**
 * The id this device signs in and reports with.
 */
public final class DeviceInfo {
    public static String deviceId;

    /**
     * The system's ANDROID_ID; a device without one gets a random id for the life of the process.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(TheApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
        }
        return deviceId;
    }
}
