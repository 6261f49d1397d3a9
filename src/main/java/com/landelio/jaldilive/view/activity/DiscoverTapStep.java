/*
 * First listener of the onboarding chain. HomeActivity passes it when it shows the fan-feed
 * highlight, and when that highlight is dismissed this listener highlights the Discover tab in the
 * bottom navigation. Its activity and navBottom fields are the shared references that every later
 * step reaches back to through its link to this object.
 */
package com.landelio.jaldilive.view.activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landelio.jaldilive.R;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

// onboarding step that points at the Discover tab
public class DiscoverTapStep extends TapTargetView.Listener {
    /**
     * Public final so that CoinsTapStep, KissTapStep and SignUpTapStep can read them by walking
     * back along the chain.
     */
    public final HomeActivity activity;
    public final BottomNavigationView navBottom;

    public DiscoverTapStep(HomeActivity activity, BottomNavigationView navBottom) {
        this.activity = activity;
        this.navBottom = navBottom;
    }

    @Override
    public void onTargetDismissed(TapTargetView view, boolean flag) {
        TapTarget tapTarget = TapTarget.forView(navBottom.findViewById(R.id.nav_discover),
                "Discover", "1. Explore live streams from across the globe\n" +
                        "2. Follow your favourite streamers\n" +
                        "3. Chat Live & share gifts");
        tapTarget.dimColor(R.color.colorBlack);
        tapTarget.outerCircleColor(R.color.color_tap2_circle);
        tapTarget.targetCircleColor(R.color.colorWhite);
        tapTarget.titleTextColor(R.color.colorBlack);
        tapTarget.titleTextSize(22);
        tapTarget.descriptionTextColor(R.color.colorBlack);
        tapTarget.descriptionTextSize(18);
        tapTarget.cancelable(false);
        tapTarget.drawShadow(true);
        TapTargetView.showFor(activity, tapTarget, new CoinsTapStep(this));
    }
}
