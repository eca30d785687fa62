/*
 * Opens screens for a tapped row. A package goes to the detail screen with its TrackInfo
 * serialized under "track_info_key", after an analytics event records its code and carrier. A
 * store goes to the store screen as a SubStoreInfo with open_type 1. Both start from the shared
 * fragment.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.model.TrackInfoRsp.TrackInfo;
import com.telnoria.android.ui.coupon_list.store.StoreActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

import analytics.AnalyticsEvents;

public final class TrackNavigator implements ItemSelectListener {
    public final PackageListFragment fragment;

    public TrackNavigator(PackageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTrackInfo(@NonNull TrackInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("track_info_key", info);
        Intent intent = new Intent(fragment.getContext(), TrackDetailActivity.class);
        intent.putExtras(bundle);
        AnalyticsEvents.logPackageDetailCheck(info.postCode, info.shipping1, info.shipping1Name);
        fragment.startActivity(intent);
    }

    @Override
    public final void onStoreInfo(@NonNull PublicStoreInfo storeInfo) {
        Intent intent = new Intent(fragment.getContext(), StoreActivity.class);
        intent.putExtra("store_info", new SubStoreInfo(storeInfo, 1));
        intent.putExtra("open_type", 1);
        fragment.startActivity(intent);
    }
}
