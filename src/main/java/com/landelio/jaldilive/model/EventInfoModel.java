/*
 * Gson fills this from a JSON reply holding a status flag, an error block and a success block. The
 * success block lists ranked users, each with a rank, a user id, a cost, an isFollow flag and a
 * nested profile of id, image and username. Separately, the constructor and accessors let the
 * class serve as a plain pair of ratioValue and type strings.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EventInfoModel {
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;

    public String ratioValue;
    public String type;

    /**
     * Sets only the two strings; error, status and success stay at null, false and null.
     */
    public EventInfoModel(String ratioValue, String type) {
        this.ratioValue = ratioValue;
        this.type = type;
    }

    public String getRatioValue() {
        return ratioValue;
    }

    public String getType() {
        return type;
    }

    public void setRatioValue(String ratioValue) {
        this.ratioValue = ratioValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public class ErrorBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public CountryFilterModel.ErrorBean.DataBean data;

        public class DataBean {
        }
    }

    /**
     * This block and its nested types implement Serializable, so a parsed success result can pass
     * through Java serialization; the outer class and ErrorBean do not.
     */
    public static class SuccessBean implements Serializable {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public static class DataBean implements Serializable {
            @SerializedName("rank")
            public int rank;
            @SerializedName("userId")
            public int userId;
            /**
             * Null when the reply omits the key; a missing rank, userId or cost stays 0, and a
             * missing isFollow stays false.
             */
            @SerializedName("userInfo")
            public UserInfoBean userInfo;
            @SerializedName("isFollow")
            public boolean isFollow;
            @SerializedName("cost")
            public int cost;

            public static class UserInfoBean implements Serializable {

                @SerializedName("id")
                public int id;
                @SerializedName("image")
                public String image;
                @SerializedName("username")
                public String username;

            }
        }
    }
}
