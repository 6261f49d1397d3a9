package com.landelio.jaldilive.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.view.activity.ImagePickerActivity;

import app.ui.dialog.CancelDialogClickListener;
import app.ui.dialog.OpenSettingsClickListener;
import app.ui.picker.PickerOptionClickListener;

/**
 * Starts an image pick through ImagePickerActivity. The calling activity gets the image back in
 * onActivityResult under request code 23, as a Uri in the "path" extra.
 */
public class UploadCropImage {

    /** Request code the picked image comes back with. */
    static final int REQUEST_PICK_IMAGE = 23;
    /** Values of ImagePickerActivity.INTENT_IMAGE_PICKER_OPTION, in the order of the options list. */
    static final int OPTION_CAMERA = 0;
    static final int OPTION_GALLERY = 1;

    /**
     * Lets the user pick the camera or the gallery. context must be the activity that handles
     * the result. KycActivity passes isDocument true for its ID pictures; the picker treats every
     * image alike.
     */
    public static void showImagePickerOptions(final Context context, final boolean isDocument) {
        ImagePickerActivity.PickerOptionListener listener = new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                openImagePicker(context, OPTION_CAMERA);
            }

            @Override
            public void onChooseGallerySelected() {
                openImagePicker(context, OPTION_GALLERY);
            }
        };
        new AlertDialog.Builder(context)
                .setTitle("Choose an image")
                .setItems(new String[]{"Take a picture", "Choose from gallery"}, new PickerOptionClickListener(listener))
                .show();
    }

    /**
     * Explains that a permission was denied for good and offers the app's settings page.
     */
    public static void showSettingsDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.str_permission_denied)
                .setMessage(R.string.str_allow_settings)
                .setPositiveButton(R.string.str_opensetting, new OpenSettingsClickListener(context))
                .setNegativeButton(R.string.str_cancel, CancelDialogClickListener.INSTANCE)
                .show();
    }

    /**
     * Opens this app's details page in the system settings.
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void openImagePicker(Context context, int option) {
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.INTENT_IMAGE_PICKER_OPTION, option);
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
}
