/*
 * Carries the follow choice for the shipment screen: previous is the track already followed,
 * current the one just picked.
 */
package app.shipping;

import mvp.BasePresenter;

import com.telnoria.android.model.TrackInfoRsp;

public final class FollowState extends BasePresenter {
    public TrackInfoRsp.TrackInfo previous;
    public TrackInfoRsp.TrackInfo current;

    public FollowState(int id, int shipmentId) {
        super(id, shipmentId);
    }
}
