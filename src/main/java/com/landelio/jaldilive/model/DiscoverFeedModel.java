/*
 * Gson mapping of the discover feed, whose success data lists stream entries that each carry a
 * stream id and detailed live stream info. That info covers the cover image, timing, premium
 * coins, connection keys, the owner's profile, counts and PvP fields. Beside the JSON fields, each
 * entry also holds local paging and UI state. The stream info builds its realtime channel names by
 * adding suffixes to its _id and keeps a list of GifterLiveUserDataModel objects. Every nested
 * success type is static, so code can construct and fill these objects directly, as the setters
 * allow.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFeedModel {


    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    /**
     * Static, so a SuccessBean can be created with new DiscoverFeedModel.SuccessBean() without any
     * outer instance.
     */
    public static class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<DataBean> data;

        /**
         * Replaces the list reference without copying it, so later edits to the passed list show
         * up here, and null is stored as is.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * These setters fill fields that carry no annotation; default Gson would bind them by
             * name, and they stay 0 when the JSON lacks them.
             */
            public void setCurrentPage(int currentPage){
                this.currentPage = currentPage;
            }
            public void setDataPostion(int dataPostion){
                this.dataPostion = dataPostion;
            }

            public int currentPage;
            public int dataPostion;
            @SerializedName("liveStreamInfo")
            public LiveStreamInfoBean liveStreamInfo;

            @SerializedName("streamId")
            public String streamId;

            public static class LiveStreamInfoBean {
                @SerializedName("isFollow")
                public boolean isFollow;
                @SerializedName("competitorId")
                public int competitorId;
                @SerializedName("coverImage")
                public String coverImage;
                @SerializedName("startDateTime")
                public String startDateTime;
                @SerializedName("isPremium")
                public boolean isPremium;
                @SerializedName("streamerStreamId")
                public String streamerStreamId;
                @SerializedName("pvpStreamId")
                public String pvpStreamId;
                @SerializedName("endDateTime")
                public String endDateTime;
                @SerializedName("premiumCoins")
                public int premiumCoins;
                @SerializedName("token")
                public String token;
                @SerializedName("ablyKey")
                public String ablyKey;
                @SerializedName("agoraAppId")
                public String agoraAppId;
                @SerializedName("description")
                public String description;
                /**
                 * Bound to the JSON key _id, and used as the prefix of every channel name built
                 * below.
                 */
                @SerializedName("_id")
                public String id;
                @SerializedName("userInfo")
                public UserInfoBean userInfo;
                @SerializedName("isPvp")
                public boolean isPvp;
                @SerializedName("streamType")
                public String streamType;

                @SerializedName("counts")
                public CountsBean counts;

                 @SerializedName("pvpStartTime")
                 public String pvpStartTime;
                 @SerializedName("pvpEndTime")
                 public String pvpEndTime;
                 @SerializedName("pvpCloseTime")
                 public String pvpCloseTime;
                 /**
                  * Plain ints, so a JSON number with a fraction, or one beyond int range, makes
                  * Gson fail the parse.
                  */
                 @SerializedName("pvpDuration")
                 public int pvpDuration;
                 @SerializedName("pvpNumber")
                 public int pvpNumber;

                 /**
                  * Reuses the competitor type nested in ReceiveLsPvpDataModel, so any field change
                  * in that class also changes how this feed is parsed.
                  */
                 @SerializedName("competitorInfo")
                 public ReceiveLsPvpDataModel.SuccessBean.DataBean.PayloadBean.CompetitorInfoBean competitorInfo;
                public boolean isLeaderboardClickable;

                public boolean isClickable;

                public boolean isSelected = false;

                /**
                 * Appends a fixed suffix to id: for id abc it gives abc-rtms-cmt-ch, and a null id
                 * gives null-rtms-cmt-ch through Java string concatenation.
                 */
                public String getCommentChannel(){
                    return id + "-rtms-cmt-ch";
                }
                /**
                 * Follows the same scheme with the gift suffix, so id abc gives abc-rtms-gft-ch.
                 */
                public String getGiftChannel(){
                    return id + "-rtms-gft-ch";
                }
                /**
                 * Follows the same scheme with the stream suffix, so id abc gives abc-rtms-ls-ch.
                 */
                public String getLsChannel(){
                    return id + "-rtms-ls-ch";
                }

                /**
                 * Starts as an empty list whenever the constructor runs, so getLiveUserDataModels
                 * returns a non-null list unless null is assigned later.
                 */
                public ArrayList<GifterLiveUserDataModel> liveUserDataModels=new ArrayList<>();

                /**
                 * Returns the stored list itself, not a copy, so callers that add to it change
                 * this entry's list.
                 */
                public ArrayList<GifterLiveUserDataModel> getLiveUserDataModels() {
                    return liveUserDataModels;
                }

                /**
                 * Stores the passed reference without copying it.
                 */
                public void setLiveUserDataModels(ArrayList<GifterLiveUserDataModel> liveUserDataModels) {
                    this.liveUserDataModels = liveUserDataModels;
                }

                public static class CountsBean {
                    @SerializedName("gifts")
                    public int gifts;
                    @SerializedName("gifters")
                    public int gifters;
                    @SerializedName("comments")
                    public int comments;
                }

                public static class UserInfoBean {
                    @SerializedName("id")
                    public int id;
                    @SerializedName("username")
                    public String username;
                    @SerializedName("age")
                    public int age;
                    @SerializedName("followers")
                    public int followers;
                    @SerializedName("gender")
                    public String gender;
                    @SerializedName("image")
                    public String image;
                    @SerializedName("isMemberGold")
                    public boolean isMemberGold;
                    @SerializedName("isMembersVip")
                    public boolean isMembersVip;
                    @SerializedName("country")
                    public String country;
                    @SerializedName("countryCode")
                    public String countryCode;
                    /**
                     * A double, unlike the int coin count next to it, so fractional cash values
                     * parse.
                     */
                    @SerializedName("cash")
                    public double cash;
                    @SerializedName("coins")
                    public int coins;
                    @SerializedName("email")
                    public String email;
                    @SerializedName("state")
                    public String state;
                    @SerializedName("city")
                    public String city;
                    @SerializedName("birthday")
                    public String birthday;
                    @SerializedName("aboutMe")
                    public String aboutMe;
                    @SerializedName("followed")
                    public int followed;
                    @SerializedName("views")
                    public int views;

                }
            }
        }
    }

    /**
     * Not static, so unlike the success types it needs an enclosing DiscoverFeedModel to be
     * constructed directly.
     */
    public class ErrorBean {


        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;

    }
}
