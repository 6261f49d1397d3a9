/*
 * Describes one chat message as parsed by Gson: its ids, text, type, creation time and the users
 * attached to it, plus a dateTime field that has no annotation.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatsData {

    /**
     * Per-user flags for this message, such as read, sender and blocked.
     */
    public class ChatUsers {

        @SerializedName("isRead")
        public boolean isRead;
        @SerializedName("isSender")
        public boolean isSender;
        @SerializedName("isBlocked")
        public boolean isBlocked;
        @SerializedName("isDeleted")
        public boolean isDeleted;


        @SerializedName("userId")
        public int userId;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userImage")
        public String userImage;

    }

    @SerializedName("_id")
    public String _id;
    @SerializedName("conversationId")
    public String conversationId;
    @SerializedName("message")
    public String message;
    @SerializedName("messageType")
    public String messageType;

    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("users")
    public ArrayList<ChatUsers> users;

    /**
     * With no annotation, Gson matches this field to a "dateTime" key by its field name. Because
     * ChatsData has a no-argument constructor that Gson runs, the field starts as an empty string
     * rather than null when the key is absent.
     */
    public String dateTime = "";
}
