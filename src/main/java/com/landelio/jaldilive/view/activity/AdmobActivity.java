package com.landelio.jaldilive.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.landelio.jaldilive.databinding.ActivityAdmobBinding;
import com.landelio.jaldilive.viewmodel.AdmobViewModel;

/**
 * Shows the rewarded ad of a game, before it ("pre") or after it. It carries the game extras the
 * view model reads. The view model starts loading the ad; this screen shows it once it is loaded
 * and hands the outcome back to the view model.
 */
public class AdmobActivity extends AppCompatActivity {
    /** How long the ad may take to load, and how often that is checked, in milliseconds. */
    private static final int AD_WAIT_MS = 10000;
    private static final int AD_CHECK_MS = 500;

    public ActivityAdmobBinding binding;
    public AdmobViewModel viewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int waitedMs = 0;

    /**
     * The view model's load callback is empty, so the ad's state is checked until it is loaded.
     * An ad that does not load in time counts as an ad error.
     */
    private final Runnable showWhenLoaded = new Runnable() {
        @Override
        public void run() {
            if (viewModel.mRewardedVideoAd.isLoaded()) {
                viewModel.mRewardedVideoAd.show(AdmobActivity.this, adCallback);
            } else if (waitedMs < AD_WAIT_MS) {
                waitedMs += AD_CHECK_MS;
                handler.postDelayed(this, AD_CHECK_MS);
            } else {
                onAdError();
            }
        }
    };

    /**
     * The reward is handled while the ad is still on screen; closing the ad then closes this
     * screen. A "pre" ad closed without a reward does not open the game.
     */
    private final RewardedAdCallback adCallback = new RewardedAdCallback() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            viewModel.handlePrePostAd();
        }

        @Override
        public void onRewardedAdClosed() {
            viewModel.closeAd();
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            onAdError();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdmobBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new AdmobViewModel(this, binding);
        handler.post(showWhenLoaded);
    }

    /**
     * Without an ad the user is not held back: a "pre" ad goes on to the game, and any other ad
     * claims the reward, after which the view model closes this screen because isAdError is set.
     */
    private void onAdError() {
        viewModel.isAdError = true;
        viewModel.handlePrePostAd();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(showWhenLoaded);
        super.onDestroy();
    }
}
