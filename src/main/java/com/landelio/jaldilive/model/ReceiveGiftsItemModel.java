/*
 * Maps a gift message for Gson: a status flag, a code and message error block, and a success block
 * whose data holds an event name and a payload. The payload names the stream and channel, the
 * gift's media icon and extension, the coins earned and a display time. It also names the streamer
 * and gifter through two small beans. One extra field, imagePath, sits beside the mapped keys and
 * can be read or written after parsing.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

public class ReceiveGiftsItemModel {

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
    }

    public class SuccessBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public DataBean data;

        public class DataBean {
            @SerializedName("event")
            public String event;
            @SerializedName("payload")
            public PayloadBean payload;

            public class PayloadBean {
                @SerializedName("channelId")
                public String channelId;
                @SerializedName("mediaIconUrl")
                public String mediaIconUrl;
                /**
                 * An int: a fractional or out-of-range number makes parsing throw.
                 */
                @SerializedName("coinsEarned")
                public int coinsEarned;
                @SerializedName("liveStreamId")
                public String liveStreamId;
                @SerializedName("reqId")
                public String reqId;
                @SerializedName("streamer")
                public StreamerBean streamer;
                /**
                 * Left at 0 when the key is absent, so callers cannot tell a zero from a missing
                 * value.
                 */
                @SerializedName("displayTime")
                public int displayTime;
                @SerializedName("adapter")
                public String adapter;
                @SerializedName("mediaExt")
                public String mediaExt;
                @SerializedName("uniqueId")
                public String uniqueId;
                @SerializedName("gifter")
                public GifterBean gifter;

                /**
                 * Returns the field as stored, which is null unless it was set or the JSON carried
                 * an "imagePath" key.
                 */
                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                /**
                 * It has no annotation, so Gson matches it by its Java name under default naming.
                 * Being public, it can also be written directly, bypassing the setter.
                 */
                public String imagePath;

                public class StreamerBean {
                    @SerializedName("name")
                    public String name;
                }

                /**
                 * Both names may be null if the gifter object omits them; a missing "gifter" key
                 * leaves the whole bean null.
                 */
                public class GifterBean {
                    @SerializedName("name")
                    public String name;
                    @SerializedName("profileImage")
                    public String profileImage;
                }
            }
        }
    }
}
