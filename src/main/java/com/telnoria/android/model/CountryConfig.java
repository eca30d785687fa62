/*
 * Gson-mapped country entry holding several key strings, a name and a code.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class CountryConfig {

    @SerializedName("key")
    public String key;
    @SerializedName("track_17_key")
    public String track17Key;
    @SerializedName("after_key")
    public String afterKey;
    @SerializedName("self_key")
    public String selfKey;
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;

    /**
     * Every field starts as "", so a directly built object holds no nulls and keys missing from
     * the JSON stay empty; an explicit JSON null can still set null.
     */
    public CountryConfig() {
        key = "";
        track17Key = "";
        afterKey = "";
        selfKey = "";
        name = "";
        code = "";
    }
}
