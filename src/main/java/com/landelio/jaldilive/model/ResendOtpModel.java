/*
 * Gson target for a resend-OTP reply: a status flag, an error block with code and message, and a
 * success block whose data list carries mobile number entries. All nested classes are non-static
 * inner classes, so code that creates them with new needs an enclosing instance.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResendOtpModel {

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

            @SerializedName("mobile")
            public String mobile;
        }
    }
}
