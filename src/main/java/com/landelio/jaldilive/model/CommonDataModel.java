/*
 * Gson mapping of a generic response with a status flag and code-and-message pairs for success and
 * error, and no data payload; it has the same shape as CheckUserAvailableModel.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class CommonDataModel {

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
