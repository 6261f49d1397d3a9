package com.landelio.jaldilive.view.activity;

import com.landelio.jaldilive.R;

import g.j.a.c;
import g.j.a.d;
import g.j.a.f_2;

// onboarding step that points at the K.I.S.S tab
public class KissTapStep extends d.l_2 {
    public final CoinsTapStep coinsStep;

    public KissTapStep(CoinsTapStep coinsStep) {
        this.coinsStep = coinsStep;
    }

    @Override
    public void a(d view, boolean flag) {
        // Walks back through the chain to reach the activity and the nav bar.
        DiscoverTapStep discoverStep = coinsStep.discoverStep;
        HomeActivity activity = discoverStep.activity;
        c tapTarget = new f_2(
                discoverStep.navBottom.findViewById(R.id.nav_kiss),
                "K.I.S.S", "Get discovered faster by sharing a fun introduction video.");
        tapTarget.g = R.color.colorBlack;
        tapTarget.e = R.color.color_tap3_circle;
        tapTarget.f = R.color.colorWhite;
        tapTarget.h = R.color.colorBlack;
        tapTarget.d(22);
        tapTarget.i = R.color.colorBlack;
        tapTarget.b(18);
        tapTarget.m = false;
        tapTarget.l = true;
        // This step is passed on so the sign-up step can walk the chain as well.
        d.f(activity, tapTarget, new SignUpTapStep(this));
    }
}
