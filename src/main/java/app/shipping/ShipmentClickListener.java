/*
 * Handles clicks on the shipment selection screen, with the action code fixed at construction.
 * Action 0 closes the screen. Any other code sends a follow request for the presenter's current
 * track and shows an overlay that ShipmentFollowCallback hides when the call ends.
 */
package app.shipping;

import android.view.View;

import api.ShopApi;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.FollowShipmentReq;
import com.telnoria.android.ui.shipping.select_ship.SelectShipmentActivity;

public final class ShipmentClickListener implements View.OnClickListener {

    public final int action;
    public final SelectShipmentActivity activity;

    public ShipmentClickListener(SelectShipmentActivity shipmentActivity, int action2) {
        action = action2;
        activity = shipmentActivity;
    }

    @Override
    public final void onClick(View view) {
        int action2 = action;
        SelectShipmentActivity shipmentScreen = activity;
        switch (action2) {
            case 0:
                shipmentScreen.finish();
                return;
            default:
                FollowState mPresenter = (FollowState) shipmentScreen.presenter;
                // Skips the request when nothing is picked or when the pick is the same object
                // already followed, so repeat taps send nothing.
                if (mPresenter.current != null && mPresenter.current != mPresenter.previous) {
                    ((SelectShipmentActivity) (ShipmentScreen) mPresenter.view).overlayLayout.setVisibility(View.VISIBLE);
                    ApiClientFactory.createRetrofit(true).create(ShopApi.class).followShipment(new FollowShipmentReq(mPresenter.current.id, 1)).enqueue(new ShipmentFollowCallback(mPresenter));
                    return;
                }
                return;
        }
    }
}
