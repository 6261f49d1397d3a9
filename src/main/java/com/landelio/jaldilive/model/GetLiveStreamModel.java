/*
 * Gson fills this from the live stream listing reply. The success block holds a list of Datum
 * entries, each describing one stream: ids, type, description, cover image, start and end times,
 * premium flag and coin count, and an isFollow flag. Each entry also carries token, key and app id
 * strings, nests the streamer's profile in UserInfo and the gift and comment tallies in Counts.
 * Unlike other models, the nested types sit side by side under the outer class rather than inside
 * one another.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLiveStreamModel {

    @Expose
    @SerializedName("error")
    public ErrorBean error;
    @Expose
    @SerializedName("status")
    public boolean status;
    @Expose
    @SerializedName("success")
    public Success success;

    public class ErrorBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }

    /**
     * Profile of the streamer, with counters for streams, followers, followed and views.
     */
    public class UserInfo {

        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("username")
        public String username;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("birthday")
        public String birthday;
        @Expose
        @SerializedName("gender")
        public String gender;
        @Expose
        @SerializedName("age")
        public int age;
        @Expose
        @SerializedName("country")
        public String country;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("state")
        public String state;
        @Expose
        @SerializedName("aboutMe")
        public String aboutMe;
        @Expose
        @SerializedName("streams")
        public int streams;
        @Expose
        @SerializedName("followers")
        public int followers;
        @Expose
        @SerializedName("followed")
        public int followed;
        @Expose
        @SerializedName("isMemberGold")
        public boolean isMemberGold;
        @Expose
        @SerializedName("isMembersVip")
        public boolean isMembersVip;
        @Expose
        @SerializedName("views")
        public int views;
        /**
         * Boxed types, so a missing or null cash or coins stays null rather than 0, and unboxing
         * either without a null check throws NullPointerException.
         */
        @Expose
        @SerializedName("cash")
        public Float cash;
        @Expose
        @SerializedName("coins")
        public Integer coins;
        @Expose
        @SerializedName("countryCode")
        public String countryCode;
        @Expose
        @SerializedName("image")
        public String image;
    }

    public class Success {

        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("message")
        public String message;
        /**
         * Stays null when the reply has no "data" key, so callers must check before iterating.
         */
        @Expose
        @SerializedName("data")
        public List<Datum> data = null;
    }

    public class Datum {

        @Expose
        @SerializedName("counts")
        public Counts counts;
        @Expose
        @SerializedName("startDateTime")
        public String startDateTime;
        @Expose
        @SerializedName("endDateTime")
        public String endDateTime;
        @Expose
        @SerializedName("description")
        public String description;
        @Expose
        @SerializedName("coverImage")
        public String coverImage;
        @Expose
        @SerializedName("streamType")
        public String streamType;
        /**
         * The stream id comes from the "_id" key.
         */
        @Expose
        @SerializedName("_id")
        public String id;
        @Expose
        @SerializedName("userInfo")
        public UserInfo userInfo;
        @Expose
        @SerializedName("active")
        public boolean active;
        /**
         * streamerStreamId, token, ablyKey and agoraAppId are stored as given in the reply;
         * nothing in this class reads or checks them.
         */
        @Expose
        @SerializedName("streamerStreamId")
        public String streamerStreamId;
        @Expose
        @SerializedName("token")
        public String token;
        @Expose
        @SerializedName("ablyKey")
        public String ablyKey;
        @Expose
        @SerializedName("isFollow")
        public boolean isFollow;
        @Expose
        @SerializedName("agoraAppId")
        public String agoraAppId;
        /**
         * isPremium and premiumCoins are separate fields that nothing here ties together; when
         * absent they default to false and 0.
         */
        @Expose
        @SerializedName("isPremium")
        public boolean isPremium;
        @Expose
        @SerializedName("premiumCoins")
        public int premiumCoins;
    }

    public class Counts {

        @Expose
        @SerializedName("gifts")
        public int gifts;
        @Expose
        @SerializedName("gifters")
        public int gifters;
        @Expose
        @SerializedName("comments")
        public int comments;
    }
}
