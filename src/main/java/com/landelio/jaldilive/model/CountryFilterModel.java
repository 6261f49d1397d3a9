/*
 * Gson mapping of a country filter response whose success data is a list of top-level
 * CountryFilterDataBean entries, so those entries can be used outside this model.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryFilterModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public List<CountryFilterDataBean> data;

    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;
        @SerializedName("message")
        public String message;

        /**
         * Empty, so any error data contents are discarded.
         */
        public class DataBean {
        }
    }
}
