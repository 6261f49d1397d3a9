/*
 * Drives another user's profile screen. It loads the user's details and a paged grid of their
 * videos into the bound layout, and runs follow and unfollow, reporting, joining a live stream,
 * unlocking a chat and buying a paid video, each as a GraphQL request sent over Retrofit. Every
 * request follows one pattern: build a JsonObject, wrap it with a query string in RequestHelper,
 * then branch in a RestCallBack on status, success or error, with success updating views or this
 * view model's fields. Some calls are chained. getUserApi always triggers getAllVideos(0).
 * doesConversationExist leads either to createChatConversion or to coinAlertPopup, which goes on
 * to deductCoinForChatAndVipVideo and then to createChatConversion for a chat or purchaseVipVideos
 * for a video, passing the order id through vipVideoOrderId.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityProfileBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.GetLiveStreamModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.chat.CheckConversation;
import com.landelio.jaldilive.model.chat.CreateConversionResponse;
import com.landelio.jaldilive.model.chat.GenerateChatOrder;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ChatActivity;
import com.landelio.jaldilive.view.activity.FullUserImageActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;
import com.landelio.jaldilive.view.activity.kiss_video.WatchOtherUserVideoActivity;
import com.landelio.jaldilive.view.adapter.OtherUserVideoAdapter;

import com.landelio.jaldilive.utils.RequestParamsBuilder;

import java.util.ArrayList;

import retrofit2.Response;

public class OthersProfileViewModel extends ViewModel {
    /**
     * Used as a plain Context almost everywhere, but followUnFollowApi, unFollowFollowApi and
     * getLiveStream cast it to Activity, so it must be an Activity whenever those callbacks run.
     */
    public Context context;
    public ActivityProfileBinding binding;
    /**
     * Profile owner whose videos getAllVideos requests. It is set once in the constructor; the
     * reloads after a follow change read the "userId" intent extra instead.
     */
    private int userId = 0;
    /**
     * Stays null until the first page of videos arrives and setVideoAdapter builds it, so the
     * page-0 reset in getAllVideos checks for null first.
     */
    private OtherUserVideoAdapter otherUserVideoAdapter;
    /**
     * Backing list for the grid. A page-0 load replaces it with a new list, and later pages append
     * to it, so positions handed out by the adapter index into whichever list is current.
     */
    public ArrayList<VideoModel.SuccessBean.VideoData> videoList;
    /**
     * Taken from the RecyclerView set up in the layout. The cast throws ClassCastException unless
     * that layout manager is a GridLayoutManager or null.
     */
    private GridLayoutManager linearLayoutManager = null;

    private final int visibleThreshold = 1;
    /**
     * Number of the next page to request. It only advances when a non-empty page comes back and is
     * reset to 0 by getAllVideos(0).
     */
    public int currentPg = 0;
    /**
     * Filled by getUserApi. An empty string keeps the "live now" button hidden.
     */
    public String liveStreamId = "";
    public CustomPBar customPBar;
    private String username = "";
    private String userImage = "";
    /**
     * totalCoins is coins earned plus coins spent, and levels is the user's level, or 0 when the
     * server sends no userLevel; both are written only by getUserApi.
     */
    public int totalCoins = 0, levels = 0;
    /**
     * Order id from a successful generateOrder call, stored just before purchaseVipVideos runs so
     * the purchase request can cite the order that paid for it.
     */
    private String vipVideoOrderId = "";
    /**
     * Last VIP flag read by getUserApi; forwarded to the video player when a grid item is tapped.
     */
    private boolean isMembersVip = false;

    /**
     * Needs a binding whose rvVideos already has its layout manager set. The conversation check
     * runs only for a logged-in user because checkConversationExist reads the current user's id
     * from SingletonUserInfo.
     */
    public OthersProfileViewModel(Context context, ActivityProfileBinding binding, int userId) {
        this.context = context;
        this.binding = binding;
        this.userId = userId;
        videoList = new ArrayList<>();
        customPBar = new CustomPBar(context, context.getString(R.string.str_loading));
        linearLayoutManager = (GridLayoutManager) binding.rvVideos.getLayoutManager();
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            checkConversationExist(userId);
        }

        // userImage stays empty until getUserApi succeeds, so taps on the picture before then open
        // nothing.
        binding.imgUserProfilepic.setOnClickListener(v -> {
            if (userImage != null && !userImage.isEmpty())
                context.startActivity(new Intent(context, FullUserImageActivity.class).putExtra("imgUserProfile", userImage));
        });
    }

    // isChat: unlock the chat for 50 coins, otherwise buy the video at position for its price
    private void coinAlertPopup(int userId, boolean isChat, String message, int position) {
        // Hides any spinner left by the caller so the dialog is not shown under it; each button
        // path then shows or hides the bar itself.
        customPBar.hideProgressBar();
        new AlertDialog.Builder(context, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                                    .setMessage(message)
                                    .setPositiveButton("Okay", (dialog, which) -> {

                                        // The chat branch checks the cached wallet against a fixed
                                        // cost of 50. With 40 coins it only shows the recharge
                                        // toast and sends nothing; with 60 it starts the order
                                        // request.
                                        if (isChat) {
                                            if( SingletonUserInfo.getInstance().getUserDetails().coins >= 50)
                                            {
                                                customPBar.showProgressBar();
                                                deductCoinForChatAndVipVideo(userId, "imChat", "chat", 50, true, position);
                                            }
                                            else {
                                                customPBar.hideProgressBar();
                                                Utils.showSimpleToast(context, "Insufficient coin balance, please recharge");
                                            }
                                        }
                                        else {
                                            // The video branch uses the price of the item at
                                            // position. For example, a price of 30 with 100 coins
                                            // cached places an order for 30, while a price of 30
                                            // with 20 coins only shows the toast.
                                            if (SingletonUserInfo.getInstance().getUserDetails().coins >= videoList.get(position).price)
                                            {
                                                customPBar.showProgressBar();
                                                deductCoinForChatAndVipVideo(userId, "fanFeed", "video", videoList.get(position).price, false, position);
                                            }
                                            else {
                                                customPBar.hideProgressBar();
                                                Utils.showSimpleToast(context, "Insufficient coin balance, please recharge");
                                            }

                                        }
                                    }).setNegativeButton("Cancel", (dialog, which) -> customPBar.hideProgressBar())
                                    .show();

    }

    /*Adapters*/
    private void setVideoAdapter() {
        // Both click targets, the thumbnail and the lock overlay, run the same code and open the
        // player; tapping a locked item starts no purchase here.
        otherUserVideoAdapter = new OtherUserVideoAdapter(context, videoList, true, (view, position) -> {
            if (view.getId() == R.id.ivVideoThumb) {

                // Copies the current list into a new ArrayList before publishing it through
                // AppConstants.videoDataList, so later pages appended to this.videoList do not
                // change the list the player was opened with.
                ArrayList<VideoModel.SuccessBean.VideoData> videoList = new ArrayList<>();
                videoList.addAll(this.videoList);
                AppConstants.videoDataList = videoList;

                Intent intent = new Intent(context, WatchOtherUserVideoActivity.class);
                // The owner id is read from the first item of the copy, which is non-empty because
                // an item was just tapped; "position" indexes into that same copy.
                intent.putExtra("userId", videoList.get(0).userId);
                intent.putExtra("position", position);
                intent.putExtra("isFromDeepLink",false);
                intent.putExtra("videoId","");
                intent.putExtra("isMembersVip", isMembersVip);
                context.startActivity(intent);
            }
            // Same launch as the thumbnail branch above. Both if blocks are tested separately, but
            // a view has one id, so at most one of them fires.
            if (view.getId() == R.id.lytLockView) {

                ArrayList<VideoModel.SuccessBean.VideoData> videoList = new ArrayList<>();
                videoList.addAll(this.videoList);
                AppConstants.videoDataList = videoList;

                Intent intent = new Intent(context, WatchOtherUserVideoActivity.class);
                intent.putExtra("userId", videoList.get(0).userId);
                intent.putExtra("position", position);
                intent.putExtra("isFromDeepLink",false);
                intent.putExtra("videoId","");
                intent.putExtra("isMembersVip", isMembersVip);
                context.startActivity(intent);
            }
        });
        // A new adapter is attached on every page-0 load; later pages go through updateList
        // instead (see getAllVideos).
        binding.rvVideos.setAdapter(otherUserVideoAdapter);
        otherUserVideoAdapter.notifyDataSetChanged();
    }


    /*Network calls*/
    public void purchaseVipVideos(int position) {
        // Without cached user details it just hides the bar and toasts. This runs only after
        // deductCoinForChatAndVipVideo succeeded, so the bar from the popup is still showing.
        if (SingletonUserInfo.getInstance().getUserDetails() != null)
            {
                JsonObject jsonObject = new JsonObject();
                // position must still be valid in videoList. A page-0 reload between the order and
                // this call would have replaced the list.
                jsonObject.addProperty("videoId", videoList.get(position).id);
                // Order id set by the generateOrder success handler just before this call. It ties
                // the purchase to the coins already deducted.
                jsonObject.addProperty("orderId", vipVideoOrderId);
                jsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
                jsonObject.addProperty("userName", SingletonUserInfo.getInstance().getUserDetails().username);
                // Null gender, email and image are sent as empty strings, so each of these keys is
                // always present in the request.
                if (SingletonUserInfo.getInstance().getUserDetails().gender != null)
                {
                    jsonObject.addProperty("gender", SingletonUserInfo.getInstance().getUserDetails().gender);
                }
                else
                {
                    jsonObject.addProperty("gender","");
                }

                if (SingletonUserInfo.getInstance().getUserDetails().email != null)
                {
                    jsonObject.addProperty("email", SingletonUserInfo.getInstance().getUserDetails().email);
                }
                else
                {
                    jsonObject.addProperty("email","");
                }

                if (SingletonUserInfo.getInstance().getUserDetails().image != null)
                {
                    jsonObject.addProperty("image", SingletonUserInfo.getInstance().getUserDetails().image);
                }
                else
                {
                    jsonObject.addProperty("image","");
                }

                // The coin amount is the video's price again, the same value that was ordered.
                jsonObject.addProperty("coin", videoList.get(position).price);

                MiscUtils.getWebService(context).userPurchases(new RequestHelper("mutation purchase($data: purchaseBody) {purchase(data: $data) {status success {data {_id videoId userId} code message } error {code message} }}", jsonObject, context).getApiRequestData())
                        .enqueue(new RestCallBack<CommonDataModel>(context,false) {
                    @Override
                    public void onResponseFailure(int errorCode, String errorMessage) {
                        customPBar.hideProgressBar();
                        Utils.showSimpleToast(context, errorMessage);
                    }

                    @Override
                    public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                        customPBar.hideProgressBar();
                        // On success only the local item is marked purchased and just that cell is
                        // redrawn; the list is not re-fetched. Every branch hides the bar.
                        if (apiResponse.body().status && apiResponse.body().success != null) {
                            videoList.get(position).isPurchased = true;
                            otherUserVideoAdapter.notifySingleVideo(position);
                        } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                            customPBar.hideProgressBar();
                            Utils.showSimpleToast(context, apiResponse.body().error.message);
                        } else {
                            customPBar.hideProgressBar();
                            Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });
            }
        else
            {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, "Something went wrong");
            }
    }


    public void getAllVideos(int current_page)
    {
        // Only the value 0 matters here: it resets paging and empties the grid. For any other
        // argument the page sent is currentPg, not current_page. For example, after two non-empty
        // pages currentPg is 2, so getAllVideos(5) still asks for page 2.
        if (current_page == 0) {
            currentPg = 0;
            videoList = new ArrayList<>();
            if (otherUserVideoAdapter != null)
                otherUserVideoAdapter.updateList(videoList);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("page",currentPg);
        // Pages hold up to 10 videos.
        jsonObject.addProperty("limit", 10);
        jsonObject.addProperty("userId",userId);

        MiscUtils.getWebService(context).getAllVipVideos(new RequestHelper("query getOtherUserVideos($data: videosParams) {getOtherUserVideos(data: $data) {status success {data {active status id counts{like view share report} videoUrl userId country countryCode description tags soundId startDateTime createdAt updatedAt userInfo {id username image} isFollow alreadyLiked thumbnailUrl price type isImage isPurchased liveStreamInfo{active}} code message } error{code message} }}",jsonObject,context).getApiRequestData())
                .enqueue(new RestCallBack<VideoModel>(context) {
            @Override
            public void onResponseFailure(int errorCode,String errorMessage) {
                // Ends the load-more spinner of the refresh layout on failure as well as on
                // success.
                binding.refreshLayout.stopLoadMore(true);
                Utils.showSimpleToast(context,errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<VideoModel> apiResponse) {
                binding.refreshLayout.stopLoadMore(true);

                if (apiResponse.body().status && apiResponse.body().success != null) {
                    // Appends to whatever list is current. That is a new empty list on a page-0
                    // load, so results from a reload never mix with the old pages.
                    videoList.addAll(apiResponse.body().success.data);

                    // currentPg is still 0 only for the first page, which builds and attaches a
                    // new adapter; later pages push the grown list to the existing adapter.
                    if (currentPg == 0){
                        setVideoAdapter();
                    }
                    else {
                        otherUserVideoAdapter.updateList(videoList);
                    }


                    // Advances the page only when the server returned items. An empty page leaves
                    // currentPg unchanged, so the next load-more asks for the same page again.
                    if (apiResponse.body().success.data.size() > 0)
                    {
                        currentPg++;
                        binding.refreshLayout.setLoadEnable(true);
                    }

                } else if (!apiResponse.body().status && apiResponse.body().error != null) {

                    Utils.showSimpleToast(context, apiResponse.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });

    }

    /**
     * The parameter shadows the field of the same name; requests and the reload that follows use
     * this argument, while getAllVideos uses the field.
     */
    public void getUserApi(int userId)
    {
        // Starts from the parameter object RequestParamsBuilder creates with the progress bar,
        // then adds the profile's id.
        JsonObject obj = RequestParamsBuilder.createParams(customPBar);
        obj.addProperty("userId", userId);

        MiscUtils.getWebService(context).getUser(new RequestHelper("query getUser($data: getUserParams){ getUser(data: $data) { status success{ code message data{ id kycStatus username  image  isMembersVip isMemberGold followers followed isFollow  gender  country  aboutMe emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor}} } }}", obj, context).getApiRequestData())
                .enqueue(new RestCallBack<UpdateUserModel>(context, true) {
            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                customPBar.hideProgressBar();
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {

                if (response.body().status && response.body().success != null) {

                    // Reads only the first element of the returned data list.
                    boolean isFollow = response.body().success.data.get(0).isFollow;
                    // For example, 120 coins earned and 80 spent give totalCoins 200.
                    totalCoins = response.body().success.data.get(0).coinsEarned + response.body().success.data.get(0).coinsSpent;
                    // A missing userLevel counts as level 0, which keeps the level card hidden
                    // below.
                    levels = response.body().success.data.get(0).userLevel == null ? 0 : response.body().success.data.get(0).userLevel.level;
                    ImageUtils.loadUrlViaGlide(context, response.body().success.data.get(0).image, binding.imgUserProfilepic);
                    username = response.body().success.data.get(0).username;
                    userImage = response.body().success.data.get(0).image;

                    // Follow and Following buttons are shown in turn, never both, matching the
                    // server's isFollow.
                    if (isFollow) {
                        binding.btnFollow.setVisibility(View.GONE);
                        binding.btnFollowing.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnFollow.setVisibility(View.VISIBLE);
                        binding.btnFollowing.setVisibility(View.GONE);
                    }

                    // Colours come as hex without a leading '#', so one is prepended;
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                    if (levels > 0) {
                        binding.cardLevel.setVisibility(View.VISIBLE);
                        binding.layLevel.setBackgroundColor(Color.parseColor("#" + response.body().success.data.get(0).userLevel.backColor));
                        binding.tvLevel.setText(String.valueOf(response.body().success.data.get(0).userLevel.level));
                        binding.tvLevel.setTextColor(Color.parseColor("#" + response.body().success.data.get(0).userLevel.textColor));
                        binding.tvHeading.setTextColor(Color.parseColor("#" + response.body().success.data.get(0).userLevel.textColor));
                    } else
                        binding.cardLevel.setVisibility(View.GONE);

                    liveStreamId = response.body().success.data.get(0).liveStreamId;

                    // The live button appears only when the profile has a stream id and
                    // AppConstants.isLive is false.
                    if (!liveStreamId.equalsIgnoreCase("") && !AppConstants.isLive) {
                        binding.btnLiveNow.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnLiveNow.setVisibility(View.GONE);
                    }

                    // VIP takes precedence over gold, so a user flagged as both gets only the VIP
                    // badge.
                    isMembersVip = response.body().success.data.get(0).isMembersVip;
                    if (response.body().success.data.get(0).isMembersVip) {
                        binding.imgBadge.setVisibility(View.VISIBLE);
                        binding.imgBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vip_badge));
                    } else if (response.body().success.data.get(0).isMemberGold) {
                        binding.imgBadge.setVisibility(View.VISIBLE);
                        binding.imgBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gold_badge));
                    } else {
                        binding.imgBadge.setVisibility(View.GONE);
                    }

                    binding.tvUsername.setText(response.body().success.data.get(0).username);

                    // A null gender hides the gender label instead of showing empty text.
                    if (response.body().success.data.get(0).gender != null) {
                        binding.tvGender.setVisibility(View.VISIBLE);
                        binding.tvGender.setText(response.body().success.data.get(0).gender);
                    } else {
                        binding.tvGender.setVisibility(View.GONE);
                    }
                    binding.tvCoinsEarned.setText(String.valueOf(response.body().success.data.get(0).coinsEarned));
                    binding.tvCoinsSpent.setText(String.valueOf(response.body().success.data.get(0).coinsSpent));
                    binding.tvLocation.setText(response.body().success.data.get(0).country);
                    binding.tvDesc.setText(response.body().success.data.get(0).aboutMe);
                    binding.tvFollowing.setText(String.valueOf(response.body().success.data.get(0).followed));
                    binding.tvFollowers.setText(String.valueOf(response.body().success.data.get(0).followers));
                } else if (!response.body().status && response.body().error != null) {

                    Utils.showSimpleToast(context, response.body().error.message);

                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
                // The bar is hidden after every success branch; the failure callback hides it
                // separately.
                customPBar.hideProgressBar();
            }
        });

        // The video reload is started right after the profile request is queued, without waiting
        // for it, so both requests are in flight together and the grid is reset on every profile
        // load, including those triggered by follow changes.
        getAllVideos(0);

    }

    /**
     * isUnfollow chooses between the follow and unfollow mutations, which share one parameter
     * shape and one response model.
     */
    public void followUnFollowApi(int followedId, boolean isUnfollow, boolean isFromProfile, String streamId) {

        String query = "";
        if (!isUnfollow)
            query = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        else
            query = "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("followedId", followedId);

        // A stream id is sent only when the action comes from outside the profile, presumably from
        // within a live stream.
        if (!isFromProfile)
            jsonObject.addProperty("liveStreamId", streamId);


        MiscUtils.getWebService(context).followUnFollowApi(new RequestHelper(query, jsonObject, context).getApiRequestData())
                .enqueue(new RestCallBack<FollowUnFollowModel>(context) {


            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                Utils.showSimpleToast(context, errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {

                if (response.body().status && response.body().success != null) {
                    // Outside the profile only the REFRESH_PROFILE flag is raised. From the
                    // profile the Follow and Following buttons and the static followed flags are
                    // switched to the new state right away.
                    if (!isFromProfile) {
                        AppConstants.REFRESH_PROFILE = true;
                    } else {
                        AppConstants.isClickFollowedFromProfile = true;

                        if (!isUnfollow) {

                            ProfileActivity.isFollowed = true;
                            AppConstants.isFollowedFromProfile = true;

                            binding.btnFollow.setVisibility(View.GONE);
                            binding.btnFollowing.setVisibility(View.VISIBLE);
                        } else {
                            ProfileActivity.isFollowed = false;
                            AppConstants.isFollowedFromProfile = false;
                            binding.btnFollow.setVisibility(View.VISIBLE);
                            binding.btnFollowing.setVisibility(View.GONE);
                        }
                    }
                    Utils.showSimpleToast(context, response.body().success.message);
                    // Reloads the profile using the hosting activity's "userId" extra, which
                    // defaults to 0 when absent, rather than the field; context must be an
                    // Activity here. This reload also resets the video grid.
                    getUserApi(((Activity)context).getIntent().getIntExtra("userId", 0));

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });
    }

    /**
     * Sends the comment id and reason to the reportComment mutation. The result is only shown as a
     * toast; nothing on screen changes.
     */
    public void reportUserApi(String commentId, String reportReason) {
        JsonObject jsonObject = RequestParamsBuilder.createParams("commentId",commentId,"reportReason",reportReason);
        MiscUtils.getWebService(context).reportUser(new RequestHelper("mutation reportComment($data: reportCommentParams) {reportComment(data: $data) { status success { message code} error { code message }}}", jsonObject, context).getApiRequestData())
                .enqueue(new RestCallBack<CommonDataModel>(context,false) {

            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                Utils.showSimpleToast(context, errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {

                if (apiResponse.body().status && apiResponse.body().success != null) {
                        Toast.makeText(context, apiResponse.body().success.message, Toast.LENGTH_SHORT).show();

                } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                    Utils.showSimpleToast(context, apiResponse.body().error.message);

                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }

    public void reportStreamerApi(String streamId, String reportReason) {
        // Same flow as reportUserApi, but against the livestream report mutation, with the reason
        // sent under the key "reason".
        JsonObject jsonObject = RequestParamsBuilder.createParams("liveStreamId",streamId,"reason",reportReason);
        MiscUtils.getWebService(context).reportStreamer(new RequestHelper("mutation reportLivestream($data: reportLivestreamParams) { reportLivestream(data: $data) { status success { data {_id liveStreamId reason reportedBy} message code } error { code message }  }}", jsonObject, context).getApiRequestData())
                .enqueue(new RestCallBack<CommonDataModel>(context,false) {

            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                Utils.showSimpleToast(context, errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {

                if (apiResponse.body().status && apiResponse.body().success != null) {
                    Toast.makeText(context, apiResponse.body().success.message, Toast.LENGTH_SHORT).show();

                } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                    Utils.showSimpleToast(context, apiResponse.body().error.message);

                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }

    /**
     * Variant of followUnFollowApi that always sends the stream id and, on success, only raises
     * REFRESH_PROFILE; it never changes the buttons here beyond what the reload does.
     */
    public void unFollowFollowApi(boolean unfollow, int followedId, String streamId) {

        String query = "";
        if (!unfollow)
            query = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        else
            query = "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("followedId", followedId);
        jsonObject.addProperty("liveStreamId", streamId);

        MiscUtils.getWebService(context).followUnFollowApi(new RequestHelper(query, jsonObject, context).getApiRequestData())
                .enqueue(new RestCallBack<FollowUnFollowModel>(context) {


            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                Utils.showSimpleToast(context, errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {

                if (response.body().status && response.body().success != null) {
                    AppConstants.REFRESH_PROFILE = true;
                    Utils.showSimpleToast(context, response.body().success.message);
                    // Same profile reload as in followUnFollowApi, with the same need for an
                    // Activity context.
                    getUserApi(((Activity)context).getIntent().getIntExtra("userId", 0));
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }


    public void getLiveStream(String streamId) {
        // Shows its own progress bar; both callbacks hide it before anything else.
        customPBar.showProgressBar();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", streamId);
        // Asks only for the stream with this id that is still active.
        jsonObject.addProperty("active", true);
        MiscUtils.getWebService(context).getLiveStreams(new RequestHelper("query getLiveStreams($data: getLiveStreamParams) {getLiveStreams(data: $data) {status success {data {_id active counts {gifts comments gifters} userInfo {id username coins  cash image isMembersVip isMemberGold followers followed age email gender birthday city state country countryCode aboutMe views streams } premiumCoins isPremium streamerStreamId token ablyKey coverImage description agoraAppId streamType startDateTime endDateTime isFollow} code message } error {code message} }}", jsonObject, context).getApiRequestData())
                .enqueue(new RestCallBack<GetLiveStreamModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, "" + errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<GetLiveStreamModel> apiResponse) {
                customPBar.hideProgressBar();
                // Any exception while mapping, such as a missing counts or userInfo object or a
                // null cash value, is caught here and ends in the generic error toast instead of a
                // crash.
                try {
                    if (apiResponse.body().status && apiResponse.body().success != null)
                    {
                        // Repackages the single returned stream as a one-element
                        // DiscoverFeedModel, the shape the watch screen is handed both through
                        // AppConstants.DiscoverFeeData and as JSON in the "watchLive" extra.
                        DiscoverFeedModel.SuccessBean.DataBean dataBean = new DiscoverFeedModel.SuccessBean.DataBean();
                        DiscoverFeedModel discoverFeedModel = new DiscoverFeedModel();
                        discoverFeedModel.status = true;

                        DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean liveStreamInfoBean = new DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean();
                        DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean.CountsBean countsBean = new DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean.CountsBean();
                        DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean.UserInfoBean userInfoBean = new DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean.UserInfoBean();
                        DiscoverFeedModel.SuccessBean successBean = new DiscoverFeedModel.SuccessBean();


                        // Reads only the first stream in the returned data list.
                        liveStreamInfoBean.isFollow = apiResponse.body().success.data.get(0).isFollow;
                        liveStreamInfoBean.ablyKey = apiResponse.body().success.data.get(0).ablyKey;
                        liveStreamInfoBean.agoraAppId = apiResponse.body().success.data.get(0).agoraAppId;
                        liveStreamInfoBean.coverImage = apiResponse.body().success.data.get(0).coverImage;
                        liveStreamInfoBean.description = apiResponse.body().success.data.get(0).description;
                        liveStreamInfoBean.id = apiResponse.body().success.data.get(0).id;
                        liveStreamInfoBean.streamType = apiResponse.body().success.data.get(0).streamType;
                        liveStreamInfoBean.streamerStreamId = apiResponse.body().success.data.get(0).streamerStreamId;

                        countsBean.comments = apiResponse.body().success.data.get(0).counts.comments;
                        countsBean.gifters = apiResponse.body().success.data.get(0).counts.gifters;
                        countsBean.gifts = apiResponse.body().success.data.get(0).counts.gifts;

                        userInfoBean.aboutMe = apiResponse.body().success.data.get(0).userInfo.aboutMe;
                        userInfoBean.age = apiResponse.body().success.data.get(0).userInfo.age;
                        userInfoBean.birthday = apiResponse.body().success.data.get(0).userInfo.birthday;
                        userInfoBean.cash = apiResponse.body().success.data.get(0).userInfo.cash.floatValue();
                        userInfoBean.city = apiResponse.body().success.data.get(0).userInfo.city;
                        userInfoBean.coins = apiResponse.body().success.data.get(0).userInfo.coins;
                        userInfoBean.country = apiResponse.body().success.data.get(0).userInfo.country;
                        userInfoBean.countryCode = apiResponse.body().success.data.get(0).userInfo.countryCode;
                        userInfoBean.email = apiResponse.body().success.data.get(0).userInfo.email;
                        userInfoBean.followed = apiResponse.body().success.data.get(0).userInfo.followed;
                        userInfoBean.followers = apiResponse.body().success.data.get(0).userInfo.followers;
                        userInfoBean.gender = apiResponse.body().success.data.get(0).userInfo.gender;
                        userInfoBean.id = apiResponse.body().success.data.get(0).userInfo.id;
                        userInfoBean.username = apiResponse.body().success.data.get(0).userInfo.username;
                        userInfoBean.isMemberGold = apiResponse.body().success.data.get(0).userInfo.isMemberGold;
                        userInfoBean.isMembersVip = apiResponse.body().success.data.get(0).userInfo.isMembersVip;
                        userInfoBean.image = apiResponse.body().success.data.get(0).userInfo.image;
                        userInfoBean.state = apiResponse.body().success.data.get(0).userInfo.state;
                        userInfoBean.views = apiResponse.body().success.data.get(0).userInfo.views;

                        // The stream id is stored twice, on the data bean and on its
                        // liveStreamInfo.
                        dataBean.streamId = apiResponse.body().success.data.get(0).id;
                        dataBean.liveStreamInfo = liveStreamInfoBean;


                        // These are set after liveStreamInfoBean was attached to dataBean; because
                        // dataBean holds the same object, the values still reach the saved model.
                        liveStreamInfoBean.counts = countsBean;
                        liveStreamInfoBean.userInfo = userInfoBean;
                        liveStreamInfoBean.token = apiResponse.body().success.data.get(0).token;

                        ArrayList<DiscoverFeedModel.SuccessBean.DataBean> list = new ArrayList<>();
                        // SelectedIndex 0 below points at this only element.
                        list.add(0, dataBean);

                        successBean.data = list;
                        successBean.code = "";
                        successBean.message = "";

                        discoverFeedModel.success = successBean;

                        AppConstants.DiscoverFeeData = discoverFeedModel;

                        Intent intent = new Intent(context, WatchLiveStreamActivity.class);
                        Bundle bundle = new Bundle();
                        // The launch is marked as coming from a push, and the feed is serialised
                        // with the shared Gson instance from MiscUtils.
                        bundle.putBoolean("isFromPush", true);
                        bundle.putInt("SelectedIndex", 0);
                        bundle.putString("watchLive", MiscUtils.getGsonInstance().toJson(AppConstants.DiscoverFeeData));
                        intent.putExtras(bundle);
                        ((Activity) context).startActivity(intent);

                    } else if (!apiResponse.body().status && apiResponse.body().error != null) {

                        Utils.showSimpleToast(context, apiResponse.body().error.message);

                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }


            }
        });
    }


    /**
     * Acts on the answer, unlike checkConversationExist, which only sets the chat icon. An
     * existing conversation opens directly; otherwise the user is asked to pay 50 coins.
     */
    public void doesConversationExist(int receiverId) {
        // Built from RequestParamsBuilder with the progress bar, which stays up on the success
        // path until createChatConversion or coinAlertPopup hides it.
        JsonObject jsonObject = RequestParamsBuilder.createParams(customPBar);
        jsonObject.addProperty("receipientId", receiverId);
        // Needs a logged-in user, because the current user's id is read from the cached details.
        jsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        MiscUtils.getWebService(context).checkConversationThere(new RequestHelper("query doesConversationExist($data: JSON) { doesConversationExist(data: $data) { status success  }}", jsonObject, context).getApiRequestWithoutDeviceInfo())
                .enqueue(new RestCallBack<CheckConversation>(context,false) {
            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<CheckConversation> apiResponse) {

                if (apiResponse.body().status && apiResponse.body().success != null)
                {
                    // Reads the flag from the first data element only.
                    boolean isExists = apiResponse.body().success.data.get(0).doesConversationExist;
                    if (isExists)
                    {
                        createChatConversion(receiverId);
                    }
                    else
                    {
                        // Position 0 is ignored in the chat branch of the popup.
                        coinAlertPopup(receiverId,true,"50 coins to unlock this chat",0);
                    }

                } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, apiResponse.body().error.message);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Runs from the constructor for logged-in users, and only picks the chat button's icon: a chat
     * bubble when a conversation exists, a lock otherwise.
     */
    public void checkConversationExist(int receiverId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receipientId", receiverId);
        jsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        MiscUtils.getWebService(context).checkConversationThere(new RequestHelper("query doesConversationExist($data: JSON) { doesConversationExist(data: $data) { status success  }}", jsonObject, context).getApiRequestWithoutDeviceInfo())
                .enqueue(new RestCallBack<CheckConversation>(context,false) {
            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                Utils.showSimpleToast(context, errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<CheckConversation> apiResponse) {
                // Hidden first on every success, even though this check never shows the bar
                // itself.
                customPBar.hideProgressBar();
                if (apiResponse.body().status && apiResponse.body().success != null)
                {
                    Drawable imgCrystal;
                    boolean isExists = apiResponse.body().success.data.get(0).doesConversationExist;
                    if (isExists)
                    {
                        imgCrystal = ContextCompat.getDrawable(context, R.drawable.ic_chat_bubble);
                    }
                    else
                    {
                        imgCrystal = ContextCompat.getDrawable(context, R.drawable.ic_lock_block);
                    }
                    // setCompoundDrawables uses the drawable's own bounds, so they must be set to
                    // its intrinsic size or the icon draws with zero size.
                    imgCrystal.setBounds(0, 0, imgCrystal.getIntrinsicWidth(), imgCrystal.getIntrinsicHeight());
                    binding.btnChat.setCompoundDrawables(imgCrystal, null, null, null);

                } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, apiResponse.body().error.message);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }



    /**
     * Sends a two-member user list: the current user as owner and the other user as non-owner.
     */
    public void createChatConversion(int otherUserId) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("isOwner", true);
        jsonObject1.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        jsonArray.add(jsonObject1);

        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("isOwner", false);
        jsonObject2.addProperty("userId", otherUserId);
        jsonArray.add(jsonObject2);
        JsonObject jsonObject3 = new JsonObject();
        jsonObject3.add("users", jsonArray);


        MiscUtils.getWebService(context).createChatConversion(new RequestHelper("mutation createConversation($data: JSON) { createConversation(data: $data) { status success  }}", jsonObject3, context).getApiRequestWithoutDeviceInfo())
                .enqueue(new RestCallBack<CreateConversionResponse>(context,false) {
            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<CreateConversionResponse> apiResponse) {
                // Ends the progress shown by the chat unlock flow or by doesConversationExist,
                // whatever the outcome.
                customPBar.hideProgressBar();
                if (apiResponse.body().status && apiResponse.body().success != null) {
                    // Reads the first conversation from the response.
                    CreateConversionResponse.SuccessBean.DataBean chatConvoData = apiResponse.body().success.data.get(0);
                    String conversionId = chatConvoData._id;
                    // These locals shadow the view model's userImage and isMembersVip fields and
                    // the otherUserId parameter, so the fields are left unchanged here.
                    String userName = "", userImage = "", isOnline = "";
                    int otherUserId = 0, isRequestAccepted = 0;
                    boolean isBlocked = false, isMemberGold = false, isMembersVip = false;
                    // Any member whose id differs from the current user supplies the other party's
                    // name, image, id, block, online and badge data. The current user's own entry
                    // supplies only isRequestAccepted.
                    for (int i = 0; i < chatConvoData.users.size(); i++) {

                        if (chatConvoData.users.get(i).userId != SingletonUserInfo.getInstance().getUserDetails().id) {
                            userName = chatConvoData.users.get(i).userName;
                            userImage = chatConvoData.users.get(i).userImage;
                            otherUserId = chatConvoData.users.get(i).userId;
                            isBlocked = chatConvoData.users.get(i).isBlocked;
                            isOnline = chatConvoData.users.get(i).lastSeenTime;
                            isMemberGold = chatConvoData.users.get(i).isMemberGold;
                            isMembersVip = chatConvoData.users.get(i).isMembersVip;
                        } else {
                            isRequestAccepted = chatConvoData.users.get(i).isRequestAccepted;
                        }
                    }


                    // A null last-seen time is passed to the chat screen as an empty string.
                    if (isOnline == null)
                        isOnline = "";
                    context.startActivity(new Intent(context, ChatActivity.class)
                            .putExtra("conversionId", conversionId).putExtra("userName", userName)
                            .putExtra("userImage", userImage).putExtra("otherUserId", otherUserId)
                            .putExtra("isBlocked", isBlocked).putExtra("isRequestAccepted", isRequestAccepted)
                            .putExtra("isOnline", isOnline).putExtra("isMembersVip", isMembersVip)
                            .putExtra("isMemberGold", isMemberGold).putExtra("isFromConversationScreen", false)
                            .putExtra("isConversationAccepted", chatConvoData.isConversationAccepted));

                } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                    Utils.showSimpleToast(context, apiResponse.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Creates a paid coin order. type and paymentGateway tell a chat unlock ("imChat", "chat")
     * from a video purchase ("fanFeed", "video"), and cost is the amount charged.
     */
    public void deductCoinForChatAndVipVideo(int anotherUserId, String type, String paymentGateway, int cost, boolean isChat, int position) {
        JsonObject jsonObject = RequestParamsBuilder.createParams("type",type,"paymentGateway",paymentGateway);
        jsonObject.addProperty("paymentMode", "online");
        jsonObject.addProperty("cost", cost);
        jsonObject.addProperty("platform", "android");
        jsonObject.addProperty("status", "success");
        // Only video orders name the video owner, via videoUserId.
        if (!isChat)
            jsonObject.addProperty("videoUserId", anotherUserId);

        MiscUtils.getWebService(context).generateChatOrder(new RequestHelper("mutation generateOrder($data: orderParams) {generateOrder(data: $data) {status success {data { _id userId type paymentGateway paymentMode cost platform status wallet } code message } error {code message} }}", jsonObject, context).getApiRequestData())
                .enqueue(new RestCallBack<GenerateChatOrder>(context,false) {
            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<GenerateChatOrder> apiResponse) {
                if (apiResponse.body().status && apiResponse.body().success != null)
                {
                    // Updates the cached wallet from the server's values first, so later balance
                    // checks in coinAlertPopup use the new coin count.
                    SingletonUserInfo.getInstance().updateUserWallet(apiResponse.body().success.data.get(0).wallet.coins, apiResponse.body().success.data.get(0).wallet.cash);
                    // The bar stays up across this step. A chat goes on to open the conversation,
                    // and a video stores the new order id and then buys the item at position. Each
                    // next call hides the bar when it finishes.
                    if (isChat)
                       createChatConversion(anotherUserId);
                    else {
                        vipVideoOrderId = apiResponse.body().success.data.get(0)._id;
                        purchaseVipVideos(position);
                    }

                } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, apiResponse.body().error.message);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

}
