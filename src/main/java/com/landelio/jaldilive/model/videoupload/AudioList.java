/*
 * Gson fills this holder from a sound-list reply, reading code and message as booleans and the
 * sound entries from success.data into audios.
 */
package com.landelio.jaldilive.model.videoupload;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AudioList {
    @SerializedName("code")
    public boolean code;
    @SerializedName("success")
    public AudioSuccess success;
    @SerializedName("message")
    public boolean message;


    public class AudioSuccess {
        @SerializedName("data")
        public ArrayList<AudioListData> audios;

    }
}
