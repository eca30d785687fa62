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

/**
 * Shipped tab, listing packages in the Shipping category.
 */
public class ShippedFragment extends PackageListFragment {
    @Override
    public final int getTitleRes() {
        return 0;
    }

    @Override
    public final String getTitle() {
        return TheApplication.instance.getString(R.string.tabShipped);
    }

    @Override
    public final ArrayList<TrackInfoRsp.TrackInfo> loadItems() {
        return TrackInfoManagerHolder.trackInfoManager.getItemsByType(PackageCategory.Shipping);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnShippingChange(ShippingData shippingData) {
        if (shippingData.event != PackageCategory.Shipping) {
            return;
        }
        items.clear();
        TrackingManager.sortItems(shippingData.data);
        items.addAll(shippingData.data);
        if (adapter == null) {
            return;
        }
        adapter.setItems(items);
        refreshEmptyState();
    }
}
