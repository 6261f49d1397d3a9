/*
 * Maps a response listing religion and interest entries, each with an id, a religion, an interest
 * and an active flag, plus two flags that no JSON key names. The success bean and its entries are
 * static and Serializable, so they can be built alone and written with Java serialization. The
 * outer model is not Serializable, so only those two beans can be serialized.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReligionIntrestModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("success")
    public SuccessBean success;

    public class ErrorBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;

        public class DataBean {
        }
    }

    /**
     * Serializable, and its data list arrives from Gson as an ArrayList, which also serializes.
     */
    public static class SuccessBean implements Serializable {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        /**
         * A JSON array; [] gives an empty list and a missing key gives null.
         */
        @SerializedName("data")
        public List<DataBean> data;

        public static class DataBean implements Serializable {
            @SerializedName("_id")
            public String id;
            @SerializedName("religion")
            public String religion;
            @SerializedName("interest")
            public String interest;
            @SerializedName("active")
            public boolean active;
            // Local selection state, not part of the server response
            public boolean isReligion;
            /**
             * Like isReligion, it has no annotation, so Gson sets it only from a key with this
             * exact name; otherwise it starts false.
             */
            public boolean isIntrests;
        }
    }
}
