/*
 * Gson-bound shape of a go-live configuration response: a top-level status flag plus a success
 * envelope and an error envelope, each with a code and message. The success envelope holds a list
 * of stream records describing one live session: messaging channels and keys, player-versus-player
 * timing, premium settings, the host's profile, a competitor profile and running counts. Fields
 * are public and filled by reflection through their serialized names, so a JSON key missing from
 * the response leaves its field at null, false or 0. Three channel getters ignore their stored
 * fields and build names from the record's id instead.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoLiveConfigModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    /**
     * Non-static inner class, so code outside Gson must create it through an enclosing instance,
     * as in outer.new SuccessBean().
     */
    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        /**
         * One live session record, also nested non-statically, so building one by hand needs a
         * SuccessBean instance.
         */
        public class DataBean {

            @SerializedName("active")
            public boolean active;
            @SerializedName("adapter")
            public String adapter;
            @SerializedName("token")
            public String token;
            /**
             * The three channel fields are filled from JSON, yet the matching getters below return
             * names built from id and never read them, so direct field access and getter calls can
             * disagree.
             */
            @SerializedName("lsChannel")
            public String lsChannel;
            @SerializedName("commentChannel")
            public String commentChannel;
            @SerializedName("giftChannel")
            public String giftChannel;
            @SerializedName("category")
            public String category;
            @SerializedName("agoraAppId")
            public String agoraAppId;
            @SerializedName("ablyKey")
            public String ablyKey;
            /**
             * PvP settings: pvpNumber and pvpDuration are plain ints that read 0 when absent, and
             * the start, end and close times stay as unparsed strings.
             */
            @SerializedName("isPvp")
            public boolean isPvp;
            @SerializedName("pvpNumber")
            public int pvpNumber;
            @SerializedName("pvpDuration")
            public int pvpDuration;
            @SerializedName("pvpStreamId")
            public String pvpStreamId;
            @SerializedName("pvpStartTime")
            public String pvpStartTime;
            @SerializedName("pvpEndTime")
            public String pvpEndTime;
            @SerializedName("pvpCloseTime")
            public String pvpCloseTime;
            @SerializedName("isPremium")
            public boolean isPremium;
            @SerializedName("crmId")
            public String crmId;
            @SerializedName("premiumStreamId")
            public String premiumStreamId;
            @SerializedName("endDateTime")
            public String endDateTime;
            @SerializedName("startDateTime")
            public String startDateTime;
            @SerializedName("coinsEarned")
            public int coinsEarned;
            /**
             * Read from the JSON key "_id"; all three channel getters derive their names from this
             * value.
             */
            @SerializedName("_id")
            public String id;
            @SerializedName("userId")
            public int userId;
            @SerializedName("channelName")
            public String channelName;
            @SerializedName("premiumCoins")
            public int premiumCoins;
            @SerializedName("isStreamer")
            public boolean isStreamer;
            @SerializedName("streamerStreamId")
            public String streamerStreamId;

            /**
             * Builds the name by appending a fixed suffix to id, so id "abc" gives
             * "abc-rtms-cmt-ch"; a null id yields "null-rtms-cmt-ch" through Java string
             * concatenation.
             */
            public String getCommentChannel() {
                return id + "-rtms-cmt-ch";
            }

            /**
             * Same scheme with the gift suffix: id "abc" gives "abc-rtms-gft-ch".
             */
            public String getGiftChannel() {
                return id + "-rtms-gft-ch";
            }

            /**
             * Same scheme with the ls suffix: id "abc" gives "abc-rtms-ls-ch".
             */
            public String getLsChannel() {
                return id + "-rtms-ls-ch";
            }

            @SerializedName("userInfo")
            public UserInfoBean userInfo;

            /**
             * Lets code attach or replace the host profile after parsing, overwriting whatever
             * Gson read from "userInfo".
             */
            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            @SerializedName("competitorInfo")
            public ReceiveLsPvpDataModel.SuccessBean.DataBean.PayloadBean.CompetitorInfoBean competitorInfo;

            /**
             * Overwrites the parsed competitor profile; the argument must be that
             * ReceiveLsPvpDataModel type.
             */
            public void setCompetitorInfo(ReceiveLsPvpDataModel.SuccessBean.DataBean.PayloadBean.CompetitorInfoBean competitorInfo) {
                this.competitorInfo = competitorInfo;
            }

            /**
             * Running totals of gifters, gifts and comments for the session.
             */
            @SerializedName("counts")
            public CountsBean counts;
            @SerializedName("createdAt")
            public String createdAt;
            @SerializedName("updatedAt")
            public String updatedAt;

            /**
             * Host profile embedded in the record; coins is an int while cash is a double.
             */
            public class UserInfoBean {

                @SerializedName("username")
                public String username;
                @SerializedName("image")
                public String image;
                @SerializedName("followers")
                public int followers;
                @SerializedName("followed")
                public int followed;
                @SerializedName("id")
                public int id;
                @SerializedName("coins")
                public int coins;
                @SerializedName("cash")
                public double cash;
                @SerializedName("isMemberGold")
                public boolean isMemberGold;
                @SerializedName("isMembersVip")
                public boolean isMembersVip;
            }

            /**
             * Broader profile shape with account, consent and push-token data, separate from the
             * type the competitorInfo field uses.
             */
            public class CompetitorInfoBean {

                @SerializedName("id")
                public int id;
                @SerializedName("username")
                public String username;
                @SerializedName("image")
                public String image;
                @SerializedName("followers")
                public int followers;
                @SerializedName("followed")
                public int followed;
                @SerializedName("coins")
                public int coins;
                @SerializedName("cash")
                public double cash;
                @SerializedName("isMembersVip")
                public boolean isMembersVip;
                @SerializedName("isMemberGold")
                public boolean isMemberGold;
                @SerializedName("age")
                public int age;
                @SerializedName("ageCriteria")
                public boolean ageCriteria;
                /**
                 * Fields typed Object take whatever JSON form arrives: Gson yields a String,
                 * Double, Boolean, List or Map, or null.
                 */
                @SerializedName("agencyCode")
                public Object agencyCode;
                @SerializedName("agent")
                public Object agent;
                @SerializedName("appVersion")
                public Object appVersion;
                @SerializedName("birthday")
                public Object birthday;
                @SerializedName("callConsent")
                public boolean callConsent;
                @SerializedName("city")
                public Object city;
                @SerializedName("consent")
                public boolean consent;
                @SerializedName("country")
                public String country;
                @SerializedName("countryCode")
                public String countryCode;
                @SerializedName("createdAt")
                public String createdAt;
                @SerializedName("crmId")
                public Object crmId;
                @SerializedName("email")
                public Object email;
                @SerializedName("emailConsent")
                public boolean emailConsent;
                @SerializedName("fcmToken")
                public String fcmToken;
                @SerializedName("gender")
                public Object gender;
                @SerializedName("isMobileVerified")
                public boolean isMobileVerified;
                @SerializedName("kycStatus")
                public boolean kycStatus;
                @SerializedName("lastLoginDate")
                public String lastLoginDate;
                /**
                 * Held as a long, so numbers above the int maximum of 2,147,483,647 still fit.
                 */
                @SerializedName("mobile")
                public long mobile;
                @SerializedName("newUser")
                public int newUser;
                @SerializedName("otp")
                public int otp;
                /**
                 * Wildcard lists get untyped elements from Gson, so readers must cast each item.
                 */
                @SerializedName("paytmPayoutNumbers")
                public List<?> paytmPayoutNumbers;
                @SerializedName("referralCode")
                public Object referralCode;
                @SerializedName("smsConsent")
                public boolean smsConsent;
                @SerializedName("state")
                public Object state;
                @SerializedName("status")
                public String status;
                @SerializedName("timeZone")
                public List<?> timeZone;
                @SerializedName("tnc")
                public boolean tnc;
                @SerializedName("token")
                public TokenBean token;
                @SerializedName("updatedAt")
                public String updatedAt;
                @SerializedName("userReferralCode")
                public Object userReferralCode;

                public class TokenBean {
                    @SerializedName("apns")
                    public String apns;
                    @SerializedName("fcm")
                    public String fcm;
                    @SerializedName("playerId")
                    public String playerId;
                }
            }

            /**
             * Per-session tallies, each 0 when its key is absent.
             */
            public class CountsBean {

                @SerializedName("gifters")
                public int gifters;
                @SerializedName("gifts")
                public int gifts;
                @SerializedName("comments")
                public int comments;
            }
        }
    }

    /**
     * Error envelope; its DataBean has no fields, so any "data" object in an error is parsed and
     * its contents dropped.
     */
    public class ErrorBean {

        @SerializedName("message")
        public String message;
        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public DataBean data;

        public class DataBean {
        }
    }
}
