/*
 * Dismisses whatever dialog the static DialogUtils.dialog field holds when the click arrives, not
 * one captured earlier. That field must hold a dialog at that moment.
 */
package app.ui.dialog;

import android.view.View;

import com.landelio.jaldilive.utils.DialogUtils;

/**
 * Dismisses the dialog currently referenced through {@link DialogUtils}.
 */
public final class DismissCurrentDialogClickListener implements View.OnClickListener {
    public static final DismissCurrentDialogClickListener INSTANCE = new DismissCurrentDialogClickListener();

    @Override
    public void onClick(View view) {
        DialogUtils.dialog.dismiss();
    }
}
