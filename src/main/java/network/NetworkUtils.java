package network;

import android.net.ConnectivityManager;

/**
 * Static helpers only; the class is abstract so it is never instantiated.
 */
public abstract class NetworkUtils {
    /**
     * Checks whether the active network is metered.
     */
    public static boolean isMetered(ConnectivityManager cm) {
        // Throws NullPointerException when cm is null, so callers must pass a real manager.
        return cm.isActiveNetworkMetered();
    }

}
