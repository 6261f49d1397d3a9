/*
 * Gifters for player-versus-player streams: each record ties a live stream id to its gifters, and
 * each gifter wraps a small profile under the "userData" key.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PvPGiftersListModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("success")
    public SuccessBean success;

    public class ErrorBean {

        @SerializedName("message")
        public String message;
        @SerializedName("code")
        public String code;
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
             * Record id from the JSON key "_id", separate from liveStreamId.
             */
            @SerializedName("_id")
            public String id;
            @SerializedName("liveStreamId")
            public String liveStreamId;
            @SerializedName("updatedAt")
            public String updatedAt;
            @SerializedName("createdAt")
            public String createdAt;
            /**
             * Keeps JSON array order; null when the key is missing.
             */
            @SerializedName("gifters")
            public List<GiftersBean> gifters;

            /**
             * Holds nothing but the profile; any other keys on a gifter entry are ignored.
             */
            public class GiftersBean {

                @SerializedName("userData")
                public UserInfoBean userData;

                /**
                 * Named UserInfoBean though it is read from "userData"; id is an int and reads 0
                 * when absent.
                 */
                public class UserInfoBean {

                    @SerializedName("id")
                    public int id;
                    @SerializedName("username")
                    public String username;
                    @SerializedName("image")
                    public String image;
                }
            }
        }
    }
}
