/*
 * Response listing a live stream's top gifters: each entry pairs a gifter's id, coin total and
 * follow state with a small profile.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveTopGiftersModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    /**
     * Static nested, unlike ErrorBean, so it and its DataBean and GifterInfoBean can be created
     * without an outer instance.
     */
    public static class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public static class DataBean {

            @SerializedName("liveStreamId")
            public String liveStreamId;
            @SerializedName("gifterInfo")
            public GifterInfoBean gifterInfo;
            /**
             * gifterId sits beside gifterInfo.id, and nothing here keeps the two equal.
             */
            @SerializedName("gifterId")
            public int gifterId;
            @SerializedName("coins")
            public int coins;
            @SerializedName("isFollow")
            public boolean isFollow;

            public static class GifterInfoBean {

                @SerializedName("id")
                public int id;
                @SerializedName("username")
                public String username;
                @SerializedName("image")
                public String image;
            }
        }
    }

    /**
     * Error envelope with only message and code; any "data" key in an error is ignored.
     */
    public class ErrorBean {

        @SerializedName("message")
        public String message;
        @SerializedName("code")
        public String code;

    }
}
