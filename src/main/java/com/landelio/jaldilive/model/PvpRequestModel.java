/*
 * Maps a response whose success data is a list of stream records. Each record carries pvp timings,
 * counters, a short owner profile and a competitor profile. The competitor profile reuses the
 * fuller type nested in ReceiveLsPvpDataModel, so the two models share that definition. The error
 * block is a typed object rather than an open value. Gson builds the whole tree in one pass; after
 * that, callers read status and then walk either error or success.data.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PvpRequestModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("success")
    public SuccessBean success;

    /**
     * Because error is typed as an object, a JSON string or number under "error" makes parsing
     * throw.
     */
    public class ErrorBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public DataBean data;

        /**
         * Has no fields, so any object under error.data parses and all of its keys are dropped.
         */
        public class DataBean {
        }
    }

    public class SuccessBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        /**
         * Must be a JSON array. An empty array gives an empty list and a missing key gives null. A
         * single object in place of the array makes Gson throw.
         */
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {
            @SerializedName("active")
            public boolean active;
            @SerializedName("_id")
            public String id;
            @SerializedName("ablyKey")
            public String ablyKey;
            @SerializedName("pvpCloseTime")
            public String pvpCloseTime;
            @SerializedName("pvpEndTime")
            public String pvpEndTime;
            @SerializedName("pvpStartTime")
            public String pvpStartTime;
            /**
             * The channel and app id fields are Object, so null or any shape parses; cast them
             * only after checking their type.
             */
            @SerializedName("appId")
            public Object appId;
            @SerializedName("commentChannel")
            public Object commentChannel;
            @SerializedName("channelName")
            public Object channelName;
            @SerializedName("giftChannel")
            public Object giftChannel;
            @SerializedName("coinsEarned")
            public int coinsEarned;
            @SerializedName("counts")
            public CountsBean counts;
            @SerializedName("category")
            public Object category;
            @SerializedName("isPremium")
            public boolean isPremium;
            @SerializedName("token")
            public String token;
            /**
             * Both ids fall back to 0 when their keys are absent.
             */
            @SerializedName("userId")
            public int userId;
            @SerializedName("competitorId")
            public int competitorId;
            @SerializedName("premiumCoins")
            public int premiumCoins;
            @SerializedName("premiumStreamId")
            public Object premiumStreamId;
            @SerializedName("isPvp")
            public boolean isPvp;
            @SerializedName("lsChannel")
            public Object lsChannel;
            @SerializedName("adapter")
            public String adapter;
            @SerializedName("agoraAppId")
            public String agoraAppId;
            /**
             * Object here, while the closed-event payload types the same key as String, so code
             * shared between the two models must convert it.
             */
            @SerializedName("pvpStreamId")
            public Object pvpStreamId;
            @SerializedName("pvpNumber")
            public int pvpNumber;
            @SerializedName("pvpDuration")
            public int pvpDuration;
            @SerializedName("startDateTime")
            public Object startDateTime;
            @SerializedName("endDateTime")
            public Object endDateTime;
            @SerializedName("isStreamer")
            public boolean isStreamer;
            @SerializedName("streamerStreamId")
            public Object streamerStreamId;
            @SerializedName("updatedAt")
            public String updatedAt;
            @SerializedName("crmId")
            public Object crmId;
            /**
             * Reuses ReceiveLsPvpDataModel's nested CompetitorInfoBean, so editing fields there
             * also changes what this response parses.
             */
            @SerializedName("competitorInfo")
            public ReceiveLsPvpDataModel.SuccessBean.DataBean.PayloadBean.CompetitorInfoBean competitorInfo;
            @SerializedName("userInfo")
            public UserInfoBean userInfo;
            @SerializedName("createdAt")
            public String createdAt;

            public class CountsBean {
                @SerializedName("gifters")
                public int gifters;
                @SerializedName("gifts")
                public int gifts;
                @SerializedName("comments")
                public int comments;
            }

            /**
             * Only nine profile fields are mapped; Gson skips any other keys in userInfo.
             */
            public class UserInfoBean {
                @SerializedName("isMemberGold")
                public boolean isMemberGold;
                @SerializedName("cash")
                public double cash;
                @SerializedName("id")
                public int id;
                @SerializedName("isMembersVip")
                public boolean isMembersVip;
                @SerializedName("followers")
                public int followers;
                @SerializedName("followed")
                public int followed;
                @SerializedName("username")
                public String username;
                @SerializedName("coins")
                public int coins;
                @SerializedName("image")
                public String image;
            }
        }
    }
}
