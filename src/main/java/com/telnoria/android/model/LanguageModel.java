/*
 * Gson-mapped language, local name and country strings; the constructor sets all three to "" so
 * absent keys stay empty, not null.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class LanguageModel {

    @SerializedName("language")
    public String language;

    @SerializedName("local")
    public String localName;

    @SerializedName("country")
    public String country;

    public LanguageModel() {
        language = "";
        localName = "";
        country = "";
    }
}
