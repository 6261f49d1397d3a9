/*
 * Gson mapping of a device auth response whose success data is a list of entries, each holding one
 * client secret key string, alongside a status flag and an error code and message.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceAuthModel {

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
        /**
         * Because this is a list, the key is read from an entry such as data.get(0), and an empty
         * or absent list leaves nothing to read.
         */
        @SerializedName("data")
        public List<DataBean> data;

        public class DataBean {

            @SerializedName("clientSecretKey")
            public String clientSecretKey;
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;

        public class DataBean {
        }
    }
}
