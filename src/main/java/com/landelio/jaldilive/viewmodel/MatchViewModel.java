/*
 * Drives a match-browsing screen: it fills a two-column grid of matched users, builds the age,
 * religion and interest filter lists, saves or restores filter choices in AppPreferences, pages
 * match results from a GraphQL-style API, and runs the follow and paid-chat flows. matchViewModel
 * must run before init, because every other method uses the stored context and binding. Filter
 * lists load in a chain: getAgeDataAndReligion, then religions, then interests. A chat tap runs
 * doesConversationExist, which opens an existing chat through createChatConversion; otherwise it
 * goes through coinAlertPopup and deductCoinForChat to createChatConversion, which opens
 * ChatActivity.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.data.AppPreferences;
import com.landelio.jaldilive.databinding.FragmentMatchBinding;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.MatchModel;
import com.landelio.jaldilive.model.ReligionIntrestModel;
import com.landelio.jaldilive.model.chat.CheckConversation;
import com.landelio.jaldilive.model.chat.CreateConversionResponse;
import com.landelio.jaldilive.model.chat.GenerateChatOrder;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ChatActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.MatchAgeGroupAdapter;
import com.landelio.jaldilive.view.adapter.MatchUsersAdapter;
import com.landelio.jaldilive.view.adapter.ReligionInterestMatchAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MatchViewModel extends ViewModel {
    private Context mContext;
    public FragmentMatchBinding binding;
    public CustomPBar customPBar;
    private ArrayList<String> listInterest = new ArrayList<>();
    private ReligionInterestMatchAdapter religionAdapter;
    private ArrayList<String> ageGroup;
    private MatchAgeGroupAdapter ageGroupAdapter;
    private ReligionInterestMatchAdapter interestAdapter;
    /**
     * Static, so these selections are shared by every instance of this class and outlive it; init
     * and searchUsers both replace their contents from preferences.
     */
    public static ArrayList<String> selAgeGroup = new ArrayList<>();
    public static ArrayList<String> selReligion = new ArrayList<>();
    /**
     * Both start empty; searchUsers fills selIAmGender from the saved "gender" preference when
     * asked to use preferences.
     */
    public String selIAmGender = "", selGenderInterest = "";
    /**
     * currentPg is the next page to request; it starts at 1 and searchUsers raises it only after a
     * successful response.
     */
    public int visibleThreshold = 1, currentPg = 1;
    public ArrayList<String> selInterestedIn = new ArrayList<>();

    /**
     * Holds every page loaded so far, and the adapter is built over this same list; it stays null
     * until init runs.
     */
    public ArrayList<MatchModel.SuccessBean.DataBean> matchUsersList;

    private MatchUsersAdapter matchUsersAdapter;
    /**
     * Index of the user whose profile was last opened from the grid; searchUsers uses it to copy
     * back a follow change made on the profile screen.
     */
    public int currentPosition = 0;
    /**
     * Set when a cover image opens a profile, so that the next searchUsers call refreshes that one
     * row instead of fetching again.
     */
    private boolean isClickOnProfile = false;

    /**
     * Only stores the context and binding; nothing is built here, so init must be called
     * afterwards.
     */
    public void matchViewModel(Context mContext, FragmentMatchBinding binding) {
        this.mContext = mContext;
        this.binding = binding;

    }

    /**
     * Creates fresh lists and the progress bar, then wires the grid adapter; calling it again
     * replaces matchUsersList and drops any loaded users.
     */
    public void init() {
        listInterest = new ArrayList<>();
        ageGroup = new ArrayList<>();
        matchUsersList = new ArrayList<>();
        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_loading));
        // Saved religions replace the static selection.
        if (AppPreferences.getArrayList("religion") != null) {
            selReligion.clear();
            selReligion.addAll(AppPreferences.getArrayList("religion"));
        }
