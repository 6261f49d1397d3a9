package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.landelio.jaldilive.view.activity.AdmobActivity;
import com.landelio.jaldilive.view.activity.GameLeaderboardActivity;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The rewarded ad of a web game. The served ads SDK gets no ad here, so the screen takes
 * its no-fill path.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobTest {

    private static final String GAME_URL = HostApplication.backend.root() + "games/g1";

    @Test
    public void anAdAfterTheGameThatGetsNoAdStillClaimsTheRewardThenOpensTheLeaderboard() {
        AppDriver app = AppDriver.startLoggedIn(1);
        int before = score(1, "g1");
        Activity ad = showAd(app, "post");

        assertTrue(app.settle(2000, 10000));
        assertTrue(ad.isFinishing());
        assertEquals(before + 50, score(1, "g1"));
        assertEquals("50 points added for watching the ad", ShadowToast.getTextOfLatestToast());
        app.follow();
        assertEquals(GameLeaderboardActivity.class, app.current.getClass());
        assertEquals("Fruit Slice", app.current.getIntent().getStringExtra("game"));
    }

    @Test
    public void anAdBeforeTheGameThatGetsNoAdOpensTheGameWithoutAReward() {
        AppDriver app = AppDriver.startLoggedIn(1);
        int before = score(1, "g1");
        Activity ad = showAd(app, "pre");

        assertTrue(app.settle(2000, 10000));
        assertTrue(ad.isFinishing());
        assertEquals(before, score(1, "g1"));
        app.follow();
        assertEquals(GameWebviewActivity.class, app.current.getClass());
        assertEquals(GAME_URL, app.current.getIntent().getStringExtra("gameUrl"));
        assertEquals("pre", app.current.getIntent().getStringExtra("rewardAd"));
    }

    /**
     * Opens the ad screen with the extras that the game list (pre) or the game's end (post) puts,
     * and lets the ten seconds pass that it waits for an ad.
     */
    private static Activity showAd(AppDriver app, String rewardAd) {
        app.launch(new Intent(app.current, AdmobActivity.class)
                .putExtra("rewardAd", rewardAd)
                .putExtra("gameUrl", GAME_URL)
                .putExtra("isLeaderBoard", true)
                .putExtra("gameId", "g1")
                .putExtra("closedEvent", "closeGame")
                .putStringArrayListExtra("gamePlayParams", new ArrayList<>())
                .putExtra("buttonId", "btnClose"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        return app.current;
    }

    /** The user's score on the game's leaderboard in the backend stand-in (0 without a record). */
    private static int score(int userId, String gameId) {
        int score = 0;
        for (JsonElement e : HostApplication.backend.store.list("gameRecords")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId && e.getAsJsonObject().get("gameId").getAsString().equals(gameId)) {
                score = e.getAsJsonObject().get("score").getAsInt();
            }
        }
        return score;
    }
}
