/*
 * Handles the actions of the user info dialog that GetUserCallBack opens. It reaches the adapter,
 * its view model and the list row through the stored callback, and reads the shown user from the
 * saved response. Profile opens ProfileActivity with the stream id and user id. Follow and
 * unfollow both pass the same isFollow flag, user id and stream id to UnFollowFollowApi. Report
 * only clears a static field.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Intent;

import com.landelio.jaldilive.interfaces.UtilsUserInfoDialogCallback;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.view.activity.ProfileActivity;

import retrofit2.Response;

public class UserInfoDialogListener implements UtilsUserInfoDialogCallback {
    public final GetUserCallBack callBack;
    public final Response<UpdateUserModel> response;

    public UserInfoDialogListener(GetUserCallBack callBack, Response<UpdateUserModel> response) {
        this.callBack = callBack;
        this.response = response;
    }

    @Override
    public void onProfileclick() {
        Intent intent = new Intent(callBack.adapter.context, ProfileActivity.class);
        // callBack.position indexes the adapter's list when the click happens, giving the stream
        // that the dialog was opened from.
        intent.putExtra("livestreamid", callBack.adapter.list.get(callBack.position).liveStreamInfo.id);
        intent.putExtra("userId", response.body().success.data.get(0).id);
        callBack.adapter.context.startActivity(intent);
    }

    @Override
    public void onFollowClick() {
        // The user id and isFollow flag come from the first data entry of the response saved when
        // the dialog opened.
        callBack.adapter.viewModel.UnFollowFollowApi(response.body().success.data.get(0).isFollow, response.body().success.data.get(0).id, callBack.adapter.list.get(callBack.position).liveStreamInfo.id);
    }

    @Override
    public void onUnFollowClick() {
        callBack.adapter.viewModel.UnFollowFollowApi(response.body().success.data.get(0).isFollow, response.body().success.data.get(0).id, callBack.adapter.list.get(callBack.position).liveStreamInfo.id);
    }

    @Override
    public void onReportClick() {
        ReportReasonsAdapter.selReason = "";
    }

}
