/*
 * Gson target for a streamer leaderboard. Each success data entry holds the current streamer's own
 * standing, a topStreamers list and a wider streamers list. All three use beans with the same six
 * fields (user id, user info, total coins, rank, follow state, type), but as distinct classes, so
 * a change to one does not reach the others. All three point at the single UserInfoBean declared
 * at the model's top level.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopStreamersDataModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    /**
     * Shared by all three streamer bean types. As a non-static inner class of the model, creating
     * one with new needs a TopStreamersDataModel instance.
     */
    public class UserInfoBean {

        @SerializedName("username")
        public String username;
        @SerializedName("image")
        public String image;
    }

    public class ErrorBean {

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
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            /**
             * A single object, not a list, and null when the reply omits the key.
             */
            @SerializedName("currentStreamer")
            public CurrentStreamerBean currentStreamer;
            @SerializedName("topStreamers")
            public List<TopStreamersBean> topStreamers;
            @SerializedName("streamers")
            public List<StreamersBean> streamers;

            public class StreamersBean {

                @SerializedName("userId")
                public int userId;
                @SerializedName("userInfo")
                public UserInfoBean userInfo;
                @SerializedName("totalCoinsEarned")
                public int totalCoinsEarned;
                /**
                 * rank is an int taken as sent; nothing here sorts by it, and a missing rank reads
                 * as 0.
                 */
                @SerializedName("rank")
                public int rank;
                @SerializedName("isFollow")
                public boolean isFollow;
                @SerializedName("type")
                public String type;
            }

            public class TopStreamersBean {

                @SerializedName("userId")
                public int userId;
                @SerializedName("userInfo")
                public UserInfoBean userInfo;
                @SerializedName("totalCoinsEarned")
                public int totalCoinsEarned;
                @SerializedName("rank")
                public int rank;
                @SerializedName("isFollow")
                public boolean isFollow;
                @SerializedName("type")
                public String type;
            }

            public class CurrentStreamerBean {

                @SerializedName("userId")
                public int userId;
                @SerializedName("userInfo")
                public UserInfoBean userInfo;
                @SerializedName("totalCoinsEarned")
                public int totalCoinsEarned;
                @SerializedName("rank")
                public int rank;
                @SerializedName("isFollow")
                public boolean isFollow;
                @SerializedName("type")
                public String type;
            }
        }
    }
}
