/*
 * Holds no state, so the single shared INSTANCE can be attached to any dialog's button. The
 * clicked button id is ignored.
 */
package app.ui.dialog;

import android.content.DialogInterface;

/**
 * Cancels the dialog whose button was clicked.
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
    }
}
