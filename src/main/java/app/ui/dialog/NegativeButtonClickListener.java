/*
 * Passes a negative button click to the DialogButtonsListener with the dialog stored in
 * DialogUtils.dialog, read at click time. Unlike DialogPositiveClickListener, it captures no
 * dialog of its own.
 */
package app.ui.dialog;

import android.view.View;

import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

/** Negative button dialog click listener counterpart to {@link DialogPositiveClickListener}. */
public final class NegativeButtonClickListener implements View.OnClickListener {
    public final DialogButtonsListener listener;

    public NegativeButtonClickListener(DialogButtonsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onNegativeButtonPress(DialogUtils.dialog);
    }
}
