/*
 * Third listener in the onboarding chain. When the coins highlight is dismissed, it highlights the
 * K.I.S.S tab, reaching the activity and bottom navigation through coinsStep and its discoverStep.
 * It then passes itself to SignUpTapStep for the final step.
 */
package com.landelio.jaldilive.view.activity;

import com.landelio.jaldilive.R;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

// onboarding step that points at the K.I.S.S tab
public class KissTapStep extends TapTargetView.Listener {
    /**
     * Used only to walk back to the DiscoverTapStep.
     */
    public final CoinsTapStep coinsStep;

    public KissTapStep(CoinsTapStep coinsStep) {
        this.coinsStep = coinsStep;
    }

    @Override
    public void onTargetDismissed(TapTargetView view, boolean flag) {
        DiscoverTapStep discoverStep = coinsStep.discoverStep;
        HomeActivity activity = discoverStep.activity;
        TapTarget tapTarget = TapTarget.forView(
                discoverStep.navBottom.findViewById(R.id.nav_kiss),
                "K.I.S.S", "Get discovered faster by sharing a fun introduction video.");
        tapTarget.dimColor(R.color.colorBlack);
        tapTarget.outerCircleColor(R.color.color_tap3_circle);
        tapTarget.targetCircleColor(R.color.colorWhite);
        tapTarget.titleTextColor(R.color.colorBlack);
        tapTarget.titleTextSize(22);
        tapTarget.descriptionTextColor(R.color.colorBlack);
        tapTarget.descriptionTextSize(18);
        tapTarget.cancelable(false);
        tapTarget.drawShadow(true);
        // SignUpTapStep follows coinsStep from this object to get back to the same activity and
        // navigation view.
        TapTargetView.showFor(activity, tapTarget, new SignUpTapStep(this));
    }
}
