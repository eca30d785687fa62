package com.telnoria.android.ui.shipping.select_ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;

import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.push.ShipInfoService;
import com.telnoria.android.ui.shipping.trackdetail.DetailTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.shipping.ShipmentViewHolder;

public class SelectShipmentActivityTest extends DetailTestBase {
    @Test
    public void followingAShipmentStartsItsOngoingNotification() throws Exception {
        TrackInfoRsp.TrackInfo first = add("1Z999AA10123456784", null, null);
        TrackInfoRsp.TrackInfo second = add("LX123456789CN", null, null);
        TrackInfoManagerHolder.trackInfoManager.clearAll();
        TrackInfoManagerHolder.trackInfoManager.fetchFullList();
        waitFor(() -> TrackInfoManagerHolder.trackInfoManager.getUniqueItems().size() == 2);

        SelectShipmentActivity activity = Robolectric.buildActivity(SelectShipmentActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(second.id, activity.shipmentAdapter.selectedId);
        int row = ((TrackInfoRsp.TrackInfo) activity.shipmentAdapter.items.get(0)).id == first.id ? 0 : 1;
        ((ShipmentViewHolder) activity.shipmentList.findViewHolderForAdapterPosition(row)).selectIcon.performClick();
        activity.addButton.performClick();
        waitFor(() -> count("PUT v1/track/follow {\"id\":" + first.id + ",\"follow\":1}") == 1
                && activity.overlayLayout.getVisibility() == View.GONE);

        Intent started = shadowOf(TheApplication.instance).getNextStartedService();
        assertEquals(ShipInfoService.class.getName(), started.getComponent().getClassName());
        ShipInfoService service = Robolectric.buildService(ShipInfoService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith("1Z999AA10123456784"));
    }
}
