/*
 * Gson fills this from a reply listing exchange rates, each data entry pairing a currency string
 * with a rate, beside the usual status flag and error and success blocks.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForexDataModel {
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
             * Read as a double, so fractional rates keep their decimals; a missing rate becomes
             * 0.0.
             */
            @SerializedName("rate")
            public double rate;
            @SerializedName("currency")
            public String currency;
        }
    }
}
