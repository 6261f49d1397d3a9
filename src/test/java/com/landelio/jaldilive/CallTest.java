/*
 * Runs video calls between user 1 in the app and user 2. User 2 acts through backend operations
 * and through a second RtcEngine that leoJoins puts in the call's channel. Pushes are taken from
 * the backend's realtime queue: user 2's are read directly, and user 1's are handed to the app's
 * push handler by deliver. Each test copies the database when its instance is built, and leave
 * restores it afterwards, so coin and call changes stay in that test. ringing pauses frame
 * drawing, so frame and later move the clock whenever the screen must lay out.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.landelio.jaldilive.AppDriver.call;
import static com.landelio.jaldilive.ChatTest.inbox;
import static com.landelio.jaldilive.ChatTest.later;
import static com.landelio.jaldilive.ChatTest.open;
import static com.landelio.jaldilive.ChatTest.yes;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelio.jaldilive.services.PushReceivedHandler;
import com.landelio.jaldilive.view.activity.ChatActivity;
import com.landelio.jaldilive.view.activity.VideoCallActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Video calls between asha_sings (user 1, the app) and leo_beats (user 2, through the
 * backend's operations and his own engine in the call's channel).
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private final JsonObject db = HostApplication.backend.store.db;
    /**
     * A deep copy taken when the test instance is built, before the test changes anything.
     */
    private final JsonObject seed = db.deepCopy();
    /**
     * The live user 1 object in the store, so coin changes made by the backend show up through it.
     */
    private final JsonObject asha = HostApplication.backend.store.user(1);
    /** The uids that leo's engine saw join the call's channel. */
    private final List<Integer> leoSaw = new ArrayList<>();
    private RtcEngine leo;

    @Before
    public void permissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host plays the ring tones as a minute of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void leave() {
        if (leo != null) {
            // Leo's engine leaves its channel only in tests that created it.
            leo.leaveChannel();
        }
        // The keys are copied to a list first so the loop does not walk the set it removes from.
        // The seed's entries are then added back.
        new ArrayList<>(db.keySet()).forEach(db::remove);
        seed.entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
    }

    /** Leo's app in the call: his engine joins the channel with video. */
    private void leoJoins(String channel) {
        // The handler records each uid the engine reports joining, so leoSaw counts the app's
        // arrival in the channel.
        leo = RtcEngine.create(RuntimeEnvironment.getApplication(), "local-agora-app-id", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                leoSaw.add(uid);
            }
        });
        leo.enableVideo();
        leo.joinChannel(null, channel, "", 0);
    }

    /**
     * From here the host draws frames only as its clock moves: the ringing screen's pulse repeats
     * for ever, and each frame would move the clock on.
     */
    private static void ringing() {
        ShadowChoreographer.setPaused(true);
    }

    /** The next frame, which lays out what the screen shows now: the paused clock draws only as it moves. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the app run until the two engines' events have done what is checked, at most ten seconds. */
    private static void until(AppDriver app, java.util.function.BooleanSupplier done) {
        // At most 50 rounds of 200 ms, which is the ten seconds; it stops early once done holds.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            later(app, 200);
        }
    }

    /** The call's next minutes, a minute at a time, as the device's clock moves. */
    private static void minutes(AppDriver app, int minutes) {
        for (int i = 0; i < minutes; i++) {
            later(app, 60000);
        }
    }

    /** Hands user 1's pushes to the app's OneSignal handler, as the push service delivers them. */
    static void deliver(AppDriver app) {
        // takePushes(1) takes the pushes queued for user 1. Each one becomes an OSNotification
        // whose additionalData is the push's JSON, re-parsed with org.json.
        for (JsonObject data : HostApplication.backend.realtime.takePushes(1)) {
            OSNotification notification = new OSNotification();
            notification.payload = new OSNotificationPayload();
            try {
                notification.payload.additionalData = new JSONObject(data.toString());
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
            new PushReceivedHandler(RuntimeEnvironment.getApplication()).notificationReceived(notification);
        }
        // Settling after the last push lets the work the pushes started run.
        app.settle(2000, 10000);
    }

    /** From the chat with leo_beats: the call button, the cost dialog's "Okay", then the call screen. */
    private static AppDriver callLeo() {
        AppDriver app = inbox();
        open(app, 0);
        AppDriver.tap(app.current.findViewById(R.id.btnVideoCall));
        // yes confirms the cost dialog, and with enough coins the call screen starts.
        yes(app);
        return app;
    }

    private static JsonObject answer(String channel, String action) {
        // Runs as user 2, with action set to accept or reject for the given channel.
        return call(2, "query acceptCall($data: JSON) { acceptCall(data: $data) { status success  }}",
                JsonParser.parseString("{\"action\":\"" + action + "\",\"channel\":\"" + channel + "\"}").getAsJsonObject());
    }

    @Test
    public void anOutgoingCallRingsLeoBothMeetAndIsChargedUntilTheCoinsRunOut() {
        // Starting from 90 coins, the call's start takes 50 (90 to 40) and the five-minute top-up
        // takes 30 (40 to 10). 10 is too few for the next top-up, so the call ends with 10 left.
        asha.addProperty("coins", 90);
        AppDriver app = callLeo();
        ringing();
        app.follow();
        VideoCallActivity screen = (VideoCallActivity) app.current;
        // User 2's first push is the call request naming the caller, user 1, and the channel both
        // engines must join.
        JsonObject push = HostApplication.backend.realtime.takePushes(2).get(0);
        assertEquals("callRequest", push.get("notificationType").getAsString());
        assertEquals(1, push.get("user").getAsInt());
        String channel = push.get("channelName").getAsString();
        assertEquals("local-agora-app-id", push.get("agoraAppId").getAsString());

        assertTrue(answer(channel, "accept").get("status").getAsBoolean());
        leoJoins(channel);
        // Waits until the first 50-coin charge has brought the balance to 40.
        until(app, () -> asha.get("coins").getAsInt() == 40);
        assertEquals(1, leoSaw.size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lytVideoView).getVisibility());
        assertEquals(40, asha.get("coins").getAsInt());

        // The top-up every five minutes (30 coins), then too few coins end the call.
        minutes(app, 5);
        assertEquals(10, asha.get("coins").getAsInt());
        assertFalse(screen.isFinishing());
        minutes(app, 5);
        until(app, screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The backend's call record for the channel is marked ended.
        assertTrue(HostApplication.backend.store.find("calls", "channelName", channel).get("isEnded").getAsBoolean());
        assertEquals(10, asha.get("coins").getAsInt());
    }

    @Test
    public void aCallWithTooFewCoinsDoesNotStart() {
        // 20 coins is too few for a call: the toast shows, no call record is made and the chat
        // stays open.
        asha.addProperty("coins", 20);
        AppDriver app = callLeo();
        assertEquals("Insufficient coin balance, please recharge", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HostApplication.backend.store.list("calls").size());
        assertEquals(ChatActivity.class, app.current.getClass());
    }

    @Test
    public void aRejectedCallEndsTheCallScreen() {
        AppDriver app = callLeo();
        ringing();
        app.follow();
        String channel = HostApplication.backend.realtime.takePushes(2).get(0).get("channelName").getAsString();
        answer(channel, "reject");
        // The reject reaches the app as a push for user 1; 100 ms later the decline toast shows
        // and the screen finishes.
        deliver(app);
        later(app, 100);
        assertEquals("Call Decline", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void aCallEndedWithBackWhileItRingsIsMissedForLeo() {
        AppDriver app = callLeo();
        ringing();
        app.follow();
        VideoCallActivity screen = (VideoCallActivity) app.current;
        String channel = HostApplication.backend.realtime.takePushes(2).get(0).get("channelName").getAsString();

        // frame lays out the ringing screen before Back, which answers with a confirm dialog.
        frame();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
        // The dialog's positive button is End Call. Ending while it rings marks the call both
        // ended and missed, and sends user 2 one missedCall push.
        Button end = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("End Call", end.getText().toString());
        AppDriver.tap(end);
        until(app, screen::isFinishing);
        assertTrue(screen.isFinishing());
        JsonObject ended = HostApplication.backend.store.find("calls", "channelName", channel);
        assertTrue(ended.get("isEnded").getAsBoolean());
        assertTrue(ended.get("isCallMissed").getAsBoolean());
        List<JsonObject> pushes = HostApplication.backend.realtime.takePushes(2);
        assertEquals(1, pushes.size());
        assertEquals("missedCall", pushes.get(0).get("notificationType").getAsString());
    }

    @Test
    public void anIncomingCallIsAnsweredBothMeetAndAGiftMovesCoins() {
        AppDriver app = inbox();
        open(app, 0);
        // Leo starts the call as user 2 to recipient 1, and the reply's first data item names the
        // channel.
        JsonObject started = call(2, "mutation startCall($data: JSON) { startCall(data: $data) { status success  error {code message} } }",
                JsonParser.parseString("{\"recepientId\":1,\"userId\":2}").getAsJsonObject());
        String channel = started.getAsJsonObject("success").getAsJsonArray("data").get(0).getAsJsonObject().get("channelName").getAsString();
        // Leo's engine is in the channel before the app is told of the call through deliver.
        leoJoins(channel);
        ringing();
        deliver(app);
        app.follow().settle(2000, 10000);
        VideoCallActivity screen = (VideoCallActivity) app.current;
        assertTrue(app.visibleTexts().contains("leo_beats"));

        frame();
        AppDriver.tap(screen.findViewById(R.id.accept_call_btn));
        // Accepting makes the app's engine join, so leo's engine reports exactly one uid.
        until(app, () -> leoSaw.size() == 1);
        assertTrue(HostApplication.backend.store.find("calls", "channelName", channel).get("isAccepted").getAsBoolean());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lytVideoView).getVisibility());
        assertEquals(1, leoSaw.size());

        // Leo's balance before the gift, for the comparison below.
        int earned = HostApplication.backend.store.user(2).get("coinsEarned").getAsInt();
        frame();
        AppDriver.tap(screen.findViewById(R.id.btnGift));
        // The panel opens on the classic gifts: a tap on the first.
        frame();
        RecyclerView gifts = screen.findViewById(R.id.rv_stickers_gift);
        AppDriver.tap(gifts.findViewHolderForAdapterPosition(0).itemView);
        app.settle(2000, 10000);
        // The check takes user 1's seeded balance as 5200; the first classic gift costs 5, and
        // leo's coinsEarned rises by the same 5.
        assertEquals(5200 - 5, asha.get("coins").getAsInt());
        assertEquals(earned + 5, HostApplication.backend.store.user(2).get("coinsEarned").getAsInt());

        // leo's gift, as his app sends it and publishes the server's reply on the call's channel.
        JsonObject gift = call(2, "mutation sendGiftCalls($data: JSON) { sendGiftCalls(data: $data) { status success { data { uniqueId mediaExt displayTime mediaIconUrl } } } }",
                JsonParser.parseString("{\"uniqueId\":\"heart\",\"streamerId\":1,\"callsId\":\"" + channel + "\"}").getAsJsonObject())
                .getAsJsonObject("success").getAsJsonArray("data").get(0).getAsJsonObject();
        // The app reads senderid to name the gifter, so 2 shows leo_beats.
        gift.addProperty("senderid", 2);
        // Publishing the reply on the channel's socket reaches the app as leo's app would send it.
        HostApplication.backend.realtime.socketPublish(channel, gift);
        until(app, () -> screen.findViewById(R.id.rl_image_gift).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_image_gift).getVisibility());
        assertEquals("leo_beats", ((TextView) screen.findViewById(R.id.tv_gifters_name)).getText().toString());
    }
}
