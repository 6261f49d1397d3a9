/*
 * Maps a stream update message for Gson. A status flag and a code and message error block sit
 * beside a success block whose data holds an event name and a payload. The payload carries the
 * channel, the owner's id, the current and total coin figures, premium settings and a gifter
 * count. No field is checked or derived; all values arrive exactly as sent.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class ReceiveLSDataModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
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
        public DataBean data;

        public class DataBean {
            @SerializedName("event")
            public String event;
            @SerializedName("payload")
            public PayloadBean payload;

            public class PayloadBean {

                @SerializedName("active")
                public boolean active;
                @SerializedName("channelId")
                public String channelId;
                /**
                 * coinsEarned and totalCoinsEarned are read separately; nothing here keeps the two
                 * consistent with each other.
                 */
                @SerializedName("coinsEarned")
                public int coinsEarned;
                @SerializedName("totalCoinsEarned")
                public int totalCoinsEarned;
                @SerializedName("userId")
                public int userId;
                /**
                 * Left at 0 when the key is missing, as is every int in this payload.
                 */
                @SerializedName("premiumCoins")
                public int premiumCoins;
                @SerializedName("counts")
                public CountsBean counts;
                @SerializedName("_id")
                public String id;
                @SerializedName("isPremium")
                public boolean isPremium;

                /**
                 * Only the gifters count is mapped; Gson skips other keys inside counts.
                 */
                public class CountsBean {
                    @SerializedName("gifters")
                    public int gifters;
                }
            }
        }
    }
}
