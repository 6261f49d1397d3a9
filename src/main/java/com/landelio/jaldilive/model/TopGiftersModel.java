/*
 * Gson target for a top-gifters list: success data holds one entry per gifter with the coins
 * given, the gifter's id, the live stream id and a nested GifterInfoBean with id, name and image.
 * No rank field exists here, so any order comes from the list order in the reply.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopGiftersModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public DataBean data;

        public class DataBean {

        }
    }

    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            @SerializedName("coins")
            public int coins;
            /**
             * gifterId and GifterInfoBean.id come from separate JSON keys, and nothing here keeps
             * them in step.
             */
            @SerializedName("gifterId")
            public int gifterId;
            @SerializedName("liveStreamId")
            public String liveStreamId;
            @SerializedName("gifterInfo")
            public GifterInfoBean gifterInfo;

            public class GifterInfoBean {

                @SerializedName("id")
                public int id;
                @SerializedName("username")
                public String username;
                @SerializedName("image")
                public String image;
            }
        }
    }
}
