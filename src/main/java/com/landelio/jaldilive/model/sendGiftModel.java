/*
 * Gson target for the reply to sending a gift during a live stream. Each success data entry holds
 * the gift's display time, media extension and icon, a unique id, the live stream id, the gifter
 * (name, image and wallet) and the streamer's name. The class name starts in lowercase, so
 * references must spell sendGiftModel exactly.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class sendGiftModel {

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

            @SerializedName("displayTime")
            public int displayTime;
            @SerializedName("mediaExt")
            public String mediaExt;
            @SerializedName("mediaIconUrl")
            public String mediaIconUrl;
            @SerializedName("uniqueId")
            public String uniqueId;
            @SerializedName("liveStreamId")
            public String liveStreamId;
            @SerializedName("gifter")
            public GifterBean gifter;
            @SerializedName("streamer")
            public StreamerBean streamer;

            public class GifterBean {

                @SerializedName("name")
                public String name;
                @SerializedName("profileImage")
                public String profileImage;
                /**
                 * The gifter's wallet sits two levels below each data entry, reached as
                 * gifter.wallet, and it is null when the reply omits the wallet.
                 */
                @SerializedName("wallet")
                public WalletBean wallet;

                /**
                 * Holds cash as a double and coins as an int. Every bean here is non-static, so
                 * building a WalletBean with new takes a GifterBean instance.
                 */
                public class WalletBean {

                    @SerializedName("cash")
                    public double cash;
                    @SerializedName("coins")
                    public int coins;
                }
            }

            public class StreamerBean {

                @SerializedName("name")
                public String name;
            }
        }
    }
}
