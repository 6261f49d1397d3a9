/*
 * Gson mapping of a response that carries only a status flag plus code-and-message pairs for
 * success and error. There is no data payload, so only the flag and the texts can be read.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class CheckUserAvailableModel {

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
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
