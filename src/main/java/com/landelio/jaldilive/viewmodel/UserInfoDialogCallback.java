/*
 * Connects the user-info dialog's actions to one video item. Profile opens ProfileActivity with
 * the same extras as tapping the item's profile, and report opens the reason dialog. Follow and
 * unfollow both call followUnFollowKissVideoApi, which picks the mutation from video.isFollow.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Intent;

import com.landelio.jaldilive.interfaces.UtilsUserInfoDialogCallback;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;

public class UserInfoDialogCallback implements UtilsUserInfoDialogCallback {

  public final KissVideoViewModel viewModel;
  public final VideoModel.SuccessBean.VideoData video;

  public UserInfoDialogCallback(KissVideoViewModel viewModel,
      VideoModel.SuccessBean.VideoData video) {
    this.viewModel = viewModel;
    this.video = video;
  }


  @Override
  public void onProfileclick() {
    Intent myIntent = new Intent(viewModel.mContext, ProfileActivity.class);
    myIntent.putExtra("isFromKissVideo", true);
    myIntent.putExtra("userId", video.userId);
    myIntent.putExtra("isFollow", video.isFollow);
    viewModel.mContext.startActivity(myIntent);
  }

  @Override
  public void onReportClick() {
    // Clears the static selection so a reason picked for an earlier report is not reused.
    ReportReasonsAdapter.selReason = "";
    DialogUtils.reportKissVideoDialog(
        video.id,
        video.id,
        viewModel.reportBlockContent,
        viewModel.mContext,
        false,
        new ReportDialogListener(this))
        .show();
  }

  @Override
  public void onFollowClick() {
    // Both follow actions make the same call; the view model decides from the item's current
    // state.
    viewModel.followUnFollowKissVideoApi(video.userId, video);
  }

  @Override
  public void onUnFollowClick() {
    viewModel.followUnFollowKissVideoApi(video.userId, video);
  }
}
