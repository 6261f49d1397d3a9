/*
 * Gson fills this holder from a sound-category reply, reading code and message as booleans and the
 * category entries from success.data into categoryData.
 */
package com.landelio.jaldilive.model.videoupload;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SoundCategory {
    @SerializedName("code")
    public boolean code;
    @SerializedName("success")
    public Categories success;
    @SerializedName("message")
    public boolean message;

    public class Categories {
        @SerializedName("data")
        public ArrayList<SoundCategoryData> categoryData;
    }
}
