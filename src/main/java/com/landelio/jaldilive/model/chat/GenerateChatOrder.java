/*
 * Holds the parsed JSON reply for a generated chat order: the order record in success.data gives
 * cost, user, type, status, payment mode, gateway and platform, plus a nested wallet with coins
 * and cash. Fields map to keys by @SerializedName, and missing keys leave defaults.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenerateChatOrder {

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

            @SerializedName("wallet")
            public WalletBean wallet;
            @SerializedName("_id")
            public String _id;
            /**
             * cost is an int, so a fractional value such as 9.5 in the reply makes Gson throw
             * rather than round it.
             */
            @SerializedName("cost")
            public int cost;
            @SerializedName("userId")
            public int userId;
            @SerializedName("type")
            public String type;
            /**
             * This order status is a string and is separate from the boolean status on the outer
             * reply.
             */
            @SerializedName("status")
            public String status;
            @SerializedName("paymentMode")
            public String paymentMode;
            @SerializedName("paymentGateway")
            public String paymentGateway;
            @SerializedName("platform")
            public String platform;

            /**
             * coins is parsed as an int while cash is a double, so cash keeps fractions (e.g.
             * 12.5) that coins could not.
             */
            public class WalletBean {

                @SerializedName("coins")
                public int coins;
                @SerializedName("cash")
                public double cash;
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
