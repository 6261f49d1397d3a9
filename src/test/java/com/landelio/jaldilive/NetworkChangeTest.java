/*
 * One test opens the call screen as the callee of an incoming call, then sends connectivity
 * broadcasts and counts toasts. A broadcast while connected must add no toast, and one while
 * disconnected must add exactly one with the no-Internet text. connectivityChanges sets the
 * network state through AppDriver first, then broadcasts CONNECTIVITY_ACTION and idles the main
 * looper, so the call screen's receiver has run before the count is read.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.landelio.jaldilive.view.activity.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The network watch of the call screen (NetworkChangeReceiver, which VideoCallActivity registers).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    @Test
    public void duringACallLosingTheNetworkIsToldAndRegainingItIsNot() {
        // Audio, camera and storage permissions are granted before the call screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device plays the ring tone, and draws frames only as time passes (the call screen's
        // pulse animation never ends).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // With the choreographer paused, frames are drawn only when the looper's clock moves
        // forward.
        ShadowChoreographer.setPaused(true);
        AppDriver app = AppDriver.startLoggedIn(1);
        // An incoming call, as ChatActivity.gotoCallingActivity opens it for the callee.
        app.launch(new Intent(app.current, VideoCallActivity.class)
                .putExtra("key-calling-channel", "call-2-1")
                .putExtra("key-calling-token", "local-rtc-token")
                .putExtra("key-calling-role", 1)
                .putExtra("key-calling-app-id", "local-agora-app-id")
                .putExtra("key-calling-username", "leo_beats")
                .putExtra("key_calling_caller_image", "")
                .putExtra("key_calling_callee_image", "")
                .putExtra("key-calling-user-id", 2));
        // The baseline count absorbs toasts from startup and the call screen, so only the two
        // broadcasts are measured.
        int toasts = ShadowToast.shownToastCount();

        connectivityChanges(true);
        assertEquals(toasts, ShadowToast.shownToastCount());

        connectivityChanges(false);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(app.current.getString(R.string.str_no_Internet), ShadowToast.getTextOfLatestToast());
    }

    private static void connectivityChanges(boolean connected) {
        AppDriver.network(connected);
        // The broadcast goes through the application, which delivers it to the receiver the call
        // screen registered.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 100 ms of main-looper time lets the receiver run and post its toast before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
