/*
 * Gson target for the reply to starting or ending a live stream. Success data is a list of session
 * records with times, a token, coins earned, new followers, the streamer's profile and activity
 * counts. UserInfoBean and CountsBean are declared beside DataBean inside SuccessBean rather than
 * inside DataBean. Every nested class is non-static, so creating any of them with new requires an
 * enclosing instance.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartAndEndLiveModel {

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

            /**
             * The JSON key "_id" fills id.
             */
            @SerializedName("_id")
            public String id;
            @SerializedName("startDateTime")
            public String startDateTime;
            @SerializedName("active")
            public boolean active;
            @SerializedName("endDateTime")
            public String endDateTime;
            @SerializedName("duration")
            public String duration;
            @SerializedName("token")
            public String token;
            /**
             * coinsEarned and newFollowerCount are ints that stay 0 when their keys are missing,
             * which reads the same as an explicit zero.
             */
            @SerializedName("coinsEarned")
            public int coinsEarned;
            @SerializedName("newFollowerCount")
            public int newFollowerCount;
            @SerializedName("userInfo")
            public UserInfoBean userInfo;
            @SerializedName("counts")
            public CountsBean counts;
        }

        public class UserInfoBean {

            @SerializedName("id")
            public int id;
            @SerializedName("username")
            public String username;
            @SerializedName("isMembersVip")
            public boolean isMembersVip;
            @SerializedName("isMemberGold")
            public boolean isMemberGold;
            @SerializedName("followers")
            public int followers;
            @SerializedName("image")
            public String image;
            /**
             * followed is an int count next to followers, not a boolean follow flag.
             */
            @SerializedName("followed")
            public int followed;
        }

        public class CountsBean {

            @SerializedName("gifters")
            public int gifters;
            @SerializedName("comments")
            public int comments;
            @SerializedName("gifts")
            public int gifts;
        }
    }
}
