/*
 * Gson mapping of one pushed forecast entry. It holds a timestamp, its text form, a temperature, a
 * nested weather-condition block, a nested "sys" block, and day and hour numbers.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

public class WeatherPush {
    @SerializedName("dt")
    public long dt;

    @SerializedName("dt_txt")
    public String dtTxt;

    @SerializedName("temp")
    public float temp;

    @SerializedName("weather")
    public WeatherMain weather;

    @SerializedName("sys")
    public SysPart sys;

    /**
     * Plain ints, so day and hour read as 0 when the message omits them.
     */
    @SerializedName("day")
    public int day;
    @SerializedName("hour")
    public int hour;

    public static class WeatherMain {
        @SerializedName("id")
        public Integer id;

        @SerializedName("main")
        public String main;

        @SerializedName("description")
        public String description;

        @SerializedName("icon")
        public String icon;
    }

    public static class SysPart {
        @SerializedName("pod")
        public String pod;
    }
}
