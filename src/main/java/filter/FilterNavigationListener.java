/*
 * Turns list-item taps into screen launches. A package goes to the tracking detail screen as a
 * serialized extra, after an analytics event is logged. A store goes to the store screen wrapped
 * in SubStoreInfo, with open_type 1.
 */
package filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import analytics.AnalyticsEvents;

import app.home.ItemSelectListener;

import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

/**
 * Opens the detail screen for a tapped list item, either a tracked package or a store, from the
 * filter, history or search list.
 */
public final class FilterNavigationListener implements ItemSelectListener {
    public final Activity activity;

    public FilterNavigationListener(Activity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onTrackInfo(TrackInfoRsp.TrackInfo trackInfo) {
        Bundle bundle = new Bundle();
        // The item travels under the key track_info_key inside a Bundle, and putSerializable
        // requires TrackInfo to be Serializable.
        bundle.putSerializable("track_info_key", trackInfo);
        Activity filterActivity = this.activity;
        Intent intent = new Intent(filterActivity, TrackDetailActivity.class);
        intent.putExtras(bundle);
        // The event is logged before startActivity, so it is recorded even if the launch then
        // throws.
        AnalyticsEvents.logPackageDetailCheck(trackInfo.postCode, trackInfo.shipping1, trackInfo.shipping1Name);
        filterActivity.startActivity(intent);
    }

    @Override
    public final void onStoreInfo(PublicStoreInfo publicStoreInfo) {
        Activity activity = this.activity;
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("store_info", new SubStoreInfo(publicStoreInfo, 1));
        intent.putExtra("open_type", 1);
        activity.startActivity(intent);
    }
}
