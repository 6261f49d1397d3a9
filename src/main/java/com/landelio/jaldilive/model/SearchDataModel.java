/*
 * Gson target for search results: success data is a list of hits, each wrapping the matched user's
 * id, username, image and follow state inside a _source object.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchDataModel {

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
        @SerializedName("data")
        public DataBean data;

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

            /**
             * The JSON key "_source" maps to the field source, and every hit must be unwrapped
             * through it. It is null when a hit lacks that key.
             */
            @SerializedName("_source")
            public SourceBean source;

            public class SourceBean {

                @SerializedName("id")
                public int id;
                @SerializedName("username")
                public String username;
                @SerializedName("image")
                public String image;
                @SerializedName("isFollow")
                public boolean isFollow;
            }
        }
    }
}
