/*
 * Gson parses the reply of blockReasons in API into this envelope, where status tells whether
 * success or error was filled. On success, data lists each reason with its _id, its text and an
 * active flag; on error, a code and message string are given instead.
 */
package com.landelio.jaldilive.model.videoupload;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReportContentModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }

    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public ArrayList<DataBean> data;

        public class DataBean {

            @SerializedName("_id")
            public String _id;
            @SerializedName("active")
            public boolean active;
            @SerializedName("reason")
            public String reason;
        }
    }
}
