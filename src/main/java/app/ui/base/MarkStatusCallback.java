/*
 * Retrofit callback for marking a track. It hides loading, then either shows a status dialog and
 * refreshes the full track list, or shows an error dialog. Both dialogs go through the view cast
 * to the slide-menu activity.
 */
package app.ui.base;

import com.google.gson.Gson;
import com.telnoria.android.base.BaseSlideMenuActivity;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MarkStatusCallback implements Callback {
    public final TrackListPresenter presenter;

    public MarkStatusCallback(TrackListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        TrackListPresenter presenter = this.presenter;
        presenter.view.hideLoading();
        ((BaseSlideMenuActivity) presenter.view).showMessageDialog(t.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        TrackListPresenter presenter = this.presenter;
        presenter.view.hideLoading();
        TrackListView view;
        String message;

        // A missing body, or an outer code other than 200, shows the message for error code 10.
        if (response.body() == null || ((CommonRsp) response.body()).code != 200) {
            view = presenter.view;
            message = LoginSession.getErrorMessage(10);
        } else {
            EmptyRsp emptyRsp = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class);
            int errCode = emptyRsp.errCode;
            // Inner code 0 means success; any other code looks up its own message.
            if (errCode != 0) {
                view = presenter.view;
                message = LoginSession.getErrorMessage(errCode);
            } else {
                ((BaseSlideMenuActivity) presenter.view).showStatusDialog(2131755312);
                // The full list is reloaded through the shared track info manager after the dialog
                // is shown. The return keeps the error dialog below from showing.
                TrackInfoManagerHolder.trackInfoManager.fetchFullList();
                return;
            }
        }
        ((BaseSlideMenuActivity) view).showMessageDialog(message);
    }
}
