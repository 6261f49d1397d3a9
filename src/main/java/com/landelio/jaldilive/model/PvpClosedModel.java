/*
 * Describes, for Gson, the JSON message sent when a pvp session closes. It has a status flag, an
 * error value of any shape, and a success block whose data holds an event name and a payload. The
 * payload carries the stream's timings, earnings, counters and a full profile of its owner. There
 * is no logic; Gson fills the beans from the outside in, and readers walk success.data.payload. An
 * absent key leaves object fields null and primitives at 0 or false, so each level needs a null
 * check before it is used.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root type passed to Gson's fromJson; its three fields match the top-level keys, and Gson skips
 * any key that has no matching field.
 */
public class PvpClosedModel {

    /**
     * A missing "status" key leaves this false, the same as an explicit false, so the two cases
     * cannot be told apart here.
     */
    @SerializedName("status")
    public boolean status;
    /**
     * Typed as Object so any JSON shape parses: Gson's default handling turns an object into a
     * map, an array into a list and a number into a Double, and null stays null. Check the runtime
     * type before casting.
     */
    @SerializedName("error")
    public Object error;
    @SerializedName("success")
    public SuccessBean success;

    /**
     * Non-static inner class, so building one in code needs an enclosing instance (outer.new
     * SuccessBean()); every nested bean below follows the same rule.
     */
    public class SuccessBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public DataBean data;

        public class DataBean {
            /**
             * Raw event name as sent; nothing in this class checks it against a fixed set of
             * values.
             */
            @SerializedName("event")
            public String event;
            @SerializedName("payload")
            public PayloadBean payload;

            public class PayloadBean {

                /**
                 * The time fields stay as the raw strings sent, with no date parsing, so their
                 * format and zone are whatever the sender used.
                 */
                @SerializedName("pvpCloseTime")
                public String pvpCloseTime;

                @SerializedName("streamType")
                public String streamType;

                @SerializedName("active")
                public boolean active;
                @SerializedName("_id")
                public String id;
                @SerializedName("pvpEndTime")
                public String pvpEndTime;
                @SerializedName("pvpStartTime")
                public String pvpStartTime;
                @SerializedName("channelId")
                public String channelId;
                @SerializedName("coverImage")
                public Object coverImage;
                @SerializedName("description")
                public Object description;
                /**
                 * Read with Gson's int handling: a fractional value such as 12.5, or anything
                 * above 2147483647, makes fromJson throw rather than round or wrap.
                 */
                @SerializedName("coinsEarned")
                public int coinsEarned;
                @SerializedName("prePvpEarning")
                public int prePvpEarning;
                /**
                 * Null when "counts" is absent, so check it before reading counts.gifts.
                 */
                @SerializedName("counts")
                public CountsBean counts;
                @SerializedName("category")
                public Object category;
                @SerializedName("isPremium")
                public boolean isPremium;
                @SerializedName("token")
                public String token;
                /**
                 * userId and competitorId default to 0 when absent, so a 0 cannot be told apart
                 * from a missing id.
                 */
                @SerializedName("userId")
                public int userId;
                @SerializedName("competitorId")
                public int competitorId;
                @SerializedName("premiumCoins")
                public int premiumCoins;
                @SerializedName("premiumStreamId")
                public Object premiumStreamId;
                @SerializedName("isPvp")
                public boolean isPvp;
                @SerializedName("adapter")
                public String adapter;
                @SerializedName("agoraAppId")
                public String agoraAppId;
                @SerializedName("pvpStreamId")
                public String pvpStreamId;
                @SerializedName("pvpNumber")
                public int pvpNumber;
                @SerializedName("pvpDuration")
                public int pvpDuration;
                @SerializedName("startDateTime")
                public String startDateTime;
                /**
                 * Unlike startDateTime, this is Object, so a null or non-string value still
                 * parses; a JSON string arrives as a String.
                 */
                @SerializedName("endDateTime")
                public Object endDateTime;
                @SerializedName("agencyId")
                public Object agencyId;
                @SerializedName("isStreamer")
                public boolean isStreamer;
                @SerializedName("streamerStreamId")
                public Object streamerStreamId;
                @SerializedName("rounds")
                public Object rounds;
                @SerializedName("coverVideo")
                public Object coverVideo;
                @SerializedName("updatedAt")
                public String updatedAt;
                @SerializedName("crmId")
                public Object crmId;
                @SerializedName("createdAt")
                public String createdAt;
                /**
                 * The JSON key "__v" cannot be written directly as this Java name, so the
                 * annotation maps it onto v.
                 */
                @SerializedName("__v")
                public int v;
                @SerializedName("userInfo")
                public UserInfoBean userInfo;

