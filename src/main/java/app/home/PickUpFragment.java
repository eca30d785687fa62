/*
 * Shows the pick-up tab of the home pager. It loads PickUp items when bound and replaces its list
 * from sticky ShippingData events of that category, after the tracking manager sorts them. Unlike
 * the delivered tab, it adds no footer.
 */
package app.home;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.ShippingData;
import com.telnoria.android.manager.PackageCategory;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.TrackInfoRsp;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickUpFragment extends PackageListFragment {
    @Override
    public final int getTitleRes() {
        // No icon for this tab; TabHolder skips the drawable when this is 0.
        return 0;
    }

    @Override
    public final String getTitle() {
        return TheApplication.instance.getString(R.string.tabPickup);
    }

    @Override
    public final ArrayList<TrackInfoRsp.TrackInfo> loadItems() {
        TrackingManager trackInfoManager = TrackInfoManagerHolder.trackInfoManager;
        return trackInfoManager.getItemsByType(PackageCategory.PickUp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnShippingChange(ShippingData shippingData) {
        // Data tagged with any other category leaves this list untouched.
        if (shippingData.event != PackageCategory.PickUp) {
            return;
        }
        items.clear();
        TrackingManager trackInfoManager = TrackInfoManagerHolder.trackInfoManager;
        // Sorting happens in place on the event's data before it is copied into items.
        trackInfoManager.sortItems(shippingData.data);
        items.addAll(shippingData.data);
        if (adapter == null) {
            return;
        }
        adapter.setItems(items);
        refreshEmptyState();
    }
}
