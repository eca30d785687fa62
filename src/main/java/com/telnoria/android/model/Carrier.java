/*
 * Describes a carrier that can be sent through an Android Parcel, Java serialization or Gson. The
 * Parcel constructor reads the six string fields in exactly the order writeToParcel writes them:
 * key, country, webUrl, name, iconUrl, phone. Changing either order alone would put values into
 * the wrong fields. localIcon and weight are not parceled, so a copy rebuilt from a Parcel has
 * both set to 0.
 */
package com.telnoria.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Carrier implements Parcelable, Serializable {
    public static final Creator<Carrier> CREATOR = new Creator<Carrier>() {
        @Override
        public Carrier createFromParcel(Parcel in) {
            return new Carrier(in);
        }

        @Override
        public Carrier[] newArray(int size) {
            return new Carrier[size];
        }
    };
    @SerializedName("key")
    public String key;
    /**
     * Starts as "", but a null written to the Parcel reads back as null.
     */
    @SerializedName("country")
    public String country = "";
    @SerializedName("web_url")
    public String webUrl;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String iconUrl;

    /**
     * This field has no SerializedName; Gson reads and writes it under its own field name.
     */
    public int localIcon;

    @SerializedName("phone")
    public String phone;

    public int weight;

    public Carrier() {
    }

    public Carrier(Parcel in) {
        key = in.readString();
        country = in.readString();
        webUrl = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        phone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(country);
        dest.writeString(webUrl);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(phone);

    }
}
