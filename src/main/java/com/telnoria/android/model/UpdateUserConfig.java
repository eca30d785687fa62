package com.telnoria.android.model;

import app.storage.PrefsHelper;

import com.google.gson.annotations.SerializedName;

import app.util.DispatchingCallback;

/**
 * Request body for syncing user settings such as the token, location, language, address, city and
 * country. Two fields fill themselves when the object is created rather than when it is sent.
 */
public class UpdateUserConfig {
    @SerializedName("token")
    public String token;

    /**
     * Computed once in the field initializer, so an object kept across a time zone change still
     * carries the old value.
     */
    @SerializedName("time_zone")
    public int timeZone = DispatchingCallback.getTimeZone();

    @SerializedName("location")
    public String location;

    @SerializedName("language")
    public String language;

    @SerializedName("address")
    public String address;

    @SerializedName("city")
    public String city;

    @SerializedName("country")
    public String country;

    /**
     * Read from stored preferences under "sp_user_group_new" at construction time, so a later
     * change to that preference does not reach an existing instance.
     */
    @SerializedName("user_group")
    public String userGroup = PrefsHelper.prefs.getString("sp_user_group_new", "");
}
