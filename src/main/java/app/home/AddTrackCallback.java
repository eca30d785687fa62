/*
 * Handles the network reply to adding one tracked package. Both outcomes hide the loading
 * indicator first. On errCode 0 it confirms and removes the item from the shared tracking manager;
 * every other outcome, including a transport failure, shows an error text.
 */
package app.home;

import com.google.gson.Gson;
import com.telnoria.android.R;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.TrackInfoRsp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddTrackCallback implements Callback {
  public final ListPageHolder presenter;
  public final TrackInfoRsp.TrackInfo trackInfo;

  public AddTrackCallback(ListPageHolder holder, TrackInfoRsp.TrackInfo trackInfo) {
    presenter = holder;
    this.trackInfo = trackInfo;
  }

  @Override
  public final void onFailure(Call call, Throwable t) {
    presenter.view.postLoadingHide();
    presenter.view.showMessage(t.getMessage());
  }

  @Override
  public final void onResponse(Call call, Response response) {
    presenter.view.postLoadingHide();
    // 10 is the fallback code when the body is null or its code is not 200, so those cases still
    // get a message from LoginSession.getErrorMessage.
    int errorCode = 10;
    if (response.body() != null
        && ((CommonRsp) response.body()).code == 200) {
      // The envelope's data field holds the inner result; only errCode 0 counts as added, and any
      // other value falls through to the error message.
      EmptyRsp addTrackRsp =
          new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class);
      errorCode = addTrackRsp.errCode;

      if (errorCode == 0) {
        presenter.view.showMessageRes(R.string.track_added);
        TrackingManager manager = TrackInfoManagerHolder.trackInfoManager;
        // The item is removed locally, so the list changes without refetching.
        manager.removeItem(trackInfo);
        return;
      }
    }
    presenter.view.showMessage(LoginSession.getErrorMessage(errorCode));
  }
}
