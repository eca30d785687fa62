/*
 * Handles the server reply to a delete-track request made for the TrackPoller's detail screen.
 * Each path first hides the loading indicator and ends with onDeleteDone, so the screen leaves its
 * busy state whether the call fails, the server rejects it or it succeeds. Only a success also
 * refreshes the full tracking list.
 */
package app.shipping.trackdetail;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import app.exec.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteTrackCallback2 implements Callback<CommonRsp> {
    public final TrackPoller poller;

    public DeleteTrackCallback2(TrackPoller trackPoller) {
        this.poller = trackPoller;
    }

    @Override
    public final void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
        ((TrackDetailActivity) this.poller.view).hideLoading();
        // A missing body, or any wrapper code other than 200, is shown as the generic error 10.
        if (response.body() == null || response.body().code != 200) {
            ToastUtil.show(LoginSession.getErrorMessage(10));
            ((TrackDetailActivity) this.poller.view).onDeleteDone();
            return;
        }
        // The data field is JSON text of its own; an errCode of 0 inside it means the delete was
        // accepted.
        int errCode = ((EmptyRsp) new Gson().fromJson(response.body().data, EmptyRsp.class)).errCode;
        if (errCode != 0) {
            ToastUtil.show(LoginSession.getErrorMessage(errCode));
            ((TrackDetailActivity) this.poller.view).onDeleteDone();
            return;
        }
        ToastUtil.show(R.string.track_delete_success);
        ((TrackDetailActivity) this.poller.view).onDeleteDone();
        TrackInfoManagerHolder.trackInfoManager.fetchFullList();
    }

    @Override
    public final void onFailure(Call<CommonRsp> call, Throwable t) {
        ((TrackDetailActivity) this.poller.view).hideLoading();
        ToastUtil.show(t.getMessage());
        ((TrackDetailActivity) this.poller.view).onDeleteDone();
    }
}
