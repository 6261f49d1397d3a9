package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.view.activity.HomeActivity;
import com.landelio.jaldilive.view.activity.LeaderboardActivity;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.SplashActivity;
import com.landelio.jaldilive.view.fragment.MyProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Invite links (M3): the install's conversion data, handed to the listener that SplashActivity
 * registers as AppsFlyer's SDK would, routes Home to the link's screen by its af_channel.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void eachChannelOfAnInviteLinkOpensItsScreenAndAGuestIsAskedToLogIn() throws Exception {
        AppDriver.login(6);
        AppDriver app = open(Map.of("af_channel", "profile", "userId", "2"));
        assertEquals(ProfileActivity.class, app.current.getClass());
        assertEquals(2, app.current.getIntent().getIntExtra("userId", 0));
        assertEquals(LeaderboardActivity.class, open(Map.of("af_channel", "topStreamersAndGifters")).current.getClass());

        SingletonUserInfo.getInstance().setUserToken("");
        app = open(Map.of("af_channel", "coinPurchase"));
        assertEquals(HomeActivity.class, app.current.getClass());
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing() && login.findViewById(R.id.btn_ok) != null);

        app = open(Map.of("af_channel", "registration", "agencyCode", "1021"));
        assertEquals(MyProfileFragment.class, ((HomeActivity) app.current).getSupportFragmentManager()
                .findFragmentById(R.id.container).getClass());
        assertEquals("1021", AppConstants.AgencyCodeStr);
    }

    /** Starts the app, hands the listener an install's first-launch conversion data, and runs. */
    private static AppDriver open(Map<String, Object> link) throws Exception {
        AppDriver.network(true);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        Map<String, Object> data = new HashMap<>(link);
        data.put("is_first_launch", true);
        listener().onConversionDataSuccess(data);
        app.run();
        return app;
    }

    /** The conversion listener that the app registered with the SDK. */
    private static AppsFlyerConversionListener listener() throws IllegalAccessException {
        for (Field field : AppsFlyerLib.getInstance().getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == AppsFlyerConversionListener.class) {
                field.setAccessible(true);
                return (AppsFlyerConversionListener) field.get(null);
            }
        }
        throw new AssertionError("no conversion listener registered");
    }
}
