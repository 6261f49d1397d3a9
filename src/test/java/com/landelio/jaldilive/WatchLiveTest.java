/*
 * Exercises a viewer's live-stream screen under Robolectric against an in-process backend that has
 * a JSON store, a realtime push queue, and simulated RTC and Ably channels. Most tests begin with
 * watch(), which logs a user in and opens the first Discover card. Many call broadcast() first, so
 * that a streamer's engine is already in the channel when the viewer arrives. Other users' actions
 * are played through AppDriver.call against the backend. Results are read back from the store and
 * from the ViewHolder of the page now shown. The shared store is snapshotted per test instance and
 * restored in @After. PaidStore is set into the view model as its billing client where a purchase
 * must complete.
 */
package com.landelio.jaldilive;

import static com.landelio.jaldilive.AppDriver.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.services.AblyService;
import com.landelio.jaldilive.services.PushReceivedHandler;
import com.landelio.jaldilive.view.activity.GoLiveActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;
import com.landelio.jaldilive.view.adapter.WatchLiveStreamAdapter;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;

import io.ably.lib.realtime.ChannelState;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Watching a live stream as a viewer: gifts, coins bought in the stream, follow, top
 * gifters, reports, share and PvP.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {

    /**
     * Static backend store shared by every test; these tests add comments, gifts, follows, reports
     * and streams to it.
     */
    private final backend.Store store = HostApplication.backend.store;
    /**
     * Whole-store deep copy, taken per test because JUnit 4 creates one instance per test method.
     */
    private final JsonObject seed = store.db.deepCopy();

    @After
    public void restore() {
        // Removes every key through a copy of the key set, since removing from the live set while
        // iterating it would fail. Collections a test created do not survive.
        new ArrayList<>(store.db.keySet()).forEach(store.db::remove);
        // The seed's own objects go back in; the next test instance deep-copies the store again
        // before anything changes them.
        seed.entrySet().forEach(e -> store.db.add(e.getKey(), e.getValue()));
        // The engines of this test's broadcasts and screens leave their channels.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(RtcEngine.class, "CHANNELS")).clear();
    }

    /** The app started for the user, then the first Discover card (asha_sings, ls1001) tapped. */
    static AppDriver watch(int userId) {
        AppDriver app = AppDriver.startLoggedIn(userId);
        // Discover tab first, then settle so its list is laid out before a row is looked up.
        AppDriver.tap(app.current.findViewById(R.id.nav_discover));
        app.settle(2000, 10000);
        RecyclerView list = app.current.findViewById(R.id.rv_DiscoverList);
        // Position 0 must already be laid out, because findViewHolderForAdapterPosition returns
        // null for rows without a view holder.
        AppDriver.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card));
        app.run();
        // Fails early if the card tap did not make the watch screen current.
        assertEquals(WatchLiveStreamActivity.class, app.current.getClass());
        return app;
    }

    static WatchLiveStreamAdapter.ViewHolder holder(AppDriver app) {
        // Asked of the view model on each call, so after a swipe it returns the holder of the page
        // then current.
        return ((WatchLiveStreamActivity) app.current).viewModel.getCurrentViewholder();
    }

    static void tapRow(RecyclerView list, int position) {
        // Taps the row's whole item view; the row must be laid out, or the holder lookup is null.
        AppDriver.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The gift shop as a viewer opens it: with its button, unless the stream has opened it already. */
    static void openGiftShop(WatchLiveStreamAdapter.ViewHolder holder) {
        if (holder.lnr_gifts_area.getVisibility() != View.VISIBLE) {
            AppDriver.tap(holder.lnrGifts);
        }
    }

    static Dialog dialog() {
        // The most recently shown dialog; call it only after the dialog in question has opened,
        // since a later dialog replaces it.
        return ShadowDialog.getLatestDialog();
    }

    /** The streamer's broadcast in the stream's channel, as her app's engine sends it. */
    static void broadcast(String channel, int uid) {
        // A separate engine created by the test, not the app's; its event handler overrides
        // nothing and ignores every event.
        RtcEngine engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "local-agora-app-id", new IRtcEngineEventHandler() {
        });
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        engine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        engine.enableVideo();
        // The token is built from the channel name. The uid is the streamer's user id, which is 1
        // wherever these tests broadcast.
        engine.joinChannel("local-rtc-token-" + channel, channel, "", uid);
    }

    private JsonObject gifter(String liveStreamId, int userId) {
        // Linear scan of the gifters collection that returns the first row matching both stream
        // and user, or null if that user never became a gifter of the stream.
        for (JsonElement e : store.list("gifters")) {
            JsonObject g = e.getAsJsonObject();
            // liveStreamId is compared as a string and userId as an int.
            if (g.get("liveStreamId").getAsString().equals(liveStreamId) && g.get("userId").getAsInt() == userId) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void aViewerJoinsTheBroadcastThenSwipesOnToAStreamThatHasEnded() {
        // The broadcast is in the channel before the viewer opens the stream.
        broadcast("ls1001", 1);
        AppDriver app = watch(5);
        app.settle(1000, 5000);

        // Joining the stream made the viewer an active gifter of it.
        assertTrue(gifter("ls1001", 5).get("active").getAsBoolean());
        // Exactly one live user in the stream info and one item in the video container: the
        // broadcasting streamer.
        assertEquals(1, ((WatchLiveStreamActivity) app.current).viewModel.getUserArrayList().get(0).liveStreamInfo.getLiveUserDataModels().size());
        assertEquals(1, holder(app).rvContainer.getAdapter().getItemCount());

        // leo_beats ended ls1002 while the viewer watched.
        store.find("liveStreams", "_id", "ls1002").addProperty("active", false);
        // endDateTime is written as an ISO-8601 instant string, as Instant.toString produces.
        store.find("liveStreams", "_id", "ls1002").addProperty("endDateTime", java.time.Instant.now().toString());
        WatchLiveStreamActivity watch = (WatchLiveStreamActivity) app.current;
        // Moves to the next page, ls1002, by touch rather than by scrolling programmatically.
        swipeUp(watch.activityBinding.rvWatchlivestream);
        app.settle(2000, 10000);

        // After the swipe the page index is 1, leaving ls1001 has made the viewer inactive there,
        // and the ended stream shows its end panel.
        assertEquals(1, watch.viewModel.currentPos);
        assertFalse(gifter("ls1001", 5).get("active").getAsBoolean());
        assertEquals(View.VISIBLE, holder(app).includeStreamEnd.getVisibility());
        assertTrue(app.visibleTexts().contains("leo_beats"));
    }

    /**
     * A finger drags the list up by a page and rests before it lifts: no fling, the next page. The
     * list reads a touch as (int) (y + 0.5f), which truncates above its top, so the drag starts
     * half a pixel up to move it by exactly a page and leave the snap nothing to settle.
     */
    private static void swipeUp(RecyclerView list) {
        // All four events share this down time; each event's time is an offset from it.
        long t = SystemClock.uptimeMillis();
        // For an 800 px list, the drag starts at 799.5, which the list reads as (int) 800.0 = 800.
        float x = list.getWidth() / 2f, from = list.getHeight() - 0.5f;
        // With a slop of 16, to = 799.5 - 800 - 16 = -16.5, read as (int) -16.0 = -16, so the drag
        // covers 816 px. The first move spends the slop, and 800 px scroll. Starting at 800
        // instead would give -15.5, truncated toward zero to -15, one pixel short.
        float to = from - list.getHeight() - ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // The finger reaches its end point quickly and then holds there.
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        // The second move repeats the same point 900 ms later, so the velocity tracker sees no
        // recent motion and the lift does not fling.
        list.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, to, 0));
        // Lifts 50 ms after the last move, at the same point.
        list.onTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void aCommentIsSentFromTheCommentBox() {
        AppDriver app = watch(6);
        WatchLiveStreamAdapter.ViewHolder holder = holder(app);
        // A whitespace-only comment keeps send disabled, and the stored comment below has its
        // surrounding spaces trimmed.
        holder.etComment.setText("   ");
        assertFalse(holder.imgSend.isEnabled());
        holder.etComment.setText(" Lovely song ");
        AppDriver.tap(holder.imgSend);
        app.settle(1000, 5000);

        assertEquals("", holder.etComment.getText().toString());
        // The newest comment is the last element of the collection.
        JsonObject comment = store.list("comments").get(store.list("comments").size() - 1).getAsJsonObject();
        assertEquals("Lovely song", comment.get("comment").getAsString());
        assertEquals(6, comment.get("userId").getAsInt());
        assertEquals("ls1001", comment.get("liveStreamId").getAsString());
    }

    @Test
    public void aViewerTheStreamerBlockedSeesTheBlockAndStaysOutOfTheChannel() {
        // Blocks user 6 on ls1001 before that viewer opens it.
        JsonArray blocked = new JsonArray();
        blocked.add(6);
        store.find("liveStreams", "_id", "ls1001").add("blockedUserIds", blocked);
        broadcast("ls1001", 1);
        AppDriver app = watch(6);
        app.settle(1000, 5000);

        assertEquals(View.VISIBLE, holder(app).includeStreamBlock.getVisibility());
        // The engine's channel field stays null, so the app's engine never joined the stream.
        assertNull(ReflectionHelpers.getField(((WatchLiveStreamActivity) app.current).viewModel.getmRtcEngine(), "channel"));
        // No gifter row is created either, unlike for an admitted viewer.
        assertNull(gifter("ls1001", 6));
    }

    @Test
    public void theStreamerIsFollowedAndHerProfileOpenedFromTheStreamAndTheStreamReported() {
        // The streamer's name and follow show once her video is in the stream.
        broadcast("ls1001", 1);
        AppDriver app = watch(6);
        app.settle(1000, 5000);
        WatchLiveStreamAdapter.ViewHolder holder = holder(app);
        AppDriver.tap(holder.lnrFollow);
        app.settle(1000, 5000);
        // Viewer 6 now follows streamer 1, and the follow control is removed.
        assertTrue(store.follows(6, 1));
        assertEquals(View.GONE, holder.lnrFollow.getVisibility());

        AppDriver.tap(holder.lnrUserInfo);
        // The result of settle is asserted before follow() moves to the profile screen the tap
        // started.
        assertTrue(app.settle(1000, 5000));
        app.follow().settle(2000, 10000);
        assertEquals(ProfileActivity.class, app.current.getClass());
        AppDriver.tap(app.current.findViewById(R.id.btn_report));
        app.settle(200, 2000);
        // Reason list of the report dialog; the first reason's checkbox is ticked before the
        // dialog's report button is tapped.
        ListView reasons = dialog().findViewById(R.id.list_reasons);
        AppDriver.tap(reasons.getChildAt(0).findViewById(R.id.chk_reasons));
        AppDriver.tap(dialog().findViewById(R.id.btn_report));
        app.settle(1000, 5000);

        // Read at index 0, which assumes the seed holds no live reports before this one.
        JsonObject report = store.list("liveReports").get(0).getAsJsonObject();
        assertEquals("ls1001", report.get("liveStreamId").getAsString());
        assertEquals(6, report.get("reportedBy").getAsInt());
        assertEquals("Thanks, your report has been sent", ShadowToast.getTextOfLatestToast());
    }

    /** A row of a list as its adapter binds it, on screen or not. */
    static View row(RecyclerView list, int position) {
        // Creates and binds a detached holder, so it works for positions that are not laid out,
        // where findViewHolderForAdapterPosition would return null.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    @Test
    public void theTopGiftersPageByCoinsAndARowIsFollowed() {
        AppDriver app = watch(6);
        // User 4 gifts through the API before the viewer's own quick gift, so the list has several
        // gifters.
        call(4, "mutation sendGift", JsonParser.parseString("{\"streamerId\":1,\"uniqueId\":\"teddy\",\"liveStreamId\":\"ls1001\"}").getAsJsonObject());
        // The viewer's quick gift, from the first row.
        tapRow(holder(app).rvEasyGifts, 0);
        app.settle(1000, 5000);

        WatchLiveStreamAdapter.ViewHolder holder = holder(app);
        AppDriver.tap(holder.rlTopGifters);
        app.settle(1000, 5000);
        // karan_talks gave 10 + 50 coins, leo_beats 50, rafi_plays 5; the last row stands for the next page.
        assertEquals(4, holder.rvTopGifters.getAdapter().getItemCount());
        // The ranks are read through row(), which binds each position whether or not it is on
        // screen.
        String[] order = {"karan_talks", "leo_beats", "rafi_plays"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((TextView) row(holder.rvTopGifters, i).findViewById(R.id.tv_username)).getText().toString());
        }
        ((WatchLiveStreamActivity) app.current).viewModel.getGiftersViewersList();
        app.settle(1000, 5000);
        assertEquals(3, holder.rvTopGifters.getAdapter().getItemCount());

        // Follow control of the top row, which is laid out on screen; afterwards viewer 6 follows
        // user 4, the top gifter.
        AppDriver.tap(holder.rvTopGifters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow));
        app.settle(1000, 5000);
        assertTrue(store.follows(6, 4));
    }

    @Test
    public void aViewerInvitedToAPvpAcceptsAndGoesLiveAgainstTheStreamer() throws Exception {
        AppDriver app = watch(6);
        // What sendPvpRequest leaves: the invitation on asha's stream and a push to the viewer.
        JsonObject request = new JsonObject();
        // Invitation for user 6 with a five-unit duration, written onto ls1001 in the shape the
        // screen reads.
        request.addProperty("competitorId", 6);
        request.addProperty("pvpDuration", 5);
        request.addProperty("description", "Sing-off");
        store.find("liveStreams", "_id", "ls1001").add("pvpRequest", request);
        JsonObject push = new JsonObject();
        push.addProperty("notificationType", "pvpRequest");
        push.addProperty("_id", "ls1001");
        push.addProperty("competitorId", 6);
        push.addProperty("message", "asha_sings invites you to a PvP battle");
        // Queued for user 6 on the realtime backend, then read back by takePushes below.
        HostApplication.backend.realtime.push(6, push);

        for (JsonObject delivered : HostApplication.backend.realtime.takePushes(6)) {
            // Each push is wrapped as a OneSignal notification, with its message as the body and
            // its whole JSON as additionalData, and handed to the app's handler as if received.
            OSNotification notification = new OSNotification();
            notification.payload = new OSNotificationPayload();
            notification.payload.body = delivered.get("message").getAsString();
            // Converted to org.json through its text, because additionalData holds a JSONObject
            // and not a Gson object.
            notification.payload.additionalData = new JSONObject(delivered.toString());
            new PushReceivedHandler(app.current).notificationReceived(notification);
        }
        app.settle(200, 2000);
        assertTrue(app.visibleTexts().contains("asha_sings invites you to a PvP battle"));
        // OK on the invitation dialog accepts the battle.
        AppDriver.tap(dialog().findViewById(R.id.btn_ok));
        // After a true settle, app.pending holds the intent of the screen about to start.
        assertTrue(app.settle(1000, 10000));

        Intent goLive = app.pending;
        assertEquals(GoLiveActivity.class.getName(), goLive.getComponent().getClassName());
        // The goLiveModel extra is JSON text, and the stream sits at success.data[0].
        JsonObject model = JsonParser.parseString(goLive.getStringExtra("goLiveModel")).getAsJsonObject()
                .getAsJsonObject("success").getAsJsonArray("data").get(0).getAsJsonObject();
        // His screen gets asha's stream, with him as her competitor and his new stream beside hers.
        assertEquals("ls1001", model.get("_id").getAsString());
        assertEquals(6, model.getAsJsonObject("competitorInfo").get("id").getAsInt());
        // pvpStreamId names the viewer's new stream, which belongs to user 6.
        JsonObject his = store.find("liveStreams", "_id", model.get("pvpStreamId").getAsString());
        assertEquals(6, his.get("userId").getAsInt());
        JsonObject asha = store.find("liveStreams", "_id", "ls1001");
        assertTrue(asha.get("isPvp").getAsBoolean());

        // It broadcasts in the channel of asha's broadcast and enters the battle; ending his live
        // ends his own stream.
        broadcast("ls1001", 1);
        // follow() makes GoLiveActivity current; the cast fails if any other screen started.
        GoLiveActivity live = (GoLiveActivity) app.follow().current;
        app.settle(1000, 5000);
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_PVPBar).getVisibility());
        // End-live button, then tv_end in the confirmation dialog.
        AppDriver.tap(live.findViewById(R.id.img_endlive));
        app.settle(500, 5000);
        AppDriver.tap(dialog().findViewById(R.id.tv_end));
        assertTrue(app.settle(2000, 10000));
        // Only his own stream ends; the streamer's ls1001 stays active.
        assertFalse(his.get("active").getAsBoolean());
        assertTrue(asha.get("active").getAsBoolean());
        // The battle's clock finds it over and publishes nothing into later tests.
        asha.addProperty("isPvp", false);
    }

    @Test
    public void aPvpThatTheStreamerStartsShowsItsBarItsWinnerAndGiftsMoveIt() {
        broadcast("ls1001", 1);
        AppDriver app = watch(5);
        // Waits up to 10 s of wall time, settling in 100 ms steps, until the app's realtime
        // channel for ls1001 is attached, so that the battle events published below reach it.
        long end = System.currentTimeMillis() + 10000;
        while (AblyService.ably.channels.get("ls1001-rtms-ls-ch").state != ChannelState.attached && System.currentTimeMillis() < end) {
            app.settle(100, 200);
        }
        // asha challenges her viewer leo to a battle whose time is up at once; leo accepts.
        call(2, "mutation addGifter", JsonParser.parseString("{\"liveStreamId\":\"ls1001\"}").getAsJsonObject());
        call(1, "mutation sendPvpRequest", JsonParser.parseString("{\"liveStreamId\":\"ls1001\",\"streamType\":\"pvp\","
                + "\"description\":\"Sing a lullaby\",\"pvpDuration\":0,\"competitorId\":2}").getAsJsonObject());
        // User 2's invitation push is discarded; the accept is made directly through the backend.
        HostApplication.backend.realtime.takePushes(2);
        // User 2 accepts, which starts the battle on ls1001.
        call(2, "mutation startPvp", JsonParser.parseString("{\"liveStreamId\":\"ls1001\",\"competitorId\":2,\"action\":\"accepted\"}").getAsJsonObject());
        app.settle(1000, 5000);
        assertEquals(View.VISIBLE, holder(app).rlPVPBar.getVisibility());
        // pvpPunishmentStarted: a tie goes to p1, the viewer's streamer, whom the winner panel
        // names; the loser's task on her plank.
        assertEquals(View.VISIBLE, holder(app).includeWinner.getVisibility());
        assertEquals("asha_sings", holder(app).tvWinnerUsername.getText().toString());
        assertEquals(View.VISIBLE, holder(app).lnrPvpEndedRight.getVisibility());
        assertEquals("Sing a lullaby", holder(app).tvPlankLeft.getText().toString());

        // User 4 gifts the streamer during the battle.
        call(4, "mutation sendGift", JsonParser.parseString("{\"streamerId\":1,\"uniqueId\":\"teddy\",\"liveStreamId\":\"ls1001\"}").getAsJsonObject());
        app.settle(1000, 5000);
        // pvpCoins is read from the store rather than fixed, then matched against the p1 label.
        int coins = store.find("liveStreams", "_id", "ls1001").get("pvpCoins").getAsInt();
        assertTrue(coins > 0);
        assertEquals(coins + "", holder(app).tvP1Coins.getText().toString());
        // With only p1's side gifted, the bar reads 100.
        assertEquals(100, holder(app).pvpSeekBar.getProgress());
        // The battle's clock finds it over and publishes no pvpClosed into later tests.
        store.find("liveStreams", "_id", "ls1001").addProperty("isPvp", false);
    }

    @Test
    public void aQuickGiftMovesItsCoinsFromTheViewerToTheStreamer() {
        AppDriver app = watch(5);
        // The streamer's earnings are read first, so the gift is checked as a +5 change.
        int earned = store.user(1).get("coinsEarned").getAsInt();

        tapRow(holder(app).rvEasyGifts, 0);
        app.settle(1000, 10000);
        // Picasso hands the banner's stored image over after its 200 ms batch delay.
        ChatTest.later(app, 300);

        assertEquals("Gift sent to asha_sings", ShadowToast.getTextOfLatestToast());
        // The 5-coin gift leaves the viewer 2695 coins, and the stream's total goes from 640, the
        // value the recharge test finds unchanged, to 645.
        assertEquals(2695, store.user(5).get("coins").getAsInt());
        assertEquals(earned + 5, store.user(1).get("coinsEarned").getAsInt());
        assertEquals(645, store.find("liveStreams", "_id", "ls1001").get("coinsEarned").getAsInt());
        // The app's cached user details agree with the store.
        assertEquals(2695, SingletonUserInfo.getInstance().getUserDetails().coins);
        // The gift comes back on the stream's gift channel and shows, with its sender's name.
        assertEquals(View.VISIBLE, holder(app).rlImageGift.getVisibility());
        // The sender's name on the gift banner is the viewer's own.
        assertEquals("nadia_vibes", ((TextView) holder(app).itemView.findViewById(R.id.tv_gifters_name)).getText().toString());
    }

    @Test
    public void aGiftBeyondTheWalletOpensRechargeAndNothingMoves() {
        broadcast("ls1001", 1);
        AppDriver app = watch(6);
        app.settle(1000, 5000);
        WatchLiveStreamAdapter.ViewHolder holder = holder(app);
        openGiftShop(holder);
        // VIP tab of the gift shop; its first sticker is then chosen and the confirmation
        // accepted.
        AppDriver.tap(holder.lnrVip);
        app.settle(200, 2000);
        AppDriver.tap(holder.rvStickersGift.findViewHolderForAdapterPosition(0).itemView);
        AppDriver.tap(dialog().findViewById(R.id.btn_ok));
        app.settle(1000, 10000);

        // A recharge dialog appears, and its button opens the in-app coin panel.
        assertTrue(app.visibleTexts().contains("Recharge"));
        AppDriver.tap(dialog().findViewById(R.id.btn));
        assertEquals(View.VISIBLE, ((WatchLiveStreamActivity) app.current).activityBinding.lnrInapp.getVisibility());
        // Nothing moved: the viewer keeps 120 coins and the stream stays at 640.
        assertEquals(120, store.user(6).get("coins").getAsInt());
        assertEquals(640, store.find("liveStreams", "_id", "ls1001").get("coinsEarned").getAsInt());
    }

    @Test
    public void withoutAStoreTheCoinPanelOffersNoPackageAndNoOrderIsMade() {
        // Order count before the panel opens, compared after it to show that no order was created.
        int orders = store.list("orders").size();
        broadcast("ls1001", 1);
        AppDriver app = watch(6);
        app.settle(1000, 5000);
        openGiftShop(holder(app));
        AppDriver.tap(holder(app).tvAddCoins);
        app.settle(500, 5000);

        WatchLiveStreamActivity watch = (WatchLiveStreamActivity) app.current;
        assertEquals(View.VISIBLE, watch.activityBinding.lnrInapp.getVisibility());
        // The panel shows the viewer's balance of 120.
        assertTrue(app.visibleTexts().contains("120"));
        // Without a billing client supplying products, the packages list never gets an adapter.
        assertNull(watch.activityBinding.includeInapp.rvPackages.getAdapter());
        assertEquals(orders, store.list("orders").size());
    }

    @Test
    public void aPackagePaidInTheStoreCreditsItsCoinsOnce() {
        broadcast("ls1001", 1);
        AppDriver app = watch(6);
        WatchLiveStreamActivity watch = (WatchLiveStreamActivity) app.current;
        // The view model is the purchases listener, so PaidStore delivers purchases to it.
        PaidStore paid = new PaidStore(watch.viewModel);
        // Set by reflection in place of the client the view model built, and before packages are
        // queried.
        ReflectionHelpers.setField(watch.viewModel, "billingClient", paid);
        // Queries packages again through PaidStore, so the panel has rows.
        watch.viewModel.getPackagesDetails(watch);
        app.settle(1000, 10000);
        openGiftShop(holder(app));
        AppDriver.tap(holder(app).tvAddCoins);
        app.settle(200, 2000);

        // The first package is bought; launchBillingFlow delivers the purchase at once, taking the
        // balance from 120 to 220.
        tapRow(watch.activityBinding.includeInapp.rvPackages, 0);
        app.settle(1000, 10000);
        assertEquals(220, store.user(6).get("coins").getAsInt());
        assertEquals("220", watch.activityBinding.includeInapp.tvCoinsBalance.getText().toString());

        // The store hands the same purchase over again: the order is paid already.
        paid.deliver();
        app.settle(1000, 10000);
        assertEquals("This order has already been paid", ShadowToast.getTextOfLatestToast());
        assertEquals(220, store.user(6).get("coins").getAsInt());
    }

    /**
     * A Play store that has taken the payment (test code only): it knows the queried products,
     * and a billing flow buys the product at once.
     */
    static class PaidStore extends BillingClient {
        /**
         * Receiver of every purchase, set once in the constructor.
         */
        private final com.android.billingclient.api.PurchasesUpdatedListener listener;
        /**
         * A single OK result, reused as the answer to every call.
         */
        private final BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        /**
         * Set by launchBillingFlow; deliver() needs a flow to have run first, since List.of
         * rejects null.
         */
        private Purchase purchase;

        PaidStore(com.android.billingclient.api.PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener answer) {
            // Builds one SkuDetails per queried id. The price comes from the digits in the id: for
            // an id "p12", price "$12" and 10000 × 12 = 120000 micros. An id with no digits makes
            // parseLong throw NumberFormatException.
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (String sku : params.getSkusList()) {
                    details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", "inapp")
                            .put("price", "$" + sku.replaceAll("\\D", "")).put("price_amount_micros", 10000L * Long.parseLong(sku.replaceAll("\\D", "")))
                            .put("price_currency_code", "USD").put("title", sku).toString()));
                }
            } catch (JSONException e) {
                // A JSON error becomes an AssertionError, so the test fails at once.
                throw new AssertionError(e);
            }
            // Answers synchronously on the caller's thread.
            answer.onSkuDetailsResponse(ok, details);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            try {
                // A purchased-state purchase of the first product in the params, with a fixed
                // order id and a token of "token-" plus that product id. Each flow replaces the
                // previous purchase.
                purchase = new Purchase(new JSONObject().put("orderId", "GPA.0001").put("packageName", activity.getPackageName())
                        .put("productId", params.zzj().get(0).getSku()).put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0).put("purchaseToken", "token-" + params.zzj().get(0).getSku()).toString(), "signature");
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
            // Delivered before returning, so the listener runs within the tap that opened the
            // flow.
            deliver();
            return ok;
        }

        void deliver() {
            listener.onPurchasesUpdated(ok, List.of(purchase));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener answer) {
            // Consumption succeeds and echoes the purchase's token back.
            answer.onConsumeResponse(ok, params.getPurchaseToken());
        }

        @Override
        public boolean isReady() {
            // Reports ready and connected, although startConnection never calls back.
            return true;
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return ok;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String type) {
            // Reports no purchases already owned.
            return new Purchase.PurchasesResult(ok, new ArrayList<>());
        }

        /**
         * Acknowledgement is a no-op, and its listener is never called.
         */
        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener answer) {
        }

        @Override
        public void endConnection() {
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener answer) {
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener answer) {
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener answer) {
        }

        /**
         * Never calls the listener back; isReady and getConnectionState already report connected.
         */
        @Override
        public void startConnection(BillingClientStateListener answer) {
        }
    }
}
