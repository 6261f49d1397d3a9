/*
 * Response describing games that can be launched: each record gives cost and currency, a url, ids
 * for the game and button, event and reward-ad strings, a leaderboard flag and launch parameters.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayGameDataModel {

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
        /**
         * Empty DataBean type, so error data contents are dropped.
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

            @SerializedName("currency")
            public String currency;
            /**
             * cost is an int, reading 0 when the key is absent.
             */
            @SerializedName("cost")
            public int cost;
            @SerializedName("url")
            public String url;
            @SerializedName("gameId")
            public String gameId;
            @SerializedName("closedEvent")
            public String closedEvent;
            @SerializedName("buttonId")
            public String buttonId;
            @SerializedName("rewardAd")
            public String rewardAd;
            @SerializedName("isLeaderBoard")
            public boolean isLeaderBoard;
            /**
             * Kept as a list of strings in JSON array order; null if the key is missing.
             */
            @SerializedName("gamePlayParameter")
            public List<String> gamePlayParameter;
        }
    }
}
