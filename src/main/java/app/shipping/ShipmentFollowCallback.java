/*
 * Finishes the follow request started by ShipmentClickListener and updates the shared FollowState.
 * Either outcome first hides the loading overlay. On success the old track is unfollowed and the
 * new one followed, both are stored through TrackingManager, ShipInfoService is started with the
 * new track, and a status dialog is shown. Failures end in a toast.
 */
package app.shipping;

import analytics.AnalyticsEvents;
import app.exec.ToastUtil;
import mvp.BasePresenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmptyRsp;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.push.ShipInfoService;
import com.telnoria.android.ui.shipping.select_ship.SelectShipmentActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShipmentFollowCallback implements Callback {

    public final FollowState state;

    public ShipmentFollowCallback(FollowState state2) {
        this.state = state2;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        BasePresenter basePresenter = this.state;
        ((SelectShipmentActivity) (ShipmentScreen) basePresenter.view).overlayLayout.setVisibility(View.GONE);
        String message = th.getMessage();
        ToastUtil.show(message);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String str;
        FollowState shipmentViewPresenter = this.state;
        ((SelectShipmentActivity) (ShipmentScreen) shipmentViewPresenter.view).overlayLayout.setVisibility(View.GONE);
        // A missing body or a code other than 200 falls back to the message for error 10;
        // otherwise the payload's errCode decides the outcome.
        if (response.body() == null || ((CommonRsp) response.body()).code != 200) {
            str = LoginSession.getErrorMessage(10);
        } else {
            int i = new Gson().fromJson(((CommonRsp) response.body()).data, EmptyRsp.class).errCode;
            if (i == 0) {
                // previous is null when nothing was followed before, so in that case only the new
                // track's flag is set.
                if (shipmentViewPresenter.previous != null) {
                    shipmentViewPresenter.previous.follow = 0;
                }
                shipmentViewPresenter.current.follow = 1;
                String s = "resident_notify_edited";
                AnalyticsEvents.trackEvent(s);
                TrackInfoRsp.TrackInfo current = shipmentViewPresenter.current;
                TrackInfoRsp.TrackInfo previous = shipmentViewPresenter.previous;
                SelectShipmentActivity activity = (SelectShipmentActivity) (ShipmentScreen) shipmentViewPresenter.view;
                TrackingManager manager = TrackInfoManagerHolder.trackInfoManager;
                manager.updateItem(current, false);
                manager.updateItem(previous, false);
                Intent intent = new Intent(activity, ShipInfoService.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shipping_data", current);
                intent.putExtras(bundle);
                // From API 26, a service started while the app may be in the background has to be
                // started as a foreground service.
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextCompat.startForegroundService(activity, intent);
                } else {
                    activity.startService(intent);
                }
                activity.showStatusDialog(2131755566);
                // Storing current as previous makes ShipmentClickListener ignore another tap on
                // the same track.
                shipmentViewPresenter.previous = shipmentViewPresenter.current;
                return;
            }
            // Any non-zero errCode is shown as its own mapped message.
            str = LoginSession.getErrorMessage(i);
        }
        ToastUtil.show(str);
    }
}
