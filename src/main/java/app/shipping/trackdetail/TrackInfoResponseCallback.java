/*
 * Handles the reply to a track-info request for the detail screen. Both outcomes hide the loading
 * indicator first, then either show the first returned track or fall back to a toast and the empty
 * view. The body's data is parsed with Gson into TrackInfoRsp, whose own errorCode is checked only
 * after the response code is 200.
 */
package app.shipping.trackdetail;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import contract.CollectWidget;
import app.exec.ToastUtil;

public final class  TrackInfoResponseCallback implements Callback<CommonRsp> {
    public final  TrackPoller poller;
    public TrackInfoResponseCallback(final  TrackPoller trackPoller) {
        poller=trackPoller;
    }

    @Override
    public final void onFailure(Call<CommonRsp> call, Throwable t) {
        // poller.view is cast to TrackDetailActivity, so any other CollectWidget there throws
        // ClassCastException.
        final CollectWidget componnet=poller.view;
        TrackDetailActivity activity=(TrackDetailActivity)componnet;
        activity.hideLoading();
        // The throwable's message is shown as is and may be null.
        String msg=t.getMessage();
        ToastUtil.show(msg);
        ((TrackDetailActivity)componnet).showEmptyView();
    }

    @Override
    public final void onResponse(Call<CommonRsp> call, Response<CommonRsp> response) {
        final CollectWidget componnet=poller.view;
        ((TrackDetailActivity)componnet).hideLoading();
        // A missing body or any code other than 200 shows the message for error 10 and skips
        // parsing.
        if (response.body() == null || response.body().code != 200) {
            ToastUtil.show(LoginSession.getErrorMessage(10));
            ((TrackDetailActivity)componnet).showEmptyView();

            return;
        }


        final TrackInfoRsp rsp = new Gson().fromJson(response.body().data, TrackInfoRsp.class);
        // errorCode 0 means success. The toast is shown before the list is checked. An empty list
        // shows the empty view and clears stored track info. Otherwise, only the first item is
        // stored and displayed.
        if (rsp.errorCode == 0) {
            final List<TrackInfoRsp.TrackInfo> data = rsp.data;
            ToastUtil.show(2131755312);
            if (CollectionUtils.isEmpty(data)) {
                ((TrackDetailActivity)componnet).showEmptyView();
                TrackInfoManagerHolder.trackInfoManager.clearAll();
                return;
            }
            TrackInfoManagerHolder.trackInfoManager.updateItem(data.get(0), false);
            ((TrackDetailActivity)componnet).trackInfoView.setTrackInfo(data.get(0));
            return;
        }


        // A non-zero errorCode shows its message from LoginSession and then the empty view,
        // leaving stored track info untouched.
        ToastUtil.show(LoginSession.getErrorMessage(rsp.errorCode));
        ((TrackDetailActivity)componnet).showEmptyView();

    }
}
