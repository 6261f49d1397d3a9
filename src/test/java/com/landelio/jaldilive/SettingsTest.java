/*
 * Reaches SettingsActivity from My Profile's settings icon. The icon opens a popup menu, and its
 * Settings item is fired through the shadow's click listener. Each row is then tapped in turn with
 * `open`, which reads the intent recorded on the settings activity, launches it into the driver
 * and returns the new current screen. The settings activity stays the one that is tapped, while
 * AppDriver.current moves to each opened screen. The About row folds and unfolds the terms and
 * privacy links, and both links open WebLinkActivity with their URL in the "webURL" extra.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.view.activity.AccountSettingActivity;
import com.landelio.jaldilive.view.activity.ChatBlockedUserActivity;
import com.landelio.jaldilive.view.activity.CustomerSupportActivity;
import com.landelio.jaldilive.view.activity.JoinAgencyActivity;
import com.landelio.jaldilive.view.activity.NotificationSettingActivity;
import com.landelio.jaldilive.view.activity.SettingsActivity;
import com.landelio.jaldilive.view.activity.WebLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The settings hub: opened from My Profile's menu, the door to the screens that nothing else
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsFromMyProfileOpensEachScreenThatNothingElseStarts() {
        AppDriver app = AppDriver.startLoggedIn(1);
        AppDriver.tap(app.current.findViewById(R.id.nav_my_profile));
        app.settle(2000, 10000);
        AppDriver.tap(app.current.findViewById(R.id.img_settings));
        // A popup menu item is not clicked through a view here; the latest menu is taken from
        // ShadowPopupMenu and its listener is called with the menuSettings item directly.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuSettings));
        assertTrue(app.settle(2000, 10000));
        // follow() moves the driver onto the screen that the menu item started.
        Activity settings = app.follow().current;
        assertEquals(SettingsActivity.class, settings.getClass());

        assertEquals(AccountSettingActivity.class, open(app, settings, R.id.lay_acc_settings).getClass());
        assertEquals(NotificationSettingActivity.class, open(app, settings, R.id.lay_noti_setting).getClass());
        assertEquals(JoinAgencyActivity.class, open(app, settings, R.id.lay_agency).getClass());
        assertEquals(ChatBlockedUserActivity.class, open(app, settings, R.id.lay_blocked_user).getClass());
        assertEquals(CustomerSupportActivity.class, open(app, settings, R.id.lay_customer_support).getClass());
        // visibleTexts() reads the current screen, which at this point is CustomerSupportActivity
        // from the line before.
        assertTrue(app.visibleTexts().contains("For help with your account, coins or payouts, write to us at support@app.example"));

        // The terms and privacy links are folded into the About row.
        View links = settings.findViewById(R.id.linear_about_us_child);
        // The links start hidden, so the first tap on About must be what shows them.
        assertFalse(links.isShown());
        AppDriver.tap(settings.findViewById(R.id.lay_about));
        assertTrue(links.isShown());
        Activity terms = open(app, settings, R.id.txt_terms_condition);
        assertEquals(WebLinkActivity.class, terms.getClass());
        assertEquals(AppConstants.TERMS_URL, terms.getIntent().getStringExtra("webURL"));
        Activity privacy = open(app, settings, R.id.txt_privacy_policy);
        assertEquals(AppConstants.PRIVACY_POLICY_URL, privacy.getIntent().getStringExtra("webURL"));
        // A second tap on About hides the links again.
        AppDriver.tap(settings.findViewById(R.id.lay_about));
        assertFalse(links.isShown());
    }

    /** Taps a row of the settings screen, as drawn since the last tap, and shows the screen that it starts. */
    private static Activity open(AppDriver app, Activity settings, int row) {
        // Running the main looper's pending work first applies what the last tap changed, such as
        // the unfolded About links, before the row is looked up and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(settings.findViewById(row));
        // The intent is read from the settings activity rather than from app.current, because
        // current is whichever screen the previous call opened.
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The settle result is ignored; the new screen only has to be launched and given time to
        // load.
        app.launch(next).settle(1000, 5000);
        // The opened screen must not be closing itself straight after start.
        assertFalse(app.current.isFinishing());
        return app.current;
    }
}
