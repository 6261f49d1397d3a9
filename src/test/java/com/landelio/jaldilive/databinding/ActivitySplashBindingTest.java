/*
 * Inflates the splash screen's generated view binding with Robolectric's application context. It
 * checks that the root is a RelativeLayout, that the image field carries the img_splash id, and
 * that the text field was bound.
 */
package com.landelio.jaldilive.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.landelio.jaldilive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates the splash layout through its binding: the manifest, the linked resources and R agree.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashBindingTest {

    @Test
    public void inflatesTheSplashLayout() {
        // The single-argument inflate gives no parent, so the root is created unattached.
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));

        assertEquals(RelativeLayout.class, binding.getRoot().getClass());
        assertEquals(R.id.img_splash, binding.imgSplash.getId());
        assertNotNull(binding.tvText);
    }
}
