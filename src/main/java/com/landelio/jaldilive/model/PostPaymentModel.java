/*
 * Reply to a payment post: each success record carries a wallet balance in coins and cash plus a
 * username.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPaymentModel {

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
        /**
         * Empty DataBean type drops error data contents.
         */
        @SerializedName("data")
        public DataBean data;

        public class DataBean {
        }
    }

    /**
     * Static, as are its nested classes, so they build without an outer instance; ErrorBean is
     * non-static and does not.
     */
    public static class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public static class DataBean {


            @SerializedName("wallet")
            public WalletBean wallet;
            @SerializedName("user")
            public UserBean user;

            /**
             * Coins as an int and cash as a double; both read 0 when absent.
             */
            public static class WalletBean {

                @SerializedName("coins")
                public int coins;
                @SerializedName("cash")
                public double cash;

            }

            public static class UserBean {

                @SerializedName("username")
                public String username;
            }
        }
    }
}
