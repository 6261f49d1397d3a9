/*
 * Gson fills this from the reply to a follow or unfollow request: a status flag plus an error
 * block or a success block. Each success data entry names the live stream and gives the usernames
 * of the followed user and the follower, and absent keys stay null or false.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowUnFollowModel {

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
        /**
         * The error data type declares no fields, so any keys inside an error's data object are
         * dropped.
         */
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

            @SerializedName("liveStreamId")
            public String liveStreamId;
            /**
             * Each side of the follow holds only a username.
             */
            @SerializedName("followed")
            public FollowedBean followed;
            @SerializedName("follower")
            public FollowerBean follower;

            public class FollowedBean {
                @SerializedName("username")
                public String username;
            }

            public class FollowerBean {

                @SerializedName("username")
                public String username;
            }
        }
    }
}
