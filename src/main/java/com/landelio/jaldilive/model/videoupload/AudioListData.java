/*
 * Gson maps one sound entry onto these public fields by their JSON keys; active is held as a
 * String, so callers compare its text instead of testing a boolean.
 */
package com.landelio.jaldilive.model.videoupload;

import com.google.gson.annotations.SerializedName;

public class AudioListData {

    @SerializedName("title")
    public String title;
    @SerializedName("soundCategoryId")
    public String soundCategoryId;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("_id")
    public String _id;
    @SerializedName("soundUrl")
    public String soundUrl;

    @SerializedName("artist")
    public String artist;
    @SerializedName("active")
    public String active;
}
