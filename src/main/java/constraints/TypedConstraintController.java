/*
 * One controller for several constraints, chosen by kind. The kind picks the tracker from
 * TrackerRegistry, the work-spec field to match and how the tracker's state is judged. Kinds 2 and
 * 3 read a NetworkState. Every other kind reads a Boolean state and holds work back when it is
 * false.
 */
package constraints;

import trackers.BatteryChargingTracker;
import trackers.BatteryNotLowTracker;
import trackers.NetworkRoamingTracker;
import trackers.NetworkTracker;
import trackers.TrackerRegistry;

import model.WorkSpec;

import workconstraints.NetworkState;

import tasks.TaskRequest;

import android.content.Context;
import android.os.Build;

public final class TypedConstraintController extends ConstraintController {
    public final int kind;

    public TypedConstraintController(Context context, TaskRequest taskRequest, int i) {
        // Kind 1 uses the charging tracker, 2 and 3 the network tracker, and 4 the roaming
        // tracker. Any other value, 0 included, uses the battery-not-low tracker.
        super((i == 1 ? (BatteryChargingTracker) TrackerRegistry.getInstance(context, taskRequest).batteryChargingTracker
                : i == 2 || i == 3 ? (NetworkTracker) TrackerRegistry.getInstance(context, taskRequest).networkTracker
                : i == 4 ? (NetworkRoamingTracker) TrackerRegistry.getInstance(context, taskRequest).networkRoamingTracker
                : (BatteryNotLowTracker) TrackerRegistry.getInstance(context, taskRequest).batteryNotLowTracker));
        this.kind = i;
    }

    /**
     * Returns true when the work must wait. Kind 2 on API 26 and above needs a connected,
     * validated network; below 26 it needs only a connection. Every other kind needs a connected,
     * unmetered network.
     */
    public final boolean isSatisfied(NetworkState networkState) {
        switch (this.kind) {
            case 2:
                if (Build.VERSION.SDK_INT >= 26) {
                    if (networkState.connected && networkState.validated) {
                        return false;
                    }
                } else {
                    return !networkState.connected;
                }
                return true;
            default:
                if (networkState.connected && !networkState.metered) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final boolean matchesWorkSpec(WorkSpec workSpec) {
        switch (this.kind) {
            case 0:
                return workSpec.constraints.requiresBatteryNotLow;
            case 1:
                return workSpec.constraints.requiresCharging;
            case 2:
                return workSpec.constraints.networkType == 2;
            case 3:
                int i = workSpec.constraints.networkType;
                // networkType 6 only matches from API 30; on older versions such specs do not
                // match here.
                return i == 3 || (Build.VERSION.SDK_INT >= 30 && i == 6);
            default:
                return workSpec.constraints.requiresNotRoaming;
        }
    }

    @Override
    public final boolean meetsConstraint(Object obj) {
        switch (this.kind) {
            case 0:
                return negate((Boolean) obj);
            case 1:
                return negate((Boolean) obj);
            case 2:
                return isSatisfied((NetworkState) obj);
            case 3:
                return isSatisfied((NetworkState) obj);
            default:
                return negate((Boolean) obj);
        }
    }

    /**
     * Gives the same result for every kind: true when the state is false. meetsConstraint only
     * gets here with a non-null state, because notifyState skips null.
     */
    public final boolean negate(Boolean bool) {
        switch (this.kind) {
            case 0:
                return !bool.booleanValue();
            case 1:
                return !bool.booleanValue();
            default:
                return !bool.booleanValue();
        }
    }
}
