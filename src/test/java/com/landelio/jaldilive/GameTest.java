/*
 * Drives the web-game screens end to end against the in-process backend store. Home is opened with
 * isFromGame, a tapped game passes through the ad screen into the web view, and a score sent
 * through the page's JavaScript bridge ends up on today's leaderboard. Each test starts with an
 * empty gameRecords list and gets the earlier list back afterwards, so records written here never
 * reach other tests. The second test edits a game's parameters and a user's coins, and it restores
 * both in a finally block.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.view.activity.AdmobActivity;
import com.landelio.jaldilive.view.activity.GameLeaderboardActivity;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.fragment.TodayGameFragment;
import com.landelio.jaldilive.view.fragment.YesterdayGameFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Web games: the game list, where a game or event page returns to (Home's isFromGame), a
 * game played after its ad, its score on today's leaderboard, and yesterday's with no record.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private final JsonArray recordsBefore = HostApplication.backend.store.list("gameRecords");

    /** Nobody has played today yet. */
    @Before
    public void noRecords() {
        // Puts an empty array under gameRecords for this test and leaves the captured list
        // untouched, so restore can put it back.
        HostApplication.backend.store.db.add("gameRecords", new JsonArray());
    }

    @After
    public void restore() {
        // Puts the captured list back and drops everything the test wrote, including the event
        // score below.
        HostApplication.backend.store.db.add("gameRecords", recordsBefore);
    }

    @Test
    public void aGameFromTheListIsPlayedAfterItsAdAndItsScoreLeadsTodaysLeaderboard() throws Exception {
        // An event played today left its score, a record of no game.
        JsonObject eventScore = new JsonObject();
        // The record has an eventId but no game id. Today's board later shows user 6's game score
        // of 42 in first place and not this 90, so the leaderboard leaves event records out.
        eventScore.addProperty("eventId", "ev1");
        eventScore.addProperty("userId", 2);
        eventScore.addProperty("score", 90);
        // Stamped with the current instant so that it falls within today.
        eventScore.addProperty("createdAt", Instant.now().toString());
        HostApplication.backend.store.list("gameRecords").add(eventScore);
        // Logged in as user 6. With isFromGame set, Home shows the game list, which the next
        // assertion checks by two game titles.
        AppDriver app = AppDriver.startLoggedIn(6).launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("isFromGame", true));
        app.settle(2000, 10000);
        assertTrue(app.visibleTexts().containsAll(List.of("Fruit Slice", "Word Rush")));

        AppDriver.tap(((RecyclerView) app.current.findViewById(R.id.rv_game)).getChildAt(0));
        // A true result here means the tap started a new screen, just as the premium-live test's
        // false result means none started. follow() then moves app.current onto the new screen.
        assertTrue(app.settle(1000, 10000));
        assertEquals(AdmobActivity.class, app.follow().current.getClass());
        // Moves the main looper's clock on by eleven seconds so the ad screen's timed steps run
        // out and it hands over to the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(app.settle(1000, 10000));
        GameWebviewActivity game = (GameWebviewActivity) app.follow().current;
        String url = game.getIntent().getStringExtra("gameUrl");
        // The web view loads the game URL with the session token of user 6 added as a query
        // parameter.
        assertEquals(url + "?token=session-6", shadowOf(game.webView).getLastLoadedUrl());
        // Fetches the page over HTTP from the backend to confirm that it calls android.gameOver,
        // the name under which the bridge is registered on the web view.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("android.gameOver("));

        // The page's button, as the web view would run it.
        ((GameWebviewActivity.JSBridge) shadowOf(game.webView).getJavascriptInterface("android")).gameOver(42);
        // Runs the work that the bridge call posted, so the result dialog exists before its button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // android.R.id.button1 is an AlertDialog's positive button; tapping it leads back to Home,
        // as the next lines check.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(app.settle(1000, 10000));
        assertEquals(HomeActivity.class, app.follow().current.getClass());
        app.settle(2000, 10000);

        // The lay_winner view inside the first game's row opens that game's leaderboard.
        AppDriver.tap(((RecyclerView) app.current.findViewById(R.id.rv_game)).getChildAt(0).findViewById(R.id.lay_winner));
        app.settle(500, 5000);
        GameLeaderboardActivity board = (GameLeaderboardActivity) app.follow().current;
        app.settle(2000, 10000);
        View today = board.getSupportFragmentManager().getFragments().stream()
                .filter(TodayGameFragment.class::isInstance).findFirst().get().getView();
        // First place goes to user 6 with the 42 reported through the bridge, not to the event's
        // 90.
        assertEquals("rafi_plays", ((TextView) today.findViewById(R.id.tv_username_first)).getText().toString());
        assertEquals("42", ((TextView) today.findViewById(R.id.tv_coins_first)).getText().toString());
        View yesterday = board.getSupportFragmentManager().getFragments().stream()
                .filter(YesterdayGameFragment.class::isInstance).findFirst().get().getView();
        // Yesterday shows its empty state, because noRecords cleared the list and the only records
        // added are dated now.
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.lay_no_data).getVisibility());
    }

    @Test
    public void aGameThatTakesNoParameterOpensItsPage() {
        // The game is given an empty parameter list. With it, the URL is loaded exactly as given
        // and no token is appended, unlike the first test.
        JsonObject wordRush = HostApplication.backend.store.find("games", "id", "g2");
        JsonElement parameters = wordRush.remove("gamePlayParameter");
        wordRush.add("gamePlayParameter", new JsonArray());
        JsonObject rafi = HostApplication.backend.store.find("users", "id", 6);
        // The coins are saved because opening a game may change them; the finally block restores
        // them and the parameters even when an assertion fails.
        int coins = rafi.get("coins").getAsInt();
        try {
            AppDriver app = AppDriver.startLoggedIn(6).launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                    .putExtra("isFromGame", true));
            app.settle(2000, 10000);
            AppDriver.tap(((RecyclerView) app.current.findViewById(R.id.rv_game)).getChildAt(1));
            assertTrue(app.settle(1000, 10000));
            GameWebviewActivity game = (GameWebviewActivity) app.follow().current;
            // An exact match shows that nothing was appended to the URL.
            assertEquals(game.getIntent().getStringExtra("gameUrl"), shadowOf(game.webView).getLastLoadedUrl());
        } finally {
            wordRush.add("gamePlayParameter", parameters);
            rafi.addProperty("coins", coins);
        }
    }
}
