/*
 * Handles a tap on the delete entry of a video's bottom sheet. It closes that sheet and asks for
 * confirmation in an alert. Delete hands this listener to DeleteVideoConfirmListener, and Cancel
 * only dismisses the alert.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class DeleteVideoClickListener implements View.OnClickListener {

    /**
     * Index into the view model's videoList. It is read only after the user confirms, so it must
     * still point at the same video at that moment.
     */
    public final int position;
    public final Dialog dialog;
    public final MyProfileViewModel viewModel;

    public DeleteVideoClickListener(MyProfileViewModel viewModel, Dialog dialog, int position) {
        this.viewModel = viewModel;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The sheet is closed before the alert opens, so only one dialog is on screen at a time.
        dialog.dismiss();
        new AlertDialog.Builder(viewModel.context)
                .setTitle("Delete Video!")
                .setMessage("Are You Sure want to delete this video?")
                .setPositiveButton("Delete", new DeleteVideoConfirmListener(this))
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

}
