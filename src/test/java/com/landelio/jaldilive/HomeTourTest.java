/*
 * Checks the first-launch tour on Home. Each step is found as a visible TapTargetView among the
 * window decor's children, and dismissing one and settling lets the next appear. The test counts
 * steps until none is shown, expects five and the stored tap-target flag to be set, and then
 * expects a fresh launch from Splash to show no step.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Home feature tour on first launch: five steps over the tabs and the coins, then never again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTourTest {

    @Test
    public void theFirstLaunchWalksTheFiveStepsOnce() {
        AppDriver.network(true);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        app.run();

        int steps = 0;
        // The loop ends as soon as step finds no visible tour view after the last dismissal.
        for (TapTargetView step = step(app.current); step != null; step = step(app.current)) {
            steps++;
            // Dismisses the view in the way a tap on its target would, then settles so the next
            // step can appear.
            step.dismiss(true);
            app.settle(300, 1000);
        }
        assertEquals(5, steps);
        // This stored flag is what the second launch relies on to skip the tour.
        assertTrue(SingletonUserInfo.getInstance().getTapTarget());

        AppDriver again = new AppDriver().launch(SplashActivity.class);
        again.run();
        assertNull(step(again.current));
    }

    /**
     * Only the decor view's direct children are searched; this returns null when none of them is a
     * visible tour view.
     */
    private static TapTargetView step(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof TapTargetView && ((TapTargetView) child).isVisible()) {
                return (TapTargetView) child;
            }
        }
        return null;
    }
}
