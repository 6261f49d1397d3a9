package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class CommentDataModel {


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
        public DataBean data;

        public class DataBean {

            /**
             * payload is mapped to PayloadBean whatever value event holds.
             */
            @SerializedName("event")
            public String event;
            @SerializedName("payload")
            public PayloadBean payload;

            public class PayloadBean {

                @SerializedName("commentId")
                public String commentId;
                @SerializedName("liveStreamId")
                public String liveStreamId;
                @SerializedName("user")
                public UserBean user;
                /**
                 * Here the JSON key "level" holds an object, while inside LevelBean the same key
                 * holds an int.
                 */
                @SerializedName("level")
                public LevelBean levelBean;
                @SerializedName("comment")
                public String comment;

                public class UserBean {

                    /**
                     * A missing or null id leaves 0, which cannot be told apart from a real 0.
                     */
                    @SerializedName("id")
                    public int id;
                    @SerializedName("age")
                    public int age;
                    @SerializedName("gender")
                    public String gender;
                    @SerializedName("username")
                    public String username;
                    @SerializedName("image")
                    public String image;
                    /**
                     * Missing flags read as false.
                     */
                    @SerializedName("isMemberGold")
                    public boolean isMemberGold;
                    @SerializedName("isMembersVip")
                    public boolean isMembersVip;
                    @SerializedName("country")
                    public String country;
                }

                public class LevelBean {

                    /**
                     * The level record id is a string, unlike the int level number below.
                     */
                    @SerializedName("_id")
                    public String _id;
                    /**
                     * Coin bounds are long, not int, so values above 2147483647 still parse;
                     * fractional values fail.
                     */
                    @SerializedName("minimumCoins")
                    public long minimumCoins;
                    @SerializedName("maximumCoins")
                    public long maximumCoins;
                    @SerializedName("level")
                    public int level;
                    @SerializedName("backColor")
                    public String backColor;
                    @SerializedName("textColor")
                    public String textColor;
                }
            }
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
