/*
 * On cancel, logs rate_cancel and stores the current time in whole seconds under sp_rate_time; for
 * example, 5,999 ms becomes 5.
 */
package app.normelin;

import android.content.DialogInterface;

import analytics.AnalyticsEvents;

import app.storage.PrefsHelper;

import java.util.HashMap;

public final class RateCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AnalyticsEvents.trackEvent("rate_cancel", new HashMap());
        PrefsHelper.putLong(System.currentTimeMillis() / 1000, "sp_rate_time");
    }
}
