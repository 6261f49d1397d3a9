package com.landelio.jaldilive.viewmodel;

import android.app.Dialog;

import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

public class ReportDialogListener implements DialogButtonsListener {
    public final FollowDialogCallback callback;

    public ReportDialogListener(FollowDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPositiveButtonPress(Dialog dialog) {
        int pos = callback.viewModel.reportBlockContent.indexOf(ReportReasonsAdapter.selReason);
        callback.viewModel.reportVideoApi(callback.videoData.id, callback.viewModel.reportBlockReasonWithId.get(pos)._id);
    }

    @Override
    public void onNegativeButtonPress(Dialog dialog) {
        dialog.dismiss();
    }
}
