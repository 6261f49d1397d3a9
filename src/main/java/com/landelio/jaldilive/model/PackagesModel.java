/*
 * Packages response listing purchasable items by product id, platform and active flag, with a
 * separate error envelope.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesModel {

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
         * Empty; error data contents are dropped.
         */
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

            @SerializedName("productId")
            public String productId;
            @SerializedName("platform")
            public String platform;
            /**
             * Field orderId is filled from the JSON key "_id", so it holds the record id under a
             * different name.
             */
            @SerializedName("_id")
            public String orderId;
            /**
             * Reads false when the key is missing, the same as an explicit false.
             */
            @SerializedName("active")
            public boolean active;
        }
    }
}
