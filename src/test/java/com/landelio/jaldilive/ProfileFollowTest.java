/*
 * Robolectric test of the two-page followers/following screen, launched directly. It moves the
 * pager to its second page and lets the main thread settle. It then checks the title inside every
 * fragment the activity holds, and checks that both page fragments exist.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.landelio.jaldilive.view.activity.ProfileFollowActivity;
import com.landelio.jaldilive.view.fragment.ProfileFollowerFragment;
import com.landelio.jaldilive.view.fragment.ProfileFollowingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The followers/following tabs (ProfileFollowActivity; nothing in the app starts it): each page
 * takes its title from ProfileFollowFragViewModel.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowTest {

    @Test
    public void theFollowerAndFollowingPagesShowTheirTitles() {
        // The activity is launched on its own, with no extras, so both pages are built without a
        // user passed in.
        AppDriver app = new AppDriver().launch(ProfileFollowActivity.class);
        ((ViewPager) app.current.findViewById(R.id.view_pager)).setCurrentItem(1);
        app.settle(500, 5000);

        ProfileFollowActivity tabs = (ProfileFollowActivity) app.current;
        // Any fragment that is not the follower page is expected to read "Following", so a stray
        // fragment of another kind would fail here.
        for (Fragment page : tabs.getSupportFragmentManager().getFragments()) {
            String title = ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString();
            assertEquals(page instanceof ProfileFollowerFragment ? "Followers" : "Following", title);
        }
        // Requiring exactly two page fragments keeps the loop above from passing with nothing to
        // check.
        assertEquals(2, tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFollowerFragment || f instanceof ProfileFollowingFragment).count());
    }
}
