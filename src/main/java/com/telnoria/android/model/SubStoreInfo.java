/*
 * Store entry that adds a subscription status to the fields inherited from PublicStoreInfo.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class SubStoreInfo extends PublicStoreInfo {
    @SerializedName("sub_status")
    public int subStatus;

    public SubStoreInfo() {
    }

    /**
     * Copies five fields from storeInfo: storeId, storeName, logo, logoVersion and web. Any other
     * inherited field keeps its default. storeInfo must be non-null.
     */
    public SubStoreInfo(PublicStoreInfo storeInfo, int subStatus) {
        this.subStatus = subStatus;
        this.storeId = storeInfo.storeId;
        this.storeName = storeInfo.storeName;
        this.logo = storeInfo.logo;
        this.logoVersion = storeInfo.logoVersion;
        this.web = storeInfo.web;
    }
}
