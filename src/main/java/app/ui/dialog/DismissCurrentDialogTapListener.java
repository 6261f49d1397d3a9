/*
 * Dismisses the dialog found in the static DialogUtils.dialog field at the moment of the tap. That
 * field must be non-null for the call to succeed.
 */
package app.ui.dialog;

import android.view.View;

import com.landelio.jaldilive.utils.DialogUtils;

/**
 * Dismisses the dialog currently registered with {@link DialogUtils}.
 */
public final class DismissCurrentDialogTapListener implements View.OnClickListener {
    public static final DismissCurrentDialogTapListener INSTANCE = new DismissCurrentDialogTapListener();

    @Override
    public void onClick(View view) {
        DialogUtils.dialog.dismiss();
    }
}
