package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.view.activity.FullUserImageActivity;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/**
 * My profile and other users' profiles, their follower lists, levels, top gifters, managing my
 * videos, VIP uploads and unlocking paid videos (G1-G7, I3, I4).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final backend.Store store = HostApplication.backend.store;
    private JsonObject seed;

    @Before
    public void keepTheState() {
        seed = store.db.deepCopy();
    }

    /** Puts the backend's state back as it was, for the other tests. */
    @After
    public void restoreTheState() {
        for (Map.Entry<String, com.google.gson.JsonElement> e : seed.entrySet()) {
            store.db.add(e.getKey(), e.getValue());
        }
    }

    /** The app started for the user, on the My Profile tab; returns the tab's view. */
    static View myProfile(AppDriver app) {
        ((BottomNavigationView) app.current.findViewById(R.id.nav_bottom)).setSelectedItemId(R.id.nav_my_profile);
        app.settle(2000, 15000);
        return ((HomeActivity) app.current).myProfileFragment.getView();
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(AppDriver app, int id) {
        return text(app.current.getWindow().getDecorView(), id);
    }

    private void addVideos(int userId, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject video = store.find("videos", "id", "v1").deepCopy();
            video.addProperty("id", "extra" + i);
            video.addProperty("userId", userId);
            video.addProperty("createdAt", "2024-06-" + (10 + i) + "T10:00:00Z");
            store.list("videos").add(video);
        }
    }

    @Test
    public void myProfileShowsMyWalletCountsLevelAndVideosAndLoadsMore() {
        addVideos(1, 10);
        AppDriver app = AppDriver.startLoggedIn(1);
        View profile = myProfile(app);

        assertEquals("5200", text(profile, R.id.tvUserCoins));
        assertEquals("$48.50", text(profile, R.id.tvUserCash));
        assertEquals("4", text(profile, R.id.tv_followers));
        assertEquals("2", text(profile, R.id.tv_following));
        assertEquals("4", text(profile, R.id.tv_level));
        RecyclerView grid = profile.findViewById(R.id.rvUserVideo);
        // the create tile, then a page of ten videos
        assertEquals(11, grid.getAdapter().getItemCount());

        NestedScrollView page = profile.findViewById(R.id.nestedScrollView);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        // The device reports the scroll with the next frame it draws; the host draws none.
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
        app.settle(2000, 10000);
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void anotherUsersProfileFollowsThroughTheServerAndOpensThePhoto() {
        AppDriver app = AppDriver.startLoggedIn(4);
        RecyclerView feed = app.current.findViewById(R.id.rvFanFeed);
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_coverImage).performClick();
        app.run();
        assertTrue(app.current instanceof ProfileActivity);
        assertEquals("leo_beats", text(app, R.id.tv_username));
        assertEquals("2", text(app, R.id.tv_followers));
        // the public VIP video; the draft is the owner's alone
        assertEquals(1, ((RecyclerView) app.current.findViewById(R.id.rv_videos)).getAdapter().getItemCount());

        app.current.findViewById(R.id.btn_follow).performClick();
        app.settle(1000, 10000);
        assertTrue(store.follows(4, 2));
        assertEquals("3", text(app, R.id.tv_followers));
        assertTrue(app.current.findViewById(R.id.btn_following).isShown());

        app.current.findViewById(R.id.img_userProfilepic).performClick();
        app.run();
        assertTrue(app.current instanceof FullUserImageActivity);
    }
}
