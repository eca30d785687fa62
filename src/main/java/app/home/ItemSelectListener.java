/*
 * Callback that the track list adapter uses to report a chosen tracking record or public store.
 */
package app.home;

import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.model.TrackInfoRsp;

public interface ItemSelectListener {
    void onTrackInfo(TrackInfoRsp.TrackInfo info);

    void onStoreInfo(PublicStoreInfo storeInfo);
}
