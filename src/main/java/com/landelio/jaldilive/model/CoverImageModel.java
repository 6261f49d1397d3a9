/*
 * Gson mapping of a response whose success data lists stream records, each with a cover image,
 * start time, active flag, coin total, id and token.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoverImageModel {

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

            @SerializedName("totalCoinsEarned")
            public int totalCoinsEarned;
            /**
             * Kept as the raw JSON string; nothing here parses it into a date.
             */
            @SerializedName("startDateTime")
            public String startDateTime;
            @SerializedName("coverImage")
            public String coverImage;
            @SerializedName("active")
            public boolean active;
            /**
             * Bound to the JSON key _id.
             */
            @SerializedName("_id")
            public String id;
            @SerializedName("token")
            public String token;
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;
        @SerializedName("message")
        public String message;

        /**
         * Has no fields, so any error data contents are read past and discarded.
         */
        public class DataBean {
        }
    }
}
