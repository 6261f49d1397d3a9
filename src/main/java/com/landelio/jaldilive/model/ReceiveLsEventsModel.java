/*
 * Maps a short event message whose payload holds a text message and a user id. The error side's
 * data bean has no fields, so it accepts any object and keeps nothing from it.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class ReceiveLsEventsModel {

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
        public DataBean data;

        public class DataBean {
            @SerializedName("event")
            public String event;
            /**
             * The annotation maps the key "payload" onto this field, so renaming the field leaves
             * parsing unchanged but editing the annotation does not.
             */
            @SerializedName("payload")
            public PayloadBean payloadBean;

            public class PayloadBean {
                @SerializedName("message")
                public String message;
                /**
                 * Falls back to 0 when "userId" is absent.
                 */
                @SerializedName("userId")
                public int userId;

            }
        }
    }
}
