/*
 * Gson mapping of an event-ended message, whose success data holds an event name and a payload of
 * channel id, adapter and message strings.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventEndedModel {


    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    /**
     * The whole success tree is static and Serializable, so it can go through Java serialization
     * without the outer EventEndedModel, which, like ErrorBean, is not Serializable.
     */
    public static class SuccessBean implements Serializable {

        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;
        @SerializedName("message")
        public String message;

        /**
         * No serialVersionUID is declared, so adding or removing fields changes the computed id,
         * and copies serialized before the change fail to load.
         */
        public static class DataBean implements Serializable {

            @SerializedName("event")
            public String event;
            @SerializedName("payload")
            public PayloadBean payload;

            public static class PayloadBean implements Serializable {

                @SerializedName("channelId")
                public String channelId;
                @SerializedName("adapter")
                public String adapter;
                @SerializedName("message")
                public String message;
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
