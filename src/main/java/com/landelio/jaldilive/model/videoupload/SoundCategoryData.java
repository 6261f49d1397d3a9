package com.landelio.jaldilive.model.videoupload;

import com.google.gson.annotations.SerializedName;

/**
 * One sound category from success.data of getSoundCategories.
 */
public class SoundCategoryData {
    @SerializedName("_id")
    public String _id;
    @SerializedName("name")
    public String name;
}
