/*
 * Closes the dialog stored in DialogUtils.dialog at click time. It keeps no reference of its own,
 * so the field must already be set.
 */
package app.ui.dialog;

import android.view.View;

import com.landelio.jaldilive.utils.DialogUtils;

/** Dismisses the dialog currently referenced through {@link DialogUtils}. */
public final class DismissCurrentDialogLinkListener implements View.OnClickListener {
    public static final DismissCurrentDialogLinkListener INSTANCE = new DismissCurrentDialogLinkListener();

    @Override
    public void onClick(View view) {
        DialogUtils.dialog.dismiss();
    }
}
