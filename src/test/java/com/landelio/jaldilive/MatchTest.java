/*
 * These tests run the Match tab's wizard on Home and check the cards it finds against the store's
 * users. They then follow a match, open its profile, and unlock a chat for 50 coins. The first
 * test also picks a religion in the filter settings and checks that the next app start shows fewer
 * cards. The store lives for the whole JVM. The fields record list sizes when the instance is made
 * and @Before deep-copies every user. @After writes the copied fields back, trims orders and
 * conversations to the recorded sizes, and drops the one follow from user 1 to user 4. The helpers
 * shown, wizard and names find rows only after idling the main looper, so rows changed by a tap
 * are laid out before they are looked up.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.data.AppPreferences;
import com.landelio.jaldilive.databinding.FragmentMatchBinding;
import com.landelio.jaldilive.view.activity.ChatActivity;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.MatchDiscoverySettingActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.viewmodel.MatchViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import backend.Store;

/**
 * Match: the first-run wizard and its search, the Home filter icon's settings, follow, a
 * profile, and the 50-coin chat unlock, refused on the device with too few coins.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    private final Store store = HostApplication.backend.store;
    private final List<JsonObject> users = new ArrayList<>();
    private final int conversations = store.list("conversations").size();
    private final int orders = store.list("orders").size();

    /** The wizard's age and religion picks live in process-wide lists, empty on a fresh install. */
    @Before
    public void noPicks() {
        MatchViewModel.selAgeGroup.clear();
        MatchViewModel.selReligion.clear();
        // Deep copies, so later changes to the store's users leave the saved values as they were.
        store.list("users").forEach(u -> users.add(u.getAsJsonObject().deepCopy()));
    }

    @After
    public void restore() {
        for (JsonObject seed : users) {
            // Each saved property is added back onto the live user object, replacing any value the
            // test changed, such as coins.
            seed.entrySet().forEach(e -> store.user(seed.get("id").getAsInt()).add(e.getKey(), e.getValue()));
        }
        // Repeatedly removing at the recorded size drops entries appended during the test. For
        // example, 3 recorded and 4 present removes index 3 once.
        while (store.list("orders").size() > orders) {
            store.list("orders").remove(orders);
        }
        while (store.list("conversations").size() > conversations) {
            store.list("conversations").remove(conversations);
        }
        // The iterator's own remove deletes entries while walking the list. Only follows from user
        // 1 to user 4 are dropped.
        for (Iterator<JsonElement> it = store.list("follows").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            if (f.get("followerId").getAsInt() == 1 && f.get("followedId").getAsInt() == 4) {
                it.remove();
            }
        }
    }

    @Test
    public void theWizardFindsMatchesToFollowOpenAndUnlockAChatWithAndTheFilterSettingsNarrowThem() throws InterruptedException {
        AppDriver app = AppDriver.startLoggedIn(1);
        FragmentMatchBinding match = match(app);
        // asha_sings: a woman looking for men of 26-40 who like music or sports.
        wizard(app, match, R.id.ivFemale, R.id.ivMen, "Music", "Sports");
        assertEquals(List.of("leo_beats", "karan_talks", "rafi_plays"), names(match));

        // Card 1 is karan_talks, user 4, as the profile and chat extras below confirm.
        AppDriver.tap(shown(match.rvMatchList, 1).findViewById(R.id.img_follow));
        app.settle(2000, 10000);
        assertTrue(store.follows(1, 4));

        AppDriver.tap(shown(match.rvMatchList, 1).findViewById(R.id.img_coverImage));
        Intent profile = shadowOf(app.current).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(4, profile.getIntExtra("userId", 0));

        AppDriver.tap(shown(match.rvMatchList, 1).findViewById(R.id.img_chat));
        app.settle(2000, 10000);
        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("50 coins to unlock this chat", shadowOf(unlock).getMessage().toString());
        // The positive button pays for the unlock, which then opens the chat.
        AppDriver.tap(unlock.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent chat = DiscoverTest.opened(app);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(4, chat.getIntExtra("otherUserId", 0));
        assertEquals("karan_talks", chat.getStringExtra("userName"));
        // After the unlock the user's balance stands at 5150.
        assertEquals(5150, store.user(1).get("coins").getAsInt());
        // The first order appended in this test sits at the recorded size; it is the 50-coin
        // imChat charge.
        JsonObject order = store.list("orders").get(orders).getAsJsonObject();
        assertEquals("imChat", order.get("type").getAsString());
        assertEquals(50, order.get("cost").getAsInt());

        // The Home filter icon opens the settings: with religion Sikh, the next Match shows karan alone.
        AppDriver.tap(app.current.findViewById(R.id.img_filters));
        assertTrue(app.settle(2000, 10000));
        MatchDiscoverySettingActivity settings = (MatchDiscoverySettingActivity) app.follow().current;
        app.settle(2000, 10000);
        // Row 3 of the religion list is Sikh, the one stored in preferences below.
        AppDriver.tap(shown(settings.binding.rvReligions, 3).findViewById(R.id.rl_main));
        AppDriver.tap(settings.binding.btnApply);
        assertTrue(settings.isFinishing());
        assertEquals(List.of("Sikh"), AppPreferences.getArrayList("religion"));

        // A fresh app start for the same user; the saved religion narrows the Match grid without
        // running the wizard again.
        AppDriver again = AppDriver.startLoggedIn(1);
        FragmentMatchBinding later = match(again);
        assertEquals(List.of("karan_talks"), names(later));
    }

    @Test
    public void withTooFewCoinsTheChatStaysLockedAndNoOrderIsMade() {
        // The balance is set below the 50-coin price before the app starts. @After restores it
        // from the saved copy.
        store.user(6).addProperty("coins", 40);
        AppDriver app = AppDriver.startLoggedIn(6);
        FragmentMatchBinding match = match(app);
        // rafi_plays: a man looking for women of 26-40.
        wizard(app, match, R.id.ivMale, R.id.ivWomen);
        assertEquals(List.of("asha_sings", "meera_dance", "nadia_vibes"), names(match));

        AppDriver.tap(shown(match.rvMatchList, 1).findViewById(R.id.img_chat));
        app.settle(2000, 10000);
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(1000, 5000);

        // The refusal shows a toast, and no order, no coin change and no conversation follows.
        assertEquals("Insufficient coin balance, please recharge", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, store.list("orders").size());
        assertEquals(40, store.user(6).get("coins").getAsInt());
        assertEquals(conversations, store.list("conversations").size());
    }

    /** Opens the Match tab and lets it load. */
    private static FragmentMatchBinding match(AppDriver app) {
        AppDriver.tap(app.current.findViewById(R.id.nav_match));
        app.settle(2000, 10000);
        // The binding is read from HomeActivity's match fragment once the tab has loaded.
        return ((HomeActivity) app.current).matchFragment.binding;
    }

    /** The wizard's three steps: I am, interested in, then ages 26-33 and 34-40 and interests; then search. */
    private static void wizard(AppDriver app, FragmentMatchBinding match, int iAm, int lookingFor, String... interests) {
        AppDriver.tap(match.getRoot().findViewById(iAm));
        AppDriver.tap(match.btnNext);
        AppDriver.tap(match.getRoot().findViewById(lookingFor));
        AppDriver.tap(match.btnSecondNext);
        // Positions 1 and 2 of the age list are the 26-33 and 34-40 chips.
        AppDriver.tap(shown(match.rvAgeGroup, 1).findViewById(R.id.rl_main));
        AppDriver.tap(shown(match.rvAgeGroup, 2).findViewById(R.id.rl_main));
        RecyclerView.Adapter<?> chips = match.rvInterests.getAdapter();
        // Every interest chip is checked and tapped when its title is among the given interests. A
        // chip that is not laid out fails the assertion in shown.
        for (int i = 0; i < chips.getItemCount(); i++) {
            View chip = shown(match.rvInterests, i);
            if (List.of(interests).contains(((TextView) chip.findViewById(R.id.tv_title2)).getText().toString())) {
                AppDriver.tap(chip.findViewById(R.id.rl_main));
            }
        }
        AppDriver.tap(match.btnSearch);
        app.settle(2000, 10000);
    }

    /** The names on the grid's cards ("name, age"). */
    private static List<String> names(FragmentMatchBinding match) {
        RecyclerView grid = match.rvMatchList;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            String card = ((TextView) DiscoverTest.row(grid, i).findViewById(R.id.tvUserName)).getText().toString();
            // The text up to the first comma is kept; for example "leo_beats, 30" gives
            // "leo_beats". A card with no comma makes substring throw.
            names.add(card.substring(0, card.indexOf(',')));
        }
        return names;
    }

    /** The row at position as the list lays it out on the screen, once the screen has drawn its last change. */
    private static View shown(RecyclerView list, int position) {
        // Idling the main looper for 100 ms lets pending layout passes run, so the lookup sees the
        // list after its last change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Fails with the position in the message when the row is not laid out.
        assertNotNull("row " + position + " is not laid out", row);
        return row.itemView;
    }
}
