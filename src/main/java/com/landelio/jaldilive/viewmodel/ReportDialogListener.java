/*
 * Handles the report dialog's buttons. On confirm it finds the index of the selected reason text
 * in the view model's text list and reports the video with the id at that same index in the bean
 * list. Cancel just dismisses. Each constructor sets exactly one callback field, and the
 * follow-dialog path is checked first.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Dialog;

import com.landelio.jaldilive.model.videoupload.ReportContentModel;
import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

public class ReportDialogListener implements DialogButtonsListener {

  public final UserInfoDialogCallback callback;
  public final FollowDialogCallback followCallback;

  public ReportDialogListener(UserInfoDialogCallback callback) {
    this.callback = callback;
    this.followCallback = null;
  }

  public ReportDialogListener(FollowDialogCallback callback) {
    this.callback = null;
    this.followCallback = callback;
  }

  @Override
  public void onPositiveButtonPress(Dialog dialog) {
    if (followCallback != null) {
        // The lookup depends on getReportContentApi filling both lists in the same order.
        int pos = followCallback.viewModel.reportBlockContent.indexOf(ReportReasonsAdapter.selReason);
        followCallback.viewModel.reportVideoApi(followCallback.videoData.id, followCallback.viewModel.reportBlockReasonWithId.get(pos)._id);
        return;
    }
    // Same lookup for the user-info-dialog path, using that callback's video and view model.
    int indexOfSelReason = callback.viewModel.reportBlockContent
        .indexOf(ReportReasonsAdapter.selReason);
    callback.viewModel.reportVideoApi(callback.video.id,
        ((ReportContentModel.SuccessBean.DataBean) callback.viewModel.reportBlockReasonWithId
            .get(indexOfSelReason))._id);
  }

  @Override
  public void onNegativeButtonPress(Dialog dialog) {
    dialog.dismiss();
  }
}
