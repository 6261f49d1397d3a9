/*
 * Gson mapping of a response with a boolean status, an error body holding a code and message, and
 * a success body whose data is a list of entries, each with a country, a country code and a token
 * page object.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddBeneficiaryModel {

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
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            @SerializedName("beneficiaryTokenPage")
            public BeneficiaryTokenPageBean beneficiaryTokenPage;
            @SerializedName("country")
            public String country;
            @SerializedName("countryCode")
            public String countryCode;

            public class BeneficiaryTokenPageBean {

                /**
                 * Bound to the snake_case key redirect_url, and stays null when that key is
                 * absent.
                 */
                @SerializedName("redirect_url")
                public String redirectUrl;
            }
        }
    }

    /**
     * This error body has no data field, so any data object sent under error is ignored.
     */
    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
