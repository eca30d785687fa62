/*
 * Shows the delivered tab of the home pager. It loads Delivery items when bound and then rebuilds
 * its list from sticky ShippingData events tagged Delivery. While the tracking manager reports old
 * items, it keeps one footer with a clean-up action stretched to screen width, and it removes that
 * footer once none remain.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.util.CollectionUtils;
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

import util.DimenUtils;

public class DeliveredFragment extends PackageListFragment {
    public View footerView;
    @Override
    public final int getTitleRes() {
        // 0 means no tab icon; TabHolder sets a drawable only when this is nonzero.
        return 0;
    }

    @Override
    public final String getTitle() {
        return TheApplication.instance.getString(R.string.tabFinish);
    }

    @Override
    public final ArrayList<TrackInfoRsp.TrackInfo> loadItems() {
        TrackingManager trackInfoManager = TrackInfoManagerHolder.trackInfoManager;
        return trackInfoManager.getItemsByType(PackageCategory.Delivery);
    }

    public static final int FOOTER_TYPE = 0;

    /**
     * Sticky, so the latest ShippingData posted before registration arrives as soon as bindViews
     * registers; data for other categories returns early below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnShippingChange(ShippingData shippingData) {
        if (shippingData.event != PackageCategory.Delivery) {
            return;
        }
        items.clear();
        TrackingManager trackInfoManager = TrackInfoManagerHolder.trackInfoManager;
        // Sorted before copying, so the adapter receives the manager's ordering.
        trackInfoManager.sortItems(shippingData.data);
        items.addAll(shippingData.data);
        // Without an adapter only the backing list is refreshed.
        if (adapter == null) {
            return;
        }
        boolean shouldShowFooter = !CollectionUtils.isEmpty(trackInfoManager.getOldItems());
        if (!shouldShowFooter) {
            // The footer-count checks keep at most one footer: it is removed only when one is
            // attached, and inflated only when none is.
            if (footerView != null && recyclerView.getFooterCount() == 1) {
                recyclerView.removeFooterView(footerView);
            }
        } else {
            if (recyclerView.getFooterCount() == 0) {
                footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_clean_up, null);
                View text = footerView.findViewById(R.id.text);
                text.setOnClickListener(new com.king.zxing.b_2(this, 9));
                View layout = footerView.findViewById(R.id.layout);
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                // Sizes the footer's inner layout to the full screen width.
                layoutParams.width = DimenUtils.getScreenWidth(getContext());
                recyclerView.addFooterView(footerView);
            }
        }

        adapter.setItems(items);
        refreshEmptyState();
    }
}
