/*
 * Gson-bound kickoff response: a status flag, a success envelope listing records that tie a live
 * stream id to its active state with timestamps, and an error envelope.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KickoffDataModel {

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

            @SerializedName("liveStreamId")
            public String liveStreamId;
            /**
             * The record's own id, from the JSON key "_id", distinct from liveStreamId.
             */
            @SerializedName("_id")
            public String id;
            @SerializedName("liveStreamInfo")
            public LiveStreamInfoBean liveStreamInfo;
            @SerializedName("createdAt")
            public String createdAt;
            @SerializedName("updatedAt")
            public String updatedAt;

            /**
             * Only the active flag of the nested stream info is kept; other keys there are
             * ignored.
             */
            public class LiveStreamInfoBean {

                @SerializedName("active")
                public boolean active;
            }


        }
    }

    public class ErrorBean {

        @SerializedName("message")
        public String message;
        @SerializedName("code")
        public String code;
        /**
         * Typed with AddGiftersModel's empty error DataBean, not this class's own DataBean.
         */
        @SerializedName("data")
        public AddGiftersModel.ErrorBean.DataBean data;

        public class DataBean {
        }
    }
}
