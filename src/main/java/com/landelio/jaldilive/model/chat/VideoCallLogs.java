/*
 * Holds the parsed JSON reply listing video call log entries. Each entry has flags for missed,
 * accepted, incoming, ended and active, a duration, a creation time, and two nested user objects
 * read from the recepientId and userId keys. Missing keys leave false, 0 or null.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCallLogs {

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

            @SerializedName("type")
            public String type;
            @SerializedName("isCallMissed")
            public boolean isCallMissed;
            @SerializedName("isAccepted")
            public boolean isAccepted;
            /**
             * Parsed as an int; the unit is not given here, and a fractional value makes Gson
             * throw.
             */
            @SerializedName("callDuration")
            public int callDuration;
            @SerializedName("isIncoming")
            public boolean isIncoming;
            @SerializedName("isEnded")
            public boolean isEnded;
            @SerializedName("_id")
            public String _id;
            /**
             * The JSON key recepientId holds an object with id, username and image, not a bare id;
             * a plain number in this key makes parsing fail.
             */
            @SerializedName("recepientId")
            public RecepientIdData recepientIdData;
            /**
             * As with the recipient, the userId key must hold an object, which Gson maps into
             * UserIdData.
             */
            @SerializedName("userId")
            public UserIdData userIdData;
            @SerializedName("active")
            public boolean active;
            @SerializedName("createdAt")
            public String createdAt;
               /**
                * RecepientIdData and UserIdData have the same fields but are separate types, so
                * one can't be assigned to the other.
                */
               public class RecepientIdData {

                @SerializedName("id")
                public int id;
                @SerializedName("username")
                public String username;
                @SerializedName("image")
                public String image;
            }

            public class UserIdData {

                @SerializedName("id")
                public int id;
                @SerializedName("username")
                public String username;
                @SerializedName("image")
                public String image;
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
