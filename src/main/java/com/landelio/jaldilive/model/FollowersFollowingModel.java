/*
 * Gson fills this from a follower or following list reply. Each data entry pairs the followed user
 * with the follower, each having id, username, image and two membership flags, together with a
 * live stream id and an isFollowing flag. Error replies map only code and message, so Gson ignores
 * any "data" key inside an error.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowersFollowingModel {
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;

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
            @SerializedName("liveStreamId")
            public String liveStreamId;
            /**
             * False both when the reply sends false and when the key is absent, because Gson
             * leaves a missing boolean at its default.
             */
            @SerializedName("isFollowing")
            public boolean isFollowing;
            @SerializedName("followed")
            public FollowedBean followed;
            @SerializedName("follower")
            public FollowerBean follower;

            /**
             * FollowedBean and FollowerBean declare the same fields but are separate types, so
             * code written for one cannot take the other without copying the fields.
             */
            public class FollowedBean {
                @SerializedName("username")
                public String username;
                @SerializedName("id")
                public int id;
                @SerializedName("image")
                public String image;
                /**
                 * Keys are matched exactly as written, including the plural in "isMembersVip" and
                 * the singular in "isMemberGold".
                 */
                @SerializedName("isMembersVip")
                public boolean isMembersVip;
                @SerializedName("isMemberGold")
                public boolean isMemberGold;

            }

            public class FollowerBean {
                @SerializedName("username")
                public String username;
                @SerializedName("id")
                public int id;
                @SerializedName("image")
                public String image;
                @SerializedName("isMembersVip")
                public boolean isMembersVip;
                @SerializedName("isMemberGold")
                public boolean isMemberGold;

            }
        }
    }
}
