/*
 * Robolectric tests for recording a short video from the feed: the camera screen's countdown and
 * timer, stopping by hand or at the full progress bar, trimming, the coin charge and the upload
 * service. Static helpers grant permissions, open the recorder, advance the main looper's clock
 * and fake the trimmer player's load. Other test classes reuse them. Upload records are cleared
 * after each test.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.landelio.jaldilive.services.VideoUploadService;
import com.landelio.jaldilive.view.activity.kiss_video.RecordVideoActivityNew;
import com.landelio.jaldilive.view.activity.kiss_video.VideoTrimActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;

/**
 * Recording a short video from the K.I.S.S feed with the camera, up to its upload.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    private final backend.Store store = HostApplication.backend.store;

    /**
     * Granted up front so the recorder opens without asking for permissions.
     */
    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Moves the main looper's clock forward by that time, running every task due in between.
     */
    static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The recorder, opened with the feed's create button. */
    static AppDriver openRecorder(int userId) {
        grantCamera();
        AppDriver app = KissFeedTest.openKissTab(userId);
        AppDriver.tap(KissFeedTest.page(app, 0).getBtnCreateVideo());
        assertTrue(app.settle(500, 5000));
        app.follow();
        assertEquals(RecordVideoActivityNew.class, app.current.getClass());
        return app;
    }

    /** The recorder's start button and its 3-second countdown. */
    static AppDriver startRecording(int userId) {
        AppDriver app = openRecorder(userId);
        AppDriver.tap(app.current.findViewById(R.id.btnStartRecord));
        // Four seconds covers the 3-second countdown, so recording has begun.
        idle(Duration.ofSeconds(4));
        return app;
    }

    /** The trimmer's video player has loaded a video of that length, as a device's would. */
    static void videoLoaded(AppDriver app, int durationMs) {
        // The shadow view gets the duration, then the prepared listener is fired by hand as a
        // device player would.
        VideoView video = app.current.findViewById(R.id.video_loader);
        shadowOf(video).setDuration(durationMs);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
    }

    /**
     * Length of the file's first track: track duration over its timescale, for example 90000 units
     * at 30000 per second give 3.0 s.
     */
    static double seconds(String path) throws IOException {
        Movie movie = MovieCreator.build(path);
        return (double) movie.getTracks().get(0).getDuration() / movie.getTracks().get(0).getTrackMetaData().getTimescale();
    }

    @After
    public void forgetUploads() {
        // Reuses the upload test's cleanup so uploads from this class do not linger.
        new VideoUploadTest().forgetUploads();
    }

    @Test
    public void aClipRecordedFromTheFeedIsTrimmedPaidForUploadedAndJoinsTheFeed() throws Exception {
        int coins = store.user(4).get("coins").getAsInt();
        AppDriver app = startRecording(4);
        idle(Duration.ofSeconds(3));
        // Three seconds of recording show as "00:3".
        assertEquals("00:3", ((TextView) app.current.findViewById(R.id.tvTimerText)).getText().toString());
        AppDriver.tap(app.current.findViewById(R.id.btnStopRecord));
        idle(Duration.ofMillis(300));
        assertTrue(app.settle(1000, 10000));
        app.follow();
        assertEquals(VideoTrimActivity.class, app.current.getClass());
        // The recorded file must be 3 s long, within 0.05 s.
        assertEquals(3.0, seconds(app.current.getIntent().getStringExtra("video_path")), 0.05);

        ServiceController<VideoUploadService> service = AppDriver.service(VideoUploadService.class);
        videoLoaded(app, 3000);
        ((EditText) app.current.findViewById(R.id.etDescription)).setText("My first clip");
        AppDriver.tap(app.current.findViewById(R.id.btSave));
        app.settle(1000, 10000);
        AlertDialog charge = ShadowAlertDialog.getLatestAlertDialog();
        // Uploading asks for a 50-coin charge, confirmed next.
        assertEquals("50 coins to upload a video", shadowOf(charge).getMessage().toString());
        AppDriver.tap(charge.getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(1000, 10000);
        assertTrue(AppDriver.start(service));
        app.settle(2000, 10000);

        assertEquals(coins - 50, store.user(4).get("coins").getAsInt());
        JsonObject video = null;
        // The last video described "My first clip" is kept; none would leave null and fail below.
        for (JsonElement e : store.list("videos")) {
            video = e.getAsJsonObject().get("description").getAsString().equals("My first clip") ? e.getAsJsonObject() : video;
        }
        assertEquals(4, video.get("userId").getAsInt());
        assertEquals("kiss", video.get("type").getAsString());
        assertEquals("public", video.get("videoType").getAsString());
        String url = video.get("videoUrl").getAsString();
        // The part of videoUrl after the store's root, with a leading slash, must be a key of a
        // stored object, so the file itself was uploaded.
        assertTrue(store.objects.containsKey("/" + url.substring(store.root.length())));
        AppDriver feed = KissFeedTest.openKissTab(4);
        // The newest feed page shows the new clip's description.
        assertEquals("My first clip", KissFeedTest.page(feed, 0).getTvDescription().getText().toString());
    }

    @Test
    public void aRecordingStopsByItselfWhenTheProgressBarIsFull() throws Exception {
        AppDriver app = startRecording(4);
        // Sixteen seconds pass the recorder's limit, so it stops on its own.
        idle(Duration.ofSeconds(16));
        assertTrue(app.settle(1000, 10000));
        app.follow();

        assertEquals(VideoTrimActivity.class, app.current.getClass());
        // The automatic stop gives a 15 s file, within 0.15 s.
        assertEquals(15.0, seconds(app.current.getIntent().getStringExtra("video_path")), 0.15);
    }
}
