/*
 * Gson fills this from the table of user levels. Success data is a list of Datum entries, each
 * holding a list of Level rows. Each row gives a level number, minimum and maximum coin bounds,
 * background and text colour strings, and an id from "_id".
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserLevelModel {
    @Expose
    @SerializedName("error")
    public ErrorBean error;
    @Expose
    @SerializedName("status")
    public boolean status;
    @Expose
    @SerializedName("success")
    public Success success;

    public class ErrorBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }

    public class Level {

        @Expose
        @SerializedName("level")
        public int level;
        /**
         * The bounds are plain ints copied from the reply; nothing here checks that minimum is
         * below maximum or that level ranges do not overlap.
         */
        @Expose
        @SerializedName("minimumCoins")
        public int minimumCoins;
        @Expose
        @SerializedName("maximumCoins")
        public int maximumCoins;
        /**
         * Colour values are kept as the raw strings sent.
         */
        @Expose
        @SerializedName("backColor")
        public String backColor;
        @Expose
        @SerializedName("textColor")
        public String textColor;
        @Expose
        @SerializedName("_id")
        public String id;

    }

    public class Success {

        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("message")
        public String message;
        @Expose
        @SerializedName("data")
        public List<Datum> data = null;
    }

    public class Datum {

        /**
         * Null when a Datum entry has no "levels" key, so callers must check before iterating.
         */
        @Expose
        @SerializedName("levels")
        public List<Level> levels = null;

    }
}
