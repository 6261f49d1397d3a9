/*
 * Gson mapping of a create-comment response whose success data lists records of comment text, user
 * id and stream id, all stored as strings.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateCommentModel {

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
        /**
         * A list here, unlike the single data object in CommentDataModel, so a JSON array is
         * expected under this key.
         */
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            @SerializedName("comment")
            public String comment;
            @SerializedName("userId")
            public String userId;
            @SerializedName("liveStreamId")
            public String liveStreamId;
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
