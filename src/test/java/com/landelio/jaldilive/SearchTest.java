/*
 * Drives the search screen through AppDriver. Each test logs in a user, taps Home's search icon,
 * follows the driver into SearchActivity, types text and presses the search button. It then reads
 * the result list through its adapter. The shared `search` helper holds that order of steps, so
 * each test only checks the rows, the profile intent that a row starts, or the no-data view.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Search: users by part of their name from Home's search icon; a result opens its profile;
 * an empty search answers the no-data view.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void partOfANameFindsTheUsersAndAResultOpensItsProfile() {
        // User 1 is logged in, and "RA" in capitals is expected to find names written in lower
        // case, so the match ignores case.
        SearchActivity search = search(AppDriver.startLoggedIn(1), "RA");

        List<String> names = new ArrayList<>();
        // Rows are counted from the adapter's item count and each title is read through
        // DiscoverTest.row, not from the views currently laid out.
        for (int i = 0; i < search.binding.rvRecentSearch.getAdapter().getItemCount(); i++) {
            names.add(((TextView) DiscoverTest.row(search.binding.rvRecentSearch, i).findViewById(R.id.tv_title)).getText().toString());
        }
        // The order is part of the check: a reordering of the same three users fails.
        assertEquals(List.of("meera_dance", "karan_talks", "rafi_plays"), names);

        // Index 2 is rafi_plays, whose profile must be opened with userId 6.
        AppDriver.tap(DiscoverTest.shown(search.binding.rvRecentSearch, 2));
        // The started intent is only read from the shadow, not launched, so the search screen
        // stays the driver's current one.
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Default 0 makes a missing extra fail instead of matching.
        assertEquals(6, profile.getIntExtra("userId", 0));
    }

    @Test
    public void anEmptySearchShowsTheNoDataView() {
        SearchActivity search = search(AppDriver.startLoggedIn(1), "");

        assertEquals(View.VISIBLE, search.binding.incNoData.getRoot().getVisibility());
        assertEquals("Type a name to search", search.binding.incNoData.tvSubTitle.getText().toString());
        assertEquals(0, search.binding.rvRecentSearch.getAdapter().getItemCount());
    }

    /** Opens search from Home, types the text and presses search. */
    static SearchActivity search(AppDriver app, String text) {
        AppDriver.tap(app.current.findViewById(R.id.img_search));
        // A true result means a new screen was started, which follow() then makes current.
        assertTrue(app.settle(2000, 10000));
        SearchActivity search = (SearchActivity) app.follow().current;
        // Setting "x" first means the following setText is a change away from non-empty text, so
        // even the empty search goes through a real edit.
        search.binding.etSearch.setText("x");
        search.binding.etSearch.setText(text);
        AppDriver.tap(search.binding.btnSearch);
        // The result is not asserted, because a search may update the list without starting a new
        // screen.
        app.settle(2000, 10000);
        return search;
    }
}
