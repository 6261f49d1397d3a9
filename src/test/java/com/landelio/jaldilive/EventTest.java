/*
 * Covers scheduled events on Discover, using DiscoverTest's helpers to open the tab and read its
 * first card. event() adds event ev1 with a start and an end given in seconds from now, so each
 * test chooses whether now falls inside or outside the window. play() adds scored game records for
 * that event. restore() removes every event and event player, every game record with an eventId,
 * and user 1's follow of user 4, so none of them carries into other tests. The event page is
 * fetched over HTTP from the backend, and its script call is replayed through the activity's
 * JavaScript bridge.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.view.activity.EventLeaderBoardActivity;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;
import com.landelio.jaldilive.viewmodel.DiscoverViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.DiscoverOps;
import backend.Store;

/**
 * Discover's scheduled events: joining one inside its window opens its page, whose score
 * is saved; outside the window the card shows the start and opens nothing; the event's leaderboard,
 * and following from a row.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    /**
     * The shared backend store that the app's requests read from.
     */
    private final Store store = HostApplication.backend.store;

    @After
    public void restore() {
        remove("events", e -> true);
        remove("eventPlayers", p -> true);
        // Removes only the game records that carry an eventId; all other game records stay.
        remove("gameRecords", r -> r.has("eventId"));
        remove("follows", f -> f.get("followerId").getAsInt() == 1 && f.get("followedId").getAsInt() == 4);
    }

    private void remove(String collection, Predicate<JsonObject> which) {
        for (Iterator<JsonElement> it = store.list(collection).iterator(); it.hasNext(); ) {
            // Iterator.remove deletes from the live list while walking it, without a concurrent
            // modification error.
            if (which.test(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    @Test
    public void insideItsWindowTheEventOpensItsPageAndTheScorePlayedThereIsSaved() throws IOException {
        // The event started a minute ago and ends in ten minutes, so the card shows a countdown
        // ending in "s left".
        event(-60, 600);
        AppDriver app = AppDriver.startLoggedIn(1);
        DiscoverViewModel discover = DiscoverTest.discover(app);
        View card = DiscoverTest.shown(discover.fragmentDiscoverBinding.rvDiscoverList, 0);
        assertTrue(((TextView) card.findViewById(R.id.tvScheduled)).getText().toString().endsWith("s left"));

        AppDriver.tap(card.findViewById(R.id.card));
        assertTrue(app.settle(2000, 10000));
        GameWebviewActivity page = (GameWebviewActivity) app.follow().current;
        String link = shadowOf(page.webView).getLastLoadedUrl();
        // The page is loaded from the backend root followed by the event's page path.
        assertEquals(HostApplication.backend.root() + "events/ev1/1.html", link);

        // The host's WebView runs no script: the page's button is pressed by calling the bridge
        // that the activity registered, with what the page's button passes it.
        Matcher spin = Pattern.compile("android\\.gameOver\\((\\d+)\\)").matcher(fetch(link));
        assertTrue(spin.find());
        int score = Integer.parseInt(spin.group(1));
        ((GameWebviewActivity.JSBridge) shadowOf(page.webView).getJavascriptInterface("android")).gameOver(score);
        app.settle(500, 5000);
        AlertDialog over = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the game-over dialog saves the score, and the page then closes.
        AppDriver.tap(over.getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(2000, 10000);

        // The newest game record is the one just saved.
        JsonObject record = store.list("gameRecords").get(store.list("gameRecords").size() - 1).getAsJsonObject();
        assertEquals("ev1", record.get("eventId").getAsString());
        assertEquals(score, record.get("score").getAsInt());
        assertEquals("Your score of " + score + " is saved", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theEventsEndClosesItsPage() throws InterruptedException {
        // The event ends 45 s from now, inside the 60 s that the loop below waits.
        event(-60, 45);
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(DiscoverTest.shown(DiscoverTest.discover(app).fragmentDiscoverBinding.rvDiscoverList, 0).findViewById(R.id.card));
        assertTrue(app.settle(2000, 10000));
        GameWebviewActivity page = (GameWebviewActivity) app.follow().current;

        // The server publishes eventEnded on scheduledEvents at the event's end.
        for (long end = System.currentTimeMillis() + 60000; !page.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(100)) {
            // Idles the main looper every 100 ms, so the app handles what arrives during the wait,
            // until the page finishes or 60 s pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());
        assertEquals("Roulette night has ended", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outsideItsWindowTheCardShowsTheStartAndOpensNothing() {
        // The event starts in one hour and ends in two, so now is before its window.
        Instant start = event(3600, 7200);
        AppDriver app = AppDriver.startLoggedIn(1);
        View card = DiscoverTest.shown(DiscoverTest.discover(app).fragmentDiscoverBinding.rvDiscoverList, 0);

        // The expected text is formatted here with the same pattern and the JVM's default time
        // zone, from the start that event() returned.
        assertEquals(new SimpleDateFormat("dd MMM yy | hh:mm a", Locale.ENGLISH).format(Date.from(start)),
                ((TextView) card.findViewById(R.id.tvScheduled)).getText().toString());
        AppDriver.tap(card.findViewById(R.id.card));
        AppDriver.tap(card.findViewById(R.id.img_trophy));
        app.settle(1000, 5000);
        // Tapping the card or the trophy started no activity and wrote no event player.
        assertNull(shadowOf(app.current).getNextStartedActivity());
        assertTrue(store.list("eventPlayers").isEmpty());
    }

    @Test
    public void anEventEndingInOverADayCountsDownItsDaysAndHours() {
        // Started a minute ago and ends in a day and 30 minutes, so about 1 day and 29 minutes
        // remain and the countdown starts with "1d 0h ".
        event(-60, 86400 + 1800);
        AppDriver app = AppDriver.startLoggedIn(1);
        View card = DiscoverTest.shown(DiscoverTest.discover(app).fragmentDiscoverBinding.rvDiscoverList, 0);

        String left = ((TextView) card.findViewById(R.id.tvScheduled)).getText().toString();
        assertTrue(left, left.startsWith("1d 0h ") && left.endsWith("s left"));
    }

    @Test
    public void theTrophyShowsTheEventsWinnersAndARowFollowsItsPlayer() {
        event(-60, 600);
        // User 4 plays twice (20 + 15 = 35) and user 5 once (12). The board sums each player's
        // scores, so user 4 ranks first with 35.
        play(4, 20);
        play(5, 12);
        play(4, 15);
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(DiscoverTest.shown(DiscoverTest.discover(app).fragmentDiscoverBinding.rvDiscoverList, 0).findViewById(R.id.img_trophy));
        assertTrue(app.settle(2000, 10000));
        EventLeaderBoardActivity board = (EventLeaderBoardActivity) app.follow().current;
        app.settle(2000, 10000);

        RecyclerView rows = board.binding.rvList;
        View first = DiscoverTest.shown(rows, 0);
        assertEquals("karan_talks", text(first, R.id.tv_username));
        assertEquals("35", text(first, R.id.tv_coins));
        assertEquals("1", text(first, R.id.tv_rank));
        // The second row is read through row(), so it does not need to be scrolled into view.
        assertEquals("nadia_vibes", text(DiscoverTest.row(rows, 1), R.id.tv_username));

        // The follow button on the first row follows user 4.
        AppDriver.tap(first.findViewById(R.id.tv_follow));
        app.settle(2000, 10000);
        assertTrue(store.follows(1, 4));
        // A newly bound first row shows the unfollow button, so the board's model now holds the
        // follow.
        assertEquals(View.VISIBLE, DiscoverTest.row(rows, 0).findViewById(R.id.tv_unfollow).getVisibility());
    }

    /** An event from startIn to endIn seconds from now, hosted by asha_sings; returns its start. */
    private Instant event(int startIn, int endIn) {
        JsonObject event = new JsonObject();
        event.addProperty("_id", "ev1");
        event.addProperty("userId", 1);
        event.addProperty("description", "Roulette night");
        event.addProperty("ablyKey", "local-ably-key");
        Instant start = Instant.now().plusSeconds(startIn);
        // Dates are written with DiscoverOps.DATE, the same formatter the backend code uses.
        event.addProperty("startDateTime", DiscoverOps.DATE.format(start));
        // The end is computed from a second Instant.now(), so it lies endIn seconds after that
        // moment, not after start.
        event.addProperty("endDateTime", DiscoverOps.DATE.format(Instant.now().plusSeconds(endIn)));
        store.list("events").add(event);
        return start;
    }

    /** A play of the event by userId, as the event's page reports it. */
    private void play(int userId, int score) {
        JsonObject record = new JsonObject();
        record.addProperty("eventId", "ev1");
        record.addProperty("userId", userId);
        record.addProperty("score", score);
        store.list("gameRecords").add(record);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String fetch(String url) throws IOException {
        // Reads the whole response body as UTF-8, and try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
