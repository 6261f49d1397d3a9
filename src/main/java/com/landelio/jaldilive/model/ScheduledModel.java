/*
 * Gson target for a list of live-stream entries, each describing a stream with its schedule,
 * premium pricing, media, streamer details and counters. The top level keeps status, success and
 * error. Success data is a list of DataBean records, each nesting a UserInfoBean for the streamer
 * and a CountsBean of activity totals. Two DataBean fields carry no annotation and sit outside the
 * named JSON mapping.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduledModel {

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

    public static class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public static class DataBean {

            /**
             * The JSON key "_id" lands in id; renaming the Java field keeps the mapping, but
             * changing the annotation value breaks it.
             */
            @SerializedName("_id")
            public String id;
            @SerializedName("streamType")
            public String streamType;
            @SerializedName("active")
            public boolean active;
            /**
             * Start, end and duration arrive as strings and are not parsed here, so format
             * handling is left to the code that reads them.
             */
            @SerializedName("startDateTime")
            public String startDateTime;
            @SerializedName("endDateTime")
            public String endDateTime;
            @SerializedName("duration")
            public String duration;
            @SerializedName("isPremium")
            public boolean isPremium;
            /**
             * premiumCoins stays 0 when the key is absent, which reads the same as an explicit
             * zero; isPremium is a separate flag.
             */
            @SerializedName("premiumCoins")
            public int premiumCoins;
            @SerializedName("description")
            public String description;
            @SerializedName("coverImage")
            public String coverImage;
            @SerializedName("coverVideo")
            public String coverVideo;
            @SerializedName("eventUrl")
            public String eventUrl;
            @SerializedName("userInfo")
            public UserInfoBean userInfo;
            @SerializedName("counts")
            public CountsBean counts;
            @SerializedName("ablyKey")
            public String ablyKey;
            @SerializedName("adapter")
            public String adapter;
            @SerializedName("agoraAppId")
            public String agoraAppId;
            @SerializedName("streamerStreamId")
            public String streamerStreamId;
            @SerializedName("isFollow")
            public boolean isFollow;
            @SerializedName("newFollowerCount")
            public int newFollowerCount;


            /**
             * Declared as Object, so Gson fills it with its generic tree form: maps for JSON
             * objects, lists for arrays and Double for numbers. Readers must cast.
             */
            @SerializedName("categoryInfo")
            public Object categoryInfo;
            @SerializedName("isStreamer")
            public boolean isStreamer;


            /**
             * These two carry no SerializedName, so Gson matches them only by the exact keys
             * isClickable and isLeaderboardClickable. When the reply lacks those keys, they stay
             * false until code sets them.
             */
            public boolean isClickable;
            public boolean isLeaderboardClickable;

            public static class UserInfoBean {

                @SerializedName("followers")
                public int followers;
                @SerializedName("id")
                public int id;
                @SerializedName("image")
                public String image;
                @SerializedName("username")
                public String username;
                @SerializedName("isMembersVip")
                public boolean isMembersVip;
                @SerializedName("isMemberGold")
                public boolean isMemberGold;
            }

            public static class CountsBean {

                @SerializedName("gifters")
                public int gifters;
                @SerializedName("comments")
                public int comments;
                @SerializedName("gifts")
                public int gifts;
            }
        }
    }
}
