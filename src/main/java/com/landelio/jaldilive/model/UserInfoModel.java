/*
 * Gson target for a user profile shared by several replies. It holds identity, location,
 * membership, follow counts, wallet, KYC and consent fields, plus a nested Level with a level
 * number and its colours. It implements Serializable, so a whole profile can go through Java
 * serialization.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoModel implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("username")
    public String username;
    @SerializedName("email")
    public String email;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("aboutMe")
    public String aboutMe;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    @SerializedName("country")
    public String country;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("image")
    public String image;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("isMembersVip")
    public boolean isMembersVip;
    /**
     * goldMemberTill is a raw string that is not parsed as a date here, and isMemberGold is a
     * separate flag.
     */
    @SerializedName("goldMemberTill")
    public String goldMemberTill;
    @SerializedName("gender")
    public String gender;
    @SerializedName("age")
    public int age;
    //interests will be a string
    @SerializedName("interests")
    public String interests;
    @SerializedName("religion")
    public String religion;
    @SerializedName("isMemberGold")
    public boolean isMemberGold;
    @SerializedName("followers")
    public int followers;
    @SerializedName("followed")
    public int followed;
    /**
     * cash is a double while coins, coinsEarned and coinsSpent are ints, so Gson rejects a
     * fractional JSON value for those int fields.
     */
    @SerializedName("cash")
    public double cash;
    @SerializedName("coins")
    public int coins;
    @SerializedName("profilePercentage")
    public int profilePercentage;
    @SerializedName("isProfileComplete")
    public boolean isProfileComplete;
    @SerializedName("coinsEarned")
    public int coinsEarned;
    @SerializedName("coinsSpent")
    public int coinsSpent;
    @SerializedName("userLevel")
    public Level userLevel;
    @SerializedName("isFollow")
    public boolean isFollow;
    @SerializedName("cashoutAllowed")
    public boolean cashoutAllowed;
    /**
     * kycCounter is an int count and kycStatus a free string; no set of allowed status values is
     * enforced here.
     */
    @SerializedName("kycCounter")
    public int kycCounter;
    @SerializedName("kycStatus")
    public String kycStatus;
    @SerializedName("agencyCode")
    public int agencyCode;

    @SerializedName("liveStreamId")
    public String liveStreamId;
    @SerializedName("smsConsent")
    public boolean smsConsent;
    @SerializedName("emailConsent")
    public boolean emailConsent;
    @SerializedName("callConsent")
    public boolean callConsent;

    /**
     * Level is a non-static inner class. Because it is Serializable and its enclosing
     * UserInfoModel is too, serializing a Level also writes the profile that contains it.
     */
    public class Level implements Serializable {

        @SerializedName("level")
        public int level;
        @SerializedName("backColor")
        public String backColor;
        @SerializedName("textColor")
        public String textColor;
    }
}
