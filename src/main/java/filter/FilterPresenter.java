/*
 * Builds the filtered package list for the filter screen from the tracking manager's stored items
 * and the filterFlags bitmask. It then pushes that list into the activity's list, with a
 * comma-joined header made from selectedNames. The presenter subscribes to the default EventBus in
 * initialize and unsubscribes in release. While registered, a sticky ShippingData event for the
 * All category triggers refreshList. The view is cast directly to FilterActivity, and refreshList
 * touches its views, so it belongs on the main thread.
 */
package filter;

import app.home.TrackListAdapter;

import app.ui.base.TrackListPresenter;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.event.ShippingData;
import com.telnoria.android.manager.PackageCategory;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.home.filter.FilterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;

public final class FilterPresenter extends TrackListPresenter {
    /**
     * Bit set of active filters, laid out as group one bits 0 to 2, group two bits 10 to 17, group
     * three bit 19, and group four bits 24 and 25; 0 means no filtering.
     */
    public int filterFlags;
    public ArrayList selectedNames;



    /**
     * Because the subscription is sticky, the last posted ShippingData is delivered as soon as
     * register is called, so the list fills on initialize without a fresh post.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnShippingChange(ShippingData shippingData) {
        if (shippingData.event != PackageCategory.All) {
            return;
        }
        refreshList();
    }

    @Override
    public final void release() {
        // Checking first keeps release harmless when it is called twice or before initialize.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void initialize() {
        EventBus.getDefault().register(this);
    }

    public final void refreshList() {
        TrackingManager trackingManager = TrackInfoManagerHolder.trackInfoManager;
        int filterCondition = this.filterFlags;
        trackingManager.getClass();
        ArrayList arrayList = new ArrayList();

        for (TrackInfoRsp.TrackInfo trackInfo : (Collection<TrackInfoRsp.TrackInfo>) trackingManager.uniqueItems.values()) {

            // Each set bit adds a further requirement, and an item is dropped at the first one it
            // fails, so the bits combine with AND. For example, setting both 1024 and 2048 leaves
            // the list empty, because postStatus cannot be both -10 and 30.
            if ((filterCondition & 1) == 1) {
                if (trackInfo.postCodeSource != 0) {
                    continue;
                }
            }

            if ((filterCondition & 2) == 2) {
                if (trackInfo.channel != 11) {
                    continue;
                }
            }

            if ((filterCondition & 4) == 4) {
                // Bit 4 needs a positive postCodeSource while bit 1 needs it to be 0, so setting
                // both excludes every item.
                if (trackInfo.postCodeSource <= 0 || trackInfo.channel != 0) {
                    continue;
                }
            }

            if ((filterCondition & 1024) == 1024) {
                if (trackInfo.postStatus != -10) {
                    continue;
                }
            }


            if ((filterCondition & 2048) == 2048) {
                if (trackInfo.postStatus != 30) {
                    continue;
                }
            }


            if ((filterCondition & 4096) == 4096) {
                if (trackInfo.postStatus != 10) {
                    continue;
                }
            }

            if ((filterCondition & 8192) == 8192) {
                if (trackInfo.postStatus != 20) {
                    continue;
                }
            }



            if ((filterCondition & 16384) == 16384) {
                if (trackInfo.postStatus != 40) {
                    continue;
                }
            }


            if ((filterCondition & 32768) == 32768) {
                if (trackInfo.postStatus != 50) {
                    continue;
                }
            }


            if ((filterCondition & 65536) == 65536) {
                if (trackInfo.postStatus != 35) {
                    continue;
                }
            }

            if ((filterCondition & 131072) == 131072) {
                if (trackInfo.postStatus != 0) {
                    continue;
                }
            }


            if ((filterCondition & 0x80000) == 0x80000) {

                // The id is looked up in its decimal string form, for example id 42 as "42".
                if (!trackingManager.topTrackingIds.contains(String.valueOf(trackInfo.id))) {
                    continue;
                }
            }

            if ((filterCondition & 0x1000000) == 0x1000000) {
                if (trackInfo.sendFlag != 1) {
                    continue;
                }
            }


            if ((filterCondition & 0x2000000) == 0x2000000) {
                if (trackInfo.sendFlag != 0) {
                    continue;
                }
            }
            arrayList.add(trackInfo);

        }

        StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isEmpty(this.selectedNames)) {
            Iterator it = this.selectedNames.iterator();
            while (it.hasNext()) {
                sb.append((CharSequence) it.next());
                sb.append(",");
            }
            // Drops the trailing comma, so names A and B give the header A,B. With null or empty
            // selectedNames the header is an empty string.
            sb.delete(sb.length() - 1, sb.length());
        }
        FilterActivity filterActivity = (FilterActivity) ((FilterView) this.view);
        boolean isEmpty = CollectionUtils.isEmpty(arrayList);
        // The values 0 and 8 are View.VISIBLE and View.GONE, so the empty placeholder shows only
        // when no item passed.
        int visibility = 0;
        if (!isEmpty) {
            visibility = 8;
        }
        filterActivity.emptyLayout.setVisibility(visibility);
        FilterActivity filterActivity2 = (FilterActivity) ((FilterView) this.view);
        String charSequence = sb.toString();
        TrackListAdapter trackListAdapter = filterActivity2.adapter;
        // The adapter and its tap listeners are created on the first refresh only; later refreshes
        // just swap the items.
        if (trackListAdapter == null) {
            TrackListAdapter trackListAdapter2 = new TrackListAdapter(arrayList);
            filterActivity2.adapter = trackListAdapter2;
            filterActivity2.recyclerView.setAdapter(trackListAdapter2);
            filterActivity2.adapter.listener = new FilterNavigationListener(filterActivity2);
            filterActivity2.adapter.callback = new com.appsflyer.internal.c_2(filterActivity2, 22);
        } else {
            trackListAdapter.setItems(arrayList);
        }
        filterActivity2.headerText.setText(charSequence);
        ((FilterActivity) this.view).hideLoading();
    }
}
