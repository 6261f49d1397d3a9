/*
 * Gson fills this from a start-up reply whose success data list holds entries with a single
 * integer newUser, beside the usual status flag and error block.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStartedModel {

    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;

    public class ErrorBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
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

        public class DataBean {
            /**
             * An int rather than a boolean, so callers test it as a number; a missing value reads
             * as 0.
             */
            @SerializedName("newUser")
            public int newUser;
        }
    }
}
