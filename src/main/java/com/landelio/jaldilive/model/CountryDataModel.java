/*
 * Gson mapping of a country list response; each entry holds code, name, country code, flag,
 * currency and alias strings, and its DataBean is the type that ClickItemPosition passes back.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryDataModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    /**
     * Has no message field, so a message key inside success is ignored.
     */
    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            @SerializedName("code")
            public String code;
            @SerializedName("name")
            public String name;
            @SerializedName("countryCode")
            public String countryCode;
            @SerializedName("flag")
            public String flag;
            @SerializedName("currency")
            public String currency;
            @SerializedName("alias")
            public String alias;
        }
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
