/*
 * Shows the All category of the package list. Rows come from the tracking manager, and sticky
 * ShippingData events for the All category replace them. Each such event rebuilds the fragment's
 * items, adds or removes a history footer depending on whether the manager has old items, and
 * inserts an ad placeholder. It then copies the rows into the adapter and updates the empty views.
 * refreshEmptyState looks at both current and old items, so the list stays visible when only
 * history exists.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.ShippingData;
import com.telnoria.android.manager.PackageCategory;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.TrackInfoRsp.TrackInfo;

import util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class TrackListFragment extends PackageListFragment {
    public static final int LIST_TYPE = 0;
    /**
     * Inflated once, when the footer is first needed, and the same view is removed and checked
     * against later.
     */
    public View footerView;

    @Override
    public final int getTitleRes() {
        return 0;
    }

    @Override
    public final String getTitle() {
        return TheApplication.instance.getString(R.string.tracking_home_title_text);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final ArrayList<TrackInfo> loadItems() {
        return TrackInfoManagerHolder.trackInfoManager.getItemsByType(PackageCategory.All);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnShippingChange(@NonNull ShippingData event) {
        if(event.event != PackageCategory.All) {
            return;
        }

        ArrayList<TrackInfo> items = this.items;
        items.clear();
        items.addAll(event.data);

        TrackListAdapter adapter = this.adapter;
        if(adapter == null) {
            return;
        }

        List<TrackInfo> legacyItems = TrackInfoManagerHolder.trackInfoManager.getOldItems();
        if (CollectionUtils.isEmpty(legacyItems)) {
            // The footer is removed only when this fragment created it and exactly one footer is
            // attached, and it is added only when none is attached, so repeated events never stack
            // footers.
            if (footerView != null && this.recyclerView.getFooterCount() == 1) {
                this.recyclerView.removeFooterView(this.footerView);
            }
        } else {
            if (this.recyclerView.getFooterCount() == 0) {
                footerView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_track_history_item, null);
                View view = this.footerView.findViewById(R.id.click_layout);
                view.setOnClickListener(new com.king.zxing.b_2(this, 7));
                int width = DimenUtils.getScreenWidth(this.getContext());
                // Sets the footer's content width to the screen width.
                this.footerView.findViewById(R.id.content_layout).getLayoutParams().width = width;
                this.recyclerView.addFooterView(this.footerView);
            }
        }
        // an ad placeholder goes in as the third entry
        if (items.size() >= 2) {
            // With exactly two rows the placeholder lands last, at index 2; with fewer than two
            // rows no ad is inserted. Example: five rows become six, with the ad third.
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.isAd = true;
            items.add(2, trackInfo);
        }
        // The adapter gets a copy, so the placeholder added above is in both lists, but later
        // edits to items stay local.
        adapter.setItems(items);
        this.refreshEmptyState();
    }

    @Override
    public final void refreshEmptyState() {
        TrackingManager manager = TrackInfoManagerHolder.trackInfoManager;
        if(manager.getUniqueItems().isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.INVISIBLE);
        }

        if(!(this.items != null && !this.items.isEmpty()) && CollectionUtils.isEmpty(manager.getOldItems())) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initRecyclerView() {
        super.initRecyclerView();
    }

}
