/*
 * Holds the parsed JSON reply listing blocked users. Gson fills the status flag, the success part
 * and the error part, matching each field to its JSON key through @SerializedName. Any key missing
 * from the reply leaves its field at false, 0 or null.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlockUsers {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    /**
     * This is a non-static inner class, so code that builds one outside Gson needs an enclosing
     * BlockUsers instance.
     */
    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            @SerializedName("isBlocked")
            public boolean isBlocked;
            /**
             * _id is a string key, separate from the numeric userId and blockedUserId; a
             * non-numeric value in either int field makes Gson throw while parsing.
             */
            @SerializedName("_id")
            public String _id;
            @SerializedName("userId")
            public int userId;
            @SerializedName("blockedUserId")
            public int blockedUserId;
            @SerializedName("userName")
            public String userName;
            @SerializedName("userImage")
            public String userImage;
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
