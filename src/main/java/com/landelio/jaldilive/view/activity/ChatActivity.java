/*
 * Shows one chat conversation with another user. It loads pages of message history through a
 * GraphQL-style web service, sends new messages, and keeps the screen live through socket
 * channels. onCreate reads the conversation and peer details from the launching intent and wires
 * the buttons. It then fires the report-reason, history, mark-read and last-login requests and
 * subscribes to the conversation channel and the peer's status channel. Sent messages are appended
 * to imChats, the list shared with ChatAdapter, and announced on the socket so other listeners
 * reload. Long-press opens a selection mode for copying or deleting messages, and video calls pass
 * a coin prompt, a permission check and a startCall request before VideoCallActivity opens.
 */
package com.landelio.jaldilive.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityChatBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.chat.Chats;
import com.landelio.jaldilive.model.chat.ChatsData;
import com.landelio.jaldilive.model.chat.CreateChatsResponse;
import com.landelio.jaldilive.model.chat.LastLoginDate;
import com.landelio.jaldilive.model.chat.StartCall;
import com.landelio.jaldilive.model.videoupload.ReportContentModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.ChatWebSocketService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DateTimeUtils;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.ChatAdapter;
import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

import io.github.sac.Ack;
import io.github.sac.Emitter;
import io.github.sac.Socket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so onClick tells wired views apart by id. All screen
 * state lives in the fields below. Network callbacks, socket listeners and the selection callbacks
 * all read and change these fields.
 */
