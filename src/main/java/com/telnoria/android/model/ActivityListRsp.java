/*
 * Gson maps a response holding an error code and a list of activity configurations onto these
 * public fields. Only the nested ActivityConfig is Serializable, so a single entry can be handed
 * on by itself while the wrapper cannot.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityListRsp {

    @SerializedName("data")
    public List<ActivityConfig> data;
    /**
     * This field is a boxed Integer, so it stays null when the key is missing rather than reading
     * as 0.
     */
    @SerializedName("error_code")
    public Integer errorCode;

    public static class ActivityConfig implements Serializable {
        @SerializedName("activity")
        public String activity;
        @SerializedName("activity_name")
        public String activityName;
        @SerializedName("bg_color")
        public String bg_color;
        @SerializedName("button_text")
        public String buttonText;
        /**
         * The Java field name differs from its JSON key: the value is read from content_new.
         */
        @SerializedName("content_new")
        public String content;
        /**
         * The long timestamps and the int id and type fall back to 0 when their keys are absent.
         */
        @SerializedName("end_date")
        public long endDate;
        @SerializedName("foreground")
        public String foreground;
        @SerializedName("id")
        public int id;
        @SerializedName("image")
        public String image;
        @SerializedName("link_url")
        public String linkUrl;
        @SerializedName("start_date")
        public long startDate;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public int type;
    }

}
