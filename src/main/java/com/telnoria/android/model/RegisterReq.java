/*
 * Registration request body serialized by Gson. Its constructor fills the same time zone, locale,
 * device and version fields as LoginReq, so callers add only credentials, register id, auth code,
 * profile and register type.
 */
package com.telnoria.android.model;

import app.storage.PrefsHelper;

import app.proto.DeviceInfo;

import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import app.util.DispatchingCallback;

public class RegisterReq {
    @SerializedName("password")
    public String password;

    @SerializedName("email")
    public String email;

    @SerializedName("register_id")
    public String registerId;

    @SerializedName("auth_code")
    public String authCode;

    @SerializedName("time_zone")
    public int timeZone;

    @SerializedName("language")
    public String language;

    @SerializedName("country")
    public String country;

    @SerializedName("city")
    public String city;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("os")
    public int os;

    @SerializedName("version")
    public String version;

    @SerializedName("login_version")
    public String loginVersion;

    @SerializedName("user_icon")
    public String userIcon;

    @SerializedName("user_name")
    public String userName;

    /**
     * registerType stays 0 unless the caller sets it.
     */
    @SerializedName("register_type")
    public int registerType;

    public RegisterReq() {
        timeZone = DispatchingCallback.getTimeZone();
        // Locale values are captured when the object is built; a later locale change does not
        // update an existing request.
        language = Locale.getDefault().getLanguage();
        country = Locale.getDefault().getCountry();
        SharedPreferences prefs = PrefsHelper.prefs;
        // City and installed version come from PrefsHelper.prefs and fall back to "" when nothing
        // is stored, so the preference store must be initialised first.
        city = prefs.getString("sp_user_city", "");
        deviceId = DeviceInfo.getDeviceId();
        // os and loginVersion are constants that match the values LoginReq sends.
        os = 0;
        version = prefs.getString("sp_install_version_name", "");
        loginVersion = "2.9.9";
    }
}