//      Match Users List
        binding.rvMatchList.setHasFixedSize(true);
        // Two columns, vertical scroll, not reversed.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        binding.rvMatchList.setLayoutManager(mLayoutManager);
        matchUsersAdapter = new MatchUsersAdapter(mContext, matchUsersList, new ItemSelectionListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Each view id is checked in a separate if, so a single click runs only the branch
                // whose id matches the clicked child view.
                if (view.getId() == R.id.img_chat) {

                    // Both a network connection and a logged-in user are required; if either is
                    // missing the same no-internet dialog is shown.
                    if (Utils.isNetworkAvailable(mContext) && SingletonUserInfo.getInstance().checkUserLoggedin()) {
                        doesConversationExist(matchUsersList.get(position).userId);
                    } else {
                        Utils.showNoInternetDialog(mContext, mContext.getString(R.string.str_no_Internet));
                    }
                }
                if (view.getId() == R.id.img_follow) {
                    // The current isFollow value decides whether the follow or the unfollow
                    // mutation is sent.
                    followUnFollowKissVideoApi(matchUsersList.get(position).userId, matchUsersList.get(position).isFollow, position);
                }
                if (view.getId() == R.id.img_coverImage) {
                    // Stores the flag and position before leaving, so that on return searchUsers
                    // applies any follow change to this row and does not reload the list.
                    isClickOnProfile = true;
                    currentPosition = position;
                    mContext.startActivity(new Intent(mContext, ProfileActivity.class).putExtra("userId", matchUsersList.get(position).userId).putExtra("isFromKissVideo", true));


                }
            }

        });
        binding.rvMatchList.setAdapter(matchUsersAdapter);

    }

    /**
     * Hides the spinner that doesConversationExist showed, so it stays hidden while the dialog
     * waits for a choice; the price text and the balance check both use 50.
     */
    private void coinAlertPopup(int userId) {
        customPBar.hideProgressBar();
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog).setMessage("50 coins to unlock this chat")
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Checks the locally cached balance, not the server's: with 49 coins the
                        // toast appears, and with 50 or more the deduction request is sent.
                        if (SingletonUserInfo.getInstance().getUserDetails().coins >= 50) {
                            customPBar.showProgressBar();
                            deductCoinForChat(userId);
                        } else {
                            customPBar.hideProgressBar();
                            Utils.showSimpleToast(mContext, "Insufficient coin balance, please recharge");

                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        customPBar.hideProgressBar();
                    }
                }).show();
    }

    /**
     * Builds a users array with two entries: the current user flagged as owner, and the chosen
     * user flagged as not owner. It then asks the server to create or return the conversation and
     * opens ChatActivity with the other party's details.
     */
    public void createChatConversion(int userId) {

        JsonObject createChatParam = new JsonObject();
        JsonArray usersArray = new JsonArray();
        JsonObject owner = new JsonObject();
        owner.addProperty("isOwner", true);
        owner.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        usersArray.add(owner);
        JsonObject otherUser = new JsonObject();
        otherUser.addProperty("isOwner", false);
        otherUser.addProperty("userId", userId);

        usersArray.add(otherUser);
        createChatParam.add("users", usersArray);

        // Sent through getApiRequestWithoutDeviceInfo, as is the existence check, while the order
        // and follow calls use getApiRequestData.
        String apiQuery = "mutation createConversation($data: JSON) { createConversation(data: $data) { status success  }}";
        RequestHelper requestHelper = new RequestHelper(apiQuery, createChatParam, mContext);
        MiscUtils.getWebService(mContext).createChatConversion(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CreateConversionResponse>(mContext, false) {
            @Override
            public void onResponseFailure(int errorType, String errorMessage) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, errorMessage);
            }

            @Override
            public void onResponseSuccess(Response<CreateConversionResponse> response) {
                customPBar.hideProgressBar();
                // response.body() is read without a null check, and on success only the first
                // entry of data is used.
                if (response.body().status && response.body().success != null) {
                    CreateConversionResponse.SuccessBean.DataBean successBean = response.body().success.data.get(0);
                    String otherUserImage = "", otherUserName = "", isOnline = "";
                    int otherUserId = 0, isRequestAccepted = 0;
                    boolean isBlocked = false, isMemberGold = false, isMembersVip = false;

                    // Any entry whose userId differs from the current user's id is taken as the
                    // other party, and later matches overwrite earlier ones. The current user's
                    // own entry gives only isRequestAccepted.
                    for (int i = 0; i < successBean.users.size(); i++) {
                        if (successBean.users.get(i).userId != SingletonUserInfo.getInstance().getUserDetails().id) {
                            otherUserName = successBean.users.get(i).userName;
                            otherUserImage = successBean.users.get(i).userImage;
                            otherUserId = successBean.users.get(i).userId;
                            isBlocked = successBean.users.get(i).isBlocked;
                            isOnline = successBean.users.get(i).lastSeenTime;
                            isMemberGold = successBean.users.get(i).isMemberGold;
                            isMembersVip = successBean.users.get(i).isMembersVip;

                        } else {
                            isRequestAccepted = successBean.users.get(i).isRequestAccepted;
                        }

                    }
                    // A null lastSeenTime becomes an empty string, so the isOnline extra is always
                    // a non-null String.
                    if (isOnline == null) {
                        isOnline = "";
                    }
                    mContext.startActivity(new Intent(mContext, ChatActivity.class).putExtra("conversionId", successBean._id)
                            .putExtra("userName", otherUserName).putExtra("userImage", otherUserImage).putExtra("otherUserId", otherUserId)
                            .putExtra("isBlocked", isBlocked).putExtra("isRequestAccepted", isRequestAccepted).putExtra("isOnline", isOnline)
                            .putExtra("isMembersVip", isMembersVip).putExtra("isMemberGold", isMemberGold).putExtra("isFromConversationScreen", false)
                            .putExtra("isConversationAccepted", successBean.isConversationAccepted));

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });

    }

    /**
     * Places a fixed 50-coin "imChat" order marked as successful, then stores the wallet the
     * server returns. Only then does it create the chat. The spinner shown in coinAlertPopup stays
     * up on success and is hidden by createChatConversion's callbacks.
     */
    public void deductCoinForChat(int userId) {
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("type", "imChat");
        paramsObject.addProperty("paymentGateway", "chat");
        paramsObject.addProperty("paymentMode", "online");
        paramsObject.addProperty("cost", 50);
        paramsObject.addProperty("platform", "android");
        paramsObject.addProperty("status", "success");
        String generateOrderApiQuery = "mutation generateOrder($data: orderParams) {generateOrder(data: $data) {status success {data { _id userId type paymentGateway paymentMode cost platform status wallet } code message } error {code message} }}";
        RequestHelper generateOrderRequestHelper = new RequestHelper(generateOrderApiQuery, paramsObject, mContext);
        MiscUtils.getWebService(mContext).generateChatOrder(generateOrderRequestHelper.getApiRequestData()).enqueue(new RestCallBack<GenerateChatOrder>(mContext, false) {
            @Override
            public void onResponseFailure(int errorType, String errorMessage) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, errorMessage);

            }

            @Override
            public void onResponseSuccess(Response<GenerateChatOrder> response) {
                if (response.body().status && response.body().success != null) {
                    // The wallet is updated before the chat is opened, so the next coinAlertPopup
                    // check sees the reduced coin count.
                    SingletonUserInfo.getInstance().updateUserWallet(response.body().success.data.get(0).wallet.coins, response.body().success.data.get(0).wallet.cash);
                    createChatConversion(userId);
                } else if (!response.body().status && response.body().error != null) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }

    /**
     * Shows the spinner, then asks the server whether the two users already have a conversation.
     * On success the spinner is left up for the next step to hide.
     */
    public void doesConversationExist(int userId) {
        customPBar.showProgressBar();
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("receipientId", userId);
        paramsObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        String apiQuery = "query doesConversationExist($data: JSON) { doesConversationExist(data: $data) { status success  }}";
        RequestHelper requestHelper = new RequestHelper(apiQuery, paramsObject, mContext);
        MiscUtils.getWebService(mContext).checkConversationThere(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CheckConversation>(mContext, false) {
            @Override
            public void onResponseFailure(int errorType, String errorMessage) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, errorMessage);


            }

            @Override
            public void onResponseSuccess(Response<CheckConversation> response) {
                if (response.body().status && response.body().success != null) {
                    // An existing conversation opens without any charge; only a new one goes
                    // through the coin prompt.
                    if (response.body().success.data.get(0).doesConversationExist) {
                        createChatConversion(userId);
                    } else {
                        coinAlertPopup(userId);
                    }
                } else if (!response.body().status && response.body().error != null) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });


    }
    /**
     * Chooses the follow or unfollow mutation from the isFollow value passed in, with followedId
     * as the only parameter.
     */
    public void followUnFollowKissVideoApi(int userId, boolean isFollow, int position) {
        customPBar.showProgressBar();
        String apiQuery = "";
        if (!isFollow) {
            apiQuery = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        } else {
            apiQuery = "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";
        }
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("followedId", userId);
        RequestHelper requestHelper = new RequestHelper(apiQuery, paramsObject, mContext);
        MiscUtils.getWebService(mContext).followUnFollowApi(requestHelper.getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(mContext) {
            @Override
            public void onResponseFailure(int errorType, String errorMessage) {
                Utils.showSimpleToast(mContext, errorMessage);
                customPBar.hideProgressBar();

            }


            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                customPBar.hideProgressBar();
                if (response.body().status && response.body().success != null) {
                    // Flips the local flag instead of reading state from the response, so the row
                    // shows the opposite of what it showed when the call began.
                    matchUsersList.get(position).isFollow = !matchUsersList.get(position).isFollow;
                    matchUsersAdapter.notifyData(position);

                    Utils.showSimpleToast(mContext, response.body().success.message);
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }


    //Default data of age groups, then loads religions
    public void getAgeDataAndReligion() {
        // Also clears selInterestedIn, so loading the filter panel drops any in-memory "interested
        // in" selection until searchUsers restores it from preferences.
        ageGroup.clear();
        selInterestedIn.clear();
        ageGroup.add("18-25");
        ageGroup.add("26-33");
        ageGroup.add("34-40");
        ageGroup.add("41-50");
        ageGroup.add("50+");
        // Three columns, so the five age labels take two rows: three on the first and two on the
        // second.
        binding.rvAgeGroup.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        binding.rvAgeGroup.isLayoutSuppressed();
        ageGroupAdapter = new MatchAgeGroupAdapter(ageGroup, mContext);
        binding.rvAgeGroup.setAdapter(ageGroupAdapter);
        // Starts the religion request; the interests request follows only when religions load
        // successfully.
        getReligionInterest(true);
    }

    // API methods for Religion and Interest
    public void getReligionInterest(boolean isReligion) {
        String RELIGION_QUERY = "query religions{ religions{ status success{ message data code}}}";
        String INTEREST_QUERY = "query interests{ interests{ status success{ message data code}}}";

        String apiQuery = "";
        if (isReligion) apiQuery = RELIGION_QUERY;
        else apiQuery = INTEREST_QUERY;

        RequestHelper requestHelper = new RequestHelper(apiQuery, mContext);
        MiscUtils.getWebService(mContext).getReligionIntrest(requestHelper.getApiRequestWithQuery()).enqueue(new RestCallBack<ReligionIntrestModel>(mContext, true) {
            @Override
            public void onResponseFailure(int errorType, String errorMessage) {
                Utils.showSimpleToast(mContext, errorMessage);

            }

            @Override
            public void onResponseSuccess(Response<ReligionIntrestModel> response) {
                if (response.body().status && response.body().success != null) {
                    if (isReligion) {
                        binding.rvReligions.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
                        binding.rvReligions.isLayoutSuppressed();
                        religionAdapter = new ReligionInterestMatchAdapter(response.body().success.data, mContext, true);
                        binding.rvReligions.setAdapter(religionAdapter);
                        // Chains into the interest request only after the religion adapter is set.
                        getReligionInterest(false);
                    } else {
                        binding.rvInterests.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
                        binding.rvInterests.isLayoutSuppressed();
                         /*  MATCH SELECTED INTEREST WITH API DATA AND UPDATE*/
                        interestAdapter = new ReligionInterestMatchAdapter(updateData(response.body()), mContext, false);
                        binding.rvInterests.setAdapter(interestAdapter);
                    }
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    // Marks the interests saved in preferences as selected
    public List<ReligionIntrestModel.SuccessBean.DataBean> updateData(ReligionIntrestModel response) {
        ArrayList<String> isSelectedInterests = AppPreferences.getArrayList("listInterest");
        if (isSelectedInterests != null && !isSelectedInterests.isEmpty()) {
            for (int i = 0; i < response.success.data.size(); i++) {
                if (isSelectedInterests.contains(response.success.data.get(i).interest)) {
                    response.success.data.get(i).isIntrests = true;
                }
            }
        }
        return response.success.data;
    }

    /**
     * Rebuilds listInterest from the adapter's flags. The result is valid when no interests or at
     * least five are chosen: 0 gives true, 3 gives false, 5 gives true. Without an adapter it
     * returns true and leaves listInterest empty, which searchUsers would then save.
     */
    public boolean validateInterest() {
        listInterest.clear();
        if (interestAdapter != null && interestAdapter.data != null) {
            for (int i = 0; i < interestAdapter.data.size(); i++) {
                if (interestAdapter.data.get(i).isIntrests) {
                    listInterest.add(interestAdapter.data.get(i).interest);
                }
            }
            return listInterest.size() == 0 || listInterest.size() >= 5;
        } else {
            return true;
        }
    }

    /*Search For Matching Users*/
    public void searchUsers(boolean isPreferences) {
        // After returning from a profile with users already loaded, this copies back any follow
        // change, hides the progress view and returns without a request. If the list is empty, the
        // flag stays set and a normal search runs.
        if (isClickOnProfile) {
            if (matchUsersList != null && matchUsersList.size() > 0) {
                if (matchUsersAdapter != null && AppConstants.isClickFollowedFromProfile) {
                    matchUsersList.get(currentPosition).isFollow = AppConstants.isFollowedFromProfile;
                    matchUsersAdapter.notifyData(currentPosition);
                    AppConstants.isClickFollowedFromProfile = false;
                }
                binding.progress.setVisibility(View.GONE);
                isClickOnProfile = false;
                return;
            }
        }

        JsonObject paramsObject = new JsonObject();
        JsonArray interests = new JsonArray();
        JsonArray age = new JsonArray();
        JsonArray religion = new JsonArray();
        JsonArray interested = new JsonArray();
        // true replaces the in-memory filters with the saved ones; false saves the current
        // in-memory filters, including listInterest as last built by validateInterest. The restore
        // path calls isEmpty on each saved list without a null check, unlike init.
        if (isPreferences) {
            listInterest.clear();
            selAgeGroup.clear();
            selReligion.clear();
            selInterestedIn.clear();

            ArrayList<String> tempInterest = AppPreferences.getArrayList("listInterest");
            if (!tempInterest.isEmpty()) listInterest.addAll(tempInterest);
            ArrayList<String> tempAge = AppPreferences.getArrayList("age");
            if (!tempAge.isEmpty()) selAgeGroup.addAll(tempAge);
            ArrayList<String> tempReligion = AppPreferences.getArrayList("religion");
            if (!tempReligion.isEmpty()) selReligion.addAll(tempReligion);
            ArrayList<String> tempInterested = AppPreferences.getArrayList("interestedList");
            if (!tempInterested.isEmpty()) selInterestedIn.addAll(tempInterested);
            selIAmGender = AppPreferences.getString("gender");
        } else {
            AppPreferences.saveArrayList("listInterest", listInterest);
            AppPreferences.saveArrayList("religion", selReligion);
            AppPreferences.saveArrayList("age", selAgeGroup);
            AppPreferences.put("gender", selIAmGender);
            AppPreferences.saveArrayList("interestedList", selInterestedIn);
        }

        // Copies each selection into a JSON array in the same order; an empty list is sent as an
        // empty array.
        for (int i = 0; i < listInterest.size(); i++)
            interests.add(listInterest.get(i));
        for (int i = 0; i < selAgeGroup.size(); i++)
            age.add(selAgeGroup.get(i));
        for (int i = 0; i < selReligion.size(); i++)
            religion.add(selReligion.get(i));
         for (int i = 0; i < selInterestedIn.size(); i++)
            interested.add(selInterestedIn.get(i));
        paramsObject.addProperty("gender", selIAmGender);
        paramsObject.add("religion", religion);
        paramsObject.add("interested", interested);
        paramsObject.add("age", age);
        paramsObject.add("interests", interests);
        // Requests ten users for page currentPg.
        paramsObject.addProperty("limit", 10);
        paramsObject.addProperty("page", currentPg);
        String mutationMatchedProfile = "mutation matchedProfile($data: matchedData){ matchedProfile(data:$data){ status success { code message data{userId username image age religion interests gender country isFollow} } error{code message} }}";
        RequestHelper requestHelper = new RequestHelper(mutationMatchedProfile, paramsObject, mContext);
        MiscUtils.getWebService(mContext).getMatchUsers(requestHelper.getApiRequestData()).enqueue(new RestCallBack<MatchModel>(mContext, true) {
            @Override
            public void onResponseFailure(int errorType, String errorMessage) {
                binding.progress.setVisibility(View.GONE);
                Utils.showSimpleToast(mContext, errorMessage);

            }

            @Override
            public void onResponseSuccess(Response<MatchModel> response) {
                binding.progress.setVisibility(View.GONE);
                if (response.body().status && response.body().success != null) {
                    // New users are appended to the existing list. This method never clears
                    // matchUsersList or resets currentPg, so each call loads the next page on top
                    // of the users already shown.
                    matchUsersList.addAll(response.body().success.data);
                    // Raised only on success, so a failed page is requested again on the next
                    // call.
                    currentPg++;
                    matchUsersAdapter.updateList(matchUsersList);
                    binding.refreshLayout.setLoadEnable(true);
                    binding.refreshLayout.stopLoadMore(true);
                } else if (!response.body().status && response.body().error != null) {
                    binding.refreshLayout.setLoadEnable(false);

                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }

        });
    }


}
