/*
 * Gson fills this from a list of games. Each entry has an id, a name, a subtitle, a background
 * media string, active and leaderboard flags, a reward-ad string, a CRM id and a list of currency
 * amounts. Nested types are filled by key, and absent values stay null, false or 0.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameDataModel {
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

            /**
             * The JSON key is "_id" while the Java field is id, so only the annotation decides
             * which key is read.
             */
            @SerializedName("_id")
            public String id;
            @SerializedName("name")
            public String name;
            @SerializedName("crmId")
            public String crmId;
            @SerializedName("subTitle")
            public String subTitle;
            @SerializedName("mediaBackground")
            public String mediaBackground;
            @SerializedName("active")
            public boolean active;
            @SerializedName("isLeaderBoard")
            public boolean isLeaderBoard;
            /**
             * A game may list several currency entries, each a type string with an integer amount;
             * the list is null when the key is absent.
             */
            @SerializedName("currency")
            public List<CurrencyBean> currency;
            @SerializedName("rewardAd")
            public String rewardAd;

            public class CurrencyBean {
                @SerializedName("type")
                public String type;
                @SerializedName("amount")
                public int amount;
            }
        }
    }
}
