/*
 * Handles the reply to a request that removes tracks. It follows the same flow as adding: loading
 * is hidden, then errCode 0 shows a confirmation and anything else shows an error text. On success
 * it reloads the whole list from the tracking manager.
 */
package app.home;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClearTracksCallback implements Callback {
  public final ListPageHolder presenter;

  public ClearTracksCallback(ListPageHolder holder) {
    presenter = holder;
  }

  @Override
  public final void onFailure(Call call, Throwable t) {
    presenter.view.postLoadingHide();
    presenter.view.showMessage(t.getMessage());
  }

  @Override
  public final void onResponse(Call call, Response response) {
    presenter.view.postLoadingHide();
    // Fallback error code for a null body or a non-200 envelope; it is replaced by errCode once
    // the data parses.
    int errorCode = 10;
    if (response.body() != null
        && ((CommonRsp) response.body()).code == 200) {
      EmptyRsp addTrackRsp =
          new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class);
      errorCode = addTrackRsp.errCode;

      if (errorCode == 0) {
        presenter.view.showMessageRes(R.string.track_removed);
        TrackingManager manager = TrackInfoManagerHolder.trackInfoManager;
        // This callback keeps no item reference, so success triggers a full refetch instead of a
        // local removal.
        manager.fetchFullList();
        return;
      }
    }
    presenter.view.showMessage(LoginSession.getErrorMessage(errorCode));
  }
}
