/*
 * Tests the video trimmer and the upload it hands to VideoUploadService. Each test logs in a user,
 * runs the start, then launches VideoTrimActivity with a video path or image path and a
 * maxDuration of 45. It then taps save or save-as-draft. The service is created with
 * AppDriver.service before the tap, and AppDriver.start(service) reports whether the app asked for
 * it, so refused uploads are checked as false. Outcomes are read from the backend store: the
 * videos list, user coins and stored object bytes. Tests change static AppConstants fields and
 * user 6's coins, and restore them in finally blocks or in the @After method.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.services.VideoUploadService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.view.activity.SplashActivity;
import com.landelio.jaldilive.view.activity.kiss_video.VideoTrimActivity;
import com.wonderkiln.camerakit.CameraView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The trimmer's choice of part, the upload decision (free, paid, refused) and the upload service.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {

    /**
     * One reference to the backend's store, through which the tests read users, videos and
     * uploaded bytes.
     */
    private final backend.Store store = HostApplication.backend.store;

    /** A clip of that length from the camera. */
    static File clip(int seconds) {
        // Camera permission is granted, then a clip is recorded into clip.mp4 in the app's
        // external files folder, with the clock advanced by the given seconds before recording
        // stops. The file name is the same for every call, so each clip replaces the last.
        RecordVideoTest.grantCamera();
        CameraView camera = new CameraView(RuntimeEnvironment.getApplication(), null);
        camera.start();
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4");
        camera.captureVideo(file);
        RecordVideoTest.idle(Duration.ofSeconds(seconds));
        camera.stopVideo();
        return file;
    }

    /** The app started for the user, then the trimmer opened on a short video or a VIP image. */
    private static AppDriver trimmer(int userId, Intent extras) {
        AppDriver.network(true);
        AppDriver.login(userId);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        app.run();
        // The current activity serves as the context for the explicit intent, and maxDuration 45
        // is added to whatever extras the caller passed.
        app.launch(extras.setClass(app.current, VideoTrimActivity.class).putExtra("maxDuration", 45));
        app.settle(500, 5000);
        return app;
    }

    private static AppDriver trimmer(int userId, File clip, int seconds) {
        // The kiss type is set before the trimmer opens, for the short-video case.
        AppConstants.selVideoType = "kiss";
        AppDriver app = trimmer(userId, new Intent().putExtra("video_path", clip.getPath()));
        // The length is given in milliseconds, so a 10 s clip waits for 10000.
        RecordVideoTest.videoLoaded(app, seconds * 1000);
        return app;
    }

    /**
     * Positions are fractions of the view's width, so on a 10 s clip 0.2 lands at 2 s; all three
     * events share one timestamp and a fixed y of 10.
     */
    private static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from * view.getWidth(), 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to * view.getWidth(), 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to * view.getWidth(), 10, 0));
    }

    private JsonObject lastVideo() {
        // Videos are appended, so the newest one is the last element.
        return store.list("videos").get(store.list("videos").size() - 1).getAsJsonObject();
    }

    private byte[] stored(String url) {
        // Strips store.root from the URL and prefixes "/" to get the object's key; the URL must
        // start with the root.
        return store.objects.get("/" + url.substring(store.root.length()));
    }

    /** Forgets the videos that a test added, which other tests' feeds would show. */
    @After
    public void forgetUploads() {
        // The image test sets this flag, so it is reset after every test.
        AppConstants.isImageType = false;
        for (Iterator<JsonElement> it = HostApplication.backend.store.list("videos").iterator(); it.hasNext(); ) {
            // Only ids of "v" and a single digit are kept; for example v1 stays, while v10 or any
            // other id is removed.
            if (!it.next().getAsJsonObject().get("id").getAsString().matches("v\\d")) {
                it.remove();
            }
        }
    }

    @Test
    public void aVipsFirstPublicVideoIsFreeAndOnlyTheChosenPartIsUploaded() throws Exception {
        // The balance before the upload, to show afterwards that nothing was charged.
        int coins = store.user(5).get("coins").getAsInt();
        AppDriver app = trimmer(5, clip(10), 10);
        ServiceController<VideoUploadService> service = AppDriver.service(VideoUploadService.class);

        View range = app.current.findViewById(R.id.timeLineBar);
        // Dragging the start from 0 to 0.2 and the end from 1 to 0.6 on a 10 s clip selects 2 s to
        // 6 s, a 4 s part.
        drag(range, 0f, 0.2f);
        drag(range, 1f, 0.6f);
        assertEquals("00:02 - 00:06", ((TextView) app.current.findViewById(R.id.textTimeSelection)).getText().toString());
        AppDriver.tap(app.current.findViewById(R.id.btSave));
        app.settle(1000, 10000);
        // True means saving asked for the upload service, which then runs the upload.
        assertTrue(AppDriver.start(service));
        app.settle(2000, 10000);

        JsonObject video = lastVideo();
        assertEquals(5, video.get("userId").getAsInt());
        File uploaded = File.createTempFile("uploaded", ".mp4");
        Files.write(uploaded.toPath(), stored(video.get("videoUrl").getAsString()));
        // The stored file must last the chosen 4 s, within 0.05 s, not the whole 10 s clip.
        assertEquals(4.0, RecordVideoTest.seconds(uploaded.getPath()), 0.05);
        assertEquals(coins, store.user(5).get("coins").getAsInt());
    }

    @Test
    public void withoutFiftyCoinsTheUploadIsRefused() {
        // Coins are lowered before the trimmer opens, so the app itself sees only 20.
        store.user(6).addProperty("coins", 20);
        try {
            assertPaidUploadRefused(trimmer(6, clip(2), 2));
        } finally {
            // Every path of this test puts user 6 back at 120 coins.
            store.user(6).addProperty("coins", 120);
        }
    }

    @Test
    public void aChargeTheServerRefusesStopsTheUpload() {
        // The trimmer opens while user 6 still has 120 coins.
        AppDriver app = trimmer(6, clip(2), 2);
        // The app still holds 120 coins, so only the server's order refuses.
        store.user(6).addProperty("coins", 20);
        try {
            assertPaidUploadRefused(app);
        } finally {
            store.user(6).addProperty("coins", 120);
        }
    }

    private void assertPaidUploadRefused(AppDriver app) {
        ServiceController<VideoUploadService> service = AppDriver.service(VideoUploadService.class);
        AppDriver.tap(app.current.findViewById(R.id.btSave));
        app.settle(1000, 10000);
        // Confirms the paid-upload dialog, which is where the charge is attempted.
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(500, 5000);

        // A refused charge shows this toast, never asks for the service and leaves the balance at
        // 20.
        assertEquals("Insufficient coin balance, please recharge", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.start(service));
        assertEquals(20, store.user(6).get("coins").getAsInt());
    }

    @Test
    public void aSecondDraftIsRefused() {
        // User 2 already has a draft, so a second one must be refused.
        AppDriver app = trimmer(2, clip(2), 2);
        ServiceController<VideoUploadService> service = AppDriver.service(VideoUploadService.class);

        AppDriver.tap(app.current.findViewById(R.id.btnSaveAsDraft));
        app.settle(1000, 10000);

        // The refusal comes as an alert dialog message, and the upload service must not be asked
        // for.
        assertEquals("Maximum limit of 1 Videos per user. Please delete a video to replace.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(AppDriver.start(service));
    }

    @Test
    public void anUploadTheStorageCannotTakeIsReportedAndNothingIsRegistered() {
        AppDriver app = trimmer(5, clip(2), 2);
        ServiceController<VideoUploadService> service = AppDriver.service(VideoUploadService.class);
        List<String> reports = new ArrayList<>();
        String host = AppConstants.AWS_CLOUD_VIDEO_URL;
        AppConstants.AWS_CLOUD_VIDEO_URL = "http://127.0.0.1:9/";
        try {
            AppDriver.tap(app.current.findViewById(R.id.btSave));
            app.settle(1000, 10000);
            // Callbacks are set on the service before it starts, so every report it sends is
            // collected.
            service.get().setCallbacks(reports::add);
            // The count before the upload, to show that a failed upload registers no video.
            int videos = store.list("videos").size();
            assertTrue(AppDriver.start(service));
            app.settle(2000, 10000);

            // The last report must mark the failure; the full list is the assertion's message.
            assertTrue(reports.toString(), reports.get(reports.size() - 1).startsWith("Upload failed: "));
            assertEquals(videos, store.list("videos").size());
        } finally {
            AppConstants.AWS_CLOUD_VIDEO_URL = host;
        }
    }

    @Test
    public void aVipImageIsUploadedAsItsOwnThumbnailAtTheChosenPrice() throws Exception {
        // An 8 by 8 JPEG written to the cache folder serves as the VIP image.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vip.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The image flag, VIP type and price are set before the trimmer opens.
        AppConstants.isImageType = true;
        AppConstants.selVideoType = "vip";
        AppConstants.selVipPrice = "100";
        AppDriver app = trimmer(2, new Intent().putExtra("imagePath", image.getPath()));
        ServiceController<VideoUploadService> service = AppDriver.service(VideoUploadService.class);

        AppDriver.tap(app.current.findViewById(R.id.btSave));
        app.settle(500, 5000);
        assertTrue(AppDriver.start(service));
        app.settle(2000, 10000);

        JsonObject video = lastVideo();
        assertTrue(video.get("isImage").getAsBoolean());
        assertEquals("vip", video.get("type").getAsString());
        assertEquals(100, video.get("price").getAsInt());
        // An image is its own thumbnail, so both URLs are equal.
        assertEquals(video.get("videoUrl").getAsString(), video.get("thumbnailUrl").getAsString());
        // The stored bytes must equal the file's bytes, so the image is uploaded without being
        // changed.
        assertArrayEquals(Files.readAllBytes(image.toPath()), stored(video.get("videoUrl").getAsString()));
    }
}
