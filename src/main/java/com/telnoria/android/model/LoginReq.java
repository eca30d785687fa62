/*
 * Login request body that Gson serializes. Its constructor prefills time zone, locale, device and
 * version data, so callers set only credentials, profile and login-type fields. It reads
 * PrefsHelper.prefs, so that preference store must be initialised before a LoginReq is built.
 */
package com.telnoria.android.model;

import app.storage.PrefsHelper;

import app.proto.DeviceInfo;

import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import app.util.DispatchingCallback;

public class LoginReq {
    @SerializedName("password")
    public String password;

    @SerializedName("email")
    public String email;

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

    @SerializedName("ad_id")
    public String adId;

    @SerializedName("af_id")
    public String afId;

    @SerializedName("user_icon")
    public String userIcon;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("login_type")
    public int loginType;

    @SerializedName("auth_code")
    public String authCode;

    @SerializedName("login_id")
    public String loginId;

    public LoginReq() {
        timeZone = DispatchingCallback.getTimeZone();
        // Language and country are taken from the default Locale when the object is built, not
        // when it is sent; for example an en_US device gives "en" and "US".
        language = Locale.getDefault().getLanguage();
        country = Locale.getDefault().getCountry();
        SharedPreferences prefs = PrefsHelper.prefs;
        // Falls back to an empty string when no city is stored under sp_user_city.
        city = prefs.getString("sp_user_city", "");
        deviceId = DeviceInfo.getDeviceId();
        // os is fixed at 0 for every request built here.
        os = 0;
        version = prefs.getString("sp_install_version_name", "");
        // loginVersion is a fixed string sent with every request, separate from the installed
        // version read just above.
        loginVersion = "2.9.9";
    }
}
