/*
 * Shows the user's chat requests and lets them accept or delete a request, or open the other
 * user's profile. onViewCreated sets up the RecyclerView, wires pull-to-refresh, creates the
 * progress bar and the id queue, then fetches the list. Each fetch rebuilds the adapter from a
 * filtered copy of the server data. Accept and delete each post a GraphQL mutation through
 * RequestHelper. On success they drop the row, lower the shared request count in AppConstants and
 * call ImChatActivity.updateChatCount. One ItemSelectionListener routes all row clicks by the id
 * of the clicked view.
 */
package com.landelio.jaldilive.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.landelio.jaldilive.databinding.FragmentChatRequestBinding;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.chat.ChatConversion;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ImChatActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.ChatRequestAdapter;

import java.util.ArrayList;

import retrofit2.Response;

public class ChatRequestFragment extends Fragment {

    public ChatRequestAdapter mAdapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CustomPBar customPBar;
    /**
     * Rows currently shown. This is null until the first successful fetch, is replaced as a whole
     * on every later fetch, and is edited in place by accept and delete.
     */
    public ArrayList<ChatConversion.SuccessBean.DataBean> conversionList;
    public FragmentChatRequestBinding binding;
    /**
     * Captured in onAttach and used for every dialog, toast, intent and web call, so all of these
     * depend on the fragment being attached.
     */
    private Context mContext;
    /**
     * Ids to send in the next delete request. It is created in onViewCreated, so deleteChat must
     * not run before that.
     */
    private ArrayList<String> conversationIds;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = FragmentChatRequestBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run after onCreateView because it reads the binding. It builds the first adapter before
     * any data has been fetched.
     */
    private void init() {
        recyclerView = binding.rvChatRequest;
        // Tells RecyclerView that content changes never change its own size, so it can skip
        // re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        populateDataAndSetAdapter();
    }

