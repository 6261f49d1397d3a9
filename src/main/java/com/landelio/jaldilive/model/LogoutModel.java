/*
 * Logout response with a status flag and error and success envelopes, parsed by Gson.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class LogoutModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
    /**
     * Typed with VerifyOTPModel's SuccessBean, not the SuccessBean declared below.
     */
    @SerializedName("success")
    public VerifyOTPModel.SuccessBean success;

    /**
     * No data field exists here, so an error's "data" key is dropped.
     */
    public class ErrorBean {

        @SerializedName("message")
        public String message;
        @SerializedName("code")
        public String code;

        public class DataBean {
        }
    }

    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
