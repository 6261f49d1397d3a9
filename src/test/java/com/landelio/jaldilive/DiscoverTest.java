/*
 * Exercises Home's Discover, Following and Scheduled screens against the in-process backend store,
 * with a shadow Geocoder and Robolectric's location shadows for the country filter. Tests seed
 * extra streams through stream(), each one a copy of ls1004 with an id that starts with "test".
 * restore() deletes those streams, user 1's follows toward users 4 and up, the geocoder's places
 * and the two country statics. The country filter lives in a singleton shared by the whole
 * process, so it is cleared both before and after each test. The static helpers open the tab, read
 * the loaded cards, bind or scroll to a row and simulate a pull to refresh, and EventTest uses
 * them as well.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.view.activity.FilterCountrySearchActivity;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;
import com.landelio.jaldilive.view.fragment.FollowingFragment;
import com.landelio.jaldilive.view.fragment.ScheduledFragment;
import com.landelio.jaldilive.viewmodel.DiscoverViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import backend.Store;

/**
 * Discover: the live streams by category chip, 10 a page, with banners; the country filter
 * from the device's location, or India when location is denied; Nearby; following from a card.
 * Following and Scheduled, opened from Home's toolbar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DiscoverTest.DeviceGeocoder.class)
public class DiscoverTest {

    /**
     * The shared backend store. Rows added or removed here change what the app's requests return.
     */
    private final Store store = HostApplication.backend.store;

    /** The device's geocoder service: answers the place that the test put at those coordinates. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static because Robolectric creates shadow instances itself. place() adds addresses and
         * restore() clears them.
         */
        static final List<Address> places = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Geocoder.isPresent() answers true, so code that checks it goes on to ask this shadow
            // for addresses.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Matches on exact double equality, so a place answers only a fix with the same
            // literal coordinates. For example, place(40.7, -74.0) answers locate(40.7, -74.0).
            // The result holds at most max addresses and is empty when nothing matches.
            return places.stream().filter(a -> a.getLatitude() == latitude && a.getLongitude() == longitude)
                    .limit(max).collect(Collectors.toList());
        }
    }

    /** A fresh install has no country filter yet (the app keeps it in a process-wide singleton). */
    @Before
    public void noFilter() {
        // Clears the filter before the test, so a filter left by any earlier test cannot change
        // what Discover loads.
        SingletonUserInfo.getInstance().countryFilterData.clear();
    }

    @After
    public void restore() {
        SingletonUserInfo.getInstance().countryFilterData.clear();
        // Removes every stream whose _id starts with "test", the prefix that these tests give the
        // streams they seed.
        for (Iterator<JsonElement> it = store.list("liveStreams").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("_id").getAsString().startsWith("test")) {
                it.remove();
            }
        }
        for (Iterator<JsonElement> it = store.list("follows").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            // Removes user 1's follows toward users with id 4 or more, which the follow taps in
            // these tests create. Follows toward lower ids stay.
            if (f.get("followerId").getAsInt() == 1 && f.get("followedId").getAsInt() >= 4) {
                it.remove();
            }
        }
        DeviceGeocoder.places.clear();
        // Resets the static country flag and the user's country, which the location flow sets.
        AppConstants.COUNTRYFILTER = false;
        AppConstants.USER_COUNTRY = "";
    }

    @Test
    public void discoverPagesTheStreamsByChipWithBannersAndACardOpensTheWatchScreen() {
        // Eight copies whose owners cycle through users 1 to 6: i % 6 + 1 gives 1..6, then 1 and 2
        // again for i = 6 and 7.
        for (int i = 0; i < 8; i++) {
            stream("test" + i, 1 + i % 6);
        }
        AppDriver app = AppDriver.startLoggedIn(1);
        DiscoverViewModel discover = discover(app);

        // The first page shows 10 cards even though more active streams exist.
        assertEquals(10, streams(discover).size());
        assertEquals(View.VISIBLE, discover.fragmentDiscoverBinding.card.getVisibility());
        // The third discover banner has expired.
        assertEquals(2, discover.list.size());
        // The first card is the seeded stream ls1001, not one of the copies.
        assertEquals("ls1001", streams(discover).get(0).liveStreamInfo.id);

        // Scrolling to position 10, just past the first 10 cards, makes the list load the next
        // page: 12 cards in all.
        discover.fragmentDiscoverBinding.rvDiscoverList.scrollToPosition(10);
        app.settle(2000, 10000);
        assertEquals(12, streams(discover).size());

        // test7 is deactivated in the store directly. The refresh then reloads from page one, so
        // there are 10 cards again and none of them is test7.
        store.find("liveStreams", "_id", "test7").addProperty("active", false);
        assertTrue(pull(app, discover.fragmentDiscoverBinding.swipeRefresh));
        assertEquals(10, streams(discover).size());
        assertFalse(streams(discover).stream().anyMatch(s -> s.liveStreamInfo.id.equals("test7")));

        // Selects the VIP chip; the owner list below repeats ids because several streams, seeded
        // and copied, belong to the same VIP users.
        AppDriver.tap(discover.fragmentDiscoverBinding.tvVip);
        app.settle(2000, 10000);
        // VIP streamers: asha_sings (1), leo_beats (2) and nadia_vibes (5).
        assertEquals(List.of(1, 2, 1, 2, 5, 1), streams(discover).stream().map(s -> s.liveStreamInfo.userInfo.id).toList());

        // Card 1 is reached with shown(), so the tap goes to a row the list itself laid out and
        // bound.
        AppDriver.tap(shown(discover.fragmentDiscoverBinding.rvDiscoverList, 1).findViewById(R.id.card));
        Intent watch = shadowOf(app.current).getNextStartedActivity();
        assertEquals(WatchLiveStreamActivity.class.getName(), watch.getComponent().getClassName());
        // The watch screen gets the tapped card's position as its index.
        assertEquals(1, watch.getIntExtra("SelectedIndex", -1));
        assertEquals("Discovery", watch.getStringExtra("watchLiveFrom"));
    }

    @Test
    public void theDevicesCountryFiltersDiscoverNearbyAddsWhereItIsAndChangePicksMore() {
        // One extra stream, owned by user 5; restore() removes it by its test prefix.
        stream("test-ae", 5);
        // Grants both location permissions and turns the network provider on before Home starts,
        // so the app can read a fix without asking.
        grantLocation();
        place(25.2, 55.3, "AE", "United Arab Emirates");
        place(40.7, -74.0, "US", "United States");
        AppDriver app = AppDriver.startLoggedIn(1);
        DiscoverViewModel discover = discover(app);
        // The fix is simulated only after Discover has opened, and the settle lets the app geocode
        // it.
        locate(40.7, -74.0);
        app.settle(2000, 10000);

        // The device's country comes first in the filter, with India after it.
        assertEquals(List.of("United States", "India"), filter());
        assertEquals("United States", discover.fragmentDiscoverBinding.tvCountryName.getText().toString());
        // "+ 1 more" counts the filter entries after the first one, here India.
        assertEquals("+ 1 more", discover.fragmentDiscoverBinding.tvMore.getText().toString());
        assertEquals(5, streams(discover).size());
        // Tapping the country check changes what Discover queries: the card count drops from 5 to
        // 4.
        AppDriver.tap(discover.fragmentDiscoverBinding.chkCountry);
        app.settle(2000, 10000);
        assertEquals(4, streams(discover).size());

        AppDriver.tap(discover.fragmentDiscoverBinding.tvNearBy);
        // Nearby is tapped and a new fix is simulated in the other country. That country goes to
        // the front of the filter, and the earlier entries are kept after it.
        locate(25.2, 55.3);
        app.settle(2000, 10000);
        assertEquals(List.of("United Arab Emirates", "United States", "India"), filter());
        assertEquals("United Arab Emirates", discover.fragmentDiscoverBinding.tvCountryName.getText().toString());
        assertEquals(5, streams(discover).size());

        // Change: the chosen countries, most streams first, with their counts; one more is picked.
        AppDriver.tap(discover.fragmentDiscoverBinding.tvChange);
        assertTrue(app.settle(2000, 10000));
        FilterCountrySearchActivity countries = (FilterCountrySearchActivity) app.follow().current;
        app.settle(2000, 10000);
        // Reads every row of rv1 through row(), which binds rows directly, so rows off screen are
        // read as well.
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < countries.activityBinding.rv1.getAdapter().getItemCount(); i++) {
            View row = row(countries.activityBinding.rv1, i);
            chosen.add(((TextView) row.findViewById(R.id.tv_country_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_live_count)).getText());
        }
        // Each entry is the row's name followed by its live count, so India has 3 streams and each
        // of the other two countries has 1.
        assertEquals(List.of("India 3", "United Arab Emirates 1", "United States 1"), chosen);
        // The first row of the second list is Bangladesh. Checking it and then tapping Apply adds
        // it at the end of the filter.
        View bangladesh = shown(countries.activityBinding.rv2, 0);
        assertEquals("Bangladesh", ((TextView) bangladesh.findViewById(R.id.tv_country_name)).getText().toString());
        AppDriver.tap(bangladesh.findViewById(R.id.chk_country));
        AppDriver.tap(countries.activityBinding.tvApply);
        assertEquals(List.of("India", "United Arab Emirates", "United States", "Bangladesh"), filter());
    }

    @Test
    public void withLocationDeniedTheFilterIsIndia() {
        AppDriver app = AppDriver.startLoggedIn(1);
        discover(app);
        HomeActivity home = (HomeActivity) app.current;

        // Home has asked for location with request code 100; it is then answered with two denied
        // results.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(100, shadowOf(home).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // With the permission denied, the filter falls back to India alone, and India also becomes
        // the user's country.
        assertEquals(List.of("India"), filter());
        assertEquals("India", AppConstants.USER_COUNTRY);
    }

    @Test
    public void followingFromACardHidesItsFollowIconNowAndOnLaterReads() {
        AppDriver app = AppDriver.startLoggedIn(1);
        DiscoverViewModel discover = discover(app);
        // Index 3 is used both as the list position and as the card index.
        int karan = 3;
        assertEquals("karan_talks", streams(discover).get(karan).liveStreamInfo.userInfo.username);
        View follow = shown(discover.fragmentDiscoverBinding.rvDiscoverList, karan).findViewById(R.id.img_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());

        AppDriver.tap(follow);
        app.settle(2000, 10000);
        // The tap writes a follow from user 1 to user 4, the owner of card 3.
        assertTrue(store.follows(1, 4));
        // card() binds a new row from the adapter, so GONE here shows that the model changed, not
        // only the tapped view.
        assertEquals(View.GONE, card(discover, karan).findViewById(R.id.img_follow).getVisibility());

        assertTrue(pull(app, discover.fragmentDiscoverBinding.swipeRefresh));
        // After the refresh the server marks the stream as followed, so the hidden icon holds on
        // later reads too.
        assertTrue(streams(discover).get(karan).liveStreamInfo.isFollow);
        assertEquals(View.GONE, card(discover, karan).findViewById(R.id.img_follow).getVisibility());
    }

    @Test
    public void followingShowsTheStreamsOfThePeopleIFollowWithTheirBanner() {
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(app.current.findViewById(R.id.tv_following));
        app.settle(2000, 10000);
        FollowingFragment following = ((HomeActivity) app.current).followingFragment;

        assertTrue(following.isVisible());
        // asha_sings follows leo_beats and meera_dance, both live.
        assertEquals(List.of("leo_beats", "meera_dance"),
                following.viewModel.followingList.stream().map(s -> s.liveStreamInfo.userInfo.username).toList());
        // Following shows one banner, and the card holding it is visible.
        assertEquals(1, following.viewModel.list.size());
        assertEquals(View.VISIBLE, following.binding.card.getVisibility());

        // Row 1 is taken as the list shows it, and the watch screen is then opened with
        // "Following" as its source.
        AppDriver.tap(shown(following.binding.rvList, 1).findViewById(R.id.card));
        Intent watch = shadowOf(app.current).getNextStartedActivity();
        assertEquals(WatchLiveStreamActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("Following", watch.getStringExtra("watchLiveFrom"));
    }

    @Test
    public void scheduledListsTheComingStreamsAndACardFollowsItsStreamer() {
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(app.current.findViewById(R.id.tv_scheduled));
        app.settle(2000, 10000);
        // Scheduled is read from the fragment manager by the container's id.
        ScheduledFragment scheduled = (ScheduledFragment) ((HomeActivity) app.current).getSupportFragmentManager()
                .findFragmentById(R.id.container);

        // ss2001 is the only scheduled stream listed.
        assertEquals(List.of("ss2001"), scheduled.viewModel.scheduleList.stream().map(s -> s.id).toList());
        assertEquals(View.VISIBLE, scheduled.binding.card.getVisibility());
        View card = shown(scheduled.binding.rvScheduleList, 0);
        assertEquals("nadia_vibes", ((TextView) card.findViewById(R.id.tv_live_user_name)).getText().toString());
        // Only the start of the scheduled text, the date before " | ", is compared.
        assertTrue(((TextView) card.findViewById(R.id.tvScheduled)).getText().toString().startsWith("06 Jan 2030 | "));

        AppDriver.tap(card.findViewById(R.id.img_follow));
        app.settle(2000, 10000);
        // The follow goes from user 1 to user 5, the owner of this scheduled stream.
        assertTrue(store.follows(1, 5));
        // Checked on the same view that was tapped.
        assertEquals(View.GONE, card.findViewById(R.id.img_follow).getVisibility());
    }

    /** Opens the Discover tab and lets it load. */
    static DiscoverViewModel discover(AppDriver app) {
        // Taps the bottom tab, lets the first page load, then returns the view model held by
        // Home's Discover fragment.
        AppDriver.tap(app.current.findViewById(R.id.nav_discover));
        app.settle(2000, 10000);
        return ((HomeActivity) app.current).discoverFragment.discoverViewModel;
    }

    /** The loaded cards, without the row that loads more. */
    static List<DiscoverFeedModel.SuccessBean.DataBean> streams(DiscoverViewModel discover) {
        // The list holds null entries for the load-more row; filtering them out leaves only real
        // cards.
        return discover.userArrayList.stream().filter(Objects::nonNull).toList();
    }

    /** The card at position, as the grid binds it. */
    static View card(DiscoverViewModel discover, int position) {
        return row(discover.fragmentDiscoverBinding.rvDiscoverList, position);
    }

    /** The row at position of a list, made and bound by its adapter as the list does. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a new holder outside the list's own layout. Any position can then be
        // read without scrolling, and the row reflects the model as it is at that moment.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // Idles the main looper, so work posted during binding runs before the view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return holder.itemView;
    }

    /** The row at position of a list, as the list shows it once scrolled to it. */
    static View shown(RecyclerView list, int position) {
        // Scrolls, then idles so the list lays itself out. A position the list has not laid out
        // gives a null holder, which the assert then reports.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    /** Lets the app work until it starts an activity, which is left unshown; null after 10 s. */
    static Intent opened(AppDriver app) throws InterruptedException {
        // Polls every 20 ms for up to 10 s of wall-clock time, idling the main looper on each
        // pass.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Peeks first, so the intent is taken off the queue with getNextStartedActivity only
            // once it has been found.
            if (shadowOf(app.current).peekNextStartedActivity() != null) {
                return shadowOf(app.current).getNextStartedActivity();
            }
        }
        return null;
    }

    /**
     * A pull to refresh: the layout shows its spinner and calls its listener, as it does when the
     * user lets go of a pull; true when the reload then stopped the spinner.
     */
    static boolean pull(AppDriver app, SwipeRefreshLayout layout) {
        ((RecyclerView) layout.findViewById(R.id.rv_DiscoverList)).scrollToPosition(0);
        // The spinner is turned on first, so a true result means the reload turned it off again.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        // The reload has this settle to finish; whether it stopped the spinner is read right
        // after.
        app.settle(2000, 10000);
        return !layout.isRefreshing();
    }

    private void stream(String id, int userId) {
        // A copy of ls1004 has every field a real stream has; only its id, owner and views are
        // changed.
        JsonObject stream = store.find("liveStreams", "_id", "ls1004").deepCopy();
        stream.addProperty("_id", id);
        stream.addProperty("userId", userId);
        // Every copy gets the same 100 views.
        stream.addProperty("views", 100);
        store.list("liveStreams").add(stream);
    }

    private static List<String> filter() {
        // The names of the countries currently in the filter, in order.
        return SingletonUserInfo.getInstance().getCountryfilter().stream().map(c -> c.name).toList();
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Enables the network provider, which is the provider locate() reports its fixes on.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private static void place(double latitude, double longitude, String code, String name) {
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setCountryCode(code);
        address.setCountryName(name);
        DeviceGeocoder.places.add(address);
    }

    /** The device's network provider reports a fix at those coordinates. */
    private static void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(location);
    }

    private static LocationManager locationManager() {
        // The application's location manager, whose Robolectric shadow accepts simulated fixes.
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
