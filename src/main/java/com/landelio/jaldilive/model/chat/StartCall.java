/*
 * Holds the parsed JSON reply for starting a call: success.data gives the call's token, both
 * users' images, an app id and a channel name, alongside the status and error parts.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartCall {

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
             * token, agoraAppId and channelName all come in the same data element; any absent key
             * leaves its field null.
             */
            @SerializedName("token")
            public String token;
            @SerializedName("userImage")
            public String userImage;
            /**
             * The key is spelled "recepientImage", and the annotation must match the server key
             * exactly for the field to fill.
             */
            @SerializedName("recepientImage")
            public String recepientImage;
            @SerializedName("agoraAppId")
            public String agoraAppId;
            @SerializedName("channelName")
            public String channelName;

        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
