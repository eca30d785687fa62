/*
 * Gson-mapped pair that ties a carrier key to a regex string, both read from JSON.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class CarrierMatch {
    @SerializedName("key")
    public String key;

    @SerializedName("regex")
    public String regex;
}
