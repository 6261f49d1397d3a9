/*
 * Gson mapping of a banner list response, in which each entry has a name, type, status, platform,
 * sequence number, media URL, start and expiry dates, and a redirect target made of a type, params
 * and a url.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerDataModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    /**
     * Static, so it can be built without a BannerDataModel; its DataBean is an inner class,
     * though, and still needs a SuccessBean instance to be constructed directly.
     */
    public static class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            @SerializedName("redirect")
            public RedirectBean redirect;
            /**
             * Typed Object, so Gson fills it with whatever JSON kind arrives: a String, a Double
             * for any number, a Boolean, a map, a list or null.
             */
            @SerializedName("expiryDate")
            public Object expiryDate;
            @SerializedName("status")
            public String status;
            @SerializedName("sequence")
            public int sequence;
            @SerializedName("name")
            public String name;
            @SerializedName("type")
            public String type;
            @SerializedName("platform")
            public String platform;
            /**
             * Uses the same Object mapping as expiryDate.
             */
            @SerializedName("startDate")
            public Object startDate;
            @SerializedName("mediaUrl")
            public String mediaUrl;

            public class RedirectBean {

                @SerializedName("type")
                public String type;
                @SerializedName("params")
                public String params;
                @SerializedName("url")
                public String url;
            }
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;
        @SerializedName("message")
        public String message;

        public class DataBean {
        }
    }
}
