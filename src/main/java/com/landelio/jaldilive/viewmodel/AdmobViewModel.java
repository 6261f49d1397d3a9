/*
 * Runs a rewarded-ad screen that sits before or after a game. The constructor shows a progress
 * bar, initializes the Mobile Ads SDK, binds a RewardedAd to the resource ad unit and starts
 * loading it. handlePrePostAd branches on the launching Intent's "rewardAd" extra: "pre" forwards
 * the game extras to GameWebviewActivity, and anything else claims the reward through
 * addRewardApi. A successful claim stores gameName and, when isAdError is set, calls closeAd,
 * which picks the leaderboard or a plain finish from the same extras. context must be the hosting
 * Activity, because every Intent access casts it.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityAdmobBinding;
import com.landelio.jaldilive.model.GameRewardModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.GameLeaderboardActivity;
import com.landelio.jaldilive.view.activity.GameWebviewActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import retrofit2.Response;

public class AdmobViewModel extends ViewModel {

    public Context context;
    public ActivityAdmobBinding activityBinding;
    /**
     * Shown by the constructor and again by addRewardApi, and hidden only inside addRewardApi's
     * two callbacks.
     */
    public CustomPBar customPBar;
    public RewardedAd mRewardedVideoAd;
    /**
     * Public and only read here, in addRewardApi's success branch, where true makes a granted
     * reward close the screen at once.
     */
    public boolean isAdError = false;
    /**
     * Null until a reward response succeeds, then passed to the leaderboard as the "game" extra by
     * closeAd.
     */
    public String gameName;


    public AdmobViewModel(Context context, ActivityAdmobBinding activityBinding) {
        this.context = context;
        this.activityBinding = activityBinding;

        customPBar = new CustomPBar(context, "");
        customPBar.showProgressBar();

        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        // initialize the Mobile Ads SDK and register the completion listener
        MobileAds.initialize(context, initListener);
        // One RewardedAd instance for the resource ad unit id, which loadRewardedVideoAd loads
        // into.
        mRewardedVideoAd = new RewardedAd(context, context.getString(R.string.ad_unit_id));

        loadRewardedVideoAd();
    }


    private void loadRewardedVideoAd() {
        RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {};
        // The local shadows the field but points to the same object, so the load is applied to the
        // field's ad.
        RewardedAd mRewardedVideoAd = this.mRewardedVideoAd;
        // request a rewarded ad with the test device registered
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
        // The callback overrides nothing, so load success or failure is not observed in this
        // class.
        mRewardedVideoAd.loadAd(adRequest, loadCallback);
    }

    public void addRewardApi() {
        customPBar.showProgressBar();
        JsonObject jsonObject = new JsonObject();

        // The game id comes from the launching Activity's "gameId" extra and is sent as "gameid"
        // inside the $data variable.
        jsonObject.addProperty("gameid", ((Activity) context).getIntent().getStringExtra("gameId"));

        MiscUtils.getWebService(context).addReward(new RequestHelper("mutation gameRewardAddition($data: gameLeaderBoardParams) { gameRewardAddition(data: $data) { status success { code message data { game {name} user {username} score scoreLabel active createdAt updatedAt id } } error { code message } } }", jsonObject, context).getApiRequestData())
                .enqueue(new RestCallBack<GameRewardModel>(context) {
                    @Override
                    public void onResponseFailure(int statuscode, String msg) {
                        customPBar.hideProgressBar();
                        Utils.showSimpleToast(context, msg);


                    }

                    @Override
                    public void onResponseSuccess(Response<GameRewardModel> response) {
                        customPBar.hideProgressBar();
                        // status true means the reward was recorded; otherwise the error block's
                        // message is shown.
                        if (response.body().status) {
                            // Raises the shared REFRESH_USERDATA flag once a reward is granted.
                            AppConstants.REFRESH_USERDATA = true;
                            // Assumes the success data has at least one entry. An empty list
                            // throws here. Read before closeAd, which hands it to the leaderboard.
                            gameName = response.body().success.data.get(0).game.name;
                            // Without isAdError the screen stays open after the success toast.
                            if (isAdError) {
                                closeAd();
                            }
                            Utils.showSimpleToast(context, response.body().success.message);
                        } else {
                            Utils.showSimpleToast(context, response.body().error.message);

                        }
                    }
                });
    }

    public void closeAd() {

        // The "rewardAd" extra must be present, since equalsIgnoreCase is called on it. Example:
        // "post" with isLeaderBoard true opens GameLeaderboardActivity with gameId and gameName,
        // then finishes. "PRE", "pre", or any value with isLeaderBoard false just finishes.
        if (!((Activity) context).getIntent().getStringExtra("rewardAd").equalsIgnoreCase("pre")) {

            if (((Activity) context).getIntent().getBooleanExtra("isLeaderBoard", false)) {
                ((Activity) context).startActivity(new Intent(context, GameLeaderboardActivity.class)
                        .putExtra("gameId", ((Activity) context).getIntent().getStringExtra("gameId"))
                        .putExtra("game",gameName ));
                ((Activity) context).finish();
            } else {
                ((Activity) context).finish();
            }
        } else {
            ((Activity) context).finish();
        }

    }

    public void handlePrePostAd() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "pre" (any case) means the ad comes before play: six extras are copied unchanged
                // to GameWebviewActivity and this screen finishes. Any other value means the game
                // is over and the reward is claimed.
                if (((Activity) context).getIntent().getStringExtra("rewardAd").equalsIgnoreCase("pre")) {
                    context.startActivity(new Intent(context, GameWebviewActivity.class)
                            .putExtra("gameId", (((Activity) context).getIntent().getStringExtra("gameId")))
                            .putExtra("closedEvent", ((Activity) context).getIntent().getStringExtra("closedEvent"))
                            .putStringArrayListExtra("gamePlayParams", ((Activity) context).getIntent().getStringArrayListExtra("gamePlayParams"))
                            .putExtra("gameUrl", ((Activity) context).getIntent().getStringExtra("gameUrl"))
                            .putExtra("rewardAd", ((Activity) context).getIntent().getStringExtra("rewardAd"))
                            .putExtra("buttonId", ((Activity) context).getIntent().getStringExtra("buttonId")));
                    ((Activity) context).finish();
                } else {
                    // Runs on the UI thread; the request itself is enqueued asynchronously and the
                    // progress bar shows while it is pending.
                    addRewardApi();
                }
            }
        });

    }
}
