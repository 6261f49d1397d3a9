package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

/** Generic dismiss click listener that closes a captured Dialog instance. */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog captured at construction, not the shared DialogUtils.dialog.
        dialog.dismiss();
    }
}
