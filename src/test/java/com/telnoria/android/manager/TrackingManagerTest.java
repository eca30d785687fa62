package com.telnoria.android.manager;

import static org.junit.Assert.assertEquals;

import app.storage.PrefsHelper;

import backend.Backend;

import com.telnoria.android.BackendTestBase;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.TrackInfoRsp.TrackInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingManagerTest extends BackendTestBase {
    private TrackingManager manager;
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void manager() {
        manager = TrackInfoManagerHolder.trackInfoManager;
    }

    private TrackInfo track(long id, int status, long hoursSinceEvent) {
        TrackInfo t = new TrackInfo();
        t.id = id;
        t.postCode = "CODE" + id;
        t.shipping1 = "ups";
        t.postStatus = status;
        t.createTime = now - 3600 * (100 - id);
        t.lastEventTime = now - 3600 * hoursSinceEvent;
        return t;
    }

    /** Ids of the list's shipments, "-n" for the title row of section n. */
    private static List<Long> ids(List<TrackInfo> list) {
        List<Long> ids = new ArrayList<>();
        for (TrackInfo t : list) {
            ids.add(t.listType > 0 ? -t.listType : t.id);
        }
        return ids;
    }

    @Test
    public void statusesPickTheSubTabs() {
        manager.resetItems(Arrays.asList(track(1, 10, 1), track(2, -10, 1), track(3, 30, 1), track(4, 40, 1),
                track(5, 40, 80), track(6, 35, 1), track(7, 20, 1), track(8, 0, 1)));
        List<Long> shipping = ids(manager.getItemsByType(PackageCategory.Shipping));
        shipping.sort(null);
        assertEquals(Arrays.asList(1L, 2L, 6L, 7L, 8L), shipping);
        assertEquals(Arrays.asList(3L), ids(manager.getItemsByType(PackageCategory.PickUp)));
        assertEquals(Arrays.asList(4L), ids(manager.getItemsByType(PackageCategory.Delivery)));
        // Delivered more than three days ago: history only.
        assertEquals(Arrays.asList(5L), ids(manager.getOldItems()));
        assertEquals(Arrays.asList(-1L, 3L, -2L, 8L, 7L, 6L, 2L, 1L, -3L, 4L), ids(manager.getItemsByType(PackageCategory.All)));
    }

    @Test
    public void pinnedShipmentsComeFirstTheLastPinnedOnTop() {
        manager.resetItems(Arrays.asList(track(1, 10, 1), track(2, 10, 1), track(3, 10, 1)));
        assertEquals(Arrays.asList(-2L, 3L, 2L, 1L), ids(manager.getItemsByType(PackageCategory.All)));
        manager.togglePin(1);
        manager.togglePin(2);
        manager.reload();
        assertEquals(Arrays.asList(-2L, 2L, 1L, 3L), ids(manager.getItemsByType(PackageCategory.All)));
        assertEquals("2_1", PrefsHelper.prefs.getString("sp_top_tracking", ""));
        manager.togglePin(2);
        manager.reload();
        assertEquals(Arrays.asList(-2L, 1L, 3L, 2L), ids(manager.getItemsByType(PackageCategory.All)));
    }

    @Test
    public void aNumberWithoutACarrierGetsTheCarrierOfTheFirstRuleItMatches() {
        signIn();
        String[][] cases = {{"lx123456789cn", "china-post"}, {"123456789012", "fedex"}, {"4567891230", "dhl"}, {"ZZ12345678", ""}};
        int[] replies = {0};
        for (String[] c : cases) {
            manager.addTrackCode(c[0], "", "", true, new TrackInfoListener() {
                @Override
                public void onResponse(TrackInfoRsp response) {
                    replies[0]++;
                }

                @Override
                public void onFailure() {
                    replies[0]++;
                }
            });
        }
        waitFor(() -> replies[0] == cases.length);
        for (String[] c : cases) {
            assertEquals(c[0], 1, Backend.received().stream().filter(r -> r.startsWith("POST v1/track/code ")
                    && r.contains("\"carrier\":\"" + c[1] + "\"") && r.contains("\"post_code\":\"" + c[0].toUpperCase() + "\"")).count());
        }
    }
}
