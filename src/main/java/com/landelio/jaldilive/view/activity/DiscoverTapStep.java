package com.landelio.jaldilive.view.activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landelio.jaldilive.R;

import g.j.a.c;
import g.j.a.d;
import g.j.a.f_2;

// onboarding step that points at the Discover tab
public class DiscoverTapStep extends d.l_2 {
    /**
     * Later steps reach the activity and the nav bar only through these fields.
     */
    public final HomeActivity activity;
    public final BottomNavigationView navBottom;

    public DiscoverTapStep(HomeActivity activity, BottomNavigationView navBottom) {
        this.activity = activity;
        this.navBottom = navBottom;
    }

    @Override
    public void a(d view, boolean flag) {
        c tapTarget = new f_2(navBottom.findViewById(R.id.nav_discover),
                "Discover", "1. Explore live streams from across the globe\n" +
                        "2. Follow your favourite streamers\n" +
                        "3. Chat Live & share gifts");
        tapTarget.g = R.color.colorBlack;
        tapTarget.e = R.color.color_tap2_circle;
        tapTarget.f = R.color.colorWhite;
        tapTarget.h = R.color.colorBlack;
        tapTarget.d(22);
        tapTarget.i = R.color.colorBlack;
        tapTarget.b(18);
        tapTarget.m = false;
        tapTarget.l = true;
        d.f(activity, tapTarget, new CoinsTapStep(this));
    }
}
