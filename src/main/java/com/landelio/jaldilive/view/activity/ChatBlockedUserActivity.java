/*
 * Shows the signed-in user's blocked users in a vertical list and lets them unblock one. onCreate
 * builds the view and the loader, then getChatRequestList posts a fetchBlockedUsers GraphQL query.
 * On success the returned entries fill blockUsers and setAdapter binds them. Tapping a row opens
 * blockUserPopup, whose "Yes" calls blockUnblockUser with block set to false, and a successful
 * reply removes that row from the shared blockUsers list. Both requests show customPBar and hide
 * it again in each callback.
 */
package com.landelio.jaldilive.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityChatBlockedUserBinding;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.chat.BlockUsers;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.BlockUserAdapter;

import java.util.ArrayList;

import retrofit2.Response;

public class ChatBlockedUserActivity extends AppCompatActivity {

    public ActivityChatBlockedUserBinding binding;
    public CustomPBar customPBar;
    /**
     * Holds the rows shown by the adapter; it is replaced on each fetch and shrinks by one on each
     * successful unblock.
     */
    public ArrayList<BlockUsers.SuccessBean.DataBean> blockUsers;
    private Context mContext;
    private BlockUserAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatBlockedUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = ChatBlockedUserActivity.this;
        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_loading));
        blockUsers = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.rvBlockUser.setLayoutManager(manager);
        // Tells the RecyclerView that its own size does not depend on its content, so adding or
        // removing rows does not resize the list view itself.
        binding.rvBlockUser.setHasFixedSize(true);

        // The list starts empty, because no adapter is attached until this fetch succeeds.
        getChatRequestList(true);

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Asks for confirmation before unblocking; "No" only closes the dialog. The position is passed
     * through unchanged so that the success handler removes the same row.
     */
    private void blockUserPopup(int blockedUserId, int position) {
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setTitle("UnBlock User")
                .setMessage("Are you sure you want unblock this user?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        blockUnblockUser(false, blockedUserId, position);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void setAdapter() {
        mAdapter = new BlockUserAdapter(mContext, blockUsers, new ItemSelectionListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The id comes from the row at the tapped position and is read at the moment of
                // the tap.
                blockUserPopup(blockUsers.get(position).blockedUserId, position);
            }
        });
        binding.rvBlockUser.setAdapter(mAdapter);
    }

    //function for block or unblock a user
    public void blockUnblockUser(boolean isActionPerform, int blockedId, int position) {
        customPBar.showProgressBar();
        final JsonObject jsonObject = new JsonObject();
        // The signed-in user's id comes from the shared singleton, so the user details must
        // already be loaded when this runs.
        jsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
        jsonObject.addProperty("blockedUserId", blockedId);
        jsonObject.addProperty("block", isActionPerform);

        String query = "query blockUser($data: JSON) { blockUser(data: $data) { status success  }}";
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, mContext);
        MiscUtils.getWebService(mContext).blockUnBlockUser(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                customPBar.hideProgressBar();

                if (response.body().status && response.body().success != null) {
                    // Removes by index, so position must still match the tapped row; for example,
                    // unblocking row 2 of 5 leaves 4 rows.
                    blockUsers.remove(position);
                    // Redraws the whole list after the removal.
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(mContext, response.body().success.message, Toast.LENGTH_SHORT).show();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, errorMessage);
            }
        });
    }

    //function for Block users request list
    public void getChatRequestList(boolean progress) {
        if (progress) {
            customPBar.showProgressBar();
        }

        // A fresh list on each call keeps a repeated fetch from appending to the old rows.
        blockUsers = new ArrayList<>();

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);

        String query = "query fetchBlockedUsers($data: JSON) { fetchBlockedUsers(data: $data) { status success  }}";
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, mContext);
        MiscUtils.getWebService(mContext).fetchBlockedUsers(requestHelper.getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<BlockUsers>(mContext, false) {
            @Override
            public void onResponseSuccess(Response<BlockUsers> response) {
                customPBar.hideProgressBar();

                if (response.body().status && response.body().success != null) {
                    Toast.makeText(mContext, response.body().success.message, Toast.LENGTH_SHORT).show();
                    // setAdapter builds a new adapter over the filled list each time the fetch
                    // succeeds.
                    blockUsers.addAll(response.body().success.data);
                    setAdapter();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errorMessage) {
                customPBar.hideProgressBar();
                // On a network or HTTP failure the loader is hidden and the message supplied by
                // the callback is shown.
                Utils.showSimpleToast(mContext, errorMessage);
            }
        });
    }
}
