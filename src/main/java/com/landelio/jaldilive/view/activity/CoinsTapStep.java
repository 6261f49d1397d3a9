/*
 * Second onboarding step. When the Discover highlight is dismissed, it shows a non-cancelable
 * highlight over the activity's coins area and then hands itself to a KissTapStep. It keeps only
 * the DiscoverTapStep, and this step and the later ones reach the HomeActivity and bottom
 * navigation through it.
 */
package com.landelio.jaldilive.view.activity;

import com.landelio.jaldilive.R;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

// onboarding step that points at the coins button
public class CoinsTapStep extends TapTargetView.Listener {
    /**
     * Link back to the first step, which holds the shared activity and navigation references.
     */
    public final DiscoverTapStep discoverStep;

    public CoinsTapStep(DiscoverTapStep discoverStep) {
        this.discoverStep = discoverStep;
    }

    @Override
    public void onTargetDismissed(TapTargetView view, boolean flag) {
        HomeActivity activity = discoverStep.activity;
        TapTarget coinsTarget = TapTarget.forView(activity.activityBinding.llCoins,
                "Add Coins", "1. Select packages\n" +
                        "2. Add coins and share gifts\n" +
                        "3. Meet new friends and fans");
        coinsTarget.dimColor(R.color.colorBlack);
        coinsTarget.outerCircleColor(R.color.color_tap1_circle);
        coinsTarget.targetCircleColor(R.color.colorWhite);
        coinsTarget.titleTextColor(R.color.colorBlack);
        coinsTarget.titleTextSize(22);
        coinsTarget.descriptionTextColor(R.color.colorBlack);
        coinsTarget.descriptionTextSize(18);
        coinsTarget.cancelable(false);
        coinsTarget.drawShadow(true);
        // KissTapStep's callback runs when this coins highlight is dismissed, and it shows the
        // K.I.S.S tab step.
        TapTargetView.showFor(activity, coinsTarget, new KissTapStep(this));
    }
}
