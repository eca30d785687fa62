/*
 * Response wrapper holding an error code and a single TrackInfo, reusing the type nested in
 * TrackInfoRsp.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class SingleTrackInfoRsp {
    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("data")
    public TrackInfoRsp.TrackInfo data;
}
