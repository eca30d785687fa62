package com.telnoria.android.manager;

import com.telnoria.android.model.TrackInfoRsp;

/**
 * Receives the loading start and the loaded tracking response.
 */
public interface TrackInfoListener {
    void onTrackInfoLoaded(TrackInfoRsp response);
    void onLoading();
}
