/*
 * Opens StreamStatsActivity from My Profile as a given user. Each tab is found by its fragment
 * class, and the daily and summary tabs are read through their view models' bindings. User 5
 * already has ended streams; user 1 starts with none, so the tests add ended streams to the
 * backend's liveStreams list. They remove those streams in finally blocks because other tests read
 * the same list. The time format differs between the tabs: the daily total drops zero minutes but
 * keeps zero seconds, while the summary keeps both.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelio.jaldilive.databinding.FragmentDailyBinding;
import com.landelio.jaldilive.view.activity.StreamStatsActivity;
import com.landelio.jaldilive.view.fragment.DailyReportsFragment;
import com.landelio.jaldilive.view.fragment.SummeryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My stream stats: the daily reports and the monthly summary of the streams I ended.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamStatsTest {

    @Test
    public void myStatsShowDailyReportsAndAMonthlySummary() {
        // User 5 has ended streams in the backend store.
        StreamStatsActivity stats = open(5);

        FragmentDailyBinding daily = ((DailyReportsFragment) page(stats, DailyReportsFragment.class)).viewModel.binding;
        // In both tabs the number in tvMonth matches the list's row count, 3 in the daily tab and
        // 2 in the summary.
        assertEquals("3", daily.tvMonth.getText().toString());
        // The daily total keeps "0 s" when the minutes are not zero.
        assertEquals("2 h 25 m 0 s", daily.tvTime.getText().toString());
        assertEquals("$8.70", daily.tvEarned.getText().toString());
        // The daily total keeps "0 s" when the minutes are not zero.
        assertEquals(3, daily.rvList.getAdapter().getItemCount());

        FragmentDailyBinding monthly = ((SummeryFragment) page(stats, SummeryFragment.class)).viewModel.binding;
        assertEquals("2", monthly.tvMonth.getText().toString());
        assertEquals("2 h 25 m 0 s", monthly.tvTime.getText().toString());
        assertEquals(2, monthly.rvList.getAdapter().getItemCount());
    }

    @Test
    public void withoutAnEndedStreamBothTabsSayThereIsNoData() {
        // User 1 has no ended stream yet, so both tabs must show the no-data layout with the
        // str_no_data text.
        StreamStatsActivity stats = open(1);

        for (Fragment page : new Fragment[]{page(stats, DailyReportsFragment.class), page(stats, SummeryFragment.class)}) {
            View noData = page.getView().findViewById(R.id.lay_no_data);
            assertTrue(noData.isShown());
            assertEquals(stats.getString(R.string.str_no_data),
                    ((TextView) noData.findViewById(R.id.tv_sub_title)).getText().toString());
        }

        // Once a stream of 2 h 0 m 20 s has ended, the daily total shows its hours.
        JsonObject ended = JsonParser.parseString("{\"_id\":\"ls0999\",\"userId\":1,\"active\":false,\"coinsEarned\":0,"
                + "\"counts\":{\"comments\":0},\"startDateTime\":\"2024-06-01T10:00:00Z\",\"endDateTime\":\"2024-06-01T12:00:20Z\"}")
                .getAsJsonObject();
        // The stream runs from 10:00:00 to 12:00:20, which is 2 h 0 m 20 s, and the daily tab
        // prints it as "2 h 20 s" without the zero minutes.
        HostApplication.backend.store.list("liveStreams").add(ended);
        try {
            // The stats are opened again so the new stream is fetched; the screen opened earlier
            // does not reload.
            stats = open(1);
            FragmentDailyBinding daily = ((DailyReportsFragment) page(stats, DailyReportsFragment.class)).viewModel.binding;
            assertEquals("2 h 20 s", daily.tvTime.getText().toString());
        } finally {
            // The same object is removed, so the list returns to what the other tests expect.
            HostApplication.backend.store.list("liveStreams").remove(ended);
        }
    }

    @Test
    public void liveTimeOverADayIsShownInHours() {
        JsonArray streams = HostApplication.backend.store.list("liveStreams");
        // 08:00:00 to 20:30:00 is 12 h 30 m, and the second stream lasts 12 h 30 m 20 s, so
        // together they make 25 h 0 m 20 s.
        JsonObject first = JsonParser.parseString("{\"_id\":\"ls0997\",\"userId\":1,\"active\":false,\"coinsEarned\":0,"
                + "\"counts\":{\"comments\":0},\"startDateTime\":\"2024-06-01T08:00:00Z\",\"endDateTime\":\"2024-06-01T20:30:00Z\"}")
                .getAsJsonObject();
        JsonObject second = JsonParser.parseString("{\"_id\":\"ls0998\",\"userId\":1,\"active\":false,\"coinsEarned\":0,"
                + "\"counts\":{\"comments\":0},\"startDateTime\":\"2024-06-02T08:00:00Z\",\"endDateTime\":\"2024-06-02T20:30:20Z\"}")
                .getAsJsonObject();
        streams.add(first);
        streams.add(second);
        try {
            StreamStatsActivity stats = open(1);
            FragmentDailyBinding monthly = ((SummeryFragment) page(stats, SummeryFragment.class)).viewModel.binding;
            // Hours are not folded into days, and the summary keeps "0 m".
            assertEquals("25 h 0 m 20 s", monthly.tvTime.getText().toString());
            FragmentDailyBinding daily = ((DailyReportsFragment) page(stats, DailyReportsFragment.class)).viewModel.binding;
            // The daily total also sums both dates and drops the zero minutes, giving "25 h 20 s".
            assertEquals("25 h 20 s", daily.tvTime.getText().toString());
        } finally {
            streams.remove(first);
            streams.remove(second);
        }
    }

    /** Opens the stats from My Profile as that user. */
    private static StreamStatsActivity open(int userId) {
        AppDriver app = AppDriver.startLoggedIn(userId);
        AppDriver.tap(app.current.findViewById(R.id.nav_my_profile));
        app.settle(2000, 10000);
        AppDriver.tap(app.current.findViewById(R.id.lay_my_stats));
        // The tap on My Stats must start a new screen; follow() then moves onto it, and the extra
        // settle gives its tabs time to load.
        assertTrue(app.settle(2000, 10000));
        app.follow().settle(2000, 10000);
        return (StreamStatsActivity) app.current;
    }

    /**
     * Returns the first fragment of the given class that the activity's fragment manager holds,
     * and fails with an AssertionError naming the class if there is none.
     */
    private static Fragment page(StreamStatsActivity stats, Class<? extends Fragment> cls) {
        for (Fragment fragment : stats.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }
}
