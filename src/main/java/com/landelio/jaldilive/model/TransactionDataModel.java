/*
 * Gson target for a wallet history. Each success data entry pairs a userData list (id and cash
 * balance) with transactionsData, which groups transactions under a monthYear label. A reader
 * walks success, data, transactionsData and then transactions, which is three list levels, to
 * reach a single transaction. The success side uses static nested classes, while ErrorBean stays
 * an inner class.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionDataModel {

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

    public static class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        public static class DataBean {
            @SerializedName("userData")
            public List<UserDataBean> userData;
            @SerializedName("transactionsData")
            public List<TransactionsDataBean> transactionsData;

            public static class UserDataBean {

                @SerializedName("id")
                public int id;
                /**
                 * cash is a double, so arithmetic on it inherits binary floating-point rounding;
                 * for example, 0.1 plus 0.2 gives 0.30000000000000004.
                 */
                @SerializedName("cash")
                public double cash;
            }

            public static class TransactionsDataBean {

                /**
                 * Grouping label taken as sent; transactions are not regrouped or sorted here.
                 */
                @SerializedName("monthYear")
                public String monthYear;
                @SerializedName("transactions")
                public List<TransactionsBean> transactions;

                public static class TransactionsBean {

                    @SerializedName("id")
                    public int id;
                    @SerializedName("userId")
                    public int userId;
                    @SerializedName("wallet")
                    public String wallet;
                    @SerializedName("type")
                    public String type;
                    @SerializedName("amount")
                    public double amount;
                    /**
                     * Opening and closing balances arrive as strings while amount is a double, so
                     * comparing them with amount needs parsing first.
                     */
                    @SerializedName("openingBalance")
                    public String openingBalance;
                    @SerializedName("closingBalance")
                    public String closingBalance;
                    @SerializedName("action")
                    public String action;
                    @SerializedName("createdAt")
                    public String createdAt;
                    @SerializedName("coinsEarned")
                    public int coinsEarned;
                }
            }
        }
    }
}
