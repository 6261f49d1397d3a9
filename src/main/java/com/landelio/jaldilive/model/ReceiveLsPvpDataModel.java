/*
 * Maps a live pvp update for Gson. It has a status flag, a code, message and data error block, and
 * a success block whose data holds an event name and a payload. The payload describes the match:
 * the timings, each side's score and coins, the winner and the counters. It also carries a full
 * competitor profile, whose nested type PvpRequestModel reuses. Changing CompetitorInfoBean
 * therefore changes how both responses parse. Nothing here computes or checks any value; scores,
 * coins and the winner are stored as sent.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiveLsPvpDataModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorBean error;
    @SerializedName("success")
    public SuccessBean success;

    /**
     * A typed object, so a string or number under "error" makes parsing throw.
     */
    public class ErrorBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public DataBean data;

        /**
         * Has no fields, so any object under error.data parses with every key dropped.
         */
        public class DataBean {
        }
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
                @SerializedName("active")
                public boolean active;
                /**
                 * A float keeps about seven significant digits, so a score of 12345678.9 arrives
                 * as 12345679.0; p2Score behaves the same way.
                 */
                @SerializedName("p1Score")
                public float p1Score;
                @SerializedName("_id")
                public String id;
                @SerializedName("pvpCloseTime")
                public String pvpCloseTime;
                @SerializedName("pvpEndTime")
                public String pvpEndTime;
                @SerializedName("pvpStartTime")
                public String pvpStartTime;
                @SerializedName("channelId")
                public String channelId;
                @SerializedName("coverImage")
                public Object coverImage;
                /**
                 * A String here, whereas the closed-event payload keeps description as Object; an
                 * object or array under this key fails to parse.
                 */
                @SerializedName("description")
                public String description;
                /**
                 * p1Coins and p2Coins are ints that default to 0, so a side with no coins and a
                 * missing key look the same.
                 */
                @SerializedName("p1Coins")
                public int p1Coins;
                @SerializedName("coinsEarned")
                public int coinsEarned;
                @SerializedName("counts")
                public CountsBean counts;
                @SerializedName("category")
                public Object category;
                @SerializedName("isPremium")
                public boolean isPremium;
                @SerializedName("token")
                public String token;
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
                @SerializedName("p2Coins")
                public int p2Coins;
                @SerializedName("adapter")
                public String adapter;
                @SerializedName("agoraAppId")
                public String agoraAppId;
                /**
                 * An int like the other earnings; a fractional value makes parsing throw.
                 */
                @SerializedName("prePvpEarning")
                public int prePvpEarning;
                /**
                 * Stored as sent; nothing here derives it from the scores or coins, and it is null
                 * when absent.
                 */
                @SerializedName("winner")
                public String winner;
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
                 * parses.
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
                @SerializedName("p2Score")
                public float p2Score;
                @SerializedName("coverVideo")
                public Object coverVideo;
                @SerializedName("updatedAt")
                public String updatedAt;
                @SerializedName("crmId")
                public Object crmId;
                @SerializedName("createdAt")
                public String createdAt;
                @SerializedName("__v")
                public int v;
                /**
                 * Null when the key is absent; its type is also used by PvpRequestModel.
                 */
                @SerializedName("competitorInfo")
                public CompetitorInfoBean competitorInfo;
                @SerializedName("streamType")
                public String streamType;

                /**
                 * Three counters, each at 0 when its key is missing.
                 */
                public class CountsBean {
                    @SerializedName("gifters")
                    public int gifters;
                    @SerializedName("gifts")
                    public int gifts;
                    @SerializedName("comments")
                    public int comments;
                }

                /**
                 * A full profile of the competitor; because PvpRequestModel points at this type,
                 * adding or retyping a field here changes both parses.
                 */
                public class CompetitorInfoBean {
                    @SerializedName("isMemberGold")
                    public boolean isMemberGold;
                    @SerializedName("isMobileVerified")
                    public boolean isMobileVerified;
                    @SerializedName("agentId")
                    public int agentId;
                    @SerializedName("ageCriteria")
                    public boolean ageCriteria;
                    /**
                     * The element type is open, so Gson fills this with maps, strings or Doubles;
                     * [] gives an empty list and an absent key gives null.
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
                     * A double, so a fractional amount is kept but approximated in binary.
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
                     * A long, because a ten-digit value such as 9000000000 is above int's
                     * 2147483647 limit.
                     */
                    @SerializedName("mobile")
                    public long mobile;
                    @SerializedName("kycStatus")
                    public boolean kycStatus;
                    @SerializedName("country")
                    public String country;
                    /**
                     * A String here, unlike the Object-typed fcmToken in PvpClosedModel, so an
                     * object or array under this key makes parsing throw.
                     */
                    @SerializedName("fcmToken")
                    public String fcmToken;
                    @SerializedName("paytmPayoutNumbers")
                    public List<?> paytmPayoutNumbers;
                    @SerializedName("userReferralCode")
                    public Object userReferralCode;
                    @SerializedName("agencyCode")
                    public Object agencyCode;
                    /**
                     * An object of three strings; a plain string under "token" here fails to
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
                     * Each of the three strings is null when its key is absent.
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
