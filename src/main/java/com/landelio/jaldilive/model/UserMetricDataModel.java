/*
 * Gson target for streaming statistics. The success block carries one HeaderBean of totals next to
 * a data list of per-period rows, each with a day or month label, sessions, live time, coins
 * earned and cash. Both header and rows have a type string, and nothing here checks that they
 * agree.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserMetricDataModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }

    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("headerData")
        public HeaderBean headerData;
        @SerializedName("data")
        public List<DataBean> data;

        public class HeaderBean {

            @SerializedName("type")
            public String type;
            /**
             * All header totals are taken as sent. Nothing here sums the data rows, so header and
             * rows can differ.
             */
            @SerializedName("totalDMYCount")
            public int totalDMYCount;
            @SerializedName("totalLiveStreamTime")
            public int totalLiveStreamTime;
            @SerializedName("totalCoinsEarned")
            public int totalCoinsEarned;
            @SerializedName("userCash")
            public double userCash;
        }

        public class DataBean {

            @SerializedName("userId")
            public int userId;
            /**
             * day and month are both strings; when a row omits either key, that field stays null.
             */
            @SerializedName("day")
            public String day;
            @SerializedName("month")
            public String month;
            @SerializedName("totalLiveStreamDays")
            public int totalLiveStreamDays;
            @SerializedName("totalSessions")
            public int totalSessions;
            @SerializedName("totalLiveStreamTime")
            public int totalLiveStreamTime;
            @SerializedName("totalCoinsEarned")
            public int totalCoinsEarned;
            @SerializedName("type")
            public String type;
            @SerializedName("userCash")
            public double userCash;
        }
    }
}
