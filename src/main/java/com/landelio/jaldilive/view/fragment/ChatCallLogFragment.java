/*
 * Lists the signed-in user's video call history and opens a chat with the other party of a tapped
 * entry. When the view is created, init sets up the list and progress bar and requests the user's
 * call logs; a successful reply fills callList and sets a new adapter. Tapping an item picks the
 * caller or the recipient, depending on isIncoming, and sends a createConversation mutation with
 * the current user as owner. The first conversation in the reply supplies the extras that start
 * ChatActivity. Swipe-to-refresh is switched off and its listener does nothing.
 */
package com.landelio.jaldilive.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentChatNotificationBinding;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.chat.CreateConversionResponse;
import com.landelio.jaldilive.model.chat.VideoCallLogs;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ChatActivity;
import com.landelio.jaldilive.view.adapter.ChatCallLogAdapter;

import com.landelio.jaldilive.utils.RequestParamsBuilder;

import java.util.ArrayList;

import retrofit2.Response;

public class ChatCallLogFragment extends Fragment {
    public FragmentChatNotificationBinding binding;
    /**
     * Set in onAttach and used for every request, toast, string lookup and activity start, so all
     * of these rely on the fragment having been attached.
     */
    private Context mContext;
    public CustomPBar customPBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Shared by reference with the adapter and the click handler; the handler indexes it by the
     * tapped adapter position.
     */
    public ArrayList<VideoCallLogs.SuccessBean.DataBean> callList;
    public ChatCallLogAdapter mAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container.
        binding = FragmentChatNotificationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init reads binding, so it can only run after onCreateView has inflated it.
        init();
        // Refreshing is turned off and the gesture disabled, so the empty refresh listener below
        // is never triggered by a swipe.
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(false);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    private void init() {
        // Created before fetchCallHistory, because the request variables are built from it and
        // both callbacks hide it.
        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_loading));
        recyclerView = binding.rvChatNotification;
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty, so nothing shows until the first successful reply.
        callList = new ArrayList<>();
        fetchCallHistory();

    }

    /*
            Fetch call history from server
         */
    private void fetchCallHistory() {

        // A GraphQL query that takes one JSON variable named data and selects only status and
        // success from the result.
        String requestString = "query fetchCallHistory($data: JSON) { fetchCallHistory(data: $data) { status success  }}";
        JsonObject variables = RequestParamsBuilder.createParams(customPBar);
        // The server is asked for logs of the singleton's current user id.
        variables.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        RequestHelper requestHelper = new RequestHelper(requestString, variables, mContext);
        MiscUtils
                .getWebService(mContext).callLogHistory(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<VideoCallLogs>(mContext, false) {
            @Override
            public void onResponseSuccess(Response<VideoCallLogs> response) {
                customPBar.hideProgressBar();
                // The list is cleared before the status is checked, so an error reply leaves
                // callList empty. The adapter is created only on success.
                callList.clear();
                // Three outcomes: status true with a success payload fills the list; status false
                // with an error shows the server's message; any other shape shows the generic
                // failure string.
                if (response.body().status && response.body().success != null) {
                    callList.addAll(response.body().success.data);
                    populateDataAndSetAdapter();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int resCode, String error) {
                // Both the success and failure paths hide the progress bar before showing anything
                // else.
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, error);
            }
        });

    }


    /*
        Method to populate the data and set adapters
     */
    private void populateDataAndSetAdapter() {
        // A new adapter is built on each successful fetch and is given the same callList instance
        // the click handler reads.
        mAdapter = new ChatCallLogAdapter(mContext, callList, new ItemSelectionListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // For an incoming call the other party is the caller in userIdData; for an
                // outgoing one it is the recipient in recepientIdData. Example: if user 9 called
                // the current user, the conversation is created with 9.
                if (callList.get(position).isIncoming) {
                    createChatConversion(callList.get(position).userIdData.id);
                } else {
                    createChatConversion(callList.get(position).recepientIdData.id);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Makes the adapter redraw from the filled callList after it is attached.
        mAdapter.notifyDataSetChanged();
    }


    /*
        Method to create chat Conversation
     */
    public void createChatConversion(int userId) {
        // Builds {"users":[{"isOwner":true,"userId":<current
        // id>},{"isOwner":false,"userId":userId}]}. Unlike fetchCallHistory, these variables are
        // not built through createParams.
        JsonObject data = new JsonObject();
        JsonArray userArray = new JsonArray();
        JsonObject userObject1 = new JsonObject();
        userObject1.addProperty("isOwner", true);
        userObject1.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        userArray.add(userObject1);
        JsonObject userObject2 = new JsonObject();
        userObject2.addProperty("isOwner", false);
        userObject2.addProperty("userId", userId);
        userArray.add(userObject2);
        data.add("users", userArray);
        String requestString = "mutation createConversation($data: JSON) { createConversation(data: $data) { status success  }}";
        RequestHelper requestHelper = new RequestHelper(requestString, data, mContext);
        MiscUtils
                .getWebService(mContext).createChatConversion(requestHelper.getApiRequestWithoutDeviceInfo())
                .enqueue(new RestCallBack<CreateConversionResponse>(mContext, false) {
                    @Override
                    public void onResponseSuccess(Response<CreateConversionResponse> response) {
                        customPBar.hideProgressBar();
                        if (response.body().status && response.body().success != null) {
                            // Only the first conversation in success.data is used.
                            CreateConversionResponse.SuccessBean.DataBean dataBean = response.body().success.data.get(0);
                            String userName = "", userImage = "", isOnline = "";
                            int otherUserId = 0, isRequestAccepted = 0;
                            boolean isBlocked = false;
                            boolean isMembersVip = false;
                            boolean isMemberGold = false;
                            // Entries whose userId differs from the current user fill the
                            // other-user fields, with the last such entry winning. The current
                            // user's own entry supplies isRequestAccepted. Example: users [{5,
                            // accepted 1}, {9, "Ann"}] with current id 5 give otherUserId 9,
                            // userName "Ann" and isRequestAccepted 1.
                            for (int i = 0; i < dataBean.users.size(); i++) {
                                if (dataBean.users.get(i).userId != SingletonUserInfo.getInstance().getUserDetails().id) {
                                    userName = dataBean.users.get(i).userName;
                                    userImage = dataBean.users.get(i).userImage;
                                    otherUserId = dataBean.users.get(i).userId;
                                    isBlocked = dataBean.users.get(i).isBlocked;
                                    isOnline = dataBean.users.get(i).lastSeenTime;
                                    isMemberGold = dataBean.users.get(i).isMemberGold;
                                    isMembersVip = dataBean.users.get(i).isMembersVip;
                                } else {
                                    isRequestAccepted = dataBean.users.get(i).isRequestAccepted;
                                }
                            }
                            // A missing lastSeenTime becomes an empty string, so the isOnline
                            // extra is never null.
                            if (isOnline == null)
                                isOnline = "";
                            // Started from the attached context; the extra keys are the names
                            // ChatActivity is handed the conversation id, other user details and
                            // acceptance flags under.
                            mContext.startActivity(new Intent(mContext, ChatActivity.class)
                                    .putExtra("conversionId", dataBean._id)
                                    .putExtra("userName", userName)
                                    .putExtra("userImage", userImage)
                                    .putExtra("otherUserId", otherUserId)
                                    .putExtra("isBlocked", isBlocked)
                                    .putExtra("isRequestAccepted", isRequestAccepted)
                                    .putExtra("isOnline", isOnline)
                                    .putExtra("isMembersVip", isMembersVip)
                                    .putExtra("isMemberGold", isMemberGold)
                                    .putExtra("isFromConversationScreen", false)
                                    .putExtra("isConversationAccepted", dataBean.isConversationAccepted));
                        } else if (!response.body().status && response.body().error != null) {
                            // A failed status with an error body shows the server's message; any
                            // other unexpected shape falls through to the generic toast.
                            Utils.showSimpleToast(mContext, response.body().error.message);
                        } else {
                            Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                        }
                    }

                    @Override
                    public void onResponseFailure(int resCode, String error) {
                        // On transport or HTTP failure, the progress bar is hidden and the error
                        // text from RestCallBack is shown as a toast.
                        customPBar.hideProgressBar();
                        Utils.showSimpleToast(mContext, error);
                    }
                });
    }
}
