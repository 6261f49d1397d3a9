/*
 * These tests open the app's short-video tab against the in-process backend and compare its pages
 * with the store's "videos" records. They cover order and playback, view counting after a stay,
 * like and unlike, the login prompt for guests, and following and reporting through the uploader's
 * dialog. Each test reads a counter before acting and checks the change after, so it holds
 * whatever earlier tests left in the shared store. openKissTab and page are package-private
 * statics, open to other classes in this package.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.view.activity.kiss_video.PlayerViewHolder;
import com.landelio.jaldilive.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The K.I.S.S tab of Home: the feed of public short videos, and what its pages offer.
 */
@RunWith(RobolectricTestRunner.class)
public class KissFeedTest {

    /**
     * HostApplication.backend is static, so this store and its counters live across all tests in
     * the JVM; that is why tests compare deltas and not fixed numbers.
     */
    private final backend.Store store = HostApplication.backend.store;

    /** Starts the app for the user (0: a guest) and opens the K.I.S.S tab. */
    static AppDriver openKissTab(int userId) {
        AppDriver.network(true);
        if (userId > 0) {
            // A positive id logs in as that user; otherwise an empty token stands for a guest.
            AppDriver.login(userId);
        } else {
            SingletonUserInfo.getInstance().setUserToken("");
        }
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        app.run();
        ((BottomNavigationView) app.current.findViewById(R.id.nav_bottom)).setSelectedItemId(R.id.nav_kiss);
        app.settle(2000, 15000);
        return app;
    }

    static PlayerViewHolder page(AppDriver app, int position) {
        // ViewPager2's first child is its internal RecyclerView. Pages are looked up there by
        // adapter position, and a page that is not laid out comes back as null.
        ViewPager2 pager = app.current.findViewById(R.id.viewPager2);
        return (PlayerViewHolder) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    private JsonObject counts(String videoId) {
        // The "counts" object of the video record whose "id" matches, holding the view, like and
        // report counters.
        return store.find("videos", "id", videoId).getAsJsonObject("counts");
    }

    @Test
    public void kissTabPlaysThePublicVideosNewestFirstAndCountsTheViews() {
        // Both counters are read before the tab opens, because opening it already counts a view
        // for the first page (checked below).
        int views = counts("v2").get("view").getAsInt();
        int secondViews = counts("v1").get("view").getAsInt();
        AppDriver app = openKissTab(4);

        ViewPager2 pager = app.current.findViewById(R.id.viewPager2);
        assertEquals(2, pager.getAdapter().getItemCount());
        PlayerViewHolder first = page(app, 0);
        assertEquals("meera_dance", first.getTvUserName().getText().toString());
        assertEquals("Practice session", first.getTvDescription().getText().toString());
        Player player = first.getPlayerView().getPlayer();
        // The player's media Uri is the store's root plus the video file name.
        assertEquals(store.root + "media/kiss_v2.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals(views + 1, counts("v2").get("view").getAsInt());

        // Passing false to setCurrentItem jumps straight to page 1 with no scroll animation.
        pager.setCurrentItem(1, false);
        app.settle(1000, 5000);
        assertEquals("asha_sings", page(app, 1).getTvUserName().getText().toString());
        assertTrue(page(app, 1).getPlayerView().getPlayer().getPlayWhenReady());
        // Only the page on screen plays: moving to page 1 turns off playWhenReady on page 0.
        assertFalse(page(app, 0).getPlayerView().getPlayer().getPlayWhenReady());
        // a page's view counts once the user has stayed on it for two seconds
        assertEquals(secondViews, counts("v1").get("view").getAsInt());
        RecordVideoTest.idle(Duration.ofSeconds(2));
        app.settle(500, 5000);
        // After the two-second wait and a settle, v1's view count has risen by exactly one.
        assertEquals(secondViews + 1, counts("v1").get("view").getAsInt());
    }

    @Test
    public void likeThenUnlikeChangesTheCountOnTheServerAndThePage() {
        int likes = counts("v2").get("like").getAsInt();
        AppDriver app = openKissTab(4);
        PlayerViewHolder first = page(app, 0);

        // The same button toggles: the first tap raises the like count by one, both on the server
        // and in the page's text, and the second tap brings both back.
        AppDriver.tap(first.getBtnLikeLyt());
        app.settle(500, 5000);
        assertEquals(likes + 1, counts("v2").get("like").getAsInt());
        assertEquals(String.valueOf(likes + 1), first.getTvLikeCount().getText().toString());

        AppDriver.tap(first.getBtnLikeLyt());
        app.settle(500, 5000);
        assertEquals(likes, counts("v2").get("like").getAsInt());
        assertEquals(String.valueOf(likes), first.getTvLikeCount().getText().toString());
    }

    @Test
    public void aGuestIsAskedToLogInToLikeAndNothingIsSent() {
        int likes = counts("v2").get("like").getAsInt();
        AppDriver app = openKissTab(0);

        AppDriver.tap(page(app, 0).getBtnLikeLyt());
        app.settle(500, 5000);

        // For a guest the tap opens a dialog with an OK button. The unchanged server count shows
        // no like was sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).isShown());
        assertEquals(likes, counts("v2").get("like").getAsInt());
    }

    @Test
    public void theUploadersDialogFollowsAndReportsThroughTheServer() {
        AppDriver app = openKissTab(6);

        // The follow button opens a dialog about the uploader with follow and report entries.
        // Following makes user 6 follow user 3, the uploader named in the toast.
        AppDriver.tap(page(app, 0).getBtnFollow());
        app.settle(500, 5000);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_follow));
        app.settle(500, 5000);
        assertTrue(store.follows(6, 3));
        assertEquals("You are now following meera_dance", ShadowToast.getTextOfLatestToast());

        int reports = counts("v2").get("report").getAsInt();
        AppDriver.tap(page(app, 0).getBtnFollow());
        app.settle(500, 5000);
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_report));
        app.settle(500, 5000);
        Dialog report = ShadowDialog.getLatestDialog();
        ListView reasons = report.findViewById(R.id.list_reasons);
        // ListView children are only the rows on screen, so adapter position 2 is turned into a
        // child index by subtracting the first visible position. For example, with row 0 at the
        // top, child 2 is used.
        AppDriver.tap(reasons.getChildAt(2 - reasons.getFirstVisiblePosition()).findViewById(R.id.chk_reasons));
        AppDriver.tap(report.findViewById(R.id.btn_report));
        app.settle(500, 5000);
        assertEquals(reports + 1, counts("v2").get("report").getAsInt());
        // The newest entry in "reports" is the one just sent; it carries reason id br3.
        assertEquals("br3", store.list("reports").get(store.list("reports").size() - 1).getAsJsonObject()
                .get("reasonId").getAsString());
    }
}
