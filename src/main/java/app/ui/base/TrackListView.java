/*
 * Contract for a track list screen: toggle loading, take an updated track and read rows by
 * position.
 */
package app.ui.base;

import com.telnoria.android.model.TrackInfoRsp;

public interface TrackListView extends LayoutProvider {
    void showLoading();

    void hideLoading();

    void onTrackUpdated(TrackInfoRsp.TrackInfo trackInfo);

    TrackInfoRsp.TrackInfo getTrackInfo(int position);

    boolean canShowMenu(int viewType);
}
