/*
 * Chat message record that maps to JSON keys through Gson and can also be built directly.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class ImChat {

    @SerializedName("status")
    public boolean status;
    @SerializedName("message")
    public String message;
    /**
     * Field sentTime is read from and written to the JSON key "time".
     */
    @SerializedName("time")
    public String sentTime;
    @SerializedName("messageType")
    public String messageType;
    @SerializedName("previousTime")
    public String previousTime;

    /**
     * Arguments come in chatTime, message, previousTime, sentTime, messageType order, unlike the
     * field order; status is not set here and stays false.
     */
    public ImChat(String chatTime, String message, String previousTime, String sentTime, String messageType) {
        this.chatTime = chatTime;
        this.message = message;
        this.previousTime = previousTime;
        this.sentTime = sentTime;
        this.messageType = messageType;
    }

    @SerializedName("chatTime")
    public String chatTime;


}
