/*
 * Gson-mapped pair of a carrier key and an integer weight; a missing weight reads as 0.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class CarrierWeight {
    @SerializedName("key")
    public String key;
    @SerializedName("weight")
    public int weight;
}
