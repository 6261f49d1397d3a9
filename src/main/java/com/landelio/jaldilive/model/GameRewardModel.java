/*
 * Gson fills this from a list of game score records, each with an id, a score, an active flag,
 * created and updated timestamps as strings, the game name nested under "game", and a score label
 * kept as a raw Object.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameRewardModel {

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

            @SerializedName("id")
            public int id;
            @SerializedName("score")
            public int score;
            /**
             * Typed as Object, so Gson stores whatever JSON shape arrives: a String, a Double for
             * any number, a Boolean, a map, a list or null. Callers must check the runtime type
             * before use.
             */
            @SerializedName("scoreLabel")
            public Object scoreLabel;
            @SerializedName("createdAt")
            public String createdAt;
            @SerializedName("updatedAt")
            public String updatedAt;
            @SerializedName("active")
            public boolean active;
            @SerializedName("game")
            public GameBean game;

            public class GameBean {

                @SerializedName("name")
                public String name;
            }
        }
    }
}
