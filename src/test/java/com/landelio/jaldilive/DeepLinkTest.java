/*
 * Checks how invite links route the app. Each test launches SplashActivity and hands the AppsFlyer
 * conversion listener a map of link fields plus is_first_launch. It then runs the app and checks
 * which screen Home opened. The listener is found by reflection over the SDK singleton's static
 * fields and called directly by the test. The registration case writes AppConstants.AgencyCodeStr,
 * a static field shared by all tests, so the @After method clears it.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.LeaderboardActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Invite links: the install's conversion data, handed to the listener that SplashActivity
 * registers as AppsFlyer's SDK would, routes Home to the link's screen by its af_channel.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /** The agency code of a registration link is kept for the sign-up that follows it. */
    @After
    public void forgetTheAgencyCode() {
        // Clears the code so that a later test does not start with one already set.
        AppConstants.AgencyCodeStr = "";
    }

    @Test
    public void aProfileLinkOpensTheProfile() throws Exception {
        // Logs user 6 in before launch, so this link is opened by a signed-in user; the guest
        // tests leave this step out.
        AppDriver.login(6);
        AppDriver app = open(Map.of("af_channel", "profile", "userId", "2"));
        assertEquals(ProfileActivity.class, app.current.getClass());
        // The link's userId "2" has to arrive as the int extra 2. A missing extra would read as
        // the default 0 and fail the check.
        assertEquals(2, app.current.getIntent().getIntExtra("userId", 0));
    }

    @Test
    public void aLeaderboardLinkOpensTheLeaderboardsForAGuestToo() throws Exception {
        // No login is done first, so this is checked for a guest.
        assertEquals(LeaderboardActivity.class, open(Map.of("af_channel", "topStreamersAndGifters")).current.getClass());
    }

    @Test
    public void aCoinPurchaseLinkAsksAGuestToLogIn() throws Exception {
        AppDriver app = open(Map.of("af_channel", "coinPurchase"));
        assertEquals(HomeActivity.class, app.current.getClass());
        // The login prompt is recognised as any dialog that is still showing and contains a btn_ok
        // view.
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.btn_ok) != null));
    }

    @Test
    public void aRegistrationLinkOpensMyProfileWithItsAgencyCode() throws Exception {
        HomeActivity home = (HomeActivity) open(Map.of("af_channel", "registration", "agencyCode", "1021")).current;
        // For this link Home selects its My Profile tab and adds that fragment; it does not start
        // a new activity.
        assertEquals(R.id.nav_my_profile, home.activityBinding.navBottom.getSelectedItemId());
        assertTrue(home.myProfileFragment.isAdded());
        assertEquals("1021", AppConstants.AgencyCodeStr);
    }

    /** Starts the app, hands the listener an install's first-launch conversion data, and runs. */
    private static AppDriver open(Map<String, Object> link) throws Exception {
        // Turns the driver's network on before the app is launched.
        AppDriver.network(true);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        // The link's fields are copied into a HashMap because a Map.of map cannot take the extra
        // is_first_launch entry.
        Map<String, Object> data = new HashMap<>(link);
        data.put("is_first_launch", true);
        // This call has to come after launch, because the listener is found only once
        // SplashActivity has registered it with the SDK.
        listener().onConversionDataSuccess(data);
        // The app then runs with the data already handed over, so Home routes by the link's
        // af_channel.
        app.run();
        return app;
    }

    /** The conversion listener that the app registered with the SDK. */
    private static AppsFlyerConversionListener listener() throws IllegalAccessException {
        // Scans the SDK instance's class for a static field whose declared type is exactly the
        // listener interface, and returns the first one it finds.
        for (Field field : AppsFlyerLib.getInstance().getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == AppsFlyerConversionListener.class) {
                field.setAccessible(true);
                // If that field exists but holds null, null is returned here; no error is raised
                // for it.
                return (AppsFlyerConversionListener) field.get(null);
            }
        }
        // Reached only when the SDK class has no static field of that type at all.
        throw new AssertionError("no conversion listener registered");
    }
}
