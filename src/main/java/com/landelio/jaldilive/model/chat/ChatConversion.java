/*
 * Holds the parsed JSON reply for a user's conversation list. Gson fills status, success and error
 * by their annotated keys. Each conversation entry in success.data carries its own list of
 * participants, and per-user state such as read, pinned, blocked or unread count sits on those
 * participant records rather than on the conversation. Keys absent from the reply leave fields at
 * false, 0 or null.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatConversion {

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
         * One conversation; _id and conversationId are separate string keys, both kept as sent.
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
            /**
             * lastMessageTime is stored as the raw string from the reply; no date parsing happens
             * in this model.
             */
            @SerializedName("lastMessageTime")
            public String lastMessageTime;
            @SerializedName("lastMessage")
            public String lastMessage;
            /**
             * If the users key is absent this stays null, so code that iterates participants must
             * check for null first.
             */
            @SerializedName("users")
            public ArrayList<ChatUsers> users;
            @SerializedName("conversationType")
            public String conversationType;

           /**
            * Per-participant view of the conversation; the flags below describe this user's state
            * within the conversation.
            */
           public class ChatUsers {

                @SerializedName("isBlocked")
                public boolean isBlocked;
                @SerializedName("isOwner")
                public boolean isOwner;
                @SerializedName("isDeleted")
                public boolean isDeleted;
                @SerializedName("isRead")
                public boolean isRead;
                @SerializedName("isPinned")
                public boolean isPinned;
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
                 * This participant-level conversationType is parsed separately from the one on the
                 * enclosing DataBean, and nothing here keeps the two in step.
                 */
                @SerializedName("conversationType")
                public String conversationType;
                /**
                 * Parsed as a JSON number; an absent key gives 0.
                 */
                @SerializedName("unreadMessagesCount")
                public int unreadMessagesCount;
                /**
                 * Despite the "is" prefix this field is an int, so the reply must send a number; a
                 * JSON true or false here makes Gson throw.
                 */
                @SerializedName("isRequestAccepted")
                public int isRequestAccepted;

                /**
                 * lastSeenTime and the participant-level lastMessage stay as raw strings.
                 */
                @SerializedName("lastSeenTime")
                public String lastSeenTime;
                @SerializedName("lastMessage")
                public String lastMessage;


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
