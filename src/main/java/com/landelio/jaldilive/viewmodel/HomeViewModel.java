/*
 * Drives the home screen by calling the backend for chat counts, online status, the current user,
 * the gift list and a single live stream. It writes the results into the binding's views, the
 * SingletonUserInfo cache and static AppConstants fields. Each request is built by RequestHelper
 * from a GraphQL query string, plus a JSON variables object where one is given, and queued with
 * enqueue, so results arrive later in RestCallBack. getUserApi stores the fetched user before
 * calling loadUserData, which reads it back from the cache to fill the coins and cash views.
 * getLiveStream turns the fetched stream into a one-item discover feed and opens the watch screen
 * with it.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityHomeBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.GetLiveStreamModel;
import com.landelio.jaldilive.model.GiftItemsModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.model.chat.ChatCount;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.BeforeGoLiveActivity;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * a class to handle the views bound by {@link ActivityHomeBinding}
 */
public class HomeViewModel extends ViewModel {

    /**
     * Binding of the home activity; the request callbacks write the chat dot, coins and cash views
     * through it once a response arrives.
     */
    public ActivityHomeBinding activityBinding;
    /**
     * Used to build requests, show toasts, read strings and start activities; getLiveStream casts
     * it to Activity before starting the watch screen.
     */
    public Context context;
    /**
     * Progress dialog created once with an empty message, and shown and hidden only around
     * getLiveStream.
     */
    public CustomPBar customPBar;
    public DecimalFormat df;

    public HomeViewModel(final Context context, ActivityHomeBinding binding) {
        this.context = context;
        this.activityBinding = binding;
        customPBar = new CustomPBar(context, "");
        // The pattern 0.00 always prints two decimals, so cash 12.5 shows as 12.50 in
        // loadUserData.
        df = new DecimalFormat("0.00");
    }

