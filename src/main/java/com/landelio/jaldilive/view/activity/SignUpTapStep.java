package com.landelio.jaldilive.view.activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;

import g.j.a.c;
import g.j.a.d;
import g.j.a.f_2;

// last onboarding step; marks the tour as shown
public class SignUpTapStep extends d.l_2 {
    public final KissTapStep kissStep;

    public SignUpTapStep(KissTapStep kissStep) {
        this.kissStep = kissStep;
    }

    @Override
    public void a(d view, boolean flag) {
        // The activity and nav bar come from the first step through the kiss and coins steps.
        DiscoverTapStep discoverStep = kissStep.coinsStep.discoverStep;
        HomeActivity activity = discoverStep.activity;
        BottomNavigationView navBottom = discoverStep.navBottom;
        c tapTarget = new f_2(navBottom.findViewById(R.id.nav_my_profile),
                "Sign up", "Create your profile in just 30 seconds\n\n" +
                        "1. Mobile No.\n" +
                        "2. Enter OTP\n" +
                        "3. Create Profile");
        tapTarget.g = R.color.colorBlack;
        tapTarget.e = R.color.color_tap4_circle;
        tapTarget.f = R.color.colorWhite;
        tapTarget.h = R.color.colorBlack;
        tapTarget.d(22);
        tapTarget.i = R.color.colorBlack;
        tapTarget.b(18);
        tapTarget.m = false;
        tapTarget.l = true;
        d.f(activity,
                tapTarget,
                new d.l_2() {
                    @Override
                    public void a(d view, boolean flag) {
                        // This is the only place the tour flag is set. If this callback never
                        // runs, HomeActivity.onCreate starts the tour again.
                        SingletonUserInfo.getInstance().setTapTarget(true);
                    }
                });
    }
}
