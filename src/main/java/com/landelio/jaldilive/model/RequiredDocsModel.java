/*
 * Gson target for a response listing, per country, the identity documents a KYC check asks for.
 * The top level holds a status flag plus a success block and an error block, and Gson leaves
 * either block null when its key is absent, so readers should null-check before descending.
 * Success data is a list of countries, and each country has its own list of required document
 * entries.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequiredDocsModel {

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
        public ReceiveLsPvpDataModel.ErrorBean.DataBean data;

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

            @SerializedName("country")
            public String country;
            @SerializedName("countryCode")
            public String countryCode;
            @SerializedName("kycRequiredFields")
            public List<KycRequiredFieldsBean> kycRequiredFields;

            public static class KycRequiredFieldsBean {

                @SerializedName("country")
                public String country;
                @SerializedName("name")
                public String name;
                @SerializedName("type")
                public String type;
                @SerializedName("is_back_required")
                public boolean isBackRequired;
                @SerializedName("is_address_extractable")
                public boolean isAddressExtractable;
            }
        }
    }
}
