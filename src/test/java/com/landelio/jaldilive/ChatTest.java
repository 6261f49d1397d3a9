package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelio.jaldilive.view.activity.ChatActivity;
import com.landelio.jaldilive.view.activity.ImChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Chat (H1-H6, H9) from Home's chat icon, with the other user acting through the backend's own
 * operations with their own session, as their app would.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final JsonObject db = HostApplication.backend.store.db;
    private final JsonObject seed = db.deepCopy();

    @After
    public void restore() {
        new ArrayList<>(db.keySet()).forEach(db::remove);
        seed.entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
    }

    /** The other user's app: POSTs the operation to the backend with that user's session. */
    static JsonObject as(int userId, String path, String query, JsonObject data) {
        JsonObject device = new JsonObject();
        device.addProperty("udId", "phone-of-" + userId);
        HostApplication.backend.store.devices.put("device-of-" + userId, device);
        HostApplication.backend.store.sessions.put("session-" + userId, userId);
        JsonObject variables = new JsonObject(), body = new JsonObject();
        variables.add("data", data);
        body.addProperty("query", query);
        body.add("variables", variables);
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(HostApplication.backend.baseUrl() + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.setRequestProperty("device_authorization", "device-of-" + userId);
            http.setRequestProperty("authorization", "session-" + userId);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** leo_beats (user 2) sends a message in cv1, as his app does. */
    static JsonObject leoSays(String text) {
        JsonObject data = new JsonObject(), sender = new JsonObject(), receiver = new JsonObject();
        JsonArray users = new JsonArray();
        sender.addProperty("userId", 2);
        receiver.addProperty("userId", 1);
        users.add(sender);
        users.add(receiver);
        data.add("users", users);
        data.addProperty("conversationId", "cv1");
        data.addProperty("message", text);
        return as(2, "chats", "mutation createChat($data: ChatInput) { createChat(data: $data) { status success }}", data);
    }

    /** Home's chat icon, as asha_sings (user 1): the inbox. */
    static AppDriver inbox() {
        AppDriver app = AppDriver.startLoggedIn(1);
        app.current.findViewById(R.id.img_imChat).performClick();
        assertTrue(app.settle(2000, 10000));
        app.follow();
        assertEquals(ImChatActivity.class, app.current.getClass());
        later(app, 600);
        return app;
    }

    /** Lets the app's delayed work of the next ms run, then its calls. */
    static void later(AppDriver app, long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        app.settle(2000, 10000);
    }

    /** A pull to refresh. */
    static void refresh(AppDriver app) {
        View swipe = app.current.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        app.settle(2000, 10000);
    }

    static View row(AppDriver app, int id, int position) {
        RecyclerView list = app.current.findViewById(id);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the conversation of the inbox's row, as a tap on it does. */
    static ChatActivity open(AppDriver app, int position) {
        row(app, R.id.rv_ChatConversion, position).findViewById(R.id.relativeLayout).performClick();
        assertTrue(app.settle(2000, 10000));
        app.follow().settle(2000, 10000);
        return (ChatActivity) app.current;
    }

    @Test
    public void inboxShowsConversationsUnreadCountsAndRequestsAndFollowsTheOtherUser() {
        AppDriver app = inbox();
        assertTrue(app.visibleTexts().containsAll(java.util.List.of("leo_beats", "See you in the stream tonight")));
        assertEquals("2", ((android.widget.TextView) app.current.findViewById(R.id.tvChatCounts)).getText().toString());
        assertEquals("1", ((android.widget.TextView) app.current.findViewById(R.id.tvRequestCount)).getText().toString());

        leoSays("Are you live later?");
        refresh(app);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Are you live later?"));
    }

    @Test
    public void messagesAreSentReadAndTheOtherUsersArrive() {
        AppDriver app = inbox();
        ChatActivity chat = open(app, 0);
        assertEquals(0, HostApplication.backend.store.find("conversations", "conversationId", "cv1")
                .getAsJsonArray("users").get(1).getAsJsonObject().get("unreadMessagesCount").getAsInt());
        ((android.widget.EditText) chat.findViewById(R.id.etMessage)).setText("Yes, at nine");
        chat.findViewById(R.id.btnSend).performClick();
        app.settle(2000, 10000);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Yes, at nine"));

        JsonObject read = as(2, "chats", "query fetchAllChats($data: JSON) { fetchAllChats(data: $data) { status success }}",
                JsonParser.parseString("{\"conversationId\":\"cv1\",\"page\":1,\"limit\":50}").getAsJsonObject());
        assertEquals("Yes, at nine", read.getAsJsonObject("success").getAsJsonArray("data").get(0).getAsJsonObject().get("message").getAsString());
        assertFalse(chat.isFinishing());
    }
}
