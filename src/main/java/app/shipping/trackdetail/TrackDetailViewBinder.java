package app.shipping.trackdetail;

import android.content.Intent;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.ui.shipping.editmemo.EditMemoActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.view.ViewCallback;

import api.ShopApi;

/**
 * The detail screen's more menu: the memo opens EditMemoActivity, whose save comes back as result 103; delete
 * removes the shipment from the account (DeleteTrackCallback closes the screen).
 */
public  final class TrackDetailViewBinder implements ViewCallback {

    public final TrackDetailActivity activity;

    public TrackDetailViewBinder(TrackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEditMemo() {
        Intent intent = new Intent(activity, EditMemoActivity.class);
        intent.putExtra("track_info_key", activity.trackInfo);
        activity.startActivityForResult(intent, 103);
    }

    @Override
    public final void onDelete() {
        activity.showLoading();
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).deleteTrackCode(activity.trackInfo.id)
                .enqueue(new DeleteTrackCallback((TrackPoller) activity.presenter));
    }
}
