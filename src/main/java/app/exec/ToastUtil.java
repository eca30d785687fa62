package app.exec;

import android.content.Context;
import android.os.PowerManager;
import android.widget.Toast;

import com.telnoria.android.TheApplication;

/**
 * Short toasts over any screen, and whether the app is exempt from battery optimization.
 */
public final class ToastUtil {
    public static void show(String message) {
        Toast.makeText(TheApplication.instance, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(TheApplication.instance.getString(resId));
    }

    /**
     * True when the user let the app run in the background without battery optimization.
     */
    public static boolean isBatteryOptimizationIgnored() {
        Context context = TheApplication.instance;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
