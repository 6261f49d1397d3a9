package com.landelio.jaldilive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image upload helpers: picking from the camera or the gallery, and compressing before upload.
 */
public class UploadImage {

    /**
     * Whether the camera / storage permission was denied with "don't ask again"; the screens then
     * point to the settings instead of showing a toast.
     */
    public static boolean permissionNeverAsk = false;
    public static boolean permissionNeverAskStorage = false;

    /**
     * Takes a new picture with the camera (needs the camera and storage permissions).
     */
    public static void startUpdate(Context context) {
        UploadCropImage.openImagePicker(context, UploadCropImage.OPTION_CAMERA);
    }

    /**
     * Picks a picture from the gallery (needs the storage permission).
     */
    public static void openGalleryIntent(Context context) {
        UploadCropImage.openImagePicker(context, UploadCropImage.OPTION_GALLERY);
    }

    /**
     * Writes the image again as a JPEG at AppConstants.IMG_COMPRESSION_QUALITY into the cache
     * folder and returns that file. The original is left as it is.
     */
    public static File compressImage(Uri uri, Context context) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, AppConstants.IMG_COMPRESSION_QUALITY, out);
        }
        return file;
    }
}
