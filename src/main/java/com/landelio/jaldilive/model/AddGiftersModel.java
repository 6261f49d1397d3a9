/*
 * Gson mapping of a response whose success data lists entries, each with an id, a live stream id
 * and nested stream info. That info holds an active flag, owner info with a level, coin totals,
 * and counts of comments, gifters and gifts. A boolean status sits beside separate success and
 * error bodies, and any key missing from the JSON leaves its field null, false or zero.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddGiftersModel {


    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            /**
             * Takes its value from the JSON key _id, not id.
             */
            @SerializedName("_id")
            public String id;
            @SerializedName("liveStreamId")
            public String liveStreamId;
            @SerializedName("liveStreamInfo")
            public LiveStreamInfoBean liveStreamInfo;

            public class LiveStreamInfoBean {

                @SerializedName("active")
                public boolean active;
                @SerializedName("userInfo")
                public UserInfoBean userInfo;
                @SerializedName("totalCoinsEarned")
                public int totalCoinsEarned;
                /**
                 * Both coin fields are plain ints, so a JSON number with a fraction, or one beyond
                 * int range, makes Gson fail the whole parse.
                 */
                @SerializedName("coinsEarned")
                public int coinsEarned;
                @SerializedName("counts")
                public CountsBean counts;

                public class UserInfoBean {

                    @SerializedName("id")
                    public int id;
                    @SerializedName("followers")
                    public int followers;
                    /**
                     * Reads the key userLevel, whose object is mapped by LevelBean, a sibling
                     * class declared under LiveStreamInfoBean rather than inside UserInfoBean.
                     */
                    @SerializedName("userLevel")
                    public LevelBean levelBean;
                }

                public class LevelBean {

                    @SerializedName("backColor")
                    public String backColor;
                    @SerializedName("textColor")
                    public String textColor;
                    @SerializedName("level")
                    public int level;
                }

                public class CountsBean {

                    @SerializedName("comments")
                    public int comments;
                    @SerializedName("gifters")
                    public int gifters;
                    @SerializedName("gifts")
                    public int gifts;
                }
            }
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;
        @SerializedName("message")
        public String message;

        /**
         * Declares no fields, so any object that arrives under error data is accepted and its
         * contents are dropped.
         */
        public class DataBean {
        }
    }
}
