/*
 * Gson-bound list of membership packages; each package keeps only its id and currency, and any
 * other keys in the JSON are ignored.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MembershipPackagesModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("success")
    public SuccessBean success;

    public class ErrorBean {

        @SerializedName("message")
        public String message;
        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;

        /**
         * Empty, so error data contents are dropped.
         */
        public class DataBean {
        }
    }

    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        /**
         * Null rather than empty when the response has no "data" key.
         */
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            /**
             * Read from the JSON key "_id".
             */
            @SerializedName("_id")
            public String id;
            @SerializedName("currency")
            public String currency;

        }
    }
}
