/*
 * Gson target for a feed of VIP users: each success data entry holds a featured flag, video and
 * image counts, and the user's id, name, follow state and image.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipFanFeedModel {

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
             * isFeatured stays false when the key is absent, so a missing key and an explicit
             * false read the same.
             */
            @SerializedName("isFeatured")
            public boolean isFeatured;
            @SerializedName("videosCount")
            public int videosCount;
            @SerializedName("imagesCount")
            public int imagesCount;
            /**
             * The JSON key "id" fills the Java field userId, so anything that looks for a key
             * named "userId" will not match it.
             */
            @SerializedName("id")
            public int userId;
            @SerializedName("username")
            public String username;
            @SerializedName("isFollow")
            public boolean isFollow;
            @SerializedName("image")
            public String image;
        }
    }
}
