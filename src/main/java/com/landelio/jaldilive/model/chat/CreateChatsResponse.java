/*
 * Holds the parsed JSON reply after a message is created, returning the message entries in
 * success.data.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateChatsResponse {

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
        /**
         * Reuses ChatsData, the same type that Chats uses, so a created message can be handled
         * like a fetched one.
         */
        @SerializedName("data")
        public List<ChatsData> data;
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
