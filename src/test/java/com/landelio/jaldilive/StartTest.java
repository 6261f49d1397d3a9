/*
 * Starts the app from SplashActivity with a fresh AppDriver against the in-process backend in
 * HostApplication. Each test runs the start to the screen where it stops and checks the state that
 * it leaves in SingletonUserInfo and in the backend's store. Several tests change shared state
 * before or during the start: the device registry, the featureFlags entry, the stored user token
 * and the network switch. The removed featureFlags entry is put back in a finally block so later
 * tests see it.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The app's start against the backend stand-in: registration, flags, gift sync and Home, and the
 * branches that the start checks.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newInstallRegistersReadsFlagsSyncsGiftsAndOpensHome() throws Exception {
        // Deleting the downloaded gift files first means the check at the end only passes if the
        // sync wrote them again; when the folder does not exist the loop runs over an empty array.
        File gifts = new File("/data/data/com.landelio.jaldilive/giftImages");
        for (File old : gifts.exists() ? gifts.listFiles() : new File[0]) {
            old.delete();
        }
        AppDriver.network(true);
        AppDriver app = new AppDriver().launch(SplashActivity.class);

        // run() drives the start until it stops and returns the activity it stopped on, here Home.
        assertEquals(HomeActivity.class, app.run().getClass());
        String token = SingletonUserInfo.getInstance().getDeviceAuthToken();
        // The token that the app holds must be a key in the backend's device map, which shows the
        // registration reached the server.
        assertTrue(HostApplication.backend.store.devices.containsKey(token));
        assertEquals(2097152, AppConstants.maxImageSize);
        // "1" is the gift sync marker that the start leaves once gifts are synced.
        assertEquals("1", SingletonUserInfo.getInstance().getGiftsUpdateSync());
        for (JsonElement gift : HostApplication.backend.store.list("gifts")) {
            // Each gift in the store must exist on disk as uniqueId followed by "." and mediaExt.
            String name = gift.getAsJsonObject().get("uniqueId").getAsString() + "."
                    + gift.getAsJsonObject().get("mediaExt").getAsString();
            assertTrue(name, new File(gifts, name).exists());
        }
    }

    @Test
    public void secondStartWithAStoredTokenSkipsRegistration() {
        AppDriver.network(true);
        // The first start registers and stores a device token; its value is kept to compare with
        // the second start.
        new AppDriver().launch(SplashActivity.class).run();
        String token = SingletonUserInfo.getInstance().getDeviceAuthToken();

        AppDriver again = new AppDriver().launch(SplashActivity.class);

        assertEquals(HomeActivity.class, again.run().getClass());
        // An unchanged token means the second start reused the stored one instead of registering
        // again.
        assertEquals(token, SingletonUserInfo.getInstance().getDeviceAuthToken());
    }

    @Test
    public void aDeviceTheServerNoLongerKnowsIsSentBackToRegisterAgain() {
        AppDriver.network(true);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        app.run();
        String token = SingletonUserInfo.getInstance().getDeviceAuthToken();
        // Emptying the device map makes the server no longer know the token that the app holds.
        HostApplication.backend.store.devices.clear();

        // The Discover tab makes a request with the forgotten token, which is expected to send the
        // app back to the splash screen.
        AppDriver.tap(app.current.findViewById(R.id.nav_discover));

        assertEquals(HomeActivity.class, app.run().getClass());
        // screens holds every screen in order: 0 is the first Splash, 1 is Home, and 2 must be the
        // Splash that the rejected token led back to.
        assertEquals(SplashActivity.class, app.screens.get(2).getClass());
        String again = SingletonUserInfo.getInstance().getDeviceAuthToken();
        // The new registration must yield a different token, and that one must be known to the
        // server.
        assertFalse(again.equals(token));
        assertTrue(HostApplication.backend.store.devices.containsKey(again));
    }

    @Test
    public void anExpiredSessionIsClearedAndTheGuestLandsOnHome() {
        AppDriver.network(true);
        // A user token that the server does not accept is stored before launch.
        SingletonUserInfo.getInstance().setUserToken("expired");

        AppDriver app = new AppDriver().launch(SplashActivity.class);

        assertEquals(HomeActivity.class, app.run().getClass());
        // The rejected user token is cleared to an empty string, while the device itself stays
        // registered.
        assertEquals("", SingletonUserInfo.getInstance().getUserToken());
        assertTrue(HostApplication.backend.store.devices.containsKey(SingletonUserInfo.getInstance().getDeviceAuthToken()));
    }

    @Test
    public void withoutNetworkTheRetryDialogWaitsForIt() {
        // With the network off, the start stops at a dialog carrying the no-internet text.
        AppDriver.network(false);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        app.settle(500, 5000);
        assertTrue(app.visibleTexts().contains(app.current.getString(R.string.str_no_Internet)));

        Dialog offline = ShadowDialog.getLatestDialog();
        // Tapping done while still offline must close this dialog and show a new one, which is why
        // the latest dialog is fetched again and compared by identity.
        AppDriver.tap(offline.findViewById(R.id.btn_done));
        assertFalse(offline.isShowing());
        Dialog stillOffline = ShadowDialog.getLatestDialog();
        assertTrue(stillOffline != offline && stillOffline.isShowing());

        AppDriver.network(true);
        // Once the network is back, the same done button lets the start continue to Home.
        AppDriver.tap(stillOffline.findViewById(R.id.btn_done));
        assertEquals(HomeActivity.class, app.run().getClass());
    }

    @Test
    public void anErrorFromTheServerIsShownAndTheStartStops() {
        AppDriver.network(true);
        // remove() returns the entry so it can be added back; without it the server answers the
        // flags request with an error.
        JsonElement flags = HostApplication.backend.store.db.remove("featureFlags");
        try {
            AppDriver app = new AppDriver().launch(SplashActivity.class);

            // False means no new screen was started within the wait, so the app stays on Splash
            // and only shows the server's message as a toast.
            assertFalse(app.settle(3000, 10000));
            assertEquals(SplashActivity.class, app.current.getClass());
            assertEquals("Feature flags are not available", ShadowToast.getTextOfLatestToast());
        } finally {
            HostApplication.backend.store.db.add("featureFlags", flags);
        }
    }
}