    /* Fetches the unread message and chat request counts of the logged-in user and shows the
     * red dot when either of them is positive.
     */
    public void getChatCount() {
        // With no cached user there is no id to send, so no request is made and the dot keeps its
        // current state.
        if(SingletonUserInfo.getInstance().getUserDetails() == null) {
            return;
        }
        JsonObject variablesObj = new JsonObject();
        variablesObj.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        RequestHelper requestQueryBuilder = new RequestHelper("query fetchChatStats($data: JSON) { fetchChatStats(data: $data) { status success }}",
                variablesObj, context);

        MiscUtils.getWebService(context).checkChatCount(requestQueryBuilder.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<ChatCount>(context, false) {
            @Override
            public void onResponseFailure(int errorCode, String error) {
                Utils.showSimpleToast(context, error);
            }

            @Override
            public void onResponseSuccess(Response<ChatCount> response) {
                // Counts come from the first data entry only; a false status with an error shows
                // the server's message, and any other reply shape shows a generic one.
                if (response.body().status && response.body().success != null) {
                    // Stored in static AppConstants fields, which are shared across the app and
                    // overwritten on each successful fetch.
                    AppConstants.chatRequestCounts = response.body().success.data.get(0).requestsCount;
                    AppConstants.chatCounts = response.body().success.data.get(0).unreadMessages;
                    // The dot shows if either count is above zero: 0 unread messages and 2
                    // requests still make it visible, while both at 0 hide it with GONE, which
                    // also frees its layout space.
                    if(AppConstants.chatCounts > 0 || AppConstants.chatRequestCounts > 0) {
                        activityBinding.imgCountDot.setVisibility(View.VISIBLE);
                    } else {
                        activityBinding.imgCountDot.setVisibility(View.GONE);
                    }
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context,response.body().error.message);
                } else {
                    Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /* Sends the last seen time of the logged-in user to the server; nothing is sent when no
    * user is logged in.
    */
    public void updateUserStatusOnline(String lastSeenTime) {
        // Without a cached user nothing is sent.
        if(SingletonUserInfo.getInstance().getUserDetails() == null) {
            return;
        }
        JsonObject variablesObj = new JsonObject();
        variablesObj.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        // lastSeenTime is forwarded unchanged, in whatever form the caller gives it.
        variablesObj.addProperty("lastSeenTime", lastSeenTime);
        RequestHelper requestQueryBuilder = new RequestHelper("query updateOnlineStatus($data: JSON) { updateOnlineStatus(data: $data) { status success  }}",
                variablesObj, context);

        MiscUtils.getWebService(context).updateUserStatus(requestQueryBuilder.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(context, false) {
            @Override
            public void onResponseFailure(int errorCode, String error) {
                Utils.showSimpleToast(context, error);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                // A successful reply needs no action here; only error replies and failures raise a
                // toast.
                if (response.body().status && response.body().success != null) {

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context,response.body().error.message);
                } else {
                    Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /*
    method to get user details and refresh the coins and cash views
     */
    public void getUserApi() {
        // The query has no variables, so RequestHelper is built from the query alone and, unlike
        // the chat requests, no user id is sent.
        String USER_QUERY = "query getUser{ getUser { status success{ code message data{kycStatus goldMemberTill id aboutMe username coins cash image isMembersVip isMemberGold goldMemberTill followers followed age email gender birthday city state country countryCode mobile religion interests profilePercentage emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor} } } }}";
        RequestHelper requestQueryBuilder = new RequestHelper(USER_QUERY, context);
        MiscUtils.getWebService(context).getUser(requestQueryBuilder.getApiRequestWithQuery()).enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                if (response.body().status && response.body().success != null) {
                    // The first returned user replaces the cached one before loadUserData runs,
                    // because loadUserData reads the cache rather than the response; swapping the
                    // two calls would show the old coins and cash.
                    SingletonUserInfo.getInstance().setUserDetails(response.body().success.data.get(0));
                    loadUserData();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context,response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * method to fetch all gift items and store them in {@link SingletonUserInfo} with their local media paths
     */
    public void getAllGiftsApi() {
        String GET_GIFTS_QUERY = "query getGits($data: getGiftParams) {getGits(data: $data) {status success { data { uniqueId name adapter bucket type cost currency mediaUrl mediaExt mediaIconUrl mediaType displayTime  needConfirm quickAccess  active size} message}error { code message }  }}";
        // An empty variables object, so the gift query is sent with no filter values.
        JsonObject vars = new JsonObject();
        RequestHelper apiQueryBuilder = new RequestHelper(GET_GIFTS_QUERY, vars, context);
        Call<GiftItemsModel> giftItemsCall = MiscUtils.getWebService(context).getGiftsUrls(apiQueryBuilder.getApiRequestData());

        giftItemsCall.enqueue(new RestCallBack<GiftItemsModel>(context) {
            // Failures are ignored: no toast is shown and the cached gift list stays as it was.
            @Override
            public void onResponseFailure(int errorCode, String error) {
            }

            @Override
            public void onResponseSuccess(Response<GiftItemsModel> response) {
                if (response.body().status && response.body().success != null) {

                    // Local folder inside the app's private data directory, built from the package
                    // name.
                    String IMAGE_PATH = "/data/data/" + context.getPackageName() + "/" +
                            "giftImages";
                    for(GiftItemsModel.SuccessBean.DataBean data : response.body().success.data) {
                        // The server mediaUrl is overwritten with a local file path built from
                        // uniqueId and the extension, with png mapped to webp regardless of case:
                        // uniqueId g7 with mediaExt PNG gives .../giftImages/g7.webp, and with mp4
                        // gives .../giftImages/g7.mp4.
                        data.mediaUrl = IMAGE_PATH+"/"+data.uniqueId + (data.mediaExt.equalsIgnoreCase("png") ? ".webp" : "."+data.mediaExt);
                    }
                    // The whole list, with its rewritten paths, replaces the cached gift data.
                    SingletonUserInfo.getInstance().setGiftData(response.body().success.data);

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context,response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * method to load fragments in base container of the home screen
     * @param classObj Fragment object to be loaded
     * @param fragmentManager FragmentManager which is used in trasaction process
     */
    public void loadFragment(Fragment classObj, FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fade applies as the new fragment enters and the old one leaves; the two zeros leave
        // pop transitions unanimated.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0);
        // replace removes any fragment currently in R.id.container, and no back stack entry is
        // added, so Back does not bring the previous fragment back.
        transaction.replace(R.id.container, classObj);
        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    /**
     * load user details in the views
     */
    public void loadUserData() {
        UserInfoModel userInfoModel = SingletonUserInfo.getInstance().getUserDetails();
        // With no cached user both views fall back to 0; coins are printed as they are, so 150
        // shows as 150.
        activityBinding.tvUserCoins.setText("" + (userInfoModel != null ? userInfoModel.coins : 0));
        // Cash goes through df only when non-zero: 12.5 gives $12.50, while 0 or a missing user
        // gives $0 with no decimals.
        activityBinding.tvUserCash.setText("$" + (userInfoModel != null && userInfoModel.cash != 0 ? df.format(userInfoModel.cash) : 0));
    }

    /**
     * to start {@link BeforeGoLiveActivity}
     *
     * @param context current context
     */
    public void startGoLive( final Context context) {
        // Uses the context passed in, not the field, and adds no extras.
        context.startActivity(new Intent(context, BeforeGoLiveActivity.class));
    }

    /**
     * loads a live stream by its id and opens {@link WatchLiveStreamActivity} with it wrapped as a single item discover feed
     */
    public void getLiveStream(String streamId) {

        // Both callbacks hide this dialog first, so it closes however the request ends.
        customPBar.showProgressBar();
        JsonObject variablesObj = new JsonObject();
        variablesObj.addProperty("id", streamId);
        // Limits the query to an active stream with this id; the code below uses the first
        // returned item.
        variablesObj.addProperty("active", true);

        String Get_All_prompts_Query = "query getLiveStreams($data: getLiveStreamParams) {getLiveStreams(data: $data) {status success {data {_id active counts {gifts comments gifters} userInfo {id username coins  cash image isMembersVip isMemberGold followers followed age email gender birthday city state country countryCode aboutMe views streams } premiumCoins isPremium streamerStreamId token ablyKey coverImage description agoraAppId streamType startDateTime endDateTime isFollow} code message } error {code message} }}";

        RequestHelper requestQueryBuilder = new RequestHelper(Get_All_prompts_Query,
                variablesObj, context);
        MiscUtils.getWebService(context).getLiveStreams(requestQueryBuilder.getApiRequestData()).enqueue(new RestCallBack<GetLiveStreamModel>(context) {
           @Override
            public void onResponseFailure(int errorCode, String error) {
            customPBar.hideProgressBar();
                Utils.showSimpleToast(context, ""+error);
            }

            @Override
            public void onResponseSuccess(Response<GetLiveStreamModel> response) {
               customPBar.hideProgressBar();

                String responseStr = ""+response.body();
                // Any exception below is printed, for example from an empty data
                // list, missing counts or userInfo, or a non-Activity context. In that case no
                // screen opens and a generic error toast is shown.
                try{
                    if (response.body().status && response.body().success != null) {
                        // The watch screen receives a DiscoverFeedModel, so the fetched stream is
                        // copied field by field into a new feed holding a single DataBean.
                        DiscoverFeedModel.SuccessBean.DataBean mDatabean = new DiscoverFeedModel.SuccessBean.DataBean();
                        DiscoverFeedModel mDiscoverfFeeddata = new DiscoverFeedModel();
                        mDiscoverfFeeddata.status = true;

                        DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean mLiveStreamInfoBean = new DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean();
                        DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean.CountsBean mCountsBean = new DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean.CountsBean();

                        DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean.UserInfoBean mUserInfoBean = new DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean.UserInfoBean();
                        DiscoverFeedModel.SuccessBean mSuccessBean = new DiscoverFeedModel.SuccessBean();

                        mLiveStreamInfoBean.isFollow = response.body().success.data.get(0).isFollow;
                        mLiveStreamInfoBean.ablyKey = response.body().success.data.get(0).ablyKey;
                        mLiveStreamInfoBean.agoraAppId = response.body().success.data.get(0).agoraAppId;
                        mLiveStreamInfoBean.coverImage = response.body().success.data.get(0).coverImage;
                        mLiveStreamInfoBean.description = response.body().success.data.get(0).description;
                        mLiveStreamInfoBean.id = response.body().success.data.get(0).id;
                        mLiveStreamInfoBean.streamType = response.body().success.data.get(0).streamType;
                        mLiveStreamInfoBean.streamerStreamId = response.body().success.data.get(0).streamerStreamId;

                        mCountsBean.comments = response.body().success.data.get(0).counts.comments;
                        mCountsBean.gifters = response.body().success.data.get(0).counts.gifters;
                        mCountsBean.gifts = response.body().success.data.get(0).counts.gifts;

                        mUserInfoBean.aboutMe = response.body().success.data.get(0).userInfo.aboutMe;
                        mUserInfoBean.age = response.body().success.data.get(0).userInfo.age;
                        mUserInfoBean.birthday = response.body().success.data.get(0).userInfo.birthday;
                        // The streamer's cash is converted to float for the feed bean.
                        mUserInfoBean.cash = response.body().success.data.get(0).userInfo.cash.floatValue();
                        mUserInfoBean.city = response.body().success.data.get(0).userInfo.city;
                        mUserInfoBean.coins = response.body().success.data.get(0).userInfo.coins;
                        mUserInfoBean.country = response.body().success.data.get(0).userInfo.country;
                        mUserInfoBean.countryCode = response.body().success.data.get(0).userInfo.countryCode;
                        mUserInfoBean.email = response.body().success.data.get(0).userInfo.email;
                        mUserInfoBean.followed = response.body().success.data.get(0).userInfo.followed;
                        mUserInfoBean.followers = response.body().success.data.get(0).userInfo.followers;
                        mUserInfoBean.gender = response.body().success.data.get(0).userInfo.gender;
                        mUserInfoBean.id = response.body().success.data.get(0).userInfo.id;
                        mUserInfoBean.username = response.body().success.data.get(0).userInfo.username;
                        mUserInfoBean.isMemberGold = response.body().success.data.get(0).userInfo.isMemberGold;
                        mUserInfoBean.isMembersVip = response.body().success.data.get(0).userInfo.isMembersVip;
                        mUserInfoBean.image = response.body().success.data.get(0).userInfo.image;
                        mUserInfoBean.state = response.body().success.data.get(0).userInfo.state;
                        mUserInfoBean.views = response.body().success.data.get(0).userInfo.views;

                        // The stream id is set on the item itself as well as, above, on its
                        // liveStreamInfo.
                        mDatabean.streamId = response.body().success.data.get(0).id;
                        mDatabean.liveStreamInfo = mLiveStreamInfoBean;
                        // Counts and user info are attached after liveStreamInfo is set on the
                        // item; the item refers to the same object, so this order does not matter.
                        mLiveStreamInfoBean.counts = mCountsBean;
                        mLiveStreamInfoBean.userInfo = mUserInfoBean;
                        mLiveStreamInfoBean.token = response.body().success.data.get(0).token;

                        ArrayList<DiscoverFeedModel.SuccessBean.DataBean> successBeans = new ArrayList<DiscoverFeedModel.SuccessBean.DataBean>();
                        successBeans.add(0, mDatabean);

                        mSuccessBean.data = successBeans;
                        // Code and message are filled with fixed values, since this feed is built
                        // here rather than returned by a feed request.
                        mSuccessBean.code = "DC-001";
                        mSuccessBean.message = "";

                        mDiscoverfFeeddata.success = mSuccessBean;

                        // The built feed is kept in the static AppConstants.DiscoverFeeData,
                        // overwriting any earlier feed, and is also sent in the extras.
                        AppConstants.DiscoverFeeData = mDiscoverfFeeddata;


                        Intent mIntent = new Intent(context, WatchLiveStreamActivity.class);
                        Bundle bundle = new Bundle();
                        // isFromPush is set to true, and SelectedIndex 0 points at the only item
                        // in the feed.
                        bundle.putBoolean("isFromPush",true);
                        bundle.putInt("SelectedIndex", 0);
                        // watchLive carries the whole feed serialized to JSON with Gson.
                        bundle.putString("watchLive", MiscUtils.getGsonInstance().toJson(AppConstants.DiscoverFeeData));
                        String newString = MiscUtils.getGsonInstance().toJson(AppConstants.DiscoverFeeData);

                        mIntent.putExtras(bundle);
                        ((Activity)context).startActivity(mIntent);

                    } else if (!response.body().status && response.body().error !=null) {
                        Utils.showSimpleToast(context,response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

}