    /**
     * Creates a new adapter over the current conversionList and attaches it, replacing any earlier
     * one. It runs from init and again after every successful fetch, so the click handler always
     * reads the field's current list.
     */
    private void populateDataAndSetAdapter() {
        mAdapter = new ChatRequestAdapter(mContext, conversionList, new ItemSelectionListener() {
            @Override
            public void onItemClicked(View v, int position) {

                // The three checks are separate ifs, but a clicked view has only one id, so at
                // most one action runs.
                if (v.getId() == R.id.btnAccept) {
                    acceptUserRequest(conversionList.get(position));
                }

                if (v.getId() == R.id.btnDelete) {
                    deleteChatPopup(position);
                }

                if (v.getId() == R.id.lytImg) {

                    // Guards against a stale position. With three rows, position 3 gives 3 > 2 and
                    // the click is ignored.
                    if (conversionList == null || position > conversionList.size() - 1) {
                        return;
                    }

                    if (conversionList.get(position).users == null) {
                        return;
                    }

                    // Open the profile of the other participant
                    for (int i = 0; i < conversionList.get(position).users.size(); i++) {
                        // Takes the first user whose id differs from the signed-in user's. For
                        // users [me, 42] it opens profile 42; if every entry is the signed-in
                        // user, nothing opens.
                        if (conversionList.get(position).users.get(i).userId != SingletonUserInfo.getInstance().getUserDetails().id) {
                            AppConstants.isFromChat = true;
                            Intent intent = new Intent(mContext, ProfileActivity.class);
                            intent.putExtra("userId", conversionList.get(position).users.get(i).userId);
                            startActivity(intent);
                            return;
                        }
                    }

                }

            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void deleteChatPopup(int position) {
        // The delete runs only from Yes. No has a null listener, so it just closes the dialog.
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle("Delete Request")
                .setMessage("Are you sure you want delete request?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteChat(position);
                    }
                })
                .setNegativeButton("No", null).show();
    }

    private void deleteChat(int position) {
        // The id is queued here and sent by deleteUserRequest. The queue is emptied first, so
        // only this id is sent.
        conversationIds.clear();
        conversationIds.add(conversionList.get(position)._id);
        deleteUserRequest(position);
    }

    /**
     * Takes the row object rather than its position, so the success handler removes that same
     * object from the list.
     */
    public void acceptUserRequest(ChatConversion.SuccessBean.DataBean conversionId) {

        customPBar.showProgressBar();
        JsonObject params = new JsonObject();
        params.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        params.addProperty("isRequestAccepted", 1);
        params.addProperty("conversationId", conversionId._id);

        RequestHelper requestHelper = new RequestHelper("mutation acceptChatRequest($data: JSON) { acceptChatRequest(data: $data) { status success }}", params, mContext);


        // The call runs asynchronously. Both callbacks hide the progress bar first, so it comes
        // down on either outcome.
        MiscUtils.getWebService(mContext).acceptRequest(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            @Override
            public void onResponseFailure(int statusCode, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                customPBar.hideProgressBar();
                if (response.body().status && response.body().success != null) {
                    Toast.makeText(mContext, response.body().success.message, Toast.LENGTH_SHORT).show();
                    // The count is never lowered below zero: 2 becomes 1, and 0 stays 0.
                    if (AppConstants.chatRequestCounts != 0)
                        AppConstants.chatRequestCounts--;
                    ImChatActivity.updateChatCount();
                    conversionList.remove(conversionId);
                    mAdapter.updateList(conversionList);
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }


    /**
     * Sends every queued id in one array. On success it removes the row at the index that was
     * given when Yes was pressed.
     */
    public void deleteUserRequest(int position) {

        customPBar.showProgressBar();
        JsonObject params = new JsonObject();

        JsonArray jsonArray = new JsonArray();

        // Every queued id goes into one array.
        for (int i = 0; i < conversationIds.size(); i++) {
            jsonArray.add(conversationIds.get(i));
        }

        params.add("conversationIds", jsonArray);
        params.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);

        RequestHelper requestHelper = new RequestHelper("mutation deleteConversation($data: JSON) { deleteConversation(data: $data) { status success  }}", params, mContext);


        MiscUtils.getWebService(mContext).deleteConversation(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            @Override
            public void onResponseFailure(int statusCode, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                customPBar.hideProgressBar();
                if (response.body().status && response.body().success != null) {
                    Toast.makeText(mContext, response.body().success.message, Toast.LENGTH_SHORT).show();
                    if (AppConstants.chatRequestCounts != 0)
                        AppConstants.chatRequestCounts--;
                    ImChatActivity.updateChatCount();
                    // The queue is emptied only after success. After a failure the ids stay until
                    // the next deleteChat clears them.
                    conversationIds.clear();
                    conversionList.remove(position);
                    // Reads the adapter back from the RecyclerView, which holds the one
                    // populateDataAndSetAdapter last attached.
                    ChatRequestAdapter adapter = (ChatRequestAdapter) recyclerView.getAdapter();

                    adapter.updateList(conversionList);
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * isPB chooses whether the blocking progress bar is shown. Pull-to-refresh passes false, since
     * the swipe spinner already shows progress. Both callbacks stop that spinner.
     */
    public void getChatRequestList(boolean isPB) {
        if (isPB)
            customPBar.showProgressBar();
        // The field is replaced only after a successful response, together with the adapter, so
        // both keep the previous list until then.
        JsonObject param = new JsonObject();
        param.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        param.addProperty("isRequestAccepted", 3);

        RequestHelper requestHelper = new RequestHelper("query fetchConversations($data: JSON) { fetchConversations(data: $data) { status success }}", param, mContext);

        MiscUtils.getWebService(mContext).getChatConversion(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<ChatConversion>(mContext, false) {
            @Override
            public void onResponseFailure(int statusCode, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onResponseSuccess(Response<ChatConversion> response) {
                customPBar.hideProgressBar();
                binding.swipeRefresh.setRefreshing(false);
                if (response.body().status && response.body().success != null) {
                    Toast.makeText(mContext, response.body().success.message, Toast.LENGTH_SHORT).show();
                    // A fresh list is built, so rows removed earlier by accept or delete only come
                    // back if the server still returns them.
                    conversionList = new ArrayList<>();
                    // Keep only conversations between two different users
                    for (int i = 0; i < response.body().success.data.size(); i++) {
                        if (response.body().success.data.get(i).users != null) {
                            if (response.body().success.data.get(i).users.size() > 1) {
                                // Users [7, 9] are kept, while [7, 7], a single user or a null
                                // users list are dropped.
                                if (response.body().success.data.get(i).users.get(0).userId != response.body().success.data.get(i).users.get(1).userId) {
                                    conversionList.add(response.body().success.data.get(i));
                                }
                            }
                        }

                    }
                    // Rebuilds the adapter instead of updating the old one, because the field now
                    // points to a new list object.
                    populateDataAndSetAdapter();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Clears any refresh spinner left over and makes sure swiping is allowed before the
        // listener is attached.
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes false so only the swipe spinner shows, not the blocking progress bar.
                getChatRequestList(false);
            }
        });
        // conversationIds and customPBar are created after init but before the first fetch, which
        // shows the progress bar straight away. The swipe listener only fires on later user input,
        // by which time both exist.
        conversationIds = new ArrayList<>();

        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_loading));

        // The first load shows the blocking progress bar, because the list is still empty.
        getChatRequestList(true);
    }

}
