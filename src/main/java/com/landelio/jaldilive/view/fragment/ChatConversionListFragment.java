/*
 * Shows the signed-in user's chat conversations in a list. The list can be searched, opened,
 * multi-selected, deleted, and pinned or unpinned, and it is kept in step with the server. Each
 * successful fetch replaces conversionList and builds a new adapter. The search box swaps in a
 * filtered list that is tracked in shownList, so adapter positions are mapped back to
 * conversionList by object lookup. A long press starts a contextual action mode whose menu acts on
 * the adapter's selected items, copying their ids into conversationIds before each delete or pin
 * request. Reloads happen half a second after resume, on swipe, after a pin change, and on channel
 * messages while resumed.
 */
package com.landelio.jaldilive.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.ConversionListAdapter;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentChatConversionBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.chat.ChatConversion;
import com.landelio.jaldilive.model.chat.ChatCount;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ChatActivity;
import com.landelio.jaldilive.view.activity.ImChatActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;

import io.github.sac.Emitter;
import io.github.sac.Socket;

import java.util.ArrayList;

import retrofit2.Response;

public class ChatConversionListFragment extends Fragment {

    /**
     * Replaced by a new adapter on every successful fetch, so it stays null until the first
     * response arrives; the search watcher checks for that.
     */
    public ConversionListAdapter mAdapter;

