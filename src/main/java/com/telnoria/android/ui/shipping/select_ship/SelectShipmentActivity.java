/*
 * Lets the user pick one of the followed shipments, using FollowState as its presenter. It sets
 * the title, shows an add button, and wires back and add to ShipmentClickListener with indices 0
 * and 1. The tracking manager's focus item becomes both previous and current on the presenter.
 * Entries whose postStatus is -10, 10 or 30 are gathered from uniqueItems into a list, which goes
 * to a ShipmentAdapter along with the focus item's id. The adapter's clicks then go to a
 * NavigationTarget.
 */
package com.telnoria.android.ui.shipping.select_ship;

import app.ui.base.LifecyclePresenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnoria.android.R;
import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.TrackInfoRsp;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import app.shipping.FollowState;
import app.shipping.NavigationTarget;
import app.shipping.ShipmentAdapter;
import app.shipping.ShipmentClickListener;
import app.shipping.ShipmentScreen;

import app.tutorial.ui.DismissClickListener;

public class SelectShipmentActivity extends BaseActivity<FollowState> implements ShipmentScreen {

    public ImageView backButton;
    public TextView titleText;
    public ImageView addButton;
    public SwipeRecyclerView shipmentList;
    public ShipmentAdapter shipmentAdapter;
    public FrameLayout overlayLayout;
    public static final int defaultIndex = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_shipment;
    }

    @Override
    public final LifecyclePresenter createPresenter() {
        return new FollowState(6, 0);
    }

    @Override
    public final void createPresenter2() {
        super.createPresenter2();
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);
        addButton = findViewById(R.id.add_button);
        shipmentList = findViewById(R.id.shipment_list);
        overlayLayout = findViewById(R.id.overlay_layout);

        titleText.setText(R.string.followed_shipment);
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageResource(R.mipmap.img_add_2);
        backButton.setOnClickListener(new ShipmentClickListener(this, 0));
        overlayLayout.setOnClickListener(new DismissClickListener(3));

        addButton.setOnClickListener(new ShipmentClickListener(this, 1));
        presenter.view = this;
        //init data
        TrackingManager trackingManager = TrackInfoManagerHolder.trackInfoManager;
        TrackInfoRsp.TrackInfo current = trackingManager.getFocusItem();
        // Both fields start at the same focus item, which may be null.
        presenter.previous = current;
        presenter.current = current;
        // The map is keyed by id. If two values share an id, the last one visited decides: an
        // allowed status keeps it, and any other status removes an entry kept earlier. For
        // example, id 7 with status 10 followed by id 7 with status 20 leaves id 7 out.
        HashMap<Long, TrackInfoRsp.TrackInfo> filteredMap = new HashMap<>();
        Collection<TrackInfoRsp.TrackInfo> values = trackingManager.uniqueItems.values();
        for (TrackInfoRsp.TrackInfo ele : values) {
            if (ele == null) {
                continue;
            }
            int status = ele.postStatus;
            if (status == -10
                    || status == 10
                    || status == 30) {
                filteredMap.put(ele.id, ele);
            } else {
                filteredMap.remove(ele.id);
            }
        }
        // The list follows the HashMap's iteration order, not the order of uniqueItems.
        ArrayList<TrackInfoRsp.TrackInfo> data = new ArrayList<>(filteredMap.values());
        // With no focus item, 0 is passed as the current id.
        long currentStorageId = current == null ? 0L : current.id;
        // On first setup this builds the adapter with a vertical, non-reversed layout. If an
        // adapter already exists, its items list is refilled in place and notifyDataSetChanged
        // redraws the rows.
        if (shipmentAdapter == null) {
            this.shipmentAdapter = new ShipmentAdapter(data, currentStorageId);
            shipmentList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
            shipmentList.setAdapter(this.shipmentAdapter);
            shipmentAdapter.listener = new NavigationTarget(this);
        } else {
            ArrayList<TrackInfoRsp.TrackInfo> list = shipmentAdapter.items;
            list.clear();
            list.addAll(data);
            shipmentAdapter.notifyDataSetChanged();
        }
    }

}
