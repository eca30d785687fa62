/*
 * Retrofit callback for a track delete request. It hides the view's loading state, then either
 * reports the deleted track to the view or shows an error dialog. Dialogs go through the view cast
 * to the slide-menu activity, so the view must be that activity.
 */
package app.ui.base;

import com.google.gson.Gson;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.base.BaseSlideMenuActivity;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.TrackInfoRsp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteTrackCallback implements Callback {
    public final TrackListPresenter presenter;
    public final TrackInfoRsp.TrackInfo track;

    public DeleteTrackCallback(TrackListPresenter presenter, TrackInfoRsp.TrackInfo track) {
        this.presenter = presenter;
        this.track = track;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        TrackListPresenter presenter = this.presenter;
        // Loading is hidden first on the failure path too, and the throwable's message is shown
        // unchanged.
        presenter.view.hideLoading();
        ((BaseSlideMenuActivity) presenter.view).showMessageDialog(t.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        TrackListPresenter presenter = this.presenter;
        presenter.view.hideLoading();
        BaseActivity activity;
        String message;

        // A missing body, or an outer code other than 200, shows the message for error code 10.
        if (response.body() == null || ((CommonRsp) response.body()).code != 200) {
            TrackListView view = presenter.view;
            activity = (BaseSlideMenuActivity) view;
            message = LoginSession.getErrorMessage(10);
        } else {
            // The inner data is parsed into an error code, and a null parse result falls back to
            // 10. Only 0 counts as success: errCode 0 calls onTrackUpdated with the track and
            // returns before any dialog.
            EmptyRsp emptyRsp = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class);
            int errCode = emptyRsp == null ? 10 : emptyRsp.errCode;
            if (errCode == 0) {
                presenter.view.onTrackUpdated(track);
                return;
            }
            TrackListView view = presenter.view;
            activity = (BaseSlideMenuActivity) view;
            message = LoginSession.getErrorMessage(errCode);
        }
        activity.showMessageDialog(message);
    }
}
