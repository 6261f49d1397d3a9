/*
 * Keeps the signed-in user's profile, gift catalogue and country filter in one process-wide
 * object, mirroring each value into AppPreferences so it survives restarts. Setters write both the
 * field and its preference key. Getters either read the preference directly (tokens, flags, gift
 * version) or return the cached field and fall back to parsing the stored JSON with the shared
 * Gson instance. setGiftData also splits the catalogue into classic, VIP, special and quick-access
 * lists, refilling them on each call. Two network methods fetch the user profile and report online
 * status, and the fetched profile is saved through setUserDetails.
 */
package com.landelio.jaldilive.common;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.data.AppPreferences;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.model.GiftItemsModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.ChatWebSocketService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * Holds the current user's data and gift lists, backed by AppPreferences.
 */
public class SingletonUserInfo {

    private static SingletonUserInfo singletonUserInfo = null;

    /**
     * Written by both setUserToken and setDeviceAuthToken, but getUserToken and getDeviceAuthToken
     * read their preference keys, not this field.
     */
    public String userToken;

    public UserInfoModel userData;
    public ArrayList<GiftItemsModel.SuccessBean.DataBean> giftsData = new ArrayList<>();
    public ArrayList<GiftItemsModel.SuccessBean.DataBean> classicGiftsData = new ArrayList<>();
    public ArrayList<GiftItemsModel.SuccessBean.DataBean> specialGiftsData = new ArrayList<>();
    public ArrayList<GiftItemsModel.SuccessBean.DataBean> vipGiftsData = new ArrayList<>();
    public ArrayList<GiftItemsModel.SuccessBean.DataBean> quickAccessGiftsData = new ArrayList<>();
    public ArrayList<CountryFilterDataBean> countryFilterData = new ArrayList<>();
    /**
     * Cached copy only; getUserInfoSubmitted reads the preference instead, as getGiftsUpdateSync
     * does for giftVersion below.
     */
    public boolean isUserInfoSubmitted = false;
    public String giftVersion = "";

    public static SingletonUserInfo getInstance() {
        if (singletonUserInfo == null) {
            singletonUserInfo = new SingletonUserInfo();
        }
        return singletonUserInfo;
    }


    /**
     * Logged in means the token stored under userBearerToken is not the empty string; the stored
     * preference is read on every call, not the userToken field.
     */
    public boolean checkUserLoggedin() {
        if (!SingletonUserInfo.getInstance().getUserToken().equalsIgnoreCase("")) {
            return true;
        }

        return false;
    }

    /**
     * Drops the cached profile, the country filter and the login country list, then clears
     * AppPreferences; the gift lists and the userToken field are left as they are.
     */
    public void clearSharedPref(Context context) {
        userData = null;
        countryFilterData.clear();
        AppConstants.loginCountry.clear();
        AppPreferences.clear(context);
    }

    public ArrayList<GiftItemsModel.SuccessBean.DataBean> getClassesGifts() {
        return classicGiftsData;
    }

