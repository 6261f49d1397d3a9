/*
 * Runs the confirmed delete: it dismisses the alert, reads the video id at the stored list
 * position and passes that id and position to the view model's deleteVideo.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.DialogInterface;

public class DeleteVideoConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteVideoClickListener clickListener;

    public DeleteVideoConfirmListener(DeleteVideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        clickListener.viewModel.deleteVideo(clickListener.viewModel.videoList.get(clickListener.position).id, clickListener.position);
    }
}
