/*
 * Handles the reply to a track lookup by id started by TrackPoller.requestTrackHistory, in the
 * same way as the lookup by code. Loading is hidden first. A usable reply stores the first
 * returned track in the shared track manager and shows it on the detail screen. A network failure,
 * a missing body, a non-200 wrapper code, a nonzero errorCode or an empty list each end in
 * onTrackLoadFailed.
 */
package app.shipping.trackdetail;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TrackRefreshCallback implements Callback<CommonRsp> {
    public final TrackPoller poller;

    public TrackRefreshCallback(TrackPoller trackPoller) {
        this.poller = trackPoller;
    }

    @Override
    public final void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
        ((TrackDetailActivity) this.poller.view).hideLoading();
        if (response.body() != null && response.body().code == 200) {
            // The wrapper's data is JSON text that is parsed a second time; a nonzero errorCode
            // inside it fails the load even when tracks are present.
            TrackInfoRsp trackInfoRsp = (TrackInfoRsp) new Gson().fromJson(response.body().data, TrackInfoRsp.class);
            if (trackInfoRsp.errorCode != 0) {
                LoginSession.getErrorMessage(trackInfoRsp.errorCode);
                ((TrackDetailActivity) this.poller.view).onTrackLoadFailed();
                return;
            } else if (!CollectionUtils.isEmpty(trackInfoRsp.data)) {
                // When several tracks come back, only the first is kept and shown.
                TrackInfoManagerHolder.trackInfoManager.updateItem(trackInfoRsp.data.get(0), false);
                ((TrackDetailActivity) this.poller.view).updateTrackInfo(trackInfoRsp.data.get(0));
                return;
            } else {
                LoginSession.getErrorMessage(10);
                ((TrackDetailActivity) this.poller.view).onTrackLoadFailed();
                return;
            }
        }
        LoginSession.getErrorMessage(10);
        ((TrackDetailActivity) this.poller.view).onTrackLoadFailed();
    }

    @Override
    public final void onFailure(Call<CommonRsp> call, Throwable t) {
        ((TrackDetailActivity) this.poller.view).hideLoading();
        t.getMessage();
        ((TrackDetailActivity) this.poller.view).onTrackLoadFailed();
    }
}
