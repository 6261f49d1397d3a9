/*
 * Holds the parsed JSON reply for the messages of a chat, with status, a success part holding the
 * message list, and an error part.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chats {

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
         * Message entries reuse the top-level ChatsData type, which CreateChatsResponse also uses
         * for its data.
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
