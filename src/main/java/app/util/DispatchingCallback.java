package app.util;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;

import java.util.TimeZone;

/**
 * Time helpers of the requests and the shipment rows.
 */
public final class DispatchingCallback {

    /**
     * The device's offset from UTC, in whole hours.
     */
    public static int getTimeZone() {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /**
     * Whole days left, as the detail screen words them: "tomorrow" for less than two.
     */
    public static String formatTimeLeft(long seconds) {
        long day = seconds / 86400;
        return day > 1 ? TheApplication.instance.getString(R.string.detail_arrived_in_days, day)
                : TheApplication.instance.getString(R.string.arrived_tomorrow);
    }
}
