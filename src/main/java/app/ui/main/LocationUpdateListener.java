package app.ui.main;

import android.location.Location;
import android.location.LocationListener;

import com.telnoria.android.ui.main.MainActivity;

/**
 * Waits for the first location fix that MainActivity asked for, stops the updates and uploads it.
 */
public final class LocationUpdateListener implements LocationListener {
    public final MainActivity activity;

    public LocationUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        activity.locationManager.removeUpdates(this);
        activity.uploadLocation(location);
    }
}
