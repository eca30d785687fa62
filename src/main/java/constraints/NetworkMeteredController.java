/*
 * Holds back work specs whose network type is 5 until the network is connected and metered. Below
 * API 26 only connectivity is checked, and a log line is written on each check.
 */
package constraints;

import model.WorkSpec;

import workconstraints.NetworkState;

import trackers.ConstraintTracker;

import android.os.Build;

import androidx.work.Logger;

public final class NetworkMeteredController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean meetsConstraint(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Example on API 30: connected but not metered returns true, so the work waits.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().m(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            if (!networkState.connected) {
                return true;
            }
        } else if (!networkState.connected || !networkState.metered) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.networkType == 5;
    }
}
