/*
 * Holds back work specs whose network type is 4 until the network is connected and not roaming.
 * Below API 24 only connectivity is checked, and a log line is written on each check.
 */
package constraints;

import model.WorkSpec;

import workconstraints.NetworkState;

import trackers.ConstraintTracker;

import android.os.Build;

import androidx.work.Logger;

public final class NetworkNotRoamingController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean meetsConstraint(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Example on API 23: a connected roaming network returns false, so it does not hold the
        // work back.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().m(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
            if (!networkState.connected) {
                return true;
            }
        } else if (!networkState.connected || !networkState.notRoaming) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        return workSpec.constraints.networkType == 4;
    }
}
