/*
 * Holds the parsed JSON reply after a conversation is created. It mirrors the conversation shape
 * in ChatConversion, but its own participant type has an isSender flag and lacks the owner,
 * pinned, unread-count and type fields. Because these nested classes are distinct types, a
 * participant from this reply can't be assigned to ChatConversion's participant type without
 * copying fields. Missing keys default to false, 0 or null.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreateConversionResponse {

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

        /**
         * One created conversation; conversationId and _id are both kept as separate strings.
         */
        public class DataBean {

            @SerializedName("_id")
            public String _id;
            @SerializedName("conversationId")
            public String conversationId;
            @SerializedName("isConversationAccepted")
            public boolean isConversationAccepted;
            @SerializedName("conversationTitle")
            public String conversationTitle;
            @SerializedName("lastMessageTime")
            public String lastMessageTime;
            @SerializedName("lastMessage")
            public String lastMessage;
            @SerializedName("users")
            public ArrayList<ChatUsers> users;

            /**
             * Participant record for the created conversation; the flags record each user's state
             * in it.
             */
            public class ChatUsers {

                /**
                 * isSender exists only in this participant type, not in ChatConversion's.
                 */
                @SerializedName("isSender")
                public boolean isSender;
                @SerializedName("isBlocked")
                public boolean isBlocked;
                @SerializedName("isDeleted")
                public boolean isDeleted;
                @SerializedName("isRead")
                public boolean isRead;
                @SerializedName("isMemberGold")
                public boolean isMemberGold;
                @SerializedName("isMembersVip")
                public boolean isMembersVip;
                @SerializedName("userId")
                public int userId;
                @SerializedName("userName")
                public String userName;
                @SerializedName("userImage")
                public String userImage;
                /**
                 * This field is an int, not a boolean, so the reply must send a number; a JSON
                 * boolean makes Gson throw.
                 */
                @SerializedName("isRequestAccepted")
                public int isRequestAccepted;
                /**
                 * Kept as the raw string from the reply.
                 */
                @SerializedName("lastSeenTime")
                public String lastSeenTime;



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
