package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body carrying only the language string.
 */
public class UserLanguage {
    @SerializedName("language")
    public String language;
}