    /**
     * Returns the cached list when it has entries; otherwise parses JSON stored under
     * getUserCountryFilter. A missing, empty or unparsable value leaves the field unchanged, so
     * the same empty list comes back. Because an empty cache always triggers a re-read, an empty
     * filter is re-parsed from preferences on each call.
     */
    public ArrayList<CountryFilterDataBean> getCountryfilter() {
        if (countryFilterData.size() > 0) {
            return this.countryFilterData;
        }
        String countries = AppPreferences.getString("getUserCountryFilter");
        if (countries != null) {
            if (!countries.equalsIgnoreCase("")) {
                try {
                    Type type = new TypeToken<ArrayList<CountryFilterDataBean>>() {
                    }.getType();
                    ArrayList<CountryFilterDataBean> countryList = MiscUtils.getGsonInstance().fromJson(countries, type);
                    countryFilterData = countryList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return this.countryFilterData;
    }

    public String getDeviceAuthToken() {
        return AppPreferences.getString("deviceAuthToken");
    }

    /**
     * Returns the cached list whenever the field is non-null, even if it is empty; the JSON under
     * GiftsDetails is parsed only when the field has been set to null.
     */
    public ArrayList<GiftItemsModel.SuccessBean.DataBean> getGiftData() {
        if (this.giftsData != null) {
            return this.giftsData;
        }
        String giftDetails = AppPreferences.getString("GiftsDetails");
        if (giftDetails != null) {
            try {
                Type type = new TypeToken<ArrayList<GiftItemsModel.SuccessBean.DataBean>>() {
                }.getType();
                ArrayList<GiftItemsModel.SuccessBean.DataBean> giftItemsList = MiscUtils.getGsonInstance().fromJson(giftDetails, type);
                giftsData = giftItemsList;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.giftsData;
    }

    public String getGiftsUpdateSync() {
        return AppPreferences.getString("giftVersion");
    }

    public ArrayList<GiftItemsModel.SuccessBean.DataBean> getQuickAccessGiftsData() {
        return quickAccessGiftsData;
    }

    public ArrayList<GiftItemsModel.SuccessBean.DataBean> getSpecialGifts() {
        return specialGiftsData;
    }

    public boolean getTapTarget() {
        return AppPreferences.getBoolean("show");
    }

    /**
     * Cached profile first; otherwise parses the UserDetails JSON. If that preference is present
     * but fails to parse, the still-null field is returned; only when the preference is null does
     * this return a fresh UserInfoModel, which is not saved.
     */
    public UserInfoModel getUserDetails() {
        if (this.userData != null) {
            return this.userData;
        }
        String user = AppPreferences.getString("UserDetails");
        if (user != null) {
            try {
                UserInfoModel userDetails = MiscUtils.getGsonInstance().fromJson(user, UserInfoModel.class);
                userData = userDetails;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this.userData;
        }
        return new UserInfoModel();
    }


    public boolean getUserInfoSubmitted() {
        return AppPreferences.getBoolean("isUserInfoSubmitted");
    }

    public String getUserToken() {
        return AppPreferences.getString("userBearerToken");
    }

    public ArrayList<GiftItemsModel.SuccessBean.DataBean> getVipGifts() {
        return vipGiftsData;
    }

    /**
     * Keeps the caller's list as the cache and saves its JSON, so a later getCountryfilter call
     * returns this list without reading preferences, as long as it is not empty.
     */
    public void setCountryFilterData(ArrayList<CountryFilterDataBean> countryFilterData) {
        this.countryFilterData = countryFilterData;
        AppPreferences.put("getUserCountryFilter", MiscUtils.getGsonInstance().toJson(this.countryFilterData));
    }

    public void setDeviceAuthToken(String token) {
        this.userToken = token;
        AppPreferences.put("deviceAuthToken", token);
    }

    /**
     * Persists the full list, then clears and rebuilds the derived lists so repeated calls do not
     * duplicate entries. A gift is sorted only when Utils.getGiftImageExists returns true for the
     * file name uniqueId.mediaExt and its size; others stay in giftsData but in no derived list.
     * Buckets match by case-insensitive substring, first match wins: a bucket "Classic VIP" goes
     * only to classic. Quick access is checked separately, so a gift in no bucket can still be
     * quick access.
     */
    public void setGiftData(ArrayList<GiftItemsModel.SuccessBean.DataBean> giftsData) {
        this.giftsData = giftsData;
        AppPreferences.put("GiftsDetails", MiscUtils.getGsonInstance().toJson(this.giftsData));
        classicGiftsData.clear();
        vipGiftsData.clear();
        specialGiftsData.clear();
        quickAccessGiftsData.clear();
        for (int i = 0; i < giftsData.size(); i++) {
            // Uses the application context, so this needs JaldiLiveApplication.onCreate to have
            // run.
            if (Utils.getGiftImageExists(JaldiLiveApplication.getAppContext(), giftsData.get(i).uniqueId + "." + giftsData.get(i).mediaExt, giftsData.get(i).size)) {
                if (giftsData.get(i).bucket.toLowerCase().contains("classic")) {
                    classicGiftsData.add(giftsData.get(i));
                } else if (giftsData.get(i).bucket.toLowerCase().contains("vip")) {
                    vipGiftsData.add(giftsData.get(i));
                } else if (giftsData.get(i).bucket.toLowerCase().contains("special")) {
                    specialGiftsData.add(giftsData.get(i));
                }
                if (giftsData.get(i).quickAccess) {
                    quickAccessGiftsData.add(giftsData.get(i));
                }
            }
        }
    }

    public void setGiftsUpdateSync(String giftVersion) {
        this.giftVersion = giftVersion;
        AppPreferences.put("giftVersion", giftVersion);
    }

    public void setTapTarget(boolean value) {
        AppPreferences.put("show", value);
    }

    public void setUserDetails(UserInfoModel userData) {
        this.userData = userData;
        AppPreferences.put("UserDetails", MiscUtils.getGsonInstance().toJson(this.userData));
    }

    public void setUserInfoSubmitted(boolean isUserInfoSubmitted) {
        this.isUserInfoSubmitted = isUserInfoSubmitted;
        AppPreferences.put("isUserInfoSubmitted", isUserInfoSubmitted);
    }

    public void setUserToken(String token) {
        this.userToken = token;
        AppPreferences.put("userBearerToken", token);
    }

    /**
     * Sends the getUser GraphQL query asynchronously, so the method returns before the profile is
     * updated. Only a response with status true and a success block is stored, using the first
     * element of success.data, and it sets AppConstants.REFRESH_PROFILE.
     */
    public void updateCurrentUserData(Context context) {
        // Fetch the current user and store it in preferences
        MiscUtils.getWebService(context).getUser(new RequestHelper("query getUser{ getUser { status success{ code message data{kycStatus goldMemberTill id aboutMe username coins cash image isMembersVip isMemberGold goldMemberTill followers followed age email gender birthday city state country countryCode mobile profilePercentage emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor} } } }}", context).getApiRequestWithQuery()).enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseFailure(int statusCode, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> model) {
                // Three outcomes: saved profile, a toast with the server's error message, or a
                // generic error toast when status and payload disagree.
                if (model.body().status && model.body().success != null) {
                    AppConstants.REFRESH_PROFILE = true;
                    SingletonUserInfo.getInstance().setUserDetails(model.body().success.data.get(0));
                } else if (!model.body().status && model.body().error != null) {
                    Utils.showSimpleToast(context, model.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Does nothing unless checkUserLoggedin is true. Sends the cached user's id with the given
     * lastSeenTime. On success it publishes Utils.getLastSeenCurrentTime() on the chat channel, a
     * value computed at response time rather than the time argument. The null check skips
     * publishing while ChatWebSocketService.myChannel is unset. Transport failures and error
     * responses produce no visible effect.
     */
    public void updateUserStatusOnline(String time, Context context) {

        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            JsonObject object = new JsonObject();
            object.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
            object.addProperty("lastSeenTime", time);
            MiscUtils.getWebService(context).updateUserStatus(new RequestHelper("query updateOnlineStatus($data: JSON) { updateOnlineStatus(data: $data) { status success  }}", object, context).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(context, false) {
                @Override
                public void onResponseSuccess(Response<CommonDataModel> model) {
                    if (model.body().status && model.body().success != null) {

                        if (ChatWebSocketService.myChannel != null) {
                            ChatWebSocketService.myChannel.publish(Utils.getLastSeenCurrentTime());
                        }


                    } else if (!model.body().status) {
                        CommonDataModel.ErrorBean error = model.body().error;
                    }
                }

                @Override
                public void onResponseFailure(int statusCode, String message) {

                }
            });
        }
    }

    /**
     * Overwrites coins and cash on the profile and saves it, for example updateUserWallet(120,
     * 45.5) stores coins 120 and cash 45.5. When no profile preference exists, getUserDetails
     * returns a fresh UserInfoModel, so this saves a profile with only these two values set.
     */
    public void updateUserWallet(int walletCoin, double walletDiamond) {
        UserInfoModel userData = getUserDetails();
        userData.cash = walletDiamond;
        userData.coins = walletCoin;
        setUserDetails(userData);
    }

}
