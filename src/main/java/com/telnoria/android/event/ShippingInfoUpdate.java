/*
 * Pairs a TrackInfoRsp.TrackInfo with an Operate tag of Update, Delete or Add; the constructor
 * takes the info first, then the tag.
 */
package com.telnoria.android.event;

import com.telnoria.android.model.TrackInfoRsp;

public class ShippingInfoUpdate {

    public enum Operate {
        Update, Delete, Add
    }

    public Operate mOperate;
    public TrackInfoRsp.TrackInfo mTrackInfo;

    public ShippingInfoUpdate(TrackInfoRsp.TrackInfo trackInfo, Operate operate) {
        mOperate = operate;
        mTrackInfo = trackInfo;
    }
}
