/*
 * Hands a positive button click to the DialogButtonsListener together with the Dialog captured at
 * construction. Nothing here dismisses the dialog, so any closing is left to the callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

/** Positive button dialog click listener that forwards to the {@link DialogButtonsListener}. */
public final class DialogPositiveClickListener implements View.OnClickListener {
    public final DialogButtonsListener listener;
    public final Dialog dialog;

    public DialogPositiveClickListener(DialogButtonsListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onPositiveButtonPress(dialog);
    }
}
