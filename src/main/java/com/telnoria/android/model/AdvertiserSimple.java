/*
 * Describes an advertiser with four Gson-mapped fields and can copy itself field by field.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertiserSimple implements Serializable, Cloneable {

    @SerializedName("advertiser_id")
    public String advertiserId;
    @SerializedName("platform")
    public Integer platform;
    @SerializedName("name")
    public String name;
    @SerializedName("deep_link_url")
    public String deepLinkUrl;

    /**
     * super.clone copies the field references. The String and Integer values are immutable, so the
     * copy and the original cannot change each other's field values through them.
     */
    @Override
    public AdvertiserSimple clone(){
        try{
            return (AdvertiserSimple) super.clone();
        }catch (CloneNotSupportedException ex){
            // The class implements Cloneable, so this branch cannot be reached; the AssertionError
            // makes that explicit.
            throw new AssertionError();
        }
    }
}
