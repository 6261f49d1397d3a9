/*
 * Cancels the dialog whose button was clicked and then calls UploadCropImage.openSettings with the
 * Context given at construction. The clicked button id is ignored.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.landelio.jaldilive.utils.UploadCropImage;

/** Cancels the dialog and opens the settings screen through {@link UploadCropImage}. */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public OpenSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        Context localContext = this.context;
        // Cancellation runs first, so the dialog is already cancelled when openSettings is called.
        dialogInterface.cancel();
        UploadCropImage.openSettings(localContext);
    }
}
