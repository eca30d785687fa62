package app.shipping.trackdetail;

import analytics.AnalyticsEvents;
import app.storage.PrefsHelper;
import app.exec.ToastUtil;

import androidx.activity.result.ActivityResultCallback;

/**
 * The detail screen's return from the battery optimisation setting (built with the screen and kind 0): the setting's
 * state is logged and kept as the last one seen.
 */
public  final class HttpStreamBridge implements ActivityResultCallback {
    // kind of object held in transport
    public int streamState;
    public final Object transport;

    /**
     * The value written to prefs is the same one just logged as "on"/"off".
     */
    @Override
    public final void onActivityResult(Object tag) {
        final boolean charging = ToastUtil.isBatteryOptimizationIgnored();
        //记录监听电量的状态
        AnalyticsEvents.logBatteryTurn(charging ? "on" : "off", "setting");
        PrefsHelper.putBoolean("sp_last_battery_status", charging);
    }

    public HttpStreamBridge(Object listener,int i){
        streamState=i;
        transport=listener;
    }
}
