/*
 * Groups a PackageCategory, kept in a field named event, with a list of TrackInfoRsp.TrackInfo
 * items; the constructor stores both references as given.
 */
package com.telnoria.android.event;

import com.telnoria.android.manager.PackageCategory;
import com.telnoria.android.model.TrackInfoRsp;

import java.util.List;

public class ShippingData {
    public PackageCategory event;
    public List<TrackInfoRsp.TrackInfo> data;

    public ShippingData(PackageCategory event, List<TrackInfoRsp.TrackInfo> data) {
        this.event = event;
        this.data = data;
    }
}
