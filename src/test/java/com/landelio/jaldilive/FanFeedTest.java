package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Iterator;
import java.util.List;

/**
 * The VIP fan feed's paging through the powerrefresh layout: automatic load-more at the
 * end, pull up to load more, pull down to refresh. The feed has twelve VIP members here: a page
 * of ten, then two, then no more.
 */
@RunWith(RobolectricTestRunner.class)
public class FanFeedTest {

    private AppDriver app;
    private RecyclerView grid;
    private NestedScrollView feed;

    @Before
    public void openTheFeed() {
        for (int i = 0; i < 9; i++) {
            JsonObject fan = HostApplication.backend.store.user(2).deepCopy();
            fan.addProperty("id", 100 + i);
            fan.addProperty("username", "vip_fan_" + i);
            HostApplication.backend.store.list("users").add(fan);
        }
        AppDriver.network(true);
        app = new AppDriver().launch(SplashActivity.class);
        app.run();
        grid = app.current.findViewById(R.id.rvFanFeed);
        feed = app.current.findViewById(R.id.nestedScrollView);
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @After
    public void removeTheFans() {
        for (Iterator<JsonElement> users = HostApplication.backend.store.list("users").iterator(); users.hasNext(); ) {
            if (users.next().getAsJsonObject().get("id").getAsInt() >= 100) {
                users.remove();
            }
        }
    }

    @Test
    public void scrollingToTheEndOfTheFeedLoadsTheNextPage() {
        feed.scrollTo(0, feed.getChildAt(0).getHeight());
        // The device reports the scroll with the next frame it draws; the host draws none.
        ReflectionHelpers.callInstanceMethod(feed.getViewTreeObserver(), "dispatchOnScrollChanged");
        app.settle(2000, 10000);

        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void pullingUpLoadsMoreUntilThereIsNoMoreAndPullingDownStartsAgain() {
        View layout = app.current.findViewById(R.id.refresh_layout);

        assertTrue(pull(layout, -200) < 0);
        assertEquals(12, grid.getAdapter().getItemCount());
        // The third page is empty: the server answers an error and loading more stops.
        assertTrue(pull(layout, -200) < 0);
        assertEquals(0f, pull(layout, -200), 0f);
        assertEquals(12, grid.getAdapter().getItemCount());

        assertTrue(pull(layout, 200) > 0);
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void aVipWhoIsNotLiveOpensWithTheirProfile() {
        JsonObject vip = HostApplication.backend.store.user(5);
        // The featured VIP comes first, then by id: 2, then 5, who has no live stream now.
        AppDriver.tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_coverImage));
        app.settle(2000, 10000);
        assertEquals(ProfileActivity.class, app.follow().current.getClass());
        app.settle(2000, 10000);

        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.contains(vip.get("username").getAsString()));
        assertTrue(texts.toString(), texts.contains(vip.get("aboutMe").getAsString()));
    }

    /**
     * Scrolls the feed to its end (a pull up) or its top (a pull down), drags a finger over the
     * layout by dy pixels and lets go, then lets the app work; returns how far the content had
     * moved with the finger.
     */
    private float pull(View layout, int dy) {
        feed.scrollTo(0, dy < 0 ? feed.getChildAt(0).getHeight() : 0);
        long now = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f - dy / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10f, 0));
        }
        float moved = feed.getTranslationY();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y + dy, 0));
        app.settle(1000, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return moved;
    }
}
