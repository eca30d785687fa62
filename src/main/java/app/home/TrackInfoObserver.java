/*
 * Handles a stream emission for one track row. If the adapter has an item listener, it hides the
 * row's loading image and passes the row's tracking record to that listener. If the adapter has no
 * listener, the emission is ignored and the loading image stays as it is.
 */
package app.home;

import android.view.View;

import app.storage.BaseSubscriber;

import com.telnoria.android.model.TrackInfoRsp;

public final class TrackInfoObserver extends BaseSubscriber {
    public final TrackListAdapter adapter;
    public final TrackViewHolder holder;
    public final TrackInfoRsp.TrackInfo trackInfo;

    public TrackInfoObserver(TrackInfoRsp.TrackInfo trackInfo, TrackViewHolder holder, TrackListAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.trackInfo = trackInfo;
    }

    @Override
    public final void onNext(Object o) {
        if (adapter.listener == null) {
            return;
        }
        holder.loadingImage.setVisibility(View.GONE);
        ItemSelectListener listener = adapter.listener;
        holder.getAdapterPosition();
        listener.onTrackInfo(trackInfo);
    }
}