                /**
                 * Three counters, each left at 0 when its key is missing.
                 */
                public class CountsBean {
                    @SerializedName("gifters")
                    public int gifters;
                    @SerializedName("gifts")
                    public int gifts;
                    @SerializedName("comments")
                    public int comments;
                }

                public class UserInfoBean {
                    @SerializedName("isMemberGold")
                    public boolean isMemberGold;
                    @SerializedName("isMobileVerified")
                    public boolean isMobileVerified;
                    @SerializedName("agentId")
                    public int agentId;
                    @SerializedName("ageCriteria")
                    public boolean ageCriteria;
                    /**
                     * The element type is open, so Gson fills this with its generic types (maps,
                     * strings, Doubles). An absent key gives null and [] gives an empty list.
                     */
                    @SerializedName("timeZone")
                    public List<?> timeZone;
                    @SerializedName("birthday")
                    public Object birthday;
                    @SerializedName("emailConsent")
                    public boolean emailConsent;
                    @SerializedName("callConsent")
                    public boolean callConsent;
                    @SerializedName("smsConsent")
                    public boolean smsConsent;
                    @SerializedName("gender")
                    public Object gender;
                    @SerializedName("state")
                    public Object state;
                    @SerializedName("id")
                    public int id;
                    @SerializedName("appVersion")
                    public Object appVersion;
                    @SerializedName("isMembersVip")
                    public boolean isMembersVip;
                    @SerializedName("followers")
                    public int followers;
                    @SerializedName("followed")
                    public int followed;
                    @SerializedName("lastLoginDate")
                    public String lastLoginDate;
                    /**
                     * Stored as a double, so fractional amounts are binary approximations; for
                     * example 0.1 is not held exactly.
                     */
                    @SerializedName("cash")
                    public double cash;
                    @SerializedName("username")
                    public String username;
                    @SerializedName("coins")
                    public int coins;
                    @SerializedName("image")
                    public String image;
                    @SerializedName("updatedAt")
                    public String updatedAt;
                    @SerializedName("crmId")
                    public Object crmId;
                    @SerializedName("tnc")
                    public boolean tnc;
                    @SerializedName("otp")
                    public int otp;
                    @SerializedName("age")
                    public int age;
                    @SerializedName("city")
                    public Object city;
                    @SerializedName("isAgent")
                    public boolean isAgent;
                    @SerializedName("consent")
                    public boolean consent;
                    @SerializedName("status")
                    public String status;
                    @SerializedName("newUser")
                    public int newUser;
                    /**
                     * A long, because a ten-digit value such as 9000000000 exceeds int's maximum
                     * of 2147483647 and would fail to parse into an int.
                     */
                    @SerializedName("mobile")
                    public long mobile;
                    @SerializedName("kycStatus")
                    public boolean kycStatus;
                    @SerializedName("country")
                    public String country;
                    @SerializedName("fcmToken")
                    public Object fcmToken;
                    @SerializedName("paytmPayoutNumbers")
                    public List<?> paytmPayoutNumbers;
                    @SerializedName("userReferralCode")
                    public Object userReferralCode;
                    @SerializedName("agencyCode")
                    public Object agencyCode;
                    /**
                     * Under userInfo, "token" is an object of three strings, unlike the
                     * payload-level "token", which is a plain string; a string here fails to
                     * parse.
                     */
                    @SerializedName("token")
                    public TokenBean token;
                    @SerializedName("countryCode")
                    public String countryCode;
                    @SerializedName("referralCode")
                    public Object referralCode;
                    @SerializedName("createdAt")
                    public String createdAt;
                    @SerializedName("email")
                    public Object email;

                    /**
                     * Three optional token strings; each one is null when its key is absent.
                     */
                    public class TokenBean {
                        @SerializedName("fcm")
                        public String fcm;
                        @SerializedName("playerId")
                        public String playerId;
                        @SerializedName("apns")
                        public String apns;
                    }
                }
            }
        }
    }

}
