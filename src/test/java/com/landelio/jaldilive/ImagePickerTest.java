/*
 * These tests drive the image picker from the sign-up screen and also on its own. Gallery stands
 * in for the device's media store, and the camera is played by writing PHOTO to the output Uri the
 * picker asks for. Each test reads the picker's result with Robolectric shadows. A picked image
 * must come back under "path" as a local file with the same bytes as PHOTO. A cancelled pick must
 * come back with no result intent at all.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.landelio.jaldilive.view.activity.ImagePickerActivity;
import com.landelio.jaldilive.view.activity.NewUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Media;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * The image picker (the profile photo, also used by edit profile and KYC): camera or gallery,
 * the picked image handed back as a file Uri in "path".
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    private static final byte[] PHOTO = Media.bytes("photo.png");

    @Test
    public void aProfilePhotoPickedFromTheGalleryComesBackAsPathAndIsTakenForUpload() throws Exception {
        // The camera and storage permissions are granted before anything starts, so the flow below
        // runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = AppDriver.startLoggedIn(1);
        NewUserInfoActivity signUp = (NewUserInfoActivity) app
                .launch(new Intent(app.current, NewUserInfoActivity.class).putExtra("fromBackstack", true)).current;
        AppDriver.tap(signUp.findViewById(R.id.img_user));
        app.settle(500, 5000);
        // Item 1 of the photo-source dialog leads to the gallery: the picker it opens starts
        // ACTION_PICK, as checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult toPicker = shadowOf(signUp).getNextStartedActivityForResult();
        // Request code 23 is kept with the intent, so the result delivered to signUp later is
        // matched to this request.
        assertEquals(23, toPicker.requestCode);

        // Robolectric records the start but does not run the activity. The picker is built from
        // the captured intent, so it gets the extras signUp put there, and setup() makes it start
        // its gallery request.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();
        IntentForResult toGallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, toGallery.intent.getAction());
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(photo));

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker answers with a "path" Uri whose getPath() names a local file; its bytes are
        // compared with PHOTO.
        Uri path = shadowOf(picker).getResultIntent().getParcelableExtra("path");
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(path.getPath()).toPath()));
        // The picker's result intent is passed on to signUp as its activity result for request 23.
        shadowOf(signUp).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // fileToUpload is compared with a File built from the whole Uri string, not from
        // getPath().
        assertEquals(new File(path.toString()), signUp.fileToUpload);
    }

    @Test
    public void aCameraPictureComesBackAsPathAndACancelledOneAsNothing() throws Exception {
        Activity picker = picker(0);
        IntentForResult toCamera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.intent.getAction());
        // The camera writes its picture into EXTRA_OUTPUT. The test writes PHOTO there itself and
        // then reports RESULT_OK with no data intent, as a camera does.
        Uri output = toCamera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            out.write(PHOTO);
        }
        shadowOf(picker).receiveResult(toCamera.intent, Activity.RESULT_OK, null);
        Uri path = shadowOf(picker).getResultIntent().getParcelableExtra("path");
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(path.getPath()).toPath()));

        // A second picker, this time on the gallery option, whose request is answered with
        // RESULT_CANCELED.
        Activity cancelled = picker(1);
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(shadowOf(cancelled).getResultIntent());
    }

    /** The device's media store, holding one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is rewritten with PHOTO on every open, so it holds the photo whatever an
            // earlier test left in the files folder.
            File file = new File(getContext().getFilesDir(), "gallery.png");
            try {
                Files.write(file.toPath(), PHOTO);
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so a write failure is wrapped in
                // one with the cause's text.
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Only openFile and getType serve the picker here; query, insert, delete and update return
         * empty answers.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The picker as UploadCropImage opens it: option 0 is the camera, 1 the gallery. */
    private static Activity picker(int option) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.INTENT_IMAGE_PICKER_OPTION, option)
                .putExtra("is_document", false);
        // setup() runs the picker through create, start and resume. Callers read the camera or
        // gallery request it has started right after this returns.
        return Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
    }
}
