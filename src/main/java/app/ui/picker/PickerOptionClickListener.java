/*
 * Maps the index of the tapped dialog item to a callback on
 * ImagePickerActivity.PickerOptionListener, either camera or gallery. Any other index returns
 * without calling anything, and nothing here dismisses the dialog.
 */
package app.ui.picker;

import android.content.DialogInterface;

import com.landelio.jaldilive.view.activity.ImagePickerActivity;

/** Dispatches the selected image source to {@link ImagePickerActivity.PickerOptionListener}. */
public final class PickerOptionClickListener implements DialogInterface.OnClickListener {
    public final ImagePickerActivity.PickerOptionListener listener;

    public PickerOptionClickListener(ImagePickerActivity.PickerOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String option = ImagePickerActivity.INTENT_IMAGE_PICKER_OPTION;
        // item 0 is the camera, item 1 the gallery
        switch (which) {
            case 0:
                listener.onTakeCameraSelected();
                break;
            case 1:
                listener.onChooseGallerySelected();
                break;
            // Indexes other than 0 and 1, for example 2 from an extra list item, are ignored
            // without a callback.
            default:
                break;
        }
    }
}
