/*
 * Keeps a TrackPoller reference behind the TrackingEventListener interface.
 */
package app.shipping.trackdetail;

import com.telnoria.android.manager.TrackingEventListener;

public final class TrackPollerListener implements TrackingEventListener {
    public final TrackPoller poller;

    public TrackPollerListener(TrackPoller trackPoller) {
        this.poller = trackPoller;
    }
}
