package com.landelio.jaldilive;

import com.landelio.jaldilive.view.activity.SplashActivity;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): launches the app's launcher in the host against the running backend stand-in
 * and shows each screen that it reaches: the activity, its visible texts and a PNG of its window
 * under target/start/. It is not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Assume.assumeTrue("set -Djaldilive.baseUrl to the backend stand-in's base URL",
                System.getProperty("jaldilive.baseUrl") != null);
        AppDriver.network(true);
        AppDriver app = new AppDriver().launch(SplashActivity.class);
        boolean moved;
        do {
            moved = app.settle(3000, 30000);
            int n = app.screens.size();
            String name = app.current.getClass().getSimpleName();
            File png = new File(System.getProperty("basedir"), "target/start/" + n + "-" + name + ".png");
            app.screenshot(png);
            System.out.println("== screen " + n + ": " + app.current.getClass().getName());
            System.out.println("   texts: " + app.visibleTexts());
            System.out.println("   window: " + png);
            if (moved) {
                app.follow();
            }
        } while (moved);
    }
}
