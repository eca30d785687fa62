package com.telnoria.android.manager;

import com.telnoria.android.model.TrackInfoRsp;

/**
 * Receives the tracking response of an added number, or the failure of its request.
 */
public interface TrackInfoListener {
    void onResponse(TrackInfoRsp response);
    void onFailure();
}
