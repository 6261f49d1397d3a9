/*
 * Tests how the app reacts to realtime events from the in-process backend while signed in. One
 * test has an Agora engine broadcast a stream and another user post a comment. It then waits until
 * the comment arrives over the stream's Ably channel and checks the comment list and the report
 * flow. A second test publishes a conversation on the chat socket until Home's unread dot appears.
 * A third hands a queued call push to the app and catches the local broadcast the handler sends.
 */
package com.landelio.jaldilive;

import static com.landelio.jaldilive.AppDriver.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelio.jaldilive.services.AblyService;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.ably.lib.realtime.ChannelState;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The realtime ends of the backend stand-in as the app meets them: Ably's comment channel in a
 * live stream, the chat socket's user channel on Home, and a push handed to the app's OneSignal
 * handler.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeTest {

    @Test
    public void aCommentThatAnotherUserPostsReachesTheViewerThroughAbly() throws Exception {
        // User 3 is the viewer; user 2 posts the comment and user 3 files the report.
        AppDriver app = AppDriver.startLoggedIn(3);
        // The streamer broadcasts on the stream's channel from another phone.
        RtcEngine streamer = RtcEngine.create(RuntimeEnvironment.getApplication(), "local-agora-app-id", new IRtcEngineEventHandler() {
        });
        streamer.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        streamer.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        streamer.enableVideo();
        streamer.joinChannel("local-rtc-token-ls1001", "ls1001", "", 1);
        // The stream link opens the stream as the app opens one from a link.
        Map<String, String> link = new HashMap<>(Map.of("af_channel", "livestream", "liveStreamId", "ls1001"));
        app.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fromAttribution", true).putExtra("deepLinkData", (java.io.Serializable) link)).run();
        assertEquals(WatchLiveStreamActivity.class, app.current.getClass());
        // Waits up to 10 s for the viewer's comment channel to attach, so the comment posted next
        // arrives while she is subscribed.
        long end = System.currentTimeMillis() + 10000;
        while (AblyService.ably.channels.get("ls1001-rtms-cmt-ch").state != ChannelState.attached
                && System.currentTimeMillis() < end) {
            app.settle(100, 200);
        }

        // A GraphQL createComment posted as user 2; the selection set asks for the status and the
        // data or error.
        JsonObject reply = call(2, "mutation createComment($data: commentParams){ createComment(data: $data) "
                + "{ status success { data {userId liveStreamId comment} code message} error {code message } } }",
                JsonParser.parseString("{\"liveStreamId\":\"ls1001\",\"comment\":\"What a voice!\"}").getAsJsonObject());
        // The full reply is the failure message.
        assertTrue(reply.toString(), reply.get("status").getAsBoolean());
        app.settle(1000, 5000);
        // Opened from a link, the video shows 2.5 s after its first frame; the chat list gets its
        // comments once the welcome message has gone, 10 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The chat list's row as its adapter draws it.
        RecyclerView chat = ((WatchLiveStreamActivity) app.current).viewModel.getCurrentViewholder().rvListChat;
        assertEquals(1, chat.getAdapter().getItemCount());
        // The row is built and bound through the adapter by hand, giving its text without
        // depending on layout.
        RecyclerView.ViewHolder row = chat.getAdapter().createViewHolder(chat, chat.getAdapter().getItemViewType(0));
        chat.getAdapter().bindViewHolder(row, 0);
        assertEquals("leo_beats", ((TextView) row.itemView.findViewById(R.id.tv_live_user_name)).getText().toString());
        assertEquals("What a voice!", ((TextView) row.itemView.findViewById(R.id.tv_live_user_comment)).getText().toString());
        // The viewer's own comment comes back to her chat through the channel too; a gift shop that
        // the video's start opened is closed first, as it covers the comment box.
        if (((WatchLiveStreamActivity) app.current).viewModel.getCurrentViewholder().lnr_gifts_area.getVisibility() == View.VISIBLE) {
            AppDriver.tap(((WatchLiveStreamActivity) app.current).viewModel.getCurrentViewholder().img_gift_close);
        }
        ((WatchLiveStreamActivity) app.current).viewModel.getCurrentViewholder().etComment.setText("Encore!");
        AppDriver.tap(((WatchLiveStreamActivity) app.current).viewModel.getCurrentViewholder().imgSend);
        app.settle(1000, 5000);
        // Her own comment is the second row.
        assertEquals(2, chat.getAdapter().getItemCount());

        // the commenter's name opens his profile, whose report sends reportComment for that comment.
        AppDriver.tap(chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_live_user_name));
        assertTrue(app.settle(1000, 5000));
        app.follow().settle(1000, 5000);
        AppDriver.tap(app.current.findViewById(R.id.btn_report));
        app.settle(200, 2000);
        // The report dialog's reason list; its first reason is checked before sending.
        android.widget.ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.list_reasons);
        AppDriver.tap(reasons.getChildAt(0).findViewById(R.id.chk_reasons));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_report));
        app.settle(1000, 5000);
        // The first liveReports record is the one just made; it must name the comment and the
        // viewer, user 3.
        JsonObject report = HostApplication.backend.store.list("liveReports").get(0).getAsJsonObject();
        assertTrue(report.toString(), report.has("commentId"));
        assertEquals(3, report.get("reportedBy").getAsInt());
        // Removed so later tests see no report; the broadcaster then leaves the channel.
        HostApplication.backend.store.list("liveReports").remove(report);
        streamer.leaveChannel();
    }

    @Test
    public void aPublishOnTheUsersChatChannelRefreshesTheChatCount() {
        AppDriver app = AppDriver.startLoggedIn(3);
        // Home's unread-chat dot starts hidden for user 3.
        View dot = ((HomeActivity) app.current).activityBinding.imgCountDot;
        assertEquals(View.GONE, dot.getVisibility());
        // User 3 has one unread message in a request not yet accepted, which the dot should count.
        JsonObject request = JsonParser.parseString("{\"conversationId\":\"cvRealtime\",\"users\":[{\"userId\":2,"
                + "\"isRequestAccepted\":true,\"unreadMessagesCount\":0},{\"userId\":3,\"isRequestAccepted\":false,"
                + "\"unreadMessagesCount\":1}]}").getAsJsonObject();
        // The store list is changed under the backend object's lock, and so is its removal in the
        // finally block.
        synchronized (HostApplication.backend) {
            HostApplication.backend.store.list("conversations").add(request);
        }
        try {
            // The socket connects and subscribes in the background: publish until it has.
            long end = System.currentTimeMillis() + 10000;
            // Each pass publishes the conversation on user 3's channel and settles, for up to 10
            // s.
            while (dot.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                HostApplication.backend.realtime.socketPublish("3", request);
                app.settle(300, 1000);
            }
            assertEquals(View.VISIBLE, dot.getVisibility());
        } finally {
            synchronized (HostApplication.backend) {
                HostApplication.backend.store.list("conversations").remove(request);
            }
        }
    }

    @Test
    public void aCallPushFromTheOutboxReachesTheReceivedHandlerAndIsBroadcast() throws Exception {
        AppDriver.startLoggedIn(3);
        List<Intent> calls = new ArrayList<>();
        // Collects every "videoCallIntent" local broadcast the push handler sends.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                calls.add(intent);
            }
        }, new IntentFilter("videoCallIntent"));
        HostApplication.backend.realtime.push(3, JsonParser.parseString("{\"notificationType\":\"callRequest\","
                + "\"agoraAppId\":\"local-agora-app-id\",\"channel\":\"call-2-3\",\"message\":\"leo_beats is calling\"}").getAsJsonObject());

        // takePushes hands over user 3's queued pushes, and each is given to the app's received
        // handler.
        for (JsonObject push : HostApplication.backend.realtime.takePushes(3)) {
            AppDriver.push(push, false);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertEquals("leo_beats is calling", calls.get(0).getStringExtra("pushMessage"));
        // The payload is a JSON string whose channel field matches the pushed one.
        assertEquals("call-2-3", JsonParser.parseString(calls.get(0).getStringExtra("payloadData")).getAsJsonObject().get("channel").getAsString());
        // Taking the pushes emptied user 3's queue.
        assertTrue(HostApplication.backend.realtime.takePushes(3).isEmpty());
    }
}
