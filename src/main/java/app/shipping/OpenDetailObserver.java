/*
 * Handles a throttled row click from ShipmentAdapter by opening the detail screen for that row's
 * track. It reads the adapter's listener at click time, so a listener set after binding still
 * applies, and it does nothing while the listener is null. The track is serialized into the intent
 * extras for TrackDetailActivity, and an analytics event with its post code and carrier fields is
 * logged before the screen starts.
 */
package app.shipping;

import android.content.Intent;
import android.os.Bundle;

import analytics.AnalyticsEvents;
import app.storage.BaseSubscriber;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

public final class OpenDetailObserver extends BaseSubscriber {
    public final ShipmentAdapter adapter;
    public final TrackInfoRsp.TrackInfo info;
    public final ShipmentViewHolder holder;

    public OpenDetailObserver(ShipmentAdapter adapter, TrackInfoRsp.TrackInfo info, ShipmentViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public final void onNext(Object obj) {
        TutorialFragment listener = this.adapter.listener;
        if (listener == null) {
            return;
        }
        this.holder.getAdapterPosition();
        // Assumes the listener is a NavigationTarget; any other TutorialFragment here throws
        // ClassCastException.
        NavigationTarget target = (NavigationTarget) listener;
        Bundle bundle = new Bundle();
        TrackInfoRsp.TrackInfo info = this.info;
        bundle.putSerializable("track_info_key", info);
        BaseActivity activity = target.activity;
        Intent intent = new Intent(activity, TrackDetailActivity.class);
        intent.putExtras(bundle);
        AnalyticsEvents.logPackageDetailCheck(info.postCode, info.shipping1, info.shipping1Name);
        activity.startActivity(intent);
    }
}
