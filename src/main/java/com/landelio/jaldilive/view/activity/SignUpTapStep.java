/*
 * Final listener of the onboarding chain. When the K.I.S.S highlight is dismissed, it highlights
 * the profile tab with the sign-up steps, walking kissStep, then coinsStep, then discoverStep to
 * reach the activity and navigation view. Its own dismissal listener records in SingletonUserInfo
 * that the tour has been shown, and HomeActivity.onCreate checks that flag before starting the
 * tour again.
 */
package com.landelio.jaldilive.view.activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

// last onboarding step; marks the tour as shown
public class SignUpTapStep extends TapTargetView.Listener {
    public final KissTapStep kissStep;

    public SignUpTapStep(KissTapStep kissStep) {
        this.kissStep = kissStep;
    }

    @Override
    public void onTargetDismissed(TapTargetView view, boolean flag) {
        DiscoverTapStep discoverStep = kissStep.coinsStep.discoverStep;
        HomeActivity activity = discoverStep.activity;
        BottomNavigationView navBottom = discoverStep.navBottom;
        TapTarget tapTarget = TapTarget.forView(navBottom.findViewById(R.id.nav_my_profile),
                "Sign up", "Create your profile in just 30 seconds\n\n" +
                        "1. Mobile No.\n" +
                        "2. Enter OTP\n" +
                        "3. Create Profile");
        tapTarget.dimColor(R.color.colorBlack);
        tapTarget.outerCircleColor(R.color.color_tap4_circle);
        tapTarget.targetCircleColor(R.color.colorWhite);
        tapTarget.titleTextColor(R.color.colorBlack);
        tapTarget.titleTextSize(22);
        tapTarget.descriptionTextColor(R.color.colorBlack);
        tapTarget.descriptionTextSize(18);
        tapTarget.cancelable(false);
        tapTarget.drawShadow(true);
        TapTargetView.showFor(activity,
                tapTarget,
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetDismissed(TapTargetView view, boolean flag) {
                        // Set only after the last highlight is dismissed, so leaving mid-tour
                        // means the whole tour starts over on the next onCreate.
                        SingletonUserInfo.getInstance().setTapTarget(true);
                    }
                });
    }
}
