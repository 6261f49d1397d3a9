/*
 * Holds the parsed JSON reply carrying a user's last login date inside an element of success.data.
 */
package com.landelio.jaldilive.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LastLoginDate {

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

            /**
             * Stored as the raw string from the reply; an absent key leaves it null, and no date
             * parsing happens here.
             */
            @SerializedName("lastLoginDate")
            public String lastLoginDate;
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
