/*
 * Runs the broadcaster side of live streaming with Robolectric. User 5 starts on Discover, goes
 * through the set-up screen with a picked cover, a category and a description, and lands on the
 * live screen, while other users act directly on the backend through AppDriver.call. The helpers
 * chain together: discover grants permissions and logs in, setUp reaches the set-up screen, goLive
 * fills it in and starts the stream, myStream finds the stored stream, and end closes it into the
 * summary. Tests read results back from the shared store, and forgetStreams removes user 5's
 * created streams and their gifter rows after each test.
 */
package com.landelio.jaldilive;

import static com.landelio.jaldilive.AppDriver.call;
import static com.landelio.jaldilive.AppDriver.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.view.activity.BeforeGoLiveActivity;
import com.landelio.jaldilive.view.activity.GoLiveActivity;
import com.landelio.jaldilive.view.activity.ImagePickerActivity;
import com.landelio.jaldilive.view.activity.LiveEndedActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Media;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Going live, challenging a gifter to a PvP, blocking a viewer and the summary
 * screen, with the viewers' apps driven through the backend's own operations.
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {

    /**
     * The backend store that the app also uses; tests read and edit its lists directly.
     */
    private final backend.Store store = HostApplication.backend.store;

    /**
     * Builds the payload most stream operations here take, with only the liveStreamId in it.
     */
    private static JsonObject streamData(String liveStreamId) {
        JsonObject data = new JsonObject();
        data.addProperty("liveStreamId", liveStreamId);
        return data;
    }

    /** The app started for the user, on Discover. */
    private static AppDriver discover(int userId) {
        // Grants camera, audio and storage permissions up front, so the go-live path never stops
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver app = AppDriver.startLoggedIn(userId);
        tap(app.current.findViewById(R.id.nav_discover));
        app.settle(2000, 10000);
        return app;
    }

    /** From Discover through the go-live button to the set-up screen. */
    private static BeforeGoLiveActivity setUp(AppDriver app) {
        tap(app.current.findViewById(R.id.fab_go_live));
        // Asserts that the button started a screen; follow() then moves onto it before the cast
        // below.
        assertTrue(app.settle(2000, 10000));
        app.follow().settle(2000, 10000);
        return (BeforeGoLiveActivity) app.current;
    }

    /** nadia_vibes (VIP) goes live with a cover from the gallery, "Cooking" and a description. */
    private static GoLiveActivity goLive(AppDriver app) {
        BeforeGoLiveActivity before = setUp(app);
        tap(before.findViewById(R.id.card_img));
        app.settle(500, 5000);
        // Item 1 of the cover dialog starts the image picker for a result, which the lines below
        // carry through.
        tapItem(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
        // Started activities are only recorded, so the picker is built by hand from the captured
        // intent and set up.
        IntentForResult toPicker = shadowOf(before).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup().get();
        IntentForResult toGallery = shadowOf(picker).getNextStartedActivityForResult();
        Robolectric.setupContentProvider(ImagePickerTest.Gallery.class, "media");
        shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Hands the picker's result intent back to the set-up screen, as finishing the picker
        // would.
        shadowOf(before).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        RecyclerView categories = before.findViewById(R.id.rv_category);
        // Row 4 is the one whose stored category the first test expects to be 5.
        tap(shownRow(categories, 4));
        // Sets the description on the binding's field directly rather than typing it.
        before.layoutBinding.etDesc.setText("Cooking with friends");
        tap(before.findViewById(R.id.tv_golive));
        assertTrue(app.settle(2000, 10000));
        app.follow().settle(2000, 10000);
        return (GoLiveActivity) app.current;
    }

    /** The stream that nadia_vibes started last. */
    private JsonObject myStream() {
        // Scans every stream and keeps the last match, so the latest stream by user 5 wins. It
        // requires both startDateTime and createdAt, and it returns null when nothing matches.
        JsonObject found = null;
        for (JsonElement e : store.list("liveStreams")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() == 5 && s.has("startDateTime") && s.has("createdAt")) {
                found = s;
            }
        }
        return found;
    }

    /** Ends the stream from its screen: the end icon, then the dialog's end button. */
    private static void end(AppDriver app) {
        tap(app.current.findViewById(R.id.img_endlive));
        app.settle(500, 5000);
        // The dialog's tv_end confirms; the summary screen then opens and follow() moves onto it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
        assertTrue(app.settle(2000, 10000));
        app.follow().settle(1000, 5000);
    }

    /** A row of a list as the screen shows it, the list scrolled to it as a finger's drag would. */
    private static View shownRow(RecyclerView list, int position) {
        // Scrolling and then idling the looper lays the row out; without this,
        // findViewHolderForAdapterPosition gives null for rows off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a shown row of a dialog's list: AppDriver.tap's checks, then the list's item click. */
    private static void tapItem(ListView list, int position) {
        // getChildAt counts only the rows on screen, so the adapter position is offset by the
        // first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        tap(row);
        // tap applies AppDriver's checks to the row, and performItemClick delivers the click to
        // the list's item listener.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static String text(AppDriver app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /** Forgets the streams that a test made and their viewers, which other tests would count. */
    @After
    public void forgetStreams() {
        // Collects the ids of the removed streams so that gifter rows pointing at them can go too.
        // Only user 5's streams that have createdAt are removed; the others are kept.
        List<String> made = new ArrayList<>();
        for (Iterator<JsonElement> it = store.list("liveStreams").iterator(); it.hasNext(); ) {
            JsonObject s = it.next().getAsJsonObject();
            if (s.get("userId").getAsInt() == 5 && s.has("createdAt")) {
                made.add(s.get("_id").getAsString());
                it.remove();
            }
        }
        for (Iterator<JsonElement> it = store.list("gifters").iterator(); it.hasNext(); ) {
            if (made.contains(it.next().getAsJsonObject().get("liveStreamId").getAsString())) {
                it.remove();
            }
        }
    }

    @Test
    public void aVipGoesLiveWithACoverAndSeesWhatTheStreamGainedWhenItEnds() throws Exception {
        AppDriver app = discover(5);
        GoLiveActivity live = goLive(app);

        JsonObject stream = myStream();
        String id = stream.get("_id").getAsString();
        assertEquals("Cooking with friends", stream.get("description").getAsString());
        assertEquals(5, stream.get("category").getAsInt());
        String cover = stream.get("coverImage").getAsString();
        // The cover URL, with store.root cut off and a slash in front, is the key of the stored
        // object, and its bytes must equal the photo the gallery served.
        assertArrayEquals(Media.bytes("photo.png"), store.objects.get("/" + cover.substring(store.root.length())));
        // Queried as user 6, Discover must list the new stream under its id.
        JsonObject discover = call(6, "query getLiveStreams", new JsonObject());
        assertTrue(discover.toString(), discover.toString().contains("\"streamId\":\"" + id + "\""));

        List<Integer> broadcasters = new ArrayList<>();
        // A second engine joins the stream's channel with the stored token. Exactly one
        // onUserJoined, for the broadcaster, shows the stream is publishing.
        RtcEngine audience = RtcEngine.create(live, "local-agora-app-id", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                broadcasters.add(uid);
            }
        });
        audience.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        audience.joinChannel(stream.get("token").getAsString(), id, "", 0);
        app.settle(500, 3000);
        assertEquals(1, broadcasters.size());
        audience.leaveChannel();
        tap(live.findViewById(R.id.img_cameraSwitch));
        tap(live.findViewById(R.id.img_mute));
        // The mute button is a toggle whose state shows as selection.
        assertTrue(live.findViewById(R.id.img_mute).isSelected());

        // User 6 joins as a gifter and then follows user 5. The summary later counts this as 1
        // viewer and 1 new follower.
        call(6, "mutation addGifter", streamData(id));
        JsonObject follow = new JsonObject();
        follow.addProperty("followedId", 5);
        call(6, "mutation follow", follow);
        JsonObject gift = streamData(id);
        gift.addProperty("streamerId", 5);
        gift.addProperty("uniqueId", "rose");
        // User 4 sends a "rose" gift. The coin counter then reads 5, and so does the summary's
        // earned total.
        call(4, "mutation sendGift", gift);
        app.settle(1000, 5000);
        // coinsUpdated on the stream's ls channel reaches the broadcaster's screen.
        assertEquals("5", live.viewModel.activityBinding.includeMainView.tvCoins.getText().toString());
        end(app);

        assertEquals(LiveEndedActivity.class, app.current.getClass());
        // The store's stream object is the one read earlier, so it now shows the stream as
        // inactive.
        assertFalse(stream.get("active").getAsBoolean());
        assertEquals("1", text(app, R.id.tvNewFollower));
        assertEquals("1", text(app, R.id.tvViewersCount));
        assertEquals("5", text(app, R.id.tvEarnedCoins));
        // The duration must be in 00:0m:ss form, meaning under ten minutes.
        assertTrue(text(app, R.id.tvDuration), text(app, R.id.tvDuration).matches("00:0\\d:\\d\\d"));
        assertFalse(call(6, "query getLiveStreams", new JsonObject()).toString().contains(id));
        // Undoes the follow so that later tests don't count it.
        call(6, "mutation unfollow", follow);
    }

    @Test
    public void aViewerIsChallengedToAPvpAndTheInvitationReachesThem() throws Exception {
        AppDriver app = discover(5);
        GoLiveActivity live = goLive(app);
        String id = myStream().get("_id").getAsString();
        // User 6 becomes a gifter so that they appear among the opponents to pick.
        call(6, "mutation addGifter", streamData(id));

        tap(live.findViewById(R.id.lnr_pvp));
        app.settle(500, 3000);
        assertTrue(live.findViewById(R.id.rl_add_pvp).isShown());
        // Picks the first timer row, which the push below reports as a pvpDuration of 1.
        tap(shownRow(live.findViewById(R.id.rv_pvpTimer), 0).findViewById(R.id.tv_title));
        tap(live.findViewById(R.id.et_punishment));
        ((TextView) live.findViewById(R.id.et_punishment)).setText("Dance for a minute");
        tap(live.findViewById(R.id.tv_select_opponent));
        app.settle(1000, 5000);
        View row = shownRow(live.findViewById(R.id.rv_pvpGifterLists), 0);
        assertEquals("rafi_plays", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        tap(row.findViewById(R.id.tv_allow));
        app.settle(1000, 5000);

        assertEquals("PvP request sent to rafi_plays", ShadowToast.getTextOfLatestToast());
        // takePushes(6) returns the pushes queued for user 6. Exactly one is expected, carrying
        // the stream id, the opponent, the duration and the punishment text.
        List<JsonObject> pushes = HostApplication.backend.realtime.takePushes(6);
        assertEquals(1, pushes.size());
        assertEquals("pvpRequest", pushes.get(0).get("notificationType").getAsString());
        assertEquals(id, pushes.get(0).get("_id").getAsString());
        assertEquals(6, pushes.get(0).get("competitorId").getAsInt());
        assertEquals(1, pushes.get(0).get("pvpDuration").getAsInt());
        assertEquals("Dance for a minute", pushes.get(0).get("description").getAsString());

        // rafi accepts, and his app opens his go-live screen with the answer, as it does: it
        // broadcasts in the channel that the answer's _id names, and both screens enter the battle.
        JsonObject accept = streamData(id);
        accept.addProperty("competitorId", 6);
        accept.addProperty("action", "accepted");
        // The answer from startPvp becomes the second screen's goLiveModel extra, and both screens
        // run within the same driver.
        JsonObject answer = call(6, "mutation startPvp", accept);
        GoLiveActivity rafi = (GoLiveActivity) app.launch(new Intent(live, GoLiveActivity.class)
                .putExtra("isFromGoLive", false).putExtra("goLiveModel", answer.toString())).current;
        app.settle(1000, 5000);
        for (GoLiveActivity screen : new GoLiveActivity[]{live, rafi}) {
            assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_PVPBar).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_time_left).getVisibility());
            assertFalse(screen.findViewById(R.id.lnr_pvp).isShown());
            // Each screen lists two users in the battle.
            assertEquals(2, screen.viewModel.getUserArrayList().size());
        }
        // The battle's clock finds it over and publishes nothing into later tests; rafi's side of
        // the battle goes, as forgetStreams takes hers.
        myStream().addProperty("isPvp", false);
        // Finds the opponent's stream through pvpStreamId and removes it from the store.
        store.list("liveStreams").remove(store.find("liveStreams", "_id", myStream().get("pvpStreamId").getAsString()));
    }

    @Test
    public void aCommenterBlockedFromTheirProfileIsBarredFromTheStream() throws Exception {
        AppDriver app = discover(5);
        goLive(app);
        String id = myStream().get("_id").getAsString();
        call(6, "mutation addGifter", streamData(id));
        JsonObject comment = streamData(id);
        comment.addProperty("comment", "Hello from Dhaka");
        call(6, "mutation createComment", comment);

        // The comment list opens the commenter's profile with these extras.
        Bundle bundle = new Bundle();
        bundle.putString("liveStreamId", id);
        bundle.putBoolean("type", true);
        bundle.putBoolean("isFromComment", true);
        // userId 6 with reportBlockVisible set makes the block button available on the profile.
        app.launch(new Intent(app.current, ProfileActivity.class).putExtra("userId", 6)
                .putExtra("reportBlockVisible", true).putExtra("bundle", bundle));
        app.settle(1000, 5000);
        tap(app.current.findViewById(R.id.btn_block));
        app.settle(500, 3000);
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.list_reasons);
        // Checks the reason at position 2, offset by the list's first visible position.
        tap(list.getChildAt(2 - list.getFirstVisiblePosition()).findViewById(R.id.chk_reasons));
        tap(reasons.findViewById(R.id.btn_report));
        app.settle(1000, 5000);

        assertEquals("rafi_plays is blocked from your live stream", ShadowToast.getTextOfLatestToast());
        // The block is stored on the stream as the first blocked user id.
        assertEquals(6, myStream().getAsJsonArray("blockedUserIds").get(0).getAsInt());
        // After the block, user 5's gifter query and user 6's attempt to rejoin both return an
        // error object with the codes shown.
        assertEquals("LS-010", call(5, "query getGifters", streamData(id)).getAsJsonObject("error").get("code").getAsString());
        assertEquals("LS-019", call(6, "mutation addGifter", streamData(id)).getAsJsonObject("error").get("code").getAsString());
    }

    @Test
    public void commentsShowAfterTheScreenWasLeftBrieflyDuringTheWelcome() throws Exception {
        AppDriver app = discover(5);
        GoLiveActivity live = goLive(app);
        String id = myStream().get("_id").getAsString();
        call(6, "mutation addGifter", streamData(id));

        // The streamer switches away for a moment while the welcome message is still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Pausing and resuming happen three seconds in, while the welcome is still up. The eleven
        // seconds idled afterwards carry the screen past the welcome before the comment arrives.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(live);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(live);
        app.settle(1000, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        JsonObject comment = streamData(id);
        comment.addProperty("comment", "Hello from Dhaka");
        call(6, "mutation createComment", comment);
        app.settle(1000, 5000);

        RecyclerView chat = live.viewModel.activityBinding.includeMainView.rvListChat;
        // A null adapter would mean the comment list was never set up again after the resume.
        assertNotNull("the comment list has no rows", chat.getAdapter());
        assertEquals(1, chat.getAdapter().getItemCount());
        View row = shownRow(chat, 0);
        assertEquals("rafi_plays", ((TextView) row.findViewById(R.id.tv_live_user_name)).getText().toString());
        assertEquals("Hello from Dhaka", ((TextView) row.findViewById(R.id.tv_live_user_comment)).getText().toString());
    }

    @Test
    public void aPlainUserHasNoGoLiveButton() {
        // User 6 is a plain user, so the go-live button stays hidden on Discover.
        assertFalse(discover(6).current.findViewById(R.id.fab_go_live).isShown());
    }

    @Test
    public void aPremiumLiveNeedsItsEntryCoins() {
        AppDriver app = discover(5);
        BeforeGoLiveActivity before = setUp(app);
        // Premium is chosen with no coins entered. Go-live must then start no screen, so settle
        // returns false, and an error is set on the coins field.
        tap(before.findViewById(R.id.tv_premium_live));
        tap(before.findViewById(R.id.tv_golive));

        assertFalse(app.settle(1000, 5000));
        assertEquals(before.getString(R.string.str_msg_enter_coins), before.layoutBinding.etPremiumCoins.getError().toString());
    }

    @Test
    public void aStreamEndedElsewhereShowsItsSummaryFromTheStreamInfo() throws Exception {
        AppDriver app = discover(5);
        goLive(app);
        JsonObject stream = myStream();
        JsonObject data = new JsonObject();
        data.addProperty("liveStreamId", stream.get("_id").getAsString());
        // The backend ends the stream first, so the screen's own end meets a stream already ended.
        // The summary still opens, showing 0 viewers because nobody joined.
        assertTrue(call(5, "mutation endLive", data).get("status").getAsBoolean());

        end(app);

        assertEquals(LiveEndedActivity.class, app.current.getClass());
        assertEquals("0", text(app, R.id.tvViewersCount));
        assertTrue(text(app, R.id.tvDuration), text(app, R.id.tvDuration).matches("00:0\\d:\\d\\d"));
    }
}
