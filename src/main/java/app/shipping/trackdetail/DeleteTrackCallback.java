/*
 * Retrofit callback for a request that deletes the tracked item shown in TrackDetailActivity.
 * Every outcome first hides the loading indicator. On success, the item with the same id is
 * dropped from the shared track info manager, a confirmation toast is shown and the activity
 * finishes. Any failure shows an error message and refreshes the view instead.
 */
package app.shipping.trackdetail;

import app.exec.ToastUtil;
import app.ui.base.LayoutProvider;
import com.google.gson.Gson;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteTrackCallback implements Callback {
    public final TrackPoller view;

    public DeleteTrackCallback(TrackPoller view) {
        this.view = view;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        ((TrackDetailActivity) this.view.view).hideLoading();
        TrackDetailActivity trackDetailActivity = (TrackDetailActivity) ((LayoutProvider) this.view.view);
        String message = th.getMessage();
        ToastUtil.show(message);
        // After a transport failure the screen is redrawn with the item still present.
        trackDetailActivity.refreshView();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        TrackPoller trackPoller = this.view;
        ((TrackDetailActivity) trackPoller.view).hideLoading();
        TrackDetailActivity trackDetailActivity;
        String message;
        // Success needs two checks: a body with code 200, and inside its data, parsed by Gson as
        // EmptyRsp, an errCode of 0.
        if (response.body() != null && ((CommonRsp) response.body()).code == 200) {
            int errCode = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class).errCode;
            if (errCode == 0) {
                TrackDetailActivity trackDetailActivity2 = (TrackDetailActivity) ((LayoutProvider) trackPoller.view);
                trackDetailActivity2.refreshView();
                // Only the first entry whose id matches the shown trackInfo is removed. The break
                // right after removeItem keeps the loop from reading the list after it has
                // changed.
                ArrayList list = TrackInfoManagerHolder.trackInfoManager.getUniqueItems();
                for (int i = 0; i < list.size(); i++) {
                    if (((TrackInfoRsp.TrackInfo) list.get(i)).id == trackDetailActivity2.trackInfo.id) {
                        TrackInfoManagerHolder.trackInfoManager.removeItem((TrackInfoRsp.TrackInfo) list.get(i));
                        break;
                    }
                }
                // string resource id
                ToastUtil.show(2131755174);
                trackDetailActivity2.finish();
                return;
            }
            trackDetailActivity = (TrackDetailActivity) ((LayoutProvider) trackPoller.view);
            // A nonzero errCode is turned into text by LoginSession, while a missing body or a
            // code other than 200 uses the fixed code 10 instead.
            message = LoginSession.getErrorMessage(errCode);
        } else {
            trackDetailActivity = (TrackDetailActivity) ((LayoutProvider) trackPoller.view);
            message = LoginSession.getErrorMessage(10);
        }
        ToastUtil.show(message);
        trackDetailActivity.refreshView();
    }
}
