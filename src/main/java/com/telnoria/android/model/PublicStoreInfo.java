/*
 * Store record read from JSON with id, name, logo, web address and logo version. GetLogoKey turns
 * the logo version into a Glide cache signature, and clone gives an independent copy of the
 * record.
 */
package com.telnoria.android.model;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublicStoreInfo implements Serializable, Cloneable {

    @SerializedName("id")
    public int storeId;

    @SerializedName("name")
    public String storeName;

    @SerializedName("logo")
    public String logo;

    @SerializedName("web")
    public String web;

    @SerializedName("logo_version")
    public String logoVersion;

    /**
     * A null logoVersion becomes "", so ObjectKey never receives null; a new key is built on each
     * call.
     */
    public Key GetLogoKey() {
        return new ObjectKey(logoVersion == null ? "" : logoVersion);
    }

    /**
     * Shallow copy through Object.clone: the copy shares the same String instances, which cannot
     * change because Strings are immutable.
     */
    @Override
    public PublicStoreInfo clone() {
        PublicStoreInfo storeInfo;
        try {
            storeInfo = (PublicStoreInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable; the AssertionError marks the
            // path as impossible, so callers need not catch a checked exception.
            throw new AssertionError();
        }
        return storeInfo;
    }
}
