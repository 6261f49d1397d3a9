/*
 * Gson mapping of a reward creation response. Each success data entry has an active flag, a
 * numeric id and score, creation and update times kept as strings, a score label of any JSON kind,
 * and a nested game holding only a name.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateRewardModel {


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

            @SerializedName("active")
            public boolean active;
            @SerializedName("game")
            public GameBean game;
            @SerializedName("id")
            public int id;
            @SerializedName("createdAt")
            public String createdAt;
            @SerializedName("updatedAt")
            public String updatedAt;
            /**
             * Typed Object, so Gson stores a String, a Double for numbers, a Boolean, a map, a
             * list or null, and readers must check the type before using it.
             */
            @SerializedName("scoreLabel")
            public Object scoreLabel;
            @SerializedName("score")
            public int score;

            public class GameBean {

                @SerializedName("name")
                public String name;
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
         * Empty, so any error data contents are discarded.
         */
        public class DataBean {
        }
    }
}
