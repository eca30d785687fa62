/*
 * Bundles an API config and a Firebase config read from one JSON object under two keys.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class AllRemoteConfig {

    @SerializedName("api_config")
    public RemoteConfigRsp.Config mApiConfig;
    @SerializedName("firebase_config")
    public RemoteCommonConfig mFirebaseRemoteConfig;
}