public class ChatActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code whose grant makes onRequestPermissionsResult start the video call at once.
     */
    private static final int PERMISSION_REQ_FORWARD = 16;
    /**
     * Request code used by checkPermissions. In onRequestPermissionsResult a grant under this code
     * starts nothing, and only a denial is answered, with the permissions toast.
     */
    private static final int PERMISSION_REQ_STAY = 8;
    /**
     * Non-null exactly while message selection is active. ChatItemClickListener uses it to tell a
     * selection tap from a plain tap, and onDestroyActionMode resets it to null.
     */
    private ActionMode actionMode;
    private ActionModeCallback actionModeCallback;
    private ActivityChatBinding binding;
    /**
     * Ids of messages already removed from the list and waiting for the deleteChat mutation. They
     * are cleared only when the server reports success, so after a failed call they stay and are
     * sent again with the next delete.
     */
    private ArrayList<String> chatIds;
    /**
     * Channel named after the conversation id. It stays null when ChatWebSocketService.socket was
     * null in onCreate, which is why every use is null-checked.
     */
    private Socket.Channel conversationChannel;
    /**
     * Holds only the current conversation id, added in onCreate, in the list form that the
     * deleteConversation request sends.
     */
    private ArrayList<String> conversationIds;
    public CustomPBar customPBar;
    /**
     * Messages in display order. Older pages loaded by swiping go in front and new sent messages
     * go at the end. ChatAdapter is built on this same list, so item positions from the adapter
     * index straight into it.
     */
    public ArrayList<ChatsData> imChats;
    private boolean isBlockedUser;
    /**
     * Gates the video call button. It comes from the intent and becomes true once
     * acceptUserRequest succeeds.
     */
    private boolean isConversationAccepted;
    private LinearLayoutManager layoutManager;
    private ChatAdapter mAdapter;
    private Context mContext;
    /**
     * Channel named after the peer's user id. It is never subscribed here and is only used to
     * publish "reload" after a message is sent.
     */
    private Socket.Channel otherUserChannel;
    /**
     * Channel named "<peerId>_status". Each message is either "online" or a last-seen time string,
     * and either one rewrites tvStatus.
     */
    private Socket.Channel otherUserChannel_status;
    /**
     * Reason texts shown in the report dialog. They are kept index-aligned with
     * reportBlockReasonWithId, so the position of a chosen text gives its id.
     */
    private ArrayList<String> reportBlockContent;
    /**
     * Full reason records, in the same order as reportBlockContent. reportUser takes the _id from
     * here.
     */
    private ArrayList<ReportContentModel.SuccessBean.DataBean> reportBlockReasonWithId;
    private RecyclerView rvChats;
    /**
     * One shared instance handed to every ChatAdapter that populateDataAndSetAdapter builds, so
     * selection handling survives adapter rebuilds.
     */
    private final ChatAdapter.ItemLongClickListener selectionClickListener = new ChatItemClickListener();
    /**
     * Replaced in onCreate by the "conversionId" intent extra. It is then sent with every
     * conversation request and used to name the socket channel.
     */
    private String conversionId = "";
    private int otherUserId = 0;
    private String userName = "";
    private String userImage = "";
    private int isRequestAccepted = 0;
    /**
     * 1-based page number for fetchAllChats, which returns 50 messages per page. Each swipe adds
     * one, and a socket reload sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * True while a swipe-loaded older page is in flight. It tells getChatHistory to put the page
     * in front, and tells populateDataAndSetAdapter not to scroll to the end.
     */
    private boolean isRefresh = false;
    private boolean isMembersVip = false;
    private boolean isMemberGold = false;
    /**
     * Overwritten in onCreate by the intent string. That string is "Online", empty, or a time text
     * that DateTimeUtils turns into a readable last-seen label.
     */
    private String isOnline = "Online";
    /**
     * When false, this screen itself sets the user Online in onCreate and writes the last-seen
     * time in onDestroy.
     */
    private boolean isFromConversation = true;
    /**
     * All three permissions must be granted before a call starts. permissionArrayGranted checks
     * this array when it is given null.
     */
    private String[] PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Registered for "videoCallIntent" local broadcasts in onResume and removed in onPause.
     * Incoming calls therefore open from this screen only while it is in the foreground.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String message = intent.getStringExtra("pushMessage");
            // The payload is parsed and VideoCallActivity is started inside a runnable posted to
            // the UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // payloadData must carry user, channelName, token, agoraAppId, userImage
                        // and recepientImage. Any missing key throws JSONException, which is
                        // logged, and no call screen opens.
                        JSONObject jsonObject = new JSONObject(intent.getStringExtra("payloadData"));
                        int userId = jsonObject.getInt("user");
                        // Only answer incoming calls from the user of this conversation
                        if (userId == otherUserId) {
                            // Role 1 marks the answering side, while startVideoChat passes 0 for
                            // the caller. The displayed name is this chat's userName, not a field
                            // from the payload.
                            gotoCallingActivity(jsonObject.getString("channelName"), 1, jsonObject.getString("token"), jsonObject.getString("agoraAppId"), userName, jsonObject.getString("userImage"), jsonObject.getString("recepientImage"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Drives the contextual toolbar shown while messages are selected. It inflates
     * chat_menu_action2, whose copy and delete items act on the adapter's current selection.
     */
    public class ActionModeCallback implements ActionMode.Callback {
        /**
         * Returning false means nothing is changed on invalidate. The menu stays as
         * onCreateActionMode built it, and only the title (the selected count) changes.
         */
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }

        public ActionModeCallback() {
        }

        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            actionMode.getMenuInflater().inflate(R.menu.chat_menu_action2, menu);
            return true;
        }

        /**
         * Copy ends the mode at once. Delete leaves it open until the confirmation dialog answers,
         * because deleteChat finishes the mode only after the messages are removed.
         */
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_copy:
                    handleCopyMessage(((ChatAdapter) rvChats.getAdapter()).getSelectedItems());
                    actionMode.finish();
                    return true;
                case R.id.action_delete:
                    deleteChatPopup();
                    return true;
                default:
                    return false;
            }

        }

        /**
         * Runs on every way the mode can end, including the back button. Clearing the selection
         * and nulling the field here keeps later taps from being treated as selection toggles.
         */
        public void onDestroyActionMode(ActionMode actionMode) {
            ((ChatAdapter) rvChats.getAdapter()).clearSelection();
            ChatActivity.this.actionMode = null;
        }
    }

    /**
     * A long press enters selection mode with the pressed message. Plain taps toggle messages only
     * while that mode is active, and are ignored otherwise.
     */
    public class ChatItemClickListener implements ChatAdapter.ItemLongClickListener {

        /**
         * The position i is used as an index into imChats, which works because the adapter is
         * always built on that same list.
         */
        public void onItemClick(View view, int i) {
            if (actionMode != null) {
                ((ChatAdapter) rvChats.getAdapter()).toggleSelection(imChats.get(i));
                rvChats.getAdapter().notifyDataSetChanged();

                // Unselecting the last message ends the mode. Otherwise the title shows the count,
                // for example "3" when three messages are selected.
                if (((ChatAdapter) rvChats.getAdapter()).getSelectedItems().size() == 0) {
                    actionMode.finish();
                    // Makes lytToolBar visible again once the selection is empty.
                    binding.lytToolBar.setVisibility(View.VISIBLE);
                } else {
                    actionMode.setTitle(String.valueOf(((ChatAdapter) rvChats.getAdapter()).getSelectedItems().size()));
                    actionMode.invalidate();

                }
            }
        }

        public void onItemLongClick(View view, int i) {
            if (actionMode == null) {
                ((ChatAdapter) rvChats.getAdapter()).toggleSelection(imChats.get(i));
                rvChats.getAdapter().notifyDataSetChanged();
                // startSupportActionMode creates the mode through actionModeCallback. Keeping the
                // returned mode makes later long presses no-ops and routes taps to toggling.
                actionMode = startSupportActionMode(actionModeCallback);
                actionMode.setTitle(String.valueOf(((ChatAdapter) rvChats.getAdapter()).getSelectedItems().size()));
            }
        }
    }

    /**
     * On confirmation it calls blockUnblockUser(true), which closes this screen when the server
     * reports success.
     */
    private void blockUserPopup() {
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog).setTitle("Block User").setMessage("Are you sure you want block this user?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                blockUnblockUser(true);
            }
        }).setNegativeButton("No", null).show();
    }

    /**
     * Sends every queued id in chatIds along with the current user's id. The messages were already
     * removed from the list in deleteChat, and a failed call does not put them back.
     */
    private void callChatDeleteApi() {
        customPBar.showProgressBar();
        JsonObject baseRequestParams = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < chatIds.size(); i++) {
            jsonArray.add(chatIds.get(i));
        }

        baseRequestParams.add("chatIds", jsonArray);
        baseRequestParams.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        MiscUtils.getWebService(mContext).blockUnBlockUser(new RequestHelper("mutation deleteChat($data: JSON) { deleteChat(data: $data) { status success  }}", baseRequestParams, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                customPBar.hideProgressBar();
                // Shared pattern in these callbacks: a false status or a missing success body
                // counts as an error. The server's own message is shown only when status is false
                // and an error object is present, and the generic string is shown otherwise.
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    CommonDataModel.ErrorBean errorBean = apiResponse.body().error;
                    if (status || errorBean == null) {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    } else {
                        Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                    }
                } else {
                    Toast.makeText(mContext, apiResponse.body().success.message, Toast.LENGTH_SHORT).show();
                    chatIds.clear();
                }
            }
        });
    }

    /**
     * Returns true only when all three permissions are held. Otherwise it starts the system
     * request under PERMISSION_REQ_STAY and returns false, so the caller does not go on to start
     * the call.
     */
    private boolean checkPermissions() {
        if (permissionArrayGranted(null)) {
            return true;
        }
        requestPermissions(PERMISSION_REQ_STAY);
        return false;
    }

    /**
     * Builds its text from three AppConstants values. For example, a base cost of 10, a top-up
     * time of 5 and a top-up cost of 8 give "10 coins will be deducted to initiate this call. For
     * every 5 minutes thereafter 8 coins will be deducted."
     */
    private void coinAlertPopup() {
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog).setMessage(new StringBuilder("").append(AppConstants.baseVideoCallCost).append(" coins will be deducted to initiate this call. For every ").append(AppConstants.videoCallTopUpTime).append(" minutes thereafter ").append(AppConstants.topUpVideoCallCost).append(" coins will be deducted.").toString()).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the base cost is compared with the balance, and the comparison is strict. A
                // user holding exactly the base cost, say 10 coins against a cost of 10, may go on
                // to the permission check.
                if (SingletonUserInfo.getInstance().getUserDetails().coins < AppConstants.baseVideoCallCost) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, "Insufficient coin balance, please recharge");
                } else if (checkPermissions()) {
                    startVideoChat();
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                customPBar.hideProgressBar();
            }
        }).show();
    }

    /**
     * On confirmation it runs deleteAllChats, which empties the whole conversation for this user
     * on the server and then locally.
     */
    private void deleteAllChatPopup() {
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog).setTitle("Delete Chats").setMessage("Are you sure you want delete all chat?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteAllChats();
            }
        }).setNegativeButton("No", null).show();
    }

    /**
     * The selection is copied to a list first, so the loop does not depend on the selection set
     * while removeData changes the adapter. Each message's id is queued in chatIds and the message
     * is removed from the view. The selection and the mode are then cleared before the request is
     * sent.
     */
    private void deleteChat(Set<ChatsData> set) {
        ArrayList arrayList = new ArrayList(set);
        for (int i = 0; i < arrayList.size(); i++) {
            ChatsData chatsData = (ChatsData) arrayList.get(i);
            String chatId = chatsData._id;
            chatIds.add(chatId);
            mAdapter.removeData(chatsData);
        }

        ((ChatAdapter) rvChats.getAdapter()).clearSelection();
        mAdapter.notifyDataSetChanged();
        actionMode.finish();
        actionMode = null;
        callChatDeleteApi();
    }

    /**
     * "No" does nothing. The action mode and the selection stay as they were, so the user can
     * change the selection or delete again.
     */
    private void deleteChatPopup() {
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog).setTitle("Delete Chat").setMessage("Are you sure you want delete chat?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteChat(((ChatAdapter) rvChats.getAdapter()).getSelectedItems());
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    /**
     * Reached from the pending-request bar. On confirmation deleteUserRequest removes the
     * conversation and closes the screen if the server reports success.
     */
    private void deleteConvPopup() {
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog).setTitle("Delete Conversation").setMessage("Are you sure you want delete conversation?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteUserRequest();
            }
        }).setNegativeButton("No", null).show();
    }

    /**
     * Joins the non-empty message texts of the selection with newlines, in the iteration order of
     * the selection set. The toast counts all selected items, including empty ones. For example,
     * "hi", an empty item and "ok" copy "hi\nok" and show "3 Messages Copied".
     */
    private void handleCopyMessage(Set<ChatsData> set) {
        ArrayList arrayList = new ArrayList(set);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String message = ((ChatsData) it.next()).message;
            if (!TextUtils.isEmpty(message)) {
                if (spannableStringBuilder.length() > 0) {
                    spannableStringBuilder.append('\n');
                }
                spannableStringBuilder.append(message);
            }
        }

        // When every selected message is empty, nothing is copied and no toast is shown. The
        // caller still ends the action mode.
        if (!TextUtils.isEmpty(spannableStringBuilder)) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, spannableStringBuilder));
            if (arrayList.size() == 1) {
                Toast.makeText(mContext, arrayList.size() + " Message Copied", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, arrayList.size() + " Messages Copied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Passing null checks the activity's own PERMISSIONS. The loop stops at the first permission
     * not granted, and an empty array yields true because the loop never runs.
     */
    private boolean permissionArrayGranted(@Nullable String[] permissions) {
        if (permissions == null) {
            permissions = this.PERMISSIONS;
        }
        boolean granted = true;
        for (String permission : permissions) {
            granted &= permissionGranted(permission);
            // granted can only turn false through the &= above, and the early return fires right
            // then, so any value reaching the final return is true.
            if (!granted) {
                return false;
            }
        }
        return granted;
    }

    /**
     * A value of 0 is PackageManager.PERMISSION_GRANTED.
     */
    private boolean permissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == 0;
    }

    /**
     * Builds a fresh adapter on imChats every time, which puts the view back at the first row. A
     * swipe load is left at the top, where the older page now sits, and it clears isRefresh. Other
     * loads scroll to the end only when there are more than 10 messages. For example, 11 messages
     * scroll to the last one and 8 do not.
     */
    private void populateDataAndSetAdapter() {
        mAdapter = new ChatAdapter(mContext, imChats, selectionClickListener);
        rvChats.setAdapter(mAdapter);
        if (isRefresh || imChats.size() <= 10) {
            isRefresh = false;
        } else {
            scrollToBottom();
        }
    }

    /**
     * Always asks for the full PERMISSIONS array, including any permissions that are already held.
     */
    private void requestPermissions(int requestCode) {
        ActivityCompat.requestPermissions(this, PERMISSIONS, requestCode);
    }

    private void toastNeedPermissions() {
        Toast.makeText(this, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks the server for the peer's last login. A first entry of "online" in any letter case
     * shows "online", and anything else is formatted by DateTimeUtils. A value that fails to
     * format empties the status, and error responses leave the status as it was.
     */
    private void userLastLogin() {
        JsonObject jsonObject = new JsonObject();
        // The peer id is sent as a string here, while other requests send ids as numbers.
        jsonObject.addProperty("userId", new StringBuilder("").append(otherUserId).toString());
        MiscUtils.getWebService(mContext).checkLastLoginDate(new RequestHelper("query fetchUserLastLogin($data: JSON) { fetchUserLastLogin(data: $data) { status success  }}", jsonObject, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<LastLoginDate>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<LastLoginDate> apiResponse) {
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    if (!status) {
                        LastLoginDate.ErrorBean errorBean = apiResponse.body().error;
                    }
                    return;
                }
                if (apiResponse.body().success.data.get(0).lastLoginDate.equalsIgnoreCase("online")) {
                    binding.tvStatus.setText("online");
                    return;
                }

                try {
                    String covertTimeToText = DateTimeUtils.covertTimeToText(apiResponse.body().success.data.get(0).lastLoginDate);
                    binding.tvStatus.setText(covertTimeToText);
                } catch (Exception e) {
                    binding.tvStatus.setText("");
                }
            }
        });
    }

    /**
     * On success it unlocks the video call and swaps the accept/delete bar for the message input.
     * The isRequestAccepted field is not updated, only the views and isConversationAccepted.
     */
    public void acceptUserRequest() {
        customPBar.showProgressBar();
        JsonObject baseRequestParams = new JsonObject();
        baseRequestParams.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        baseRequestParams.addProperty("isRequestAccepted", 1);
        baseRequestParams.addProperty("conversationId", conversionId);

        MiscUtils.getWebService(mContext).acceptRequest(new RequestHelper("mutation acceptChatRequest($data: JSON) { acceptChatRequest(data: $data) { status success }}", baseRequestParams, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                customPBar.hideProgressBar();
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    CommonDataModel.ErrorBean errorBean = apiResponse.body().error;
                    if (status || errorBean == null) {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    } else {
                        Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                    }
                } else {
                    Toast.makeText(mContext, apiResponse.body().success.message, Toast.LENGTH_SHORT).show();
                    isConversationAccepted = true;
                    binding.btnVideoCall.setImageResource(R.drawable.ic_video_call);
                    binding.lytEditText.setVisibility(View.VISIBLE);
                    binding.lytAcceptDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the peer id with the block flag. Any successful response closes the screen, whatever
     * the flag was, and this activity only ever calls it with true.
     */
    public void blockUnblockUser(boolean block) {
        customPBar.showProgressBar();
        JsonObject baseRequestParams = new JsonObject();
        baseRequestParams.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        baseRequestParams.addProperty("blockedUserId", otherUserId);
        baseRequestParams.addProperty("block", block);

        MiscUtils.getWebService(mContext).blockUnBlockUser(new RequestHelper("query blockUser($data: JSON) { blockUser(data: $data) { status success  }}", baseRequestParams, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                customPBar.hideProgressBar();
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    CommonDataModel.ErrorBean errorBean = apiResponse.body().error;
                    if (status || errorBean == null) {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    } else {
                        Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                    }
                } else {
                    Toast.makeText(mContext, apiResponse.body().success.message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Whitespace-only input gets a toast and no request. The payload lists the sender, marked
     * read, and then the receiver, marked unread. The message is trimmed, so typing "  hi " sends
     * "hi".
     */
    public void createChat(int receiverId) {
        if (binding.etMessage.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, "Type a message", Toast.LENGTH_SHORT).show();
            return;
        }
        isRefresh = false;
        JsonArray jsonArray = new JsonArray();
        JsonObject senderObject = new JsonObject();

        senderObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        senderObject.addProperty("userName", SingletonUserInfo.getInstance().getUserDetails().username);
        senderObject.addProperty("userImage", SingletonUserInfo.getInstance().getUserDetails().image);
        senderObject.addProperty("isRead", true);
        senderObject.addProperty("isDeleted", false);
        senderObject.addProperty("isSender", true);
        jsonArray.add(senderObject);

        JsonObject receiverObject = new JsonObject();
        receiverObject.addProperty("userId", receiverId);
        receiverObject.addProperty("userName", userName);
        receiverObject.addProperty("userImage", userImage);
        receiverObject.addProperty("isRead", false);
        receiverObject.addProperty("isDeleted", false);
        receiverObject.addProperty("isSender", false);
        jsonArray.add(receiverObject);

        JsonObject requestObject = new JsonObject();
        requestObject.add("users", jsonArray);
        requestObject.addProperty("conversationId", conversionId);
        requestObject.addProperty("message", binding.etMessage.getText().toString().trim());
        MiscUtils.getWebService(mContext).createChat(new RequestHelper("mutation createChat($data: ChatInput) { createChat(data: $data) { status success }}", requestObject, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CreateChatsResponse>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<CreateChatsResponse> apiResponse) {
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    CreateChatsResponse.ErrorBean errorBean = apiResponse.body().error;
                    if (status || errorBean == null) {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    } else {
                        Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                    }
                } else {
                    String trim = binding.etMessage.getText().toString().trim();
                    // The input is cleared only after the server accepts the message, so a failed
                    // send keeps the typed text for another try.
                    binding.etMessage.setText("");
                    // The first entry of the response data is taken as the stored message and
                    // appended at the end of the list.
                    imChats.add(apiResponse.body().success.data.get(0));
                    // A size of 1 means the conversation was empty before this message. In that
                    // case mAdapter may never have been built, because getChatHistory builds it
                    // only for a non-empty page, so a fresh adapter is created instead of updating
                    // a null one.
                    if (imChats.size() == 1) {
                        populateDataAndSetAdapter();
                    } else {
                        mAdapter.updateList(imChats);
                    }
                    scrollToBottom();
                    // Tell the other listeners of this conversation to reload; the own id lets this screen ignore its own echo
                    if (conversationChannel != null) {
                        conversationChannel.publish(new StringBuilder("reload").append(SingletonUserInfo.getInstance().getUserDetails().id).toString());
                    }
                    if (otherUserChannel != null) {
                        otherUserChannel.publish("reload");
                    }
                }
            }
        });
    }

    /**
     * Sends the user id as a string with the conversation id. On success the list is emptied and
     * an empty adapter is built. Error responses other than transport failures hide the progress
     * bar without any message.
     */
    public void deleteAllChats() {
        customPBar.showProgressBar();
        JsonObject baseRequestParams = new JsonObject();
        baseRequestParams.addProperty("userId", new StringBuilder("").append(SingletonUserInfo.getInstance().getUserDetails().id).toString());
        baseRequestParams.addProperty("conversationId", conversionId);

        MiscUtils.getWebService(mContext).deleteConversation(new RequestHelper("query deleteAllChats($data: JSON) { deleteAllChats(data: $data) { status success  }}", baseRequestParams, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                customPBar.hideProgressBar();
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    if (!status) {
                        CommonDataModel.ErrorBean errorBean = apiResponse.body().error;
                    }
                    return;
                }
                Utils.showSimpleToast(mContext, apiResponse.body().success.message);
                imChats.clear();
                populateDataAndSetAdapter();
            }
        });
    }

    /**
     * Sends the one-element conversationIds list. On success it clears that list and closes the
     * screen, and on failure the screen stays open with an error toast.
     */
    public void deleteUserRequest() {
        customPBar.showProgressBar();
        JsonObject baseRequestParams = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < conversationIds.size(); i++) {
            jsonArray.add(conversationIds.get(i));
        }

        baseRequestParams.add("conversationIds", jsonArray);
        baseRequestParams.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        MiscUtils.getWebService(mContext).deleteConversation(new RequestHelper("mutation deleteConversation($data: JSON) { deleteConversation(data: $data) { status success  }}", baseRequestParams, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                customPBar.hideProgressBar();
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    CommonDataModel.ErrorBean errorBean = apiResponse.body().error;
                    if (status || errorBean == null) {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    } else {
                        Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                    }
                } else {
                    Toast.makeText(mContext, apiResponse.body().success.message, Toast.LENGTH_SHORT).show();
                    conversationIds.clear();
                    finish();
                }
            }
        });
    }

    /**
     * A silent load skips showing the progress bar but still hides it when the response arrives.
     * The page number comes from currentPage and the page size is fixed at 50.
     */
    public void getChatHistory(String conversationId, final boolean isSilent) {
        if (!isSilent) {
            customPBar.showProgressBar();
        }
        JsonObject baseRequestParams = new JsonObject();
        baseRequestParams.addProperty("conversationId", conversationId);
        baseRequestParams.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        baseRequestParams.addProperty("page", Integer.valueOf(currentPage));
        baseRequestParams.addProperty("limit", 50);
        MiscUtils.getWebService(mContext).getChatData(new RequestHelper("query fetchAllChats($data: JSON) { fetchAllChats(data: $data) { status success  }}", baseRequestParams, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<Chats>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<Chats> apiResponse) {
                customPBar.hideProgressBar();
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    Chats.ErrorBean errorBean = apiResponse.body().error;
                    if (status || errorBean == null) {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    } else {
                        Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                    }
                } else if (apiResponse.body().success.data.size() > 0) {
                    // isRefresh is set only by the swipe handler, so only a swipe-loaded page is
                    // merged at the front. The flag is cleared in populateDataAndSetAdapter and by a
                    // socket reload, not here.
                    if (isRefresh) {
                        // Older page: put it in front of the chats already shown
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(imChats);
                        imChats.clear();
                        imChats.addAll(apiResponse.body().success.data);
                        imChats.addAll(arrayList);
                    } else {
                        // Page 1 replaces the whole list, which is what a socket-triggered reload
                        // relies on. Any later page fetched without isRefresh is appended at the
                        // end.
                        if (currentPage == 1) {
                            imChats.clear();
                        }
                        imChats.addAll(apiResponse.body().success.data);
                    }
                    populateDataAndSetAdapter();
                } else {
                    // An empty page only shows a toast. currentPage is not stepped back, so after
                    // an empty page 3 the next swipe asks for page 4.
                    Toast.makeText(mContext, "No more chats", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs once from onCreate and appends to the two reason lists. They therefore start empty, and
     * the report dialog offers nothing until this response has arrived.
     */
    public void getReportContentApi() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "");
        MiscUtils.getWebService(mContext).blockReasons(new RequestHelper("query getBlockReasons($data: getBlockReasonsParams) {getBlockReasons(data: $data) {status success {data {active _id reason} code message } error {code message} }}", jsonObject, mContext).getApiRequestData()).enqueue(new RestCallBack<ReportContentModel>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<ReportContentModel> apiResponse) {
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    ReportContentModel.ErrorBean errorBean = apiResponse.body().error;
                    if (status || errorBean == null) {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    } else {
                        Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                    }
                } else if (apiResponse.body().success.data != null) {
                    // Both lists are filled from the same response in the same order, so index i
                    // of reportBlockContent names entry i of reportBlockReasonWithId.
                    for (int i = 0; i < apiResponse.body().success.data.size(); i++) {
                        reportBlockContent.add(apiResponse.body().success.data.get(i).reason);
                    }
                    reportBlockReasonWithId.addAll(apiResponse.body().success.data);
                }
            }
        });
    }

    /**
     * Sets AppConstants.isFromVideoCall so that onResume, on returning from the call, knows to
     * hide the progress bar. The peer's id is always passed, whether this side called or answered.
     */
    public void gotoCallingActivity(String channelName, int role, String token, String appId, String callUserName, String callerImage, String calleeImage) {
        AppConstants.isFromVideoCall = true;
        Intent intent = new Intent(this, VideoCallActivity.class);
        intent.putExtra("key-calling-channel", channelName);
        intent.putExtra("key-calling-token", token);
        intent.putExtra("key-calling-role", role);
        intent.putExtra("key-calling-app-id", appId);
        intent.putExtra("key-calling-username", callUserName);
        intent.putExtra("key_calling_caller_image", callerImage);
        intent.putExtra("key_calling_callee_image", calleeImage);
        intent.putExtra("key-calling-user-id", otherUserId);
        startActivity(intent);
    }

    /**
     * Called both at creation and in onDestroy. Only transport failures are reported, and the
     * response body is otherwise ignored.
     */
    public void markAsRead() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", new StringBuilder("").append(SingletonUserInfo.getInstance().getUserDetails().id).toString());
        jsonObject.addProperty("conversationId", conversionId);
        MiscUtils.getWebService(mContext).readConversation(new RequestHelper("mutation readConversation($data: JSON) { readConversation(data: $data) { status success  }}", jsonObject, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    if (!status) {
                        CommonDataModel.ErrorBean errorBean = apiResponse.body().error;
                    }
                }
            }
        });
    }

    /**
     * A chain of independent id checks rather than else-ifs. Each view has one id, so at most one
     * branch runs per click.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {

            // The channels are unsubscribed before finish. onDestroy repeats this, guarded only by
            // null checks.
            if (conversationChannel != null) {
                conversationChannel.unsubscribe();
            }
            if (otherUserChannel != null) {
                otherUserChannel.unsubscribe();
            }
            if (otherUserChannel_status != null) {
                otherUserChannel_status.unsubscribe();
            }

            finish();
        }
        if (view.getId() == R.id.btnVideoCall) {
            // Calls stay blocked until the conversation is accepted, through the intent flag or
            // through acceptUserRequest.
            if (isConversationAccepted) {
                coinAlertPopup();
            } else {
                Toast.makeText(mContext, "Request is not accepted", Toast.LENGTH_SHORT).show();
            }
        }
        // The avatar and the user info block both open the peer's profile, after setting the
        // shared isFromChat flag.
        if (view.getId() == R.id.ivChatUser) {
            AppConstants.isFromChat = true;
            startActivity(new Intent(mContext, ProfileActivity.class).putExtra("userId", otherUserId));
        }
        if (view.getId() == R.id.lytUserInfo) {
            AppConstants.isFromChat = true;
            startActivity(new Intent(mContext, ProfileActivity.class).putExtra("userId", otherUserId));
        }
        if (view.getId() == R.id.btnSend) {
            createChat(otherUserId);
        }
        if (view.getId() == R.id.btnAcceptRequest) {
            acceptUserRequest();
        }
        if (view.getId() == R.id.btnDeleteRequest) {
            deleteConvPopup();
        }
        if (view.getId() == R.id.btnMenu) {
            // The block item is forced visible every time the menu is built, whatever its default
            // in the menu resource.
            PopupMenu popupMenu = new PopupMenu(this, binding.btnMenu);
            popupMenu.getMenuInflater().inflate(R.menu.chat_menu, popupMenu.getMenu());
            popupMenu.getMenu().findItem(R.id.block).setVisible(true);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.block) {
                        blockUserPopup();
                    }
                    if (menuItem.getItemId() == R.id.blocked_user) {
                        startActivity(new Intent(mContext, ChatBlockedUserActivity.class));
                    }
                    if (menuItem.getItemId() == R.id.delete) {

                        deleteAllChatPopup();
                    }
                    if (menuItem.getItemId() == R.id.report) {
                        // Clears the static selection so a reason picked in an earlier dialog does
                        // not carry into this one.
                        ReportReasonsAdapter.selReason = "";
                        DialogUtils.reportKissVideoDialog("", "", reportBlockContent, mContext, false, new DialogButtonsListener() {
                            public void onNegativeButtonPress(Dialog dialog) {
                                dialog.dismiss();
                            }

                            public void onPositiveButtonPress(Dialog dialog) {
                                // The chosen reason text is looked up in reportBlockContent, and
                                // the same index in reportBlockReasonWithId gives the id sent to
                                // the server. The dialog is not dismissed here.
                                reportUser(reportBlockReasonWithId.get(reportBlockContent.indexOf(ReportReasonsAdapter.selReason))._id);
                            }
                        }).show();
                    }
                    return true;
                }
            });
            popupMenu.show();
        }
    }

    /**
     * Setup order matters. The lists exist before any request or listener can fill them, the
     * intent extras are read before the views and requests that use them, and the adapter is built
     * later, when history arrives.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        imChats = new ArrayList();
        reportBlockContent = new ArrayList();
        conversationIds = new ArrayList();
        reportBlockReasonWithId = new ArrayList();
        rvChats = binding.rvChat;
        rvChats.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvChats.setLayoutManager(layoutManager);
        conversionId = getIntent().getStringExtra("conversionId");
        userName = getIntent().getStringExtra("userName");
        userImage = getIntent().getStringExtra("userImage");
        otherUserId = getIntent().getIntExtra("otherUserId", 0);
        isBlockedUser = getIntent().getBooleanExtra("isBlocked", false);
        isRequestAccepted = getIntent().getIntExtra("isRequestAccepted", 0);
        isOnline = getIntent().getStringExtra("isOnline");
        isMembersVip = getIntent().getBooleanExtra("isMembersVip", false);
        isMemberGold = getIntent().getBooleanExtra("isMemberGold", false);
        isFromConversation = getIntent().getBooleanExtra("isFromConversationScreen", false);
        isConversationAccepted = getIntent().getBooleanExtra("isConversationAccepted", false);
        conversationIds.add(conversionId);
        chatIds = new ArrayList();
        binding.imgBack.setOnClickListener(this);
        binding.btnMenu.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.btnAcceptRequest.setOnClickListener(this);
        binding.btnDeleteRequest.setOnClickListener(this);
        binding.lytUserInfo.setOnClickListener(this);
        binding.ivChatUser.setOnClickListener(this);
        binding.btnVideoCall.setOnClickListener(this);
        // The icon shows at a glance whether a call can be started, and acceptUserRequest switches
        // it once the request is accepted.
        binding.btnVideoCall.setImageResource(isConversationAccepted ? R.drawable.ic_video_call : R.drawable.ic_videocam_off_24);
        // Three cases for the intent text: "Online" in any case, an empty string, or a time string
        // that DateTimeUtils formats. userLastLogin may overwrite the result later.
        if (isOnline.equalsIgnoreCase("Online")) {
            binding.tvStatus.setText("online");
        } else if (isOnline.equalsIgnoreCase("")) {
            binding.tvStatus.setText("");
        } else {
            binding.tvStatus.setText(DateTimeUtils.covertTimeToText(isOnline));
        }
        // A pending request shows the accept/delete bar instead of the message input
        if (isRequestAccepted == 3) {
            binding.lytEditText.setVisibility(View.GONE);
            binding.lytAcceptDelete.setVisibility(View.VISIBLE);
        } else {
            binding.lytEditText.setVisibility(View.VISIBLE);
            binding.lytAcceptDelete.setVisibility(View.GONE);
        }
        actionModeCallback = new ActionModeCallback();
        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_loading));
        // A NullPointerException while loading the avatar or setting the name is swallowed, so
        // missing peer details do not stop the rest of setup.
        try {
            if (userImage != null) {
                ImageUtils.loadVideoProfileImage(binding.ivChatUser, userImage);
            }
            if (userName != null) {
                binding.tvUserName.setText(userName);
            }
        } catch (NullPointerException e) {
        }
        // These requests are queued together, and their responses may arrive in any order.
        getReportContentApi();
        getChatHistory(conversionId, false);
        // Without a connected socket no channels are made. The history still loads, but there are
        // no live reloads or status updates.
        if (ChatWebSocketService.socket != null) {
            conversationChannel = ChatWebSocketService.socket.createChannel(new StringBuilder("").append(conversionId).toString());
            Ack conversationSubscribeAck = new Ack() {
                @Override
                public void call(String name, Object error, Object data) {
                }
            };
            conversationChannel.subscribe(conversationSubscribeAck);
            conversationChannel.onMessage(new Emitter.Listener() {
                @Override
                public void call(String name, Object data) {
                    // A screen ignores the echo of its own "reload<ownId>" publish. Any other
                    // message resets to page 1 and silently reloads, which drops older pages
                    // loaded by swiping. For example, user 42 publishes "reload42": the peer's
                    // screen reloads, while user 42's own listener skips it.
                    if (data != null && !data.toString().equalsIgnoreCase(new StringBuilder("reload").append(SingletonUserInfo.getInstance().getUserDetails().id).toString())) {
                        currentPage = 1;
                        isRefresh = false;
                        getChatHistory(conversionId, true);
                    }
                }
            });
            // Created without a subscription, because this channel is only published to after a
            // send.
            otherUserChannel = ChatWebSocketService.socket.createChannel(new StringBuilder("").append(otherUserId).toString());
            otherUserChannel_status = ChatWebSocketService.socket.createChannel(new StringBuilder("").append(otherUserId).append("_status").toString());
            Ack statusSubscribeAck = new Ack() {
                @Override
                public void call(String name, Object error, Object data) {
                }
            };
            otherUserChannel_status.subscribe(statusSubscribeAck);
            // Each status value is posted to the UI thread before tvStatus is touched. "online" in
            // any case is shown as is, and other values are formatted as a last-seen time.
            otherUserChannel_status.onMessage(new Emitter.Listener() {
                @Override
                public void call(String name, final Object data) {
                    if (data != null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (data.toString().equalsIgnoreCase("online")) {
                                    binding.tvStatus.setText("online");
                                    return;
                                }
                                try {
                                    String covertTimeToText = DateTimeUtils.covertTimeToText(data.toString());
                                    binding.tvStatus.setText(covertTimeToText);
                                } catch (Exception e) {
                                    binding.tvStatus.setText("");
                                }
                            }
                        });
                    }
                }
            });
        }
        // Only when not opened from the conversation screen does this activity set the user Online
        // itself. onDestroy mirrors this with a last-seen time.
        if (!isFromConversation) {
            SingletonUserInfo.getInstance().updateUserStatusOnline("Online", getApplicationContext());
        }
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(true);
        // Each swipe asks for the next older page silently. The spinner is hidden right away
        // instead of waiting for the response.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                isRefresh = true;
                currentPage++;
                getChatHistory(conversionId, true);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        // Marks the conversation read as soon as it opens, and onDestroy does it again for
        // messages that arrived while it was open.
        markAsRead();
        // A VIP badge takes priority over gold, and with neither flag the badge is hidden.
        if (isMembersVip) {
            binding.imgBadge.setVisibility(View.VISIBLE);
            binding.imgBadge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_vip_badge));
        } else if (isMemberGold) {
            binding.imgBadge.setVisibility(View.VISIBLE);
            binding.imgBadge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold_badge));
        } else {
            binding.imgBadge.setVisibility(View.GONE);
        }
        userLastLogin();
    }

    /**
     * Marks the conversation read again, drops all three channel subscriptions, and, when this
     * screen set the user Online, records the last-seen time.
     */
    public void onDestroy() {
        super.onDestroy();

        markAsRead();
        if (conversationChannel != null) {
            conversationChannel.unsubscribe();
        }
        if (otherUserChannel != null) {
            otherUserChannel.unsubscribe();
        }
        if (otherUserChannel_status != null) {
            otherUserChannel_status.unsubscribe();
        }

        if (!isFromConversation) {
            SingletonUserInfo.getInstance().updateUserStatusOnline(Utils.getLastSeenCurrentTime(), getApplicationContext());
        }
    }

    /**
     * Pairs with the registration in onResume, so no incoming-call broadcast reaches a paused
     * screen.
     */
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Rechecks the returned permissions with checkSelfPermission instead of reading grantResults.
     * Any missing permission brings the toast, and a full grant starts the call only for
     * PERMISSION_REQ_FORWARD.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQ_FORWARD || requestCode == PERMISSION_REQ_STAY) {
            boolean permissionArrayGranted = permissionArrayGranted(permissions);
            if (permissionArrayGranted && requestCode == PERMISSION_REQ_FORWARD) {
                startVideoChat();
            } else if (!permissionArrayGranted) {
                toastNeedPermissions();
            }
        }
    }

    /**
     * Registers for incoming-call broadcasts each time the screen comes to the front.
     */
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("videoCallIntent"));
        // Resets the flag so the progress bar is hidden once per return from a call, not on every
        // later resume.
        if (AppConstants.isFromVideoCall && customPBar != null) {
            AppConstants.isFromVideoCall = false;
            customPBar.hideProgressBar();
        }
    }

    /**
     * Sends the conversation id with the chosen reason id. The only outcome shown is a toast; the
     * screen stays open and nothing is removed.
     */
    public void reportUser(String reasonId) {
        customPBar.showProgressBar();
        JsonObject baseRequestParams = new JsonObject();
        baseRequestParams.addProperty("conversationId", conversionId);
        baseRequestParams.addProperty("reasonId", reasonId);
        MiscUtils.getWebService(mContext).blockUnBlockUser(new RequestHelper("query reportConversation($data: JSON) { reportConversation(data: $data) { status success }}", baseRequestParams, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                customPBar.hideProgressBar();
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    CommonDataModel.ErrorBean errorBean = apiResponse.body().error;
                    if (status || errorBean == null) {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    } else {
                        Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                    }
                } else {
                    Toast.makeText(mContext, apiResponse.body().success.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Jumps to the last item without animation. When mAdapter has not been built yet the call
     * throws, and the catch only logs it.
     */
    public void scrollToBottom() {
        try {
            binding.rvChat.scrollToPosition(mAdapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an outgoing call for the peer. The server response supplies the channel name, token,
     * app id and both images, which gotoCallingActivity passes on with role 0 for the caller.
     */
    public void startVideoChat() {
        customPBar.showProgressBar();
        JsonObject baseRequestParams = new JsonObject();
        baseRequestParams.addProperty("recepientId", otherUserId);
        baseRequestParams.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);

        MiscUtils.getWebService(mContext).startVideoCall(new RequestHelper("mutation startCall($data: JSON) { startCall(data: $data) { status success  error {code message} } }", baseRequestParams, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<StartCall>(mContext, false) {
            public void onResponseFailure(int code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, message);
            }

            public void onResponseSuccess(Response<StartCall> apiResponse) {
                customPBar.hideProgressBar();
                if (!apiResponse.body().status || apiResponse.body().success == null) {
                    boolean status = apiResponse.body().status;
                    StartCall.ErrorBean errorBean = apiResponse.body().error;
                    if (status || errorBean == null) {
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    } else {
                        Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                    }
                } else if (apiResponse.body().success.data.size() > 0) {
                    // Only the first data entry is used. A success response with empty data just
                    // hides the progress bar and opens nothing.
                    gotoCallingActivity(apiResponse.body().success.data.get(0).channelName, 0, apiResponse.body().success.data.get(0).token, apiResponse.body().success.data.get(0).agoraAppId, userName, apiResponse.body().success.data.get(0).userImage, apiResponse.body().success.data.get(0).recepientImage);
                }
            }
        });
    }
}
