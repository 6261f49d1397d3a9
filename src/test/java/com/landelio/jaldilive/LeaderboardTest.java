/*
 * This test opens the leaderboard from Home's trophy icon and reads the top three names and coin
 * totals from both tabs' podiums. It then follows the first streamer and opens the second one's
 * profile. Following writes to the shared store's "follows" list, so a copy is taken when the test
 * instance is made and put back after the test.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.landelio.jaldilive.view.activity.LeaderboardActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.fragment.TopGiftersFragment;
import com.landelio.jaldilive.view.fragment.TopStreamersFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The leaderboards from Home's trophy icon: streamers and gifters ranked by the server from
 * today's gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private final JsonArray follows = HostApplication.backend.store.list("follows");
    /**
     * JUnit makes a new instance for each test, so this deep copy is taken fresh before every
     * test.
     */
    private final JsonArray followsSeed = follows.deepCopy();

    @After
    public void restore() {
        // The list is emptied and refilled in place rather than replaced, because the store keeps
        // this same JsonArray object.
        while (follows.size() > 0) {
            follows.remove(0);
        }
        follows.addAll(followsSeed);
    }

    @Test
    public void todaysTopStreamersAndGiftersShowOnThePodiumAndAreFollowedAndOpenedFromIt() {
        AppDriver app = AppDriver.startLoggedIn(6);
        AppDriver.tap(app.current.findViewById(R.id.img_leaderboard));
        assertTrue(app.settle(1000, 10000));
        LeaderboardActivity board = (LeaderboardActivity) app.follow().current;
        app.settle(2000, 10000);

        View streamers = fragment(board, TopStreamersFragment.class).getView();
        // The podium order is first, second, third, each as a name followed by a coin total.
        assertEquals(List.of("asha_sings", "60", "leo_beats", "55", "meera_dance", "10"), podium(streamers));
        View gifters = fragment(board, TopGiftersFragment.class).getView();
        assertEquals(List.of("asha_sings", "60", "leo_beats", "50", "karan_talks", "10"), podium(gifters));

        AppDriver.tap(streamers.findViewById(R.id.btn_follow_first));
        app.settle(1000, 10000);
        // Following the first-place streamer makes user 6 follow user 1 on the server, and the
        // first slot's unfollow button shows.
        assertTrue(HostApplication.backend.store.follows(6, 1));
        assertEquals(View.VISIBLE, streamers.findViewById(R.id.btn_unfollow_first).getVisibility());

        AppDriver.tap(streamers.findViewById(R.id.rel_sec));
        Intent profile = shadowOf(board).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Tapping the second slot opens ProfileActivity for user 2.
        assertEquals(2, profile.getIntExtra("userId", 0));
    }

    private static Fragment fragment(LeaderboardActivity board, Class<? extends Fragment> cls) {
        // The first fragment of the given type held by the activity; get() throws if there is
        // none.
        return board.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
    }

    private static List<String> podium(View tab) {
        int[] ids = {R.id.tv_username_first, R.id.tv_coins_first, R.id.tv_username_sec, R.id.tv_coins_sec,
                R.id.tv_username_third, R.id.tv_coins_third};
        return Arrays.stream(ids).mapToObj(id -> ((TextView) tab.findViewById(id)).getText().toString()).toList();
    }
}
