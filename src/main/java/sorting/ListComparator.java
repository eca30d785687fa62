package sorting;

import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.TrackInfoRsp.TrackInfo;

import java.util.Comparator;
import java.util.List;

/**
 * The order of a shipment list (TrackingManager passes kind 9): pinned shipments first, the most
 * recently pinned on top, then the newest added.
 */
public final class ListComparator implements Comparator<TrackInfo> {
    public final int kind;

    public ListComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(TrackInfo a, TrackInfo b) {
        List<String> pinned = TrackInfoManagerHolder.trackInfoManager.topTrackingIds;
        int pinA = pinned.indexOf(String.valueOf(a.id)), pinB = pinned.indexOf(String.valueOf(b.id));
        if (pinA != pinB) {
            return pinA < 0 ? 1 : pinB < 0 ? -1 : pinA - pinB;
        }
        return a.createTime != b.createTime ? Long.compare(b.createTime, a.createTime) : Long.compare(b.id, a.id);
    }
}
