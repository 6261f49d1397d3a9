/*
 * Gson target for the OTP verification reply. Besides the usual status, success and error blocks,
 * each success data entry carries a token and a username. Every nested class is a non-static inner
 * class, so creating one with new needs an enclosing instance.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerifyOTPModel {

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
        public List<DataBean> data;

        public class DataBean {

            @SerializedName("token")
            public String token;
            @SerializedName("username")
            public String username;
        }
    }
}
