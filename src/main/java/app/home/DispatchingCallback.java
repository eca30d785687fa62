package app.home;

import android.view.View;

import com.telnoria.android.model.TrackInfoRsp.TrackInfo;

/**
 * The edit icon of a shipment row (kind 0, the only one the adapter gives): opens the row's swipe
 * menu through the adapter's PositionCallback.
 */
public final class DispatchingCallback implements View.OnClickListener {
    public final TrackListAdapter adapter;
    public final TrackInfo item;
    public final int position;
    public final int kind;

    public DispatchingCallback(TrackListAdapter adapter, TrackInfo item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.callback != null) {
            adapter.callback.onPosition(position);
        }
    }
}
