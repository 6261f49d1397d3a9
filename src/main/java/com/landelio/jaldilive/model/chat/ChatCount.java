/*
 * Holds the parsed JSON reply carrying chat counters: the unread message and request totals sit
 * inside an element of success.data, next to the usual status and error parts.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatCount {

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
             * Both counters are ints that default to 0 when absent, so a missing key looks the
             * same as a real zero.
             */
            @SerializedName("unreadMessages")
            public int unreadMessages;
            @SerializedName("requestsCount")
            public int requestsCount;
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
