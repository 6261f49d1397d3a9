/*
 * Gson target for a reply that returns event links: a status flag, an error block, and a success
 * block whose data list holds an event link and a base URL per entry. SuccessBean and its DataBean
 * are static and implement Serializable, so Java serialization can write them without the outer
 * model.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduledEventModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    public class ErrorBean implements Serializable {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;

        public class DataBean {

        }
    }

    public static class SuccessBean implements Serializable {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public static class DataBean implements Serializable {

            @SerializedName("eventLink")
            public String eventLink;
            @SerializedName("baseUrl")
            public String baseUrl;
        }
    }
}
