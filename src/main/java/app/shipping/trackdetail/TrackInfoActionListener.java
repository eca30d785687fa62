/*
 * Receives the result of a track info request made for one TrackInfo and turns it into screen
 * updates and analytics events. The loading indicator is hidden on every path. A zero errorCode
 * with a usable first entry logs an event chosen by its postStatus and passes that entry to the
 * activity. errorCode 30 asks the TrackPoller to request the track detail again. Any other code,
 * or a failed request, logs a registration failure.
 */
package app.shipping.trackdetail;

import analytics.AnalyticsEvents;
import app.ui.base.LayoutProvider;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.manager.TrackInfoListener;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

public final class TrackInfoActionListener implements TrackInfoListener {
    public final TrackInfoRsp.TrackInfo trackInfo;
    public final TrackPoller view;

    public TrackInfoActionListener(TrackPoller view, TrackInfoRsp.TrackInfo trackInfo) {
        this.view = view;
        this.trackInfo = trackInfo;
    }

    @Override // com.telnoria.android.manager.TrackInfoListener
    public final void onResponse(TrackInfoRsp trackInfoRsp) {
        TrackPoller trackPoller = this.view;
        ((TrackDetailActivity) trackPoller.view).hideLoading();
        if (trackInfoRsp.errorCode == 0) {
            // A zero errorCode with an empty data list or a null first entry ends here, with no
            // update and no event.
            if (!CollectionUtils.isEmpty(trackInfoRsp.data) && trackInfoRsp.data.get(0) != null) {
                TrackInfoRsp.TrackInfo trackInfo = trackInfoRsp.data.get(0);
                // A postStatus of 0 or -10 logs the not-found event; every other value logs the
                // return event, which also carries the platform.
                if (trackInfo.postStatus == 0 || trackInfo.postStatus == -10) {
                    AnalyticsEvents.logPackageNotFound(trackInfo.postCode, trackInfo.shipping1, trackInfo.dataSource, trackInfo.shipping1Name);
                } else {
                    AnalyticsEvents.logPackageReturn(trackInfo.platform, trackInfo.postCode, trackInfo.shipping1, trackInfo.dataSource, trackInfo.shipping1Name);
                }
                ((TrackDetailActivity) trackPoller.view).updateTrackInfo(trackInfoRsp.data.get(0));
                return;
            }
            return;
        }
        TrackInfoRsp.TrackInfo trackInfo2 = this.trackInfo;
        if (trackInfoRsp.errorCode == 30) {
            // The new request uses the TrackInfo given at construction, not anything from the
            // response.
            trackPoller.requestTrackDetail(trackInfo2);
            return;
        }
        String str = trackInfo2.postCode;
        String str2 = trackInfo2.shipping1;
        AnalyticsEvents.logPackageRegisterFailed(str, str2, str2);
    }

    @Override // com.telnoria.android.manager.TrackInfoListener
    public final void onFailure() {
        TrackPoller trackPoller = this.view;
        ((TrackDetailActivity) trackPoller.view).hideLoading();
        TrackInfoRsp.TrackInfo trackInfo = this.trackInfo;
        String str = trackInfo.postCode;
        String str2 = trackInfo.shipping1;
        AnalyticsEvents.logPackageRegisterFailed(str, str2, str2);
    }
}
