/*
 * Response listing matched users, each with profile details and whether the caller follows them;
 * on failure an error envelope carries code and message instead.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("success")
    public SuccessBean success;

    public class ErrorBean {

        @SerializedName("message")
        public String message;
        @SerializedName("code")
        public String code;
        /**
         * Empty DataBean type: any error data object is parsed and its contents dropped.
         */
        @SerializedName("data")
        public DataBean data;

        public class DataBean {
        }
    }

    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        /**
         * One matched user; age is an int and reads 0 when absent, while string fields read null.
         */
        public class DataBean {

            @SerializedName("userId")
            public int userId;
            @SerializedName("username")
            public String username;
            /**
             * interests is held as one string, not a list.
             */
            @SerializedName("interests")
            public String interests;
            @SerializedName("image")
            public String image;
            @SerializedName("age")
            public int age;
            @SerializedName("gender")
            public String gender;
            @SerializedName("country")
            public String country;
            @SerializedName("religion")
            public String religion;
            @SerializedName("isFollow")
            public boolean isFollow;
        }
    }
}
