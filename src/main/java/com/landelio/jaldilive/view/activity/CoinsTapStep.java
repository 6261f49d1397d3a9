package com.landelio.jaldilive.view.activity;

import com.landelio.jaldilive.R;

import g.j.a.c;
import g.j.a.d;
import g.j.a.f_2;

// onboarding step that points at the coins button
public class CoinsTapStep extends d.l_2 {
    /**
     * Kept so that later steps can reach the activity and the nav bar.
     */
    public final DiscoverTapStep discoverStep;

    public CoinsTapStep(DiscoverTapStep discoverStep) {
        this.discoverStep = discoverStep;
    }

    @Override
    public void a(d view, boolean flag) {
        HomeActivity activity = discoverStep.activity;
        // Targets the coins view through the activity binding rather than the nav bar, so the
        // binding must already be inflated.
        c coinsTarget = new f_2(activity.activityBinding.llCoins,
                "Add Coins", "1. Select packages\n" +
                        "2. Add coins and share gifts\n" +
                        "3. Meet new friends and fans");
        coinsTarget.g = R.color.colorBlack;
        coinsTarget.e = R.color.color_tap1_circle;
        coinsTarget.f = R.color.colorWhite;
        coinsTarget.h = R.color.colorBlack;
        coinsTarget.d(22);
        coinsTarget.i = R.color.colorBlack;
        coinsTarget.b(18);
        coinsTarget.m = false;
        coinsTarget.l = true;
        d.f(activity, coinsTarget, new KissTapStep(this));
    }
}
