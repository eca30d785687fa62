/*
 * Builds a product search request whose PascalCase field keys match the JSON the search service
 * expects. The int fields are sent as 0 when they are left unset.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmazonSearchItemReq {
    @SerializedName("ItemCount")
    public int itemCount;
    @SerializedName("ItemPage")
    public int itemPage;
    @SerializedName("Keywords")
    public String keywords;
    @SerializedName("MinSavingPercent")
    public int minSavingPercent;
    @SerializedName("PartnerTag")
    public String partnerTag;
    @SerializedName("PartnerType")
    public String partnerType;
    @SerializedName("Resources")
    public List<String> resources;
    @SerializedName("SearchIndex")
    public String searchIndex;
    @SerializedName("SortBy")
    public String sortBy;

}
