/*
 * Maps a message whose payload carries one user's stats record, with views, followers, sessions,
 * coins, cash and stream time, plus the stream, channel and request ids. The success chain uses
 * static nested classes, so those beans can be created without an enclosing instance. The error
 * bean is a non-static inner class and still needs one. Gson fills the tree in one pass; readers
 * walk success.data.payload.userMatrixData.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class ReceiveLsMatrixFollow {


    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("success")
    public SuccessBean success;

    /**
     * A non-static inner class, unlike SuccessBean, so creating one in code needs outer.new
     * ErrorBean().
     */
    public class ErrorBean {
        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;
        @SerializedName("message")
        public String message;

        /**
         * Has no fields, so any object under error.data parses with all of its keys dropped.
         */
        public class DataBean {
        }
    }

    /**
     * Static, so new ReceiveLsMatrixFollow.SuccessBean() works on its own.
     */
    public static class SuccessBean {
        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;
        @SerializedName("message")
        public String message;

        public static class DataBean {
            @SerializedName("event")
            public String event;
            @SerializedName("payload")
            public PayloadBean payload;

            public static class PayloadBean {
                @SerializedName("adapter")
                public String adapter;
                @SerializedName("liveStreamId")
                public String liveStreamId;
                @SerializedName("channelId")
                public String channelId;
                @SerializedName("userMatrixData")
                public UserMatrixDataBean userMatrixData;
                @SerializedName("reqId")
                public String reqId;

                public static class UserMatrixDataBean {
                    @SerializedName("totalViews")
                    public int totalViews;
                    /**
                     * month, year and day are Object, so a number arrives as a Double, a string as
                     * a String, and null stays null.
                     */
                    @SerializedName("month")
                    public Object month;
                    @SerializedName("type")
                    public String type;
                    @SerializedName("totalFollowers")
                    public int totalFollowers;
                    @SerializedName("year")
                    public Object year;
                    @SerializedName("userId")
                    public int userId;
                    /**
                     * Every total in this bean is an int that defaults to 0; a value above
                     * 2147483647 or a fractional value makes parsing throw.
                     */
                    @SerializedName("totalUnfolloweds")
                    public int totalUnfolloweds;
                    @SerializedName("totalLiveStreamDays")
                    public int totalLiveStreamDays;
                    @SerializedName("createdAt")
                    public String createdAt;
                    @SerializedName("totalCoinsEarned")
                    public int totalCoinsEarned;
                    @SerializedName("totalFollowings")
                    public int totalFollowings;
                    @SerializedName("__v")
                    public int v;
                    @SerializedName("updatedAt")
                    public String updatedAt;
                    @SerializedName("totalComments")
                    public int totalComments;
                    @SerializedName("day")
                    public Object day;
                    /**
                     * A double, so fractional cash survives but as a binary approximation.
                     */
                    @SerializedName("userCash")
                    public double userCash;
                    /**
                     * The annotation maps the key "_id" onto id.
                     */
                    @SerializedName("_id")
                    public String id;
                    @SerializedName("totalLiveStreamTime")
                    public int totalLiveStreamTime;
                    @SerializedName("totalSessions")
                    public int totalSessions;

                }
            }
        }
    }
}
