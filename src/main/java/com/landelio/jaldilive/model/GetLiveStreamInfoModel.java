/*
 * Gson fills this from a live stream details reply. Each data entry gives the stream id from
 * "_id", coins earned, a duration string, active and isFollow flags, counts of gifts, gifters and
 * comments, and the streamer's id, username, image and two membership flags. Error replies map
 * only code and message.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLiveStreamInfoModel {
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
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {
            @SerializedName("_id")
            public String id;
            /**
             * An int, so a fractional value or one beyond 32 bits in the JSON makes Gson throw
             * while parsing.
             */
            @SerializedName("coinsEarned")
            public int coinsEarned;
            /**
             * Kept as the raw string from the reply; no conversion to a time unit happens here.
             */
            @SerializedName("duration")
            public String duration;
            @SerializedName("active")
            public boolean active;
            @SerializedName("counts")
            public CountsBean counts;
            @SerializedName("userInfo")
            public UserInfoBean userInfo;
            @SerializedName("isFollow")
            public boolean isFollow;

            public class UserInfoBean {
                @SerializedName("isMembersVip")
                public boolean isMembersVip;
                @SerializedName("isMemberGold")
                public boolean isMemberGold;
                @SerializedName("id")
                public int id;
                @SerializedName("username")
                public String username;
                @SerializedName("image")
                public String image;
            }

            /**
             * Holds the same three counters as Counts in GetLiveStreamModel, but as a separate
             * type.
             */
            public class CountsBean {
                @SerializedName("gifts")
                public int gifts;
                @SerializedName("gifters")
                public int gifters;
                @SerializedName("comments")
                public int comments;
            }
        }
    }
}
