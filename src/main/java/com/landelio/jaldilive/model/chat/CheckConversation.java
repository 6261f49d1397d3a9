/*
 * Holds the parsed JSON reply telling whether a conversation already exists, wrapped in the same
 * status, success and error layout as the other replies.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckConversation {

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
             * The answer is read from an element of the data list. An absent key gives false, so a
             * missing answer and a "does not exist" answer look the same.
             */
            @SerializedName("doesConversationExist")
            public boolean doesConversationExist;
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
