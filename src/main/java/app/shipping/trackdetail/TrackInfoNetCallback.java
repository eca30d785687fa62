/*
 * Retrofit callback that checks a tracking refresh for one TrackInfo and either applies the new
 * data or asks the TrackPoller to schedule another refresh. Each of these reschedules: a transport
 * failure, a missing body or a code other than 200, a nonzero errorCode, an empty data list, a
 * null first entry, or a negative postStatus. A postStatus of 0 stops without rescheduling or
 * updating. A positive one is saved and shown.
 */
package app.shipping.trackdetail;

import app.ui.base.LayoutProvider;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TrackInfoNetCallback implements Callback {
    public final TrackInfoRsp.TrackInfo trackInfo;
    public final TrackPoller view;

    public TrackInfoNetCallback(TrackPoller view, TrackInfoRsp.TrackInfo trackInfo) {
        this.view = view;
        this.trackInfo = trackInfo;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        this.view.scheduleRefresh(this.trackInfo);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        TrackPoller trackPoller = this.view;
        TrackInfoRsp.TrackInfo trackInfo = this.trackInfo;
        if (response.body() == null || ((CommonRsp) response.body()).code != 200) {
            trackPoller.scheduleRefresh(trackInfo);
            return;
        }
        // The body's data is parsed by Gson as a TrackInfoRsp, and only its first entry is used
        // after this point.
        TrackInfoRsp trackInfoRsp = new Gson().fromJson(((CommonRsp) response.body()).data, TrackInfoRsp.class);
        if (trackInfoRsp.errorCode != 0) {
            trackPoller.scheduleRefresh(trackInfo);
            return;
        }
        if (CollectionUtils.isEmpty(trackInfoRsp.data)) {
            trackPoller.scheduleRefresh(trackInfo);
            return;
        }
        if (trackInfoRsp.data.get(0) == null) {
            trackPoller.scheduleRefresh(trackInfo);
            return;
        }
        // Example: postStatus 0 returns here, -10 reschedules below, and 3 is written to the
        // manager and displayed.
        if (trackInfoRsp.data.get(0).postStatus == 0) {
            return;
        }
        if (trackInfoRsp.data.get(0).postStatus < 0) {
            trackPoller.scheduleRefresh(trackInfo);
            return;
        }
        // The manager's copy is updated first, and the activity then receives the same entry
        // object.
        TrackInfoManagerHolder.trackInfoManager.updateItem(trackInfoRsp.data.get(0), false);
        ((TrackDetailActivity) trackPoller.view).updateTrackInfo(trackInfoRsp.data.get(0));
    }
}
