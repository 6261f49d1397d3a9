/*
 * Gson fills this from a catalogue of gift items. Each entry has a name, unique id, type and media
 * type, media and icon URLs with an extension, bucket and adapter strings, a size, a cost with its
 * currency, a display time, and active, needConfirm and quickAccess flags. One extra field,
 * originalurl, has no @SerializedName and can be set from code after parsing.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GiftItemsModel {

    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;

    public class ErrorBean
    {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }

    public class SuccessBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList for it directly.
         */
        @SerializedName("data")
        public ArrayList<DataBean> data;

        public class DataBean {

            @SerializedName("size")
            public int size;
            @SerializedName("name")
            public String name;
            @SerializedName("bucket")
            public String bucket;
            @SerializedName("uniqueId")
            public String uniqueId;
            @SerializedName("type")
            public String type;
            @SerializedName("mediaType")
            public String mediaType;
            @SerializedName("mediaUrl")
            public String mediaUrl;
            @SerializedName("mediaExt")
            public String mediaExt;
            @SerializedName("adapter")
            public String adapter;
            @SerializedName("active")
            public boolean active;
            /**
             * cost, size and displayTime are ints, so a fractional value in the reply makes
             * parsing throw.
             */
            @SerializedName("cost")
            public int cost;
            @SerializedName("currency")
            public String currency;
            @SerializedName("mediaIconUrl")
            public String mediaIconUrl;
            public String originalurl;

            public void setOriginalurl(String originalurl) {
                this.originalurl = originalurl;
            }

            @SerializedName("displayTime")
            public int displayTime;

            /**
             * needConfirm and quickAccess default to false when their keys are absent.
             */
            @SerializedName("needConfirm")
            public boolean needConfirm;
            @SerializedName("quickAccess")
            public boolean quickAccess;
        }
    }
}
