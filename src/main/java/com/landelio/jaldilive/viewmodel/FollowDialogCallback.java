/*
 * Receives taps from the user-info dialog for one video. Follow and unfollow both go to
 * followUnFollowKissVideoApi, which picks the action from the item's current isFollow flag. Report
 * opens the report dialog for that video, using the view model's reason list.
 */
package com.landelio.jaldilive.viewmodel;

import com.landelio.jaldilive.interfaces.UtilsUserInfoDialogCallback;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;

public class FollowDialogCallback implements UtilsUserInfoDialogCallback {
    public final OtherUserKissVideoVM viewModel;
    public final VideoModel.SuccessBean.VideoData videoData;

    public FollowDialogCallback(OtherUserKissVideoVM viewModel, VideoModel.SuccessBean.VideoData videoData) {
        this.viewModel = viewModel;
        this.videoData = videoData;
    }

    @Override
    public void onProfileclick() {

    }

    /**
     * Both follow buttons make the same call, because the view model reads videoData.isFollow to
     * choose between the follow and unfollow mutations.
     */
    @Override
    public void onFollowClick() {
        viewModel.followUnFollowKissVideoApi(videoData.userId, videoData);
    }

    @Override
    public void onUnFollowClick() {
        viewModel.followUnFollowKissVideoApi(videoData.userId, videoData);
    }

    @Override
    public void onReportClick() {
        // Resets the static selReason shared with ReportReasonsAdapter before a new report dialog
        // opens.
        ReportReasonsAdapter.selReason = "";
        DialogUtils.reportKissVideoDialog(videoData.id,
                videoData.id,
                viewModel.reportBlockContent,
                viewModel.mContext,
                false,
                new ReportDialogListener(this)).show();
    }
}
