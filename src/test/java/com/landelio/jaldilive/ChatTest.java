/*
 * Robolectric tests of chat as user 1: the inbox opened from Home, a conversation, unlocking a
 * chat from a profile, search, requests, pinning, deleting, blocking, reporting and the call log.
 * The other user acts by calling the backend's GraphQL operations with their own session through
 * AppDriver.call, and the tests then read the app's screens and the store's conversation members.
 * The whole store database is deep-copied when JUnit builds the instance for each test and put
 * back by restore(). The helpers reach into private fields by reflection (the swipe listener, the
 * inbox fragment's action mode) to fire the same callbacks a pull or a selection-bar tap would,
 * and advance the main looper where the app posts delayed work.
 */
package com.landelio.jaldilive;

import static com.landelio.jaldilive.AppDriver.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelio.jaldilive.view.activity.ChatActivity;
import com.landelio.jaldilive.view.activity.ChatBlockedUserActivity;
import com.landelio.jaldilive.view.activity.ImChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat from Home's chat icon, with the other user acting through the backend's own
 * operations with their own session, as their app would.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * db is the store's root object, and every list and user hangs off it, so one copy covers the
     * whole backend state.
     */
    private final JsonObject db = HostApplication.backend.store.db;
    private final JsonObject seed = db.deepCopy();

    @After
    public void restore() {
        // The keys are copied out first because removing from the object while walking its own key
        // set would fail. Clearing every key also drops lists a test created, such as
        // conversationReports.
        new ArrayList<>(db.keySet()).forEach(db::remove);
        seed.entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
    }

    /** leo_beats (user 2) sends a message in cv1, as his app does. */
    static JsonObject leoSays(String text) {
        // The input names both members, sender 2 then receiver 1, and targets conversation cv1.
        JsonObject data = new JsonObject(), sender = new JsonObject(), receiver = new JsonObject();
        JsonArray users = new JsonArray();
        sender.addProperty("userId", 2);
        receiver.addProperty("userId", 1);
        users.add(sender);
        users.add(receiver);
        data.add("users", users);
        data.addProperty("conversationId", "cv1");
        data.addProperty("message", text);
        // Runs as user 2's session; the returned JSON carries status and, when refused, an error
        // with a code, which the block test reads.
        return call(2, "mutation createChat($data: ChatInput) { createChat(data: $data) { status success }}", data);
    }

    /** Home's chat icon, as asha_sings (user 1): the inbox. */
    static AppDriver inbox() {
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(app.current.findViewById(R.id.img_imChat));
        assertTrue(app.settle(2000, 10000));
        app.follow();
        assertEquals(ImChatActivity.class, app.current.getClass());
        // Lets work the inbox posts with a delay run before the test reads it.
        later(app, 600);
        return app;
    }

    /** Lets the app's delayed work of the next ms run, then its calls. */
    static void later(AppDriver app, long ms) {
        // Advances the main looper's clock by ms so posted delayed tasks fire, then settle() waits
        // for the calls they start.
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
        // A short idle lets the list lay out pending changes; a row that is not laid out has no
        // view holder, and findViewHolderForAdapterPosition would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView list = app.current.findViewById(id);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's row at position as the list shows it, scrolled to first if it is not laid out. */
    static View shownRow(ListView list, int position) {
        // A ListView only has children for visible rows, so a row outside the window is first
        // scrolled to. Once position 2 is visible with the first visible at 0, the child index is
        // 2 - 0 = 2.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static JsonObject member(String conversationId, int userId) {
        // Scans the conversation's users array for the member with this userId and returns that
        // live object; null if no member matches.
        for (com.google.gson.JsonElement m : HostApplication.backend.store.find("conversations", "conversationId", conversationId).getAsJsonArray("users")) {
            if (m.getAsJsonObject().get("userId").getAsInt() == userId) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps an item of the chat screen's menu. */
    static void menu(AppDriver app, int item) {
        AppDriver.tap(app.current.findViewById(R.id.btnMenu));
        // The menu opens as a popup whose content is a ListView of MenuItems, so the item is found
        // by id and clicked there.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == item) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /** "Yes" in the confirmation dialog, then the call it makes. */
    static void yes(AppDriver app) {
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(2000, 10000);
    }

    /** Long-presses the inbox's row and taps an item of the selection bar. */
    static void select(AppDriver app, int position, int item) {
        // A long press on the row's inner layout starts the inbox fragment's selection mode.
        row(app, R.id.rv_ChatConversion, position).findViewById(R.id.relativeLayout).performLongClick();
        Fragment list = ((AppCompatActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // The fragment keeps its action mode and callback in private fields; calling the callback
        // with the menu item does what tapping it on the selection bar does.
        ActionMode mode = ReflectionHelpers.getField(list, "actionMode");
        ActionMode.Callback callback = ReflectionHelpers.getField(list, "actionModeCallback");
        callback.onActionItemClicked(mode, mode.getMenu().findItem(item));
        app.settle(2000, 10000);
    }

    /** The messages that the chat screen lists. */
    static java.util.List<String> messages(AppDriver app) {
        // Reads the chat screen's own message list, not the views, so messages that are not on
        // screen count too.
        return ((ChatActivity) app.current).imChats.stream().map(m -> m.message).toList();
    }

    /** Opens the conversation of the inbox's row, as a tap on it does. */
    static ChatActivity open(AppDriver app, int position) {
        AppDriver.tap(row(app, R.id.rv_ChatConversion, position).findViewById(R.id.relativeLayout));
        assertTrue(app.settle(2000, 10000));
        // settle must be true first, showing the tap started a screen, which follow() then moves
        // to.
        app.follow().settle(2000, 10000);
        return (ChatActivity) app.current;
    }

    @Test
    public void inboxShowsConversationsUnreadCountsAndRequestsAndFollowsTheOtherUser() {
        AppDriver app = inbox();
        assertTrue(app.visibleTexts().containsAll(List.of("leo_beats", "See you in the stream tonight")));
        // The seeded data gives user 1 two conversations in the chat tab and one request.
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
        // Opening cv1 has marked it read, bringing the second member's unread count to zero in the
        // store.
        assertEquals(0, HostApplication.backend.store.find("conversations", "conversationId", "cv1")
                .getAsJsonArray("users").get(1).getAsJsonObject().get("unreadMessagesCount").getAsInt());
        ((android.widget.EditText) chat.findViewById(R.id.etMessage)).setText("Yes, at nine");
        AppDriver.tap(chat.findViewById(R.id.btnSend));
        app.settle(2000, 10000);
        assertTrue(messages(app).contains("Yes, at nine"));

        // Leo reads the conversation through his own session; the first entry of the first page is
        // the message just sent.
        JsonObject read = call(2, "query fetchAllChats($data: JSON) { fetchAllChats(data: $data) { status success }}",
                JsonParser.parseString("{\"conversationId\":\"cv1\",\"page\":1,\"limit\":50}").getAsJsonObject());
        assertEquals("Yes, at nine", read.getAsJsonObject("success").getAsJsonArray("data").get(0).getAsJsonObject().get("message").getAsString());
        assertFalse(chat.isFinishing());

        // Leo answers: the socket's "reload" on the conversation's channel brings it to the open screen.
        leoSays("See you there");
        app.settle(2000, 10000);
        assertTrue(messages(app).toString(), messages(app).contains("See you there"));
    }

    @Test
    public void aChatIsUnlockedFromAProfileForFiftyCoinsAndOpens() {
        // User 4 on leo_beats's profile, with no chat between them yet.
        AppDriver app = ProfileTest.leosProfile(4);
        AppDriver.tap(app.current.findViewById(R.id.btn_chat));
        app.settle(2000, 10000);
        assertTrue(app.visibleTexts().contains("50 coins to unlock this chat"));
        // Confirming spends the coins and opens the new conversation, whose id the chat screen
        // gets as "conversionId".
        yes(app);
        app.follow().settle(2000, 10000);
        assertEquals(ChatActivity.class, app.current.getClass());
        assertEquals("leo_beats", ((android.widget.TextView) app.current.findViewById(R.id.tvUserName)).getText().toString());
        // The unlock leaves user 4 with 600 coins in the store.
        assertEquals(600, HostApplication.backend.store.user(4).get("coins").getAsInt());
        String conversation = app.current.getIntent().getStringExtra("conversionId");
        // The conversation is accepted on the unlocker's side only, so it reaches leo_beats as a
        // request.
        assertTrue(member(conversation, 4).get("isRequestAccepted").getAsBoolean());
        assertFalse(member(conversation, 2).get("isRequestAccepted").getAsBoolean());
    }

    @Test
    public void aConversationFoundBySearchOpensWhenTapped() {
        // Accepting cv2 for user 1 moves rafi_plays from the requests tab into the inbox list.
        member("cv2", 1).addProperty("isRequestAccepted", true);
        AppDriver app = inbox();
        assertTrue(app.visibleTexts().containsAll(List.of("rafi_plays", "leo_beats")));

        ((EditText) app.current.findViewById(R.id.etSearch)).setText("leo");
        app.settle(2000, 10000);
        assertFalse(app.visibleTexts().contains("rafi_plays"));
        // With the search for "leo" applied, row 0 of the filtered list is cv1.
        ChatActivity chat = open(app, 0);
        assertEquals("cv1", chat.getIntent().getStringExtra("conversionId"));
        assertEquals("leo_beats", ((TextView) chat.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void aRequestIsAcceptedFromTheRequestsTab() {
        AppDriver app = inbox();
        AppDriver.tap(app.current.findViewById(R.id.btnRequest));
        app.settle(2000, 10000);
        assertTrue(app.visibleTexts().contains("rafi_plays"));
        // Accepting the request removes it from the tab and zeroes the count, which ImChatActivity
        // holds in a static view.
        AppDriver.tap(row(app, R.id.rv_ChatRequest, 0).findViewById(R.id.btnAccept));
        app.settle(2000, 10000);

        assertTrue(member("cv2", 1).get("isRequestAccepted").getAsBoolean());
        assertFalse(app.visibleTexts().contains("rafi_plays"));
        assertEquals("0", ImChatActivity.tvRequestCount.getText().toString());
        AppDriver.tap(app.current.findViewById(R.id.btnChat));
        // The chat tab reloads with delayed work, so the looper is advanced before reading it.
        later(app, 600);
        assertTrue(app.visibleTexts().contains("rafi_plays"));
    }

    @Test
    public void aRequestAcceptedOnTheChatScreenIsAnsweredAndCalledThere() {
        AppDriver app = AppDriver.startLoggedIn(1);
        // Reaches rafi_plays's chat from search and profile rather than the inbox; cv2 is still a
        // request for user 1.
        AppDriver.tap(DiscoverTest.shown(SearchTest.search(app, "rafi").binding.rvRecentSearch, 0));
        assertTrue(app.settle(2000, 10000));
        app.follow().settle(2000, 10000);
        AppDriver.tap(app.current.findViewById(R.id.btn_chat));
        assertTrue(app.settle(2000, 10000));
        ChatActivity chat = (ChatActivity) app.follow().current;
        app.settle(2000, 10000);
        // Until the request is accepted the message box is hidden.
        assertFalse(chat.findViewById(R.id.etMessage).isShown());

        AppDriver.tap(chat.findViewById(R.id.btnAcceptRequest));
        app.settle(2000, 10000);
        assertTrue(member("cv2", 1).get("isRequestAccepted").getAsBoolean());
        ((android.widget.EditText) chat.findViewById(R.id.etMessage)).setText("Thank you, rafi");
        AppDriver.tap(chat.findViewById(R.id.btnSend));
        app.settle(2000, 10000);
        assertTrue(messages(app).contains("Thank you, rafi"));
        AppDriver.tap(chat.findViewById(R.id.btnVideoCall));
        // A video call first asks to confirm a coin charge.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("coins will be deducted"));
    }

    @Test
    public void conversationsArePinnedAndDeletedAndAChatIsCleared() {
        // Leo sends a message first, so cv1 has one to clear.
        leoSays("First");
        AppDriver app = inbox();
        select(app, 0, R.id.action_pin);
        assertTrue(member("cv1", 1).get("isPinned").getAsBoolean());
        assertEquals(View.VISIBLE, row(app, R.id.rv_ChatConversion, 0).findViewById(R.id.ivPin).getVisibility());

        open(app, 0);
        assertTrue(messages(app).contains("First"));
        menu(app, R.id.delete);
        yes(app);
        assertFalse(messages(app).contains("First"));
        // The clear is checked in the store too: user 1 now gets an empty first page of cv1.
        assertEquals(0, call(1, "query fetchAllChats($data: JSON) { fetchAllChats(data: $data) { status success }}",
                JsonParser.parseString("{\"conversationId\":\"cv1\",\"page\":1,\"limit\":50}").getAsJsonObject())
                .getAsJsonObject("success").getAsJsonArray("data").size());

        AppDriver.tap(app.current.findViewById(R.id.img_back));
        // Back from the chat screen and then back again to the inbox list.
        app.back();
        select(app, 0, R.id.action_delete);
        yes(app);
        // Deleting marks user 1's membership as deleted, and the refreshed inbox no longer lists
        // the conversation.
        assertTrue(member("cv1", 1).get("isDeleted").getAsBoolean());
        refresh(app);
        assertFalse(app.visibleTexts().contains("leo_beats"));
    }

    @Test
    public void aBlockedUsersMessagesAreRefusedUntilUnblockedAndAUserIsReported() {
        AppDriver app = inbox();
        ChatActivity chat = open(app, 0);
        menu(app, R.id.report);
        Dialog report = ShadowDialog.getLatestDialog();
        ListView reasons = report.findViewById(R.id.list_reasons);
        // The third reason is checked; it is filed with id "br3" against cv1.
        AppDriver.tap(shownRow(reasons, 2).findViewById(R.id.chk_reasons));
        AppDriver.tap(report.findViewById(R.id.btn_report));
        app.settle(2000, 10000);
        JsonObject filed = HostApplication.backend.store.list("conversationReports").get(0).getAsJsonObject();
        assertEquals("br3", filed.get("reasonId").getAsString());
        assertEquals("cv1", filed.get("conversationId").getAsString());

        menu(app, R.id.block);
        yes(app);
        // Blocking closes the chat screen.
        assertTrue(chat.isFinishing());
        // While blocked, leo_beats's send is refused with status false and error code CH-403.
        JsonObject refused = leoSays("Hello?");
        assertFalse(refused.get("status").getAsBoolean());
        assertEquals("CH-403", refused.getAsJsonObject("error").get("code").getAsString());

        app.launch(ChatBlockedUserActivity.class).settle(2000, 10000);
        assertTrue(app.visibleTexts().contains("leo_beats"));
        // Unblocking from the blocked-users list takes leo_beats off it and lets his messages
        // through again.
        AppDriver.tap(row(app, R.id.rvBlockUser, 0).findViewById(R.id.btnUnBlock));
        yes(app);
        assertFalse(app.visibleTexts().contains("leo_beats"));
        assertTrue(leoSays("Hello?").get("status").getAsBoolean());
    }

    @Test
    public void theCallLogListsAMissedCallFromTheOtherUser() {
        // Leo starts a call to user 1 and ends it unanswered, using the channel name the start
        // returned.
        JsonObject started = call(2, "mutation startCall($data: JSON) { startCall(data: $data) { status success  error {code message} } }",
                JsonParser.parseString("{\"recepientId\":1,\"userId\":2}").getAsJsonObject());
        String channel = started.getAsJsonObject("success").getAsJsonArray("data").get(0).getAsJsonObject().get("channelName").getAsString();
        call(2, "query updateCall($data: JSON) { updateCall(data: $data) { status success  }}",
                JsonParser.parseString("{\"channel\":\"" + channel + "\",\"reason\":\"no answer\"}").getAsJsonObject());
        // The second of the pushes taken for user 1 is the missed-call notification.
        assertEquals("missedCall", HostApplication.backend.realtime.takePushes(1).get(1).get("notificationType").getAsString());

        AppDriver app = inbox();
        // The notification tab of the inbox is the call log.
        AppDriver.tap(app.current.findViewById(R.id.btnNotification));
        app.settle(2000, 10000);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(List.of("leo_beats", "Missed")));

        // The row opens the chat with leo_beats.
        AppDriver.tap(row(app, R.id.rv_ChatNotification, 0));
        assertTrue(app.settle(2000, 10000));
        app.follow().settle(2000, 10000);
        assertEquals("cv1", app.current.getIntent().getStringExtra("conversionId"));
        assertEquals("leo_beats", ((android.widget.TextView) app.current.findViewById(R.id.tvUserName)).getText().toString());
    }
}
