/*
 * Gson fills this from a gifter ranking reply. Each success data entry has two ranked lists,
 * topGifters and gifters, plus one currentGifter object. All three element types hold the same
 * fields: rank, total gift value, gifter id, a type string, an isFollow flag and a shared
 * GifterInfoBean with username and image.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GifterLeaderBoard {

    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("status")
    public boolean status;
    /**
     * Fully qualified so it resolves to this class's own SuccessBean; the data list below is
     * qualified the same way.
     */
    @SerializedName("success")
    public com.landelio.jaldilive.model.GifterLeaderBoard.SuccessBean success;

    /**
     * Shared by all three gifter types, so the username and image mapping is defined once.
     */
    public class GifterInfoBean {
        @SerializedName("username")
        public String username;
        @SerializedName("image")
        public String image;
    }

    public class ErrorBean
    {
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
        public List<com.landelio.jaldilive.model.GifterLeaderBoard.SuccessBean.DataBean> data;

        /**
         * TopGiftersBean, GiftersBean and CurrentGifterBean are separate types with identical
         * fields, so a method written for one cannot take another without copying the fields.
         */
        public class DataBean {


            @SerializedName("topGifters")
            public List<TopGiftersBean> topGifters;
            @SerializedName("gifters")
            public List<GiftersBean> gifters;
            /**
             * A single object, not a list; null when the reply omits the key.
             */
            @SerializedName("currentGifter")
            public CurrentGifterBean currentGifter;

            public class TopGiftersBean {
                @SerializedName("rank")
                public int rank;
                /**
                 * An int, so a gift total with a fraction or beyond 32 bits makes Gson throw while
                 * parsing.
                 */
                @SerializedName("giftsValue")
                public int giftsValue;
                @SerializedName("gifterId")
                public int gifterId;
                @SerializedName("type")
                public String type;
                @SerializedName("gifterInfo")
                public GifterInfoBean gifterInfo;
                @SerializedName("isFollow")
                public boolean isFollow;
            }

            public class GiftersBean {
                @SerializedName("rank")
                public int rank;
                @SerializedName("giftsValue")
                public int giftsValue;
                @SerializedName("gifterId")
                public int gifterId;
                @SerializedName("type")
                public String type;
                @SerializedName("gifterInfo")
                public GifterInfoBean gifterInfo;
                @SerializedName("isFollow")
                public boolean isFollow;
            }

            public class CurrentGifterBean {
                @SerializedName("rank")
                public int rank;
                @SerializedName("giftsValue")
                public int giftsValue;
                @SerializedName("gifterId")
                public int gifterId;
                @SerializedName("type")
                public String type;
                @SerializedName("gifterInfo")
                public GifterInfoBean gifterInfo;
                @SerializedName("isFollow")
                public boolean isFollow;
            }
        }
    }
}
