/*
 * Robolectric tests that drive the app as a signed-in user against the in-process backend's JSON
 * store. The store is shared by every test, so each test snapshots it first and puts it back
 * afterwards. Small static helpers open My Profile, read text views, seed extra videos and gifts,
 * and open a tile's editor. Other test classes reuse some of these helpers. Each test taps through
 * the real screens, waits with AppDriver.settle or run, and then checks both the store and what
 * the screen shows.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.view.activity.FullUserImageActivity;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;
import com.landelio.jaldilive.view.activity.WebLinkActivity;
import com.landelio.jaldilive.view.activity.kiss_video.PlayerViewHolder;
import com.landelio.jaldilive.view.activity.kiss_video.VideoTrimActivity;
import com.landelio.jaldilive.services.VideoUploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/**
 * My profile and other users' profiles, their follower lists, levels, top gifters, managing my
 * videos, VIP uploads and unlocking paid videos.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The same store object the app's backend answers from, so what a test writes here is what the
     * app reads.
     */
    private final backend.Store store = HostApplication.backend.store;
    private JsonObject seed;

    @Before
    public void keepTheState() {
        // Deep copy so that edits a test makes to store.db cannot reach the snapshot.
        seed = store.db.deepCopy();
    }

    /** Puts the backend's state back as it was, for the other tests. */
    @After
    public void restoreTheState() {
        // The keys are copied into a list first, because removing entries while iterating the
        // JsonObject's own key set would throw ConcurrentModificationException.
        for (String key : new ArrayList<>(store.db.keySet())) {
            store.db.remove(key);
        }
        // The snapshot's own elements go back into the store; the next test's @Before takes a
        // fresh deep copy, so they are never shared between snapshots.
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            store.db.add(e.getKey(), e.getValue());
        }
    }

    /** The app started for the user, on the My Profile tab; returns the tab's view. */
    static View myProfile(AppDriver app) {
        ((BottomNavigationView) app.current.findViewById(R.id.nav_bottom)).setSelectedItemId(R.id.nav_my_profile);
        app.settle(2000, 15000);
        // The fragment is read from HomeActivity's field, so this only works after the bottom
        // navigation has switched to that tab.
        return ((HomeActivity) app.current).myProfileFragment.getView();
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window of the current activity, not one fragment's view.
     */
    static String text(AppDriver app, int id) {
        return text(app.current.getWindow().getDecorView(), id);
    }

    /**
     * Each copy of seed video v1 keeps all of v1's fields, with a unique id "extra0", "extra1"...
     * and owner userId. Its day of month is 10 + i, so a higher i is newer, and count has to stay
     * small enough for a valid day.
     */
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
        // Ten copies plus user 1's own v1 make eleven videos, one more than the first page of ten.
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
        // Scrolling by the content's full height reaches the bottom, where the fragment asks for
        // the next page.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        // The device reports the scroll with the next frame it draws; the host draws none.
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
        app.settle(2000, 10000);
        // The second page brings the eleventh video: 1 create tile + 11 videos = 12.
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void sharingMyProfileOpensTheChooserWithItsLink() throws InterruptedException {
        AppDriver app = AppDriver.startLoggedIn(2);
        AppDriver.tap(myProfile(app).findViewById(R.id.img_settings));
        // Tapping the settings icon opened this popup; its click listener is called directly with
        // the Share item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuShare));

        // The SDK answers each try of its link task (a failed request with its long link): the
        // chooser that the app opened last.
        Intent chooser = null;
        // Polls for up to 20 s. Each chooser seen pushes the quiet deadline to 1 s later, so the
        // loop stops 1 s after the last chooser or at 20 s. For example, a chooser at 3 s ends the
        // loop at about 4 s unless another follows.
        for (long end = System.currentTimeMillis() + 20000, quiet = end; System.currentTimeMillis() < Math.min(end, quiet); Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every activity started since the last pass, keeping only the most recent
            // chooser.
            for (Intent next; (next = shadowOf(app.current).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    chooser = next;
                    quiet = System.currentTimeMillis() + 1000;
                }
            }
        }
        // If no chooser was ever started, chooser is still null and this line throws, which fails
        // the test.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text itself is the failure message, so a mismatch shows the whole link.
        assertTrue(text, text.contains("af_channel=profile") && text.contains("userId=2"));
    }

    @Test
    public void anotherUsersProfileFollowsThroughTheServerAndOpensThePhotoAndTheStream() {
        // Feed position 1, opened by user 4, is user 2's profile; the follow check below is
        // store.follows(4, 2).
        AppDriver app = AppDriver.startLoggedIn(4);
        RecyclerView feed = app.current.findViewById(R.id.rvFanFeed);
        AppDriver.tap(feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_coverImage));
        app.run();
        assertTrue(app.current instanceof ProfileActivity);
        assertEquals("leo_beats", text(app, R.id.tv_username));
        assertEquals("2", text(app, R.id.tv_followers));
        // the public VIP video; the draft is the owner's alone
        assertEquals(1, ((RecyclerView) app.current.findViewById(R.id.rv_videos)).getAdapter().getItemCount());

        AppDriver.tap(app.current.findViewById(R.id.btn_follow));
        app.settle(1000, 10000);
        // The follow is checked in the store, proving it went through the server and not only the
        // button state.
        assertTrue(store.follows(4, 2));
        assertEquals("3", text(app, R.id.tv_followers));
        assertTrue(app.current.findViewById(R.id.btn_following).isShown());

        // Kept because opening the photo moves app.current to the image viewer; it is restored
        // below to tap the live button.
        Activity profile = app.current;
        AppDriver.tap(app.current.findViewById(R.id.img_userProfilepic));
        app.run();
        assertTrue(app.current instanceof FullUserImageActivity);

        app.current = profile;
        AppDriver.tap(app.current.findViewById(R.id.btn_live_now));
        assertTrue(app.settle(1000, 10000));
        app.follow();
        assertTrue(app.current instanceof WatchLiveStreamActivity);
    }

    @Test
    public void theFollowerListPagesFollowsFromARowAndOpensItsProfile() {
        // Eight extra users, copies of user 6 with ids 200 to 207, each following user 1.
        for (int i = 0; i < 8; i++) {
            JsonObject fan = store.user(6).deepCopy();
            fan.addProperty("id", 200 + i);
            store.list("users").add(fan);
            JsonObject follow = new JsonObject();
            follow.addProperty("followerId", 200 + i);
            follow.addProperty("followedId", 1);
            store.list("follows").add(follow);
        }
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(myProfile(app).findViewById(R.id.lay_followers));
        app.run();
        RecyclerView list = app.current.findViewById(R.id.rv_list);
        // newest first: the eight fans, nadia_vibes, karan_talks, then meera_dance and leo_beats;
        // the first page and the loader
        assertEquals(11, list.getAdapter().getItemCount());

        // scrolled to its end, the list asks for the next page: both pages and the loader
        list.scrollToPosition(10);
        app.settle(500, 5000);
        // All 12 followers plus the loader row give 13.
        assertEquals(13, list.getAdapter().getItemCount());

        list.scrollToPosition(9);
        // Lets the main looper lay out the rows after the scroll, so the holder at position 9
        // exists.
        RecordVideoTest.idle(Duration.ofMillis(100));
        View karan = list.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("karan_talks", text(karan, R.id.tv_username));
        AppDriver.tap(karan.findViewById(R.id.tv_follow));
        app.settle(500, 5000);
        // The row at position 9 is user 4, so the follow creates user 1 following user 4.
        assertTrue(store.follows(1, 4));

        // the follow redrew the row, so the row on screen now is another view
        AppDriver.tap(list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.rel_main));
        app.run();
        // The profile opened from the row carries the row's user id as its "userId" extra.
        assertEquals(4, app.current.getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void theLevelCardShowsTheLevelTableWithMyLevelMarked() {
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(myProfile(app).findViewById(R.id.card_level));
        app.run();
        RecyclerView levels = app.current.findViewById(R.id.rv_levels);
        // Six level rows, ordered from the highest level down.
        assertEquals(6, levels.getAdapter().getItemCount());
        // highest level first; level 4 is mine, with my 3900 coins
        View mine = levels.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("4", text(mine, R.id.tv_level));
        assertTrue(mine.findViewById(R.id.tv_my_level).isShown());
        assertEquals("3900", text(mine, R.id.tv_total_coins));
    }

    /**
     * Every gift goes to stream ls1001. Its time is counted back from now, so the period filters
     * keep the same result whenever the test runs.
     */
    private void gift(int gifterId, int coins, int daysAgo) {
        JsonObject gift = new JsonObject();
        gift.addProperty("liveStreamId", "ls1001");
        gift.addProperty("gifterId", gifterId);
        gift.addProperty("coins", coins);
        gift.addProperty("createdAt", java.time.Instant.now().minus(Duration.ofDays(daysAgo)).toString());
        store.list("giftsSent").add(gift);
    }

    @Test
    public void myTopGiftersRankByPeriodAndCanBeFollowed() {
        // Today user 4 gives 300 and user 2 gives 100 + 50. User 3's 1000 is 400 days old.
        gift(4, 300, 0);
        gift(2, 100, 0);
        gift(2, 50, 0);
        gift(3, 1000, 400);
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(myProfile(app).findViewById(R.id.tv_top_gifter));
        app.run();
        // With the seed's 10 from today, user 4 leads with 300 + 10 = 310.
        assertEquals("karan_talks", text(app, R.id.tv_username_first));
        // with the seed's gifts of today in asha's stream (leo_beats 50, karan_talks 10)
        assertEquals("200", text(app, R.id.tv_coins_sec));
        // User 1 already follows the second gifter, so that place shows an unfollow button.
        assertTrue(app.current.findViewById(R.id.btn_unfollow_second).isShown());

        AppDriver.tap(app.current.findViewById(R.id.btn_follow_first));
        app.settle(500, 5000);
        // The first place is user 4, so tapping its follow button records user 1 following user 4.
        assertTrue(store.follows(1, 4));
        assertTrue(app.current.findViewById(R.id.btn_unfollow_first).isShown());

        // the gift of more than a year ago counts in no period
        AppDriver.tap(app.current.findViewById(R.id.tv_year));
        app.settle(500, 5000);
        assertEquals("karan_talks", text(app, R.id.tv_username_first));
        // User 3's only gift falls outside the year, so the yearly list has no third place.
        assertTrue(!app.current.findViewById(R.id.rel_third).isShown());
    }

    /**
     * A copy of v1 under a new id, owner, visibility type and status. The fixed createdAt puts it
     * at tile 1, ahead of v1, which the tests' tile positions depend on.
     */
    private JsonObject addVideo(int userId, String id, String videoType, String status) {
        JsonObject video = store.find("videos", "id", "v1").deepCopy();
        video.addProperty("id", id);
        video.addProperty("userId", userId);
        video.addProperty("videoType", videoType);
        video.addProperty("status", status);
        video.addProperty("createdAt", "2024-07-01T10:00:00Z");
        store.list("videos").add(video);
        return video;
    }

    /** A tile of my video grid (0 is the create tile). */
    private static View tile(View profile, int position) {
        // Returns the laid-out row at that adapter position; a row that is not laid out gives null
        // and an exception.
        return ((RecyclerView) profile.findViewById(R.id.rvUserVideo)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The video at that tile opened in the editor from its menu. */
    private static void edit(AppDriver app, View profile, int position) {
        // The tile's three-dot button opens a dialog, and its Edit entry opens the editor for that
        // video.
        AppDriver.tap(tile(profile, position).findViewById(R.id.btnMenuDot));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvEdit));
        app.run();
    }

    @Test
    public void myVideosAreEditedDeletedAndARejectedOneLinksTheGuidelines() {
        // User 1's grid becomes: create tile, the rejected video at 1, then v1 at 2.
        addVideo(1, "rj", "public", "rejected");
        AppDriver app = AppDriver.startLoggedIn(1);
        Activity home = app.current;
        View profile = myProfile(app);

        edit(app, profile, 2);
        ((TextView) app.current.findViewById(R.id.etDescription)).setText("Old song, new caption");
        AppDriver.tap(app.current.findViewById(R.id.btnUpdate));
        app.settle(500, 5000);
        assertEquals("Old song, new caption", store.find("videos", "id", "v1").get("description").getAsString());
        // A successful save closes the editor.
        assertTrue(app.current.isFinishing());

        // The finishing editor is dropped, and taps go back to Home, where the profile fragment
        // still lives.
        app.current = home;
        AppDriver.tap(tile(profile, 2).findViewById(R.id.btnMenuDot));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(500, 5000);
        // Deleting only marks v1 inactive in the store; the record stays.
        assertFalse(store.find("videos", "id", "v1").get("active").getAsBoolean());
        // 1 create tile + the rejected video = 2.
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.rvUserVideo)).getAdapter().getItemCount());

        // The rejected video's status label is tapped, and it opens a web page (the guidelines).
        AppDriver.tap(tile(profile, 1).findViewById(R.id.tvVideoStatus));
        app.run();
        assertTrue(app.current instanceof WebLinkActivity);
    }

    @Test
    public void publishingADraftCostsFiftyCoinsWithoutAMembership() {
        // User 6's only video is this private draft, so it sits at tile 1.
        JsonObject draft = addVideo(6, "dr", "private", "active");
        AppDriver app = AppDriver.startLoggedIn(6);
        edit(app, myProfile(app), 1);
        AppDriver.tap(app.current.findViewById(R.id.btnUpdate));
        // The positive button accepts the coin charge for making the video public.
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(500, 5000);

        assertEquals("public", draft.get("videoType").getAsString());
        // The draft became public for 50 coins, so user 6's balance went from 120 to 70.
        assertEquals(70, store.user(6).get("coins").getAsInt());
    }

    @Test
    public void aSecondPublicVideoIsRefused() {
        // User 1 already has the public v1, so making a second video public hits the limit of one.
        JsonObject draft = addVideo(1, "dr", "private", "active");
        AppDriver app = AppDriver.startLoggedIn(1);
        edit(app, myProfile(app), 1);
        AppDriver.tap(app.current.findViewById(R.id.btnUpdate));
        // No confirmation is tapped: the refusal comes straight after Update, and the draft stays
        // private.
        app.settle(500, 5000);

        assertEquals("Maximum limit of 1 Videos per user. Please delete a video to replace.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("private", draft.get("videoType").getAsString());
    }

    @Test
    public void aVipUploadsAGalleryVideoAtAPriceFromTheFeatureFlags() {
        File clip = VideoUploadTest.clip(5);
        AppDriver app = AppDriver.startLoggedIn(1);
        Activity home = app.current;
        View profile = myProfile(app);
        // Tile count before the upload, compared with the count at the end.
        int tiles = ((RecyclerView) profile.findViewById(R.id.rvUserVideo)).getAdapter().getItemCount();
        AppDriver.tap(tile(profile, 0).findViewById(R.id.btnCreateVideo));
        Dialog chooser = ShadowDialog.getLatestDialog();
        AppDriver.tap(chooser.findViewById(R.id.btnUploadVipVideo));
        // The gallery pick was started for a result; the test answers it with the clip's file URI,
        // as a picker would.
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        app.run();
        assertTrue(app.current instanceof VideoTrimActivity);

        RecordVideoTest.videoLoaded(app, 5000);
        RecyclerView prices = app.current.findViewById(R.id.rvPrice);
        // Three price options; position 2 is the one that ends up stored as 200.
        assertEquals(3, prices.getAdapter().getItemCount());
        AppDriver.tap(prices.findViewHolderForAdapterPosition(2).itemView);
        ServiceController<VideoUploadService> service = AppDriver.service(VideoUploadService.class);
        // The controller is taken before the save, and AppDriver.start(service) must return true
        // for the upload to have run.
        AppDriver.tap(app.current.findViewById(R.id.btSave));
        app.settle(1000, 10000);
        assertTrue(AppDriver.start(service));
        app.settle(2000, 10000);

        // The newest entry in the videos list is the uploaded one.
        JsonObject video = store.list("videos").get(store.list("videos").size() - 1).getAsJsonObject();
        assertEquals(1, video.get("userId").getAsInt());
        assertEquals("vip", video.get("type").getAsString());
        assertEquals(200, video.get("price").getAsInt());

        // Home, covered by the gallery and the trimmer, comes back: My Profile's grid holds the video.
        app.current = home;
        // Pausing and resuming Home runs its resume path again, which reloads My Profile's grid.
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        app.settle(2000, 10000);
        assertEquals(tiles + 1, ((RecyclerView) profile.findViewById(R.id.rvUserVideo)).getAdapter().getItemCount());
    }

    /** Another user's profile opened from the fan feed (position 1: leo_beats). */
    static AppDriver leosProfile(int userId) {
        // Position 1 of the fan feed is user 2's profile, the owner of paid video v4.
        AppDriver app = AppDriver.startLoggedIn(userId);
        RecyclerView feed = app.current.findViewById(R.id.rvFanFeed);
        AppDriver.tap(feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_coverImage));
        app.run();
        return app;
    }

    /** The VIP video (v4, 100 coins) opened from the profile, and its unlock confirmed. */
    private static void unlock(AppDriver app) {
        // The lock overlay of tile 0 (v4) opens the video player, where the unlock is bought.
        AppDriver.tap(((RecyclerView) app.current.findViewById(R.id.rv_videos)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.lytLockView));
        app.run();
        AppDriver.tap(KissFeedTest.page(app, 0).getBtnUnlockNow());
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(1000, 10000);
    }

    @Test
    public void aPaidVideoIsUnlockedWithCoinsStaysOpenAndIsLiked() {
        AppDriver app = leosProfile(4);
        Activity profile = app.current;
        unlock(app);
        PlayerViewHolder page = KissFeedTest.page(app, 0);
        // v4 costs 100, so user 4's balance drops from 650 to 550.
        assertEquals(550, store.user(4).get("coins").getAsInt());
        assertTrue(page.getPlayerView().isShown());

        AppDriver.tap(page.getBtnLikeLyt());
        app.settle(500, 5000);
        // The like is stored on v4's counts and the page's counter shows the same number.
        assertEquals(4, store.find("videos", "id", "v4").getAsJsonObject("counts").get("like").getAsInt());
        assertEquals("4", page.getTvLikeCount().getText().toString());

        // a later read of the profile's videos shows it unlocked; leo's older paid image, once
        // unlocked, hides its unlock panel, so it is bought once
        JsonObject image = store.find("videos", "id", "v4").deepCopy();
        image.addProperty("id", "v5");
        image.addProperty("isImage", true);
        image.addProperty("price", 40);
        image.addProperty("createdAt", "2024-01-01T10:00:00Z");
        store.list("videos").add(image);
        // Relaunching with the profile's own intent makes the profile read its videos again.
        app.launch(new Intent(profile.getIntent()));
        app.settle(1000, 10000);
        RecyclerView tiles = app.current.findViewById(R.id.rv_videos);
        assertFalse(tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lytLockView).isShown());
        AppDriver.tap(DiscoverTest.shown(tiles, 1).findViewById(R.id.lytLockView));
        app.run();
        AppDriver.tap(KissFeedTest.page(app, 1).getBtnUnlockNow());
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        app.settle(1000, 10000);
        // 550 - 40 = 510: the image is charged once.
        assertEquals(510, store.user(4).get("coins").getAsInt());
        assertTrue(KissFeedTest.page(app, 1).getIvVipImage().isShown());
        assertFalse(KissFeedTest.page(app, 1).getLytUnlockView().isShown());
    }

    @Test
    public void anUnlockWithTooFewCoinsIsRefused() {
        // 60 coins is less than v4's price of 100.
        store.user(6).addProperty("coins", 60);
        AppDriver app = leosProfile(6);
        unlock(app);

        assertEquals("Insufficient coin balance, please recharge", ShadowToast.getTextOfLatestToast());
        // The refused unlock leaves the balance unchanged.
        assertEquals(60, store.user(6).get("coins").getAsInt());
        assertTrue(KissFeedTest.page(app, 0).getLytUnlockView().isShown());
    }
}
