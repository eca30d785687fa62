package app.shipping.trackdetail;

import android.content.Intent;
import android.view.View;

import com.telnoria.android.R;
import com.telnoria.android.ui.home.history.HistoryActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;

/**
 * The detail screen's taps, by kind: 0 back, 1 view all (or fewer) events, 2 the history of shipments, 3 the update
 * button, 4 the expected delivery's tip, 5 add the order (import it from a shop account), 6 "not now" on the
 * rewarded-video guide of a locked shipment, which closes the screen.
 */
public final class TrackDetailClickListener implements View.OnClickListener {
    public final TrackDetailActivity activity;
    public final int kind;

    public TrackDetailClickListener(TrackDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TrackPoller poller = (TrackPoller) activity.presenter;
        switch (kind) {
            case 1:
                activity.showAll = !activity.showAll;
                poller.refreshView();
                return;
            case 2:
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                return;
            case 3:
                poller.requestTrackDetail(activity.trackInfo);
                return;
            case 4:
                activity.showMessageDialog(activity.getString(R.string.detail_expected_delivery_tip));
                return;
            case 5: {
                Intent intent = new Intent(activity, ShopManagerActivity.class);
                intent.putExtra("key_source", "detail");
                activity.startActivity(intent);
                return;
            }
            default:
                activity.finish();
        }
    }
}
