/*
 * Gson mapping of a category list response in which each entry is an id and a name, both strings.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryDataModel {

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
             * Stored as a String, so a numeric JSON id is still accepted by Gson and kept in its
             * text form.
             */
            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
        }
    }

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;
        @SerializedName("message")
        public String message;

        /**
         * Empty, so any error data object is read past and its contents discarded.
         */
        public class DataBean {
        }
    }
}
