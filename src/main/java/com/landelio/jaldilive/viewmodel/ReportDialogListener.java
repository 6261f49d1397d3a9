package com.landelio.jaldilive.viewmodel;

import android.app.Dialog;

import com.landelio.jaldilive.model.videoupload.ReportContentModel;
import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

public class ReportDialogListener implements DialogButtonsListener {

  public final UserInfoDialogCallback callback;

  public ReportDialogListener(UserInfoDialogCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onPositiveButtonPress(Dialog dialog) {
    // The selected text is mapped back to its id through the parallel lists. The text must be
    // present in reportBlockContent for the lookup to find a valid index.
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
