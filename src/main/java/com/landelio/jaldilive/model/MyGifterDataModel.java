/*
 * Gifter leaderboard response: the success envelope holds records, each with a topGifters list and
 * a gifters list. Both list entry types carry rank, type, gifter and streamer ids, gifts value and
 * follow state, and both point to the same outer GifterInfoBean for username and image. The two
 * lists therefore hold the same content shape even though their classes differ.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyGifterDataModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("success")
    public SuccessBean success;

    /**
     * Declared at the outer level and shared by both list entry types; as a non-static inner class
     * it needs a MyGifterDataModel instance to build by hand.
     */
    public class GifterInfoBean {

        @SerializedName("username")
        public String username;
        @SerializedName("image")
        public String image;
    }

    public class ErrorBean {

        @SerializedName("message")
        public String message;
        @SerializedName("code")
        public String code;
        /**
         * Typed with GifterLeaderBoard's error DataBean rather than the empty one declared below.
         */
        @SerializedName("data")
        public GifterLeaderBoard.ErrorBean.DataBean data;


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

            @SerializedName("topGifters")
            public List<TopGiftersBean> topGifters;
            @SerializedName("gifters")
            public List<GiftersBean> gifters;

            public class TopGiftersBean {
                @SerializedName("isFollow")
                public boolean isFollow;
                @SerializedName("type")
                public String type;
                @SerializedName("gifterId")
                public int gifterId;
                @SerializedName("rank")
                public int rank;
                @SerializedName("giftsValue")
                public int giftsValue;
                @SerializedName("streamerId")
                public int streamerId;
                @SerializedName("gifterInfo")
                public GifterInfoBean gifterInfo;

            }

            public class GiftersBean {
                @SerializedName("rank")
                public int rank;
                @SerializedName("type")
                public String type;
                @SerializedName("gifterId")
                public int gifterId;
                @SerializedName("streamerId")
                public int streamerId;
                @SerializedName("giftsValue")
                public int giftsValue;
                @SerializedName("isFollow")
                public boolean isFollow;
                @SerializedName("gifterInfo")
                public GifterInfoBean gifterInfo;

            }
        }
    }
}