    /**
     * Full result of the last fetch. getConversionList swaps in an empty list before its request,
     * so the list is empty until the response lands. Adapter positions index shownList, not this
     * list.
     */
    public ArrayList<ChatConversion.SuccessBean.DataBean> conversionList;
    /**
     * The list the adapter currently shows: conversionList, or the filtered list while searching.
     */
    private ArrayList<ChatConversion.SuccessBean.DataBean> shownList;
    /**
     * True from onResume to onPause. The channel listener is never removed, so this flag is what
     * stops it from reloading while the fragment is not resumed.
     */
    private boolean isUpdateData = true;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CustomPBar customPBar;
    private Context mContext;
    public FragmentChatConversionBinding binding;
    /**
     * conversationIds holds the ids sent by the delete or pin request. It is refilled from the
     * current selection just before each request.
     */
    private ArrayList<String> conversationIds, chatIds;
    private ActionModeCallback actionModeCallback;
    /**
     * Non-null only while the contextual bar is shown. Every path that finishes it also sets it
     * back to null, so the next long press starts a fresh one.
     */
    private ActionMode actionMode;
    /**
     * Keeps the delayed load in onResume from running when a fetch has already started.
     * getConversionList sets it and onPause clears it.
     */
    private boolean isCallAlready = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentChatConversionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first because the swipe, socket and adapter code below all rely on recyclerView and
        // the search watcher being set up.
        init();
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Fetches without the progress bar or success toast. The spinner is stopped at
                // once here and again in both fetch callbacks.
                getConversionList(false);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        actionModeCallback = new ActionModeCallback();
        // Created here rather than in a field initializer, so delete and pin must only run after
        // the view exists.
        conversationIds = new ArrayList<>();
        // Needs mContext, which onAttach has already set because attach always comes before view
        // creation.
        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_loading));
        try {
            // The channel is a static field of the hosting chat activity. When it is null, the
            // list only reloads on resume, on swipe and after pinning.
            Socket.Channel userChannel = ImChatActivity.userChannel;
            if (userChannel != null) {
                // Reload the conversations whenever a message arrives on the user's channel
                userChannel.onMessage(new Emitter.Listener() {
                    @Override
                    public void call(String name, Object data) {
                        // Any message on the channel triggers a full reload of the conversation
                        // list and the unread counters, not an incremental update.
                        if (!isUpdateData) return;
                        getConversionList(false);
                        getChatCount();
                    }
                });
            }
        } catch (NullPointerException e) {
        }
        // Shown right away; it is hidden only by the fetch callbacks, including those of the
        // delayed load started in onResume.
        customPBar.showProgressBar();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the reloads triggered by channel messages.
        isUpdateData = true;

        // Handler() binds to the main thread's looper, so the load starts on the UI thread 500 ms
        // after resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, a swipe within those 500 ms calls getConversionList, which sets
                // isCallAlready, so this block is skipped and only one fetch runs.
                if (!isCallAlready) {
                    isCallAlready = true;
                    if (conversionList != null) {
                        // Clears the old rows before the fetch; getConversionList replaces the
                        // list object anyway.
                        conversionList.clear();
                    }

                    getConversionList(false);
                    getChatCount();
                }
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops channel-driven reloads while paused. Clearing isCallAlready lets the next resume
        // schedule a fresh load.
        isUpdateData = false;
        isCallAlready = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void init() {

        recyclerView = binding.rvChatConversion;
        // Declares that the list's own size does not depend on its content, so item changes do not
        // force a re-measure of the RecyclerView.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);


        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the search restores the full list and ends any action mode, because its
                // selection was made on filtered positions. Before the first fetch there is no
                // adapter, so filter is called instead.
                if (s.toString().isEmpty()) {
                    if (conversionList != null && mAdapter != null) {
                        if (actionMode != null) {
                            actionMode.finish();
                            actionMode = null;
                        }
                        shownList = conversionList;
                        mAdapter.updateList(conversionList);
                    } else {
                        // With no adapter yet, filter leaves the rows untouched, because it only
                        // updates the list when mAdapter exists.
                        filter(s.toString().toLowerCase(), "");
                    }
                } else {
                    // The text is lowercased and each name is lowercased in filter, so matching
                    // ignores case.
                    filter(s.toString().toLowerCase(), "");
                }

            }
        });


    }


    /**
     * Collects the conversations in which the participant at index 0 or 1 who is not the current
     * user has a name containing filterText. For example, "an" matches a conversation with "Dana".
     * Empty text matches nothing. The method reads users.get(1), so each conversation must have at
     * least two users. When conversionList is null or empty, nothing changes.
     */
    public void filter(String filterText, String from) {
        ArrayList<ChatConversion.SuccessBean.DataBean> inShortUserList = new ArrayList<>();
        if (conversionList != null && conversionList.size() > 0) {
            for (ChatConversion.SuccessBean.DataBean item : conversionList) {
                // Skips the current user's own entry, so a search never matches on your own name.
                if (item.users.get(0).userId != SingletonUserInfo.getInstance().getUserDetails().id) {
                    if (item.users.get(0).userName.toLowerCase().contains(filterText) && !filterText.equals("")) {
                        inShortUserList.add(item);
                    }
                }

                if (item.users.get(1).userId != SingletonUserInfo.getInstance().getUserDetails().id) {
                    if (item.users.get(1).userName.toLowerCase().contains(filterText) && !filterText.equals("")) {
                        inShortUserList.add(item);

                    }

                }
            }

            // Toggles between the list and the no-data label based on whether anything matched.
            if (inShortUserList.size() > 0) {
                binding.tvNoData.setVisibility(View.GONE);
                binding.rvChatConversion.setVisibility(View.VISIBLE);
            } else {
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.rvChatConversion.setVisibility(View.GONE);
            }
            if (mAdapter != null) {
                // shownList must change together with the adapter's data, or later taps and long
                // presses would resolve to the wrong conversation.
                shownList = inShortUserList;
                mAdapter.updateList(inShortUserList);
            }
        }
    }


    /**
     * Builds a fresh adapter over the full list. This drops any earlier selection and leaves the
     * search box text unapplied until it is edited again.
     */
    private void populateDataAndSetAdapter() {

        shownList = conversionList;
        mAdapter = new ConversionListAdapter(mContext, conversionList, new ConversionListAdapter.ClickAdapterListener() {
            @Override
            public void onRowClicked(View view, int position) {
                int userId = 0;
                String userName = "", userImage = "", isOnline = "";
                boolean isBlocked = false, isMembersVip = false, isMemberGold = false;
                int isRequestAccepted = 0;
                // The adapter reports positions within shownList. For example, with shownList [C,
                // A] and conversionList [A, B, C], tapping position 1 gives A, whose indexOf in
                // conversionList is 0. An item that is not found gives -1, which the range check
                // below rejects.
                if (conversionList != null && shownList != null && position <= shownList.size() - 1) {
                    position = conversionList.indexOf(shownList.get(position));
                }
                if (conversionList != null && position >= 0 && position <= conversionList.size() - 1) {
                    if (conversionList.get(position).users != null) {
                        // Tapping the avatar opens the profile of the first participant who is not
                        // the current user. The isFromChat flag is set just before the activity
                        // starts.
                        if (view.getId() == R.id.lytImg) {
                            for (int k = 0; k < conversionList.get(position).users.size(); k++) {
                                if (conversionList.get(position).users.get(k).userId != SingletonUserInfo.getInstance().getUserDetails().id) {
                                    AppConstants.isFromChat = true;
                                    startActivity(new Intent(mContext, ProfileActivity.class).putExtra("userId", conversionList.get(position).users.get(k).userId));
                                    break;
                                }
                            }
                        }
                        // Tapping the row copies the other participant's details into the extras.
                        // It also reads the current user's isRequestAccepted and zeroes that
                        // user's unread count in memory.
                        if (view.getId() == R.id.relativeLayout) {

                            for (int k = 0; k < conversionList.get(position).users.size(); k++) {
                                if (conversionList.get(position).users.get(k).userId != SingletonUserInfo.getInstance().getUserDetails().id) {
                                    userName = conversionList.get(position).users.get(k).userName;
                                    userImage = conversionList.get(position).users.get(k).userImage;
                                    userId = conversionList.get(position).users.get(k).userId;
                                    isBlocked = conversionList.get(position).users.get(k).isBlocked;
                                    isOnline = conversionList.get(position).users.get(k).lastSeenTime;
                                    isMemberGold = conversionList.get(position).users.get(k).isMemberGold;
                                    isMembersVip = conversionList.get(position).users.get(k).isMembersVip;
                                } else {
                                    conversionList.get(position).users.get(k).unreadMessagesCount = 0;
                                    conversionList.set(position, conversionList.get(position));
                                    isRequestAccepted = conversionList.get(position).users.get(k).isRequestAccepted;
                                }
                            }

                            // Tells the server the conversation is read. Its success callback
                            // refreshes the adapter so the cleared unread count is drawn.
                            markAsRead(SingletonUserInfo.getInstance().getUserDetails().id, conversionList.get(position)._id);

                            // Turns a null last-seen time into an empty string, so the isOnline
                            // extra is never null.
                            if (isOnline != null)
                                isOnline = isOnline;
                            else
                                isOnline = "";

                            // Opens the conversation with its id, the other participant's profile
                            // fields and the accepted flags. isFromConversationScreen is always
                            // true from here.
                            startActivity(new Intent(mContext, ChatActivity.class)
                                    .putExtra("conversionId", conversionList.get(position)._id)
                                    .putExtra("userName", userName)
                                    .putExtra("userImage", userImage)
                                    .putExtra("otherUserId", userId)
                                    .putExtra("isBlocked", isBlocked)
                                    .putExtra("isRequestAccepted", isRequestAccepted)
                                    .putExtra("isOnline", isOnline)
                                    .putExtra("isMembersVip", isMembersVip)
                                    .putExtra("isMemberGold", isMemberGold)
                                    .putExtra("isFromConversationScreen", true)
                                    .putExtra("isConversationAccepted", conversionList.get(position).isConversationAccepted));

                        }

                    }
                }
            }

            @Override
            public void onRowLongClicked(int position) {
                // A long press adds the row to the selection and starts or updates the contextual
                // bar.
                enableActionMode(position);
            }


        });


        // Setting a new adapter replaces the previous one, along with its selection state.
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void clearSelections() {
        mAdapter.clearSelections();
    }

    /**
     * Drives the contextual bar for the selected conversations. Its menu offers delete and either
     * pin or unpin.
     */
    public class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.chat_menu_action, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            MenuItem item = menu.findItem(R.id.action_pin);
            MenuItem unpinItem = menu.findItem(R.id.action_unpin);

            boolean isDataAvilalable = false;

            // Copies the adapter's selection so the loop works on a snapshot.
            ArrayList<ChatConversion.SuccessBean.DataBean> dataBeanArrayList = new ArrayList<>(((ConversionListAdapter) recyclerView.getAdapter()).getSelectedItems());
            // Within each selected conversation, the current user's entry decides the result, and
            // a later conversation overwrites an earlier one. For example, selecting [pinned,
            // unpinned] leaves the flag false, so Pin is shown.
            for (int i = 0; i < dataBeanArrayList.size(); i++) {
                for (int j = 0; j < dataBeanArrayList.get(i).users.size(); j++) {
                    if (dataBeanArrayList.get(i).users.get(j).isPinned && dataBeanArrayList.get(i).users.get(j).userId == SingletonUserInfo.getInstance().getUserDetails().id) {
                        isDataAvilalable = true;
                        break;
                    } else if (dataBeanArrayList.get(i).users.get(j).userId == SingletonUserInfo.getInstance().getUserDetails().id) {
                        isDataAvilalable = false;
                    }

                }

            }

            // Only one of Pin and Unpin is visible at a time.
            if (isDataAvilalable) {
                unpinItem.setVisible(true);
                item.setVisible(false);
            } else {
                unpinItem.setVisible(false);
                item.setVisible(true);
            }
            return false;
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            // The checks are separate ifs, but each menu item has one id, so at most one of them
            // matches.
            if (item.getItemId() == R.id.action_delete) {
                deleteConvPopup();
            }

            if (item.getItemId() == R.id.action_pin) {
                pinConversation(true);
            }

            if (item.getItemId() == R.id.action_unpin) {
                pinConversation(false);
            }

            return true;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the bar closes, whether by the back press, the close button or
            // finish(). It clears the selection and nulls actionMode.
            clearSelections();
            actionMode = null;
        }
    }

    /**
     * Starts the bar if none is shown, which requires the host to be an AppCompatActivity, and
     * then reads the selected count. A count of 0 closes the bar. Otherwise the title shows the
     * count, for example "3", and invalidate re-runs onPrepareActionMode to choose between Pin and
     * Unpin.
     */
    public void toggleSelection(int position) {
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) mContext).startSupportActionMode(actionModeCallback);
        }
        int count = mAdapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
            actionMode = null;
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    /**
     * position must be valid in the list the adapter currently shows.
     */
    public void putDataInSelected(int position) {
        // Resolves the item through shownList, so this stays correct while a search filter is
        // active.
        mAdapter.toggleSelection(shownList.get(position), position);
    }

    private void enableActionMode(int position) {
        // The row is selected first, so the count read in toggleSelection already includes it.
        putDataInSelected(position);
        toggleSelection(position);
    }

    /**
     * Sends the ids queued by the current delete; they are cleared on success.
     */
    public void callConversionDeleteApi() {
        // Sends {"conversationIds":[...],"userId":id} wrapped in the deleteConversation mutation.
        // The list is not reloaded afterwards; the rows were already removed locally in
        // deleteConversation.
        customPBar.showProgressBar();
        JsonObject mJsonObject = new JsonObject();

        JsonArray mJsonArray = new JsonArray();
        for (int i = 0; i < conversationIds.size(); i++) {
            mJsonArray.add(conversationIds.get(i));
        }
        mJsonObject.add("conversationIds", mJsonArray);
        mJsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);

        RequestHelper requestHelper = new RequestHelper("mutation deleteConversation($data: JSON) { deleteConversation(data: $data) { status success  }}", mJsonObject, mContext);

        MiscUtils.getWebService(mContext).deleteConversation(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            @Override
            public void onResponseFailure(int errorCode, String errorMsg) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, errorMsg);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {

                customPBar.hideProgressBar();

                // The ids are cleared only on success. On an error response they stay queued until
                // the next delete or pin refills them.
                if (response.body().status && response.body().success != null) {
                    Toast.makeText(mContext, response.body().success.message, Toast.LENGTH_SHORT).show();
                    conversationIds.clear();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });
    }

    /**
     * Asks for confirmation. "No" only closes the dialog, so the selection and the bar stay as
     * they were.
     */
    private void deleteConvPopup() {

        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle("Delete Conversation")
                .setMessage("Are you sure you want delete conversation?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteConversation();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void deleteConversation() {

        // The selection is copied first, so the loop does not walk the adapter's own collection
        // while removeData runs.
        ArrayList<ChatConversion.SuccessBean.DataBean> dataBeanArrayList = new ArrayList<>(((ConversionListAdapter) recyclerView.getAdapter()).getSelectedItems());
        conversationIds.clear();
        for (int i = 0; i < dataBeanArrayList.size(); i++) {
            conversationIds.add(dataBeanArrayList.get(i)._id);
            mAdapter.removeData(dataBeanArrayList.get(i));
        }

        ((ConversionListAdapter) recyclerView.getAdapter()).clearSelections();
        mAdapter.notifyDataSetChanged();
        // finish() also fires onDestroyActionMode, which clears the selection and nulls
        // actionMode.
        actionMode.finish();
        actionMode = null;

        // Runs last, after conversationIds has been filled from the selection.
        callConversionDeleteApi();
    }

    /**
     * Sends the pin or unpin mutation, depending on isPinned, for the selected conversations.
     * conversationIds is emptied as soon as its ids are copied into the request. A successful
     * response reloads the whole list to show the new pinned state. The bar is closed right after
     * the request is queued, without waiting for the response.
     */
    public void pinConversation(boolean isPinned) {

        ArrayList<ChatConversion.SuccessBean.DataBean> dataBeanArrayList = new ArrayList<>(((ConversionListAdapter) recyclerView.getAdapter()).getSelectedItems());
        conversationIds.clear();
        for (int i = 0; i < dataBeanArrayList.size(); i++) {
            conversationIds.add(dataBeanArrayList.get(i)._id);
        }


        String query = isPinned ? "mutation pinConversation($data: JSON) { pinConversation(data: $data) { status success }}"
                : "mutation unpinConversation($data: JSON) { unpinConversation(data: $data) { status success  }}";

        JsonObject mJsonObject = new JsonObject();

        JsonArray mJsonArray = new JsonArray();
        for (int i = 0; i < conversationIds.size(); i++) {
            mJsonArray.add(conversationIds.get(i));
        }
        conversationIds.clear();
        mJsonObject.add("conversationIds", mJsonArray);
        mJsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);

        RequestHelper requestHelper = new RequestHelper(query, mJsonObject, mContext);

        MiscUtils.getWebService(mContext).pinConversation(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            @Override
            public void onResponseFailure(int errorCode, String errorMsg) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, errorMsg);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {

                customPBar.hideProgressBar();

                if (response.body().status && response.body().success != null) {
                    Toast.makeText(mContext, response.body().success.message, Toast.LENGTH_SHORT).show();
                    conversationIds.clear();
                    getConversionList(false);
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });
        actionMode.finish();
    }

    /**
     * isMessageShow controls both the progress bar and the success toast. The request asks only
     * for conversations with isRequestAccepted set to 1. A successful response rebuilds the
     * adapter through populateDataAndSetAdapter.
     */
    public void getConversionList(boolean isMessageShow) {

        if (isMessageShow) {
            customPBar.showProgressBar();
        }
        conversionList = new ArrayList<>();
        conversionList.clear();

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        mJsonObject.addProperty("isRequestAccepted", 1);


        // Marks a fetch as started, so the pending delayed load from onResume skips itself.
        isCallAlready = true;
        RequestHelper requestHelper = new RequestHelper("query fetchConversations($data: JSON) { fetchConversations(data: $data) { status success }}", mJsonObject, mContext);
        MiscUtils.getWebService(mContext).getChatConversion(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<ChatConversion>(mContext, false) {
            @Override
            public void onResponseFailure(int errorCode, String errorMsg) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, errorMsg);
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onResponseSuccess(Response<ChatConversion> response) {
                binding.swipeRefresh.setRefreshing(false);
                customPBar.hideProgressBar();

                if (response.body().status && response.body().success != null) {
                    if (isMessageShow)
                        Toast.makeText(mContext, response.body().success.message, Toast.LENGTH_SHORT).show();
                    // Copies the response's element references into a new ArrayList, so later add
                    // and remove calls on conversionList do not change the response's list.
                    conversionList = new ArrayList<>(response.body().success.data);
                    populateDataAndSetAdapter();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });
    }

    /**
     * Fetches chat stats and reads the first element of the response data. It stores the request
     * count and the unread-message count in the static AppConstants fields, then asks the chat
     * activity to redraw its counters.
     */
    public void getChatCount() {

        ArrayList<ChatConversion.SuccessBean.DataBean> count = new ArrayList<>();

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);

        RequestHelper requestHelper = new RequestHelper("query fetchChatStats($data: JSON) { fetchChatStats(data: $data) { status success }}", mJsonObject, mContext);

        MiscUtils.getWebService(mContext).checkChatCount(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<ChatCount>(mContext, false) {
            @Override
            public void onResponseFailure(int errorCode, String errorMsg) {
                Utils.showSimpleToast(mContext, errorMsg);
            }

            @Override
            public void onResponseSuccess(Response<ChatCount> response) {

                if (response.body().status && response.body().success != null) {

                    AppConstants.chatRequestCounts = response.body().success.data.get(0).requestsCount;
                    AppConstants.chatCounts = response.body().success.data.get(0).unreadMessages;

                    ImChatActivity.updateChatCount();

                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });
    }


    /**
     * userId is sent as a string, so 42 becomes "42". On success only the adapter is redrawn,
     * showing the unread count that the row tap already zeroed in memory.
     */
    public void markAsRead(int userId, String conversionId) {

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("userId", "" + userId);
        mJsonObject.addProperty("conversationId", conversionId);

        RequestHelper requestHelper = new RequestHelper("mutation readConversation($data: JSON) { readConversation(data: $data) { status success  }}", mJsonObject, mContext);

        MiscUtils.getWebService(mContext).readConversation(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            @Override
            public void onResponseFailure(int errorCode, String errorMsg) {
                Utils.showSimpleToast(mContext, errorMsg);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {

                if (response.body().status && response.body().success != null) {
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }


}
