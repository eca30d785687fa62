/*
 * Serializable category entry with a nullable Integer id, a name, an image and a background colour
 * string, read by Gson from snake_case keys.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsCategory implements Serializable {

    @SerializedName("id")
    public Integer id;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("category_image")
    public String categoryImage;

    @SerializedName("bg_color")
    public String bgColor;
}
