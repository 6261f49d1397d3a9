package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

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

import g.k.b.e.a.b0.a;
import g.k.b.e.a.w.b_2;
import g.k.b.e.a.w.c;
import g.k.b.e.g.a.a7;
import g.k.b.e.g.a.b3;
import g.k.b.e.g.a.c0;
import g.k.b.e.g.a.c8;
import g.k.b.e.g.a.oa;
import g.k.b.e.g.a.p;
import g.k.b.e.g.a.pa;
import g.k.b.e.g.a.sa;
import g.k.b.e.g.a.t6;
import g.k.b.e.g.a.t8;
import g.k.b.e.g.a.ua;
import g.k.b.e.g.a.va;
import g.k.b.e.g.a.w6;
import g.k.b.e.g.a.w9;
import g.k.b.e.g.a.xa;
import g.k.b.e.g.a.y2;

import java.util.Objects;

import o.d0;

/**
 * Drives the rewarded-ad screen and the reward claim. Every method casts context to Activity, so
 * it must be an Activity that carries the game extras.
 */
public class AdmobViewModel extends ViewModel {

    public Context context;
    public ActivityAdmobBinding activityBinding;
    public CustomPBar customPBar;
    public a mRewardedVideoAd;
    public boolean isAdError = false;
    public String gameName;


    public AdmobViewModel(Context context, ActivityAdmobBinding activityBinding) {
        this.context = context;
        this.activityBinding = activityBinding;

        customPBar = new CustomPBar(context, "");
        // The bar stays visible until a reward API callback hides it.
        customPBar.showProgressBar();

        c initListener = new c() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        };
        // initialize the Mobile Ads SDK and register the completion listener
        sa settingManager = sa.e();
        // Every construction adds its listener. Only the path where neither d nor e is set runs
        // the full setup below.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                sa.e().a_4.add(initListener);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                // d is set before the setup calls. Any later construction therefore takes the
                // first branch and only queues its listener, without repeating setup.
                settingManager.d = true;
                sa.e().a_4.add(initListener);
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (y2.b == null) {
                        y2.b = new y2();
                    }
                    y2.b.a(context, null);
                    settingManager.d(context);
                    settingManager.c.B1(settingManager.new a(null));
                    settingManager.c.M2(new b3());
                    settingManager.c.initialize();
                    w9 adsService = settingManager.c;
                    va initCallback = new va(settingManager, context);
                    adsService.t1(null, new g.k.b.e.e.b_2<>(initCallback));
                    Objects.requireNonNull(settingManager.g_3);
                    Objects.requireNonNull(settingManager.g_3);
                    c0.a(context);
                    p<Boolean> initFlag = c0.d;
                    if (!t8.i.e.a(initFlag) && !settingManager.b().endsWith("0")) {
                        g.k.b.e.c.a.L1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new xa(settingManager);
                        a7.a.post(new ua(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    g.k.b.e.c.a.G1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The ad unit id comes from string resources, so it can change without code edits.
        mRewardedVideoAd = new a(context, context.getString(R.string.ad_unit_id));

        loadRewardedVideoAd();
    }


    /**
     * The load callback is empty, so load success and failure are not handled here.
     */
    private void loadRewardedVideoAd() {
        g.k.b.e.a.b0.c loadCallback = new g.k.b.e.a.b0.c() {};
        a mRewardedVideoAd = this.mRewardedVideoAd;
        // request a rewarded ad with the test device registered
        oa requestBuilder = new oa();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        pa adRequest = new pa(requestBuilder);
        t6 adDelegate = mRewardedVideoAd.a_4;
        // When a_4 is null, no request is sent and nothing is reported.
        if (adDelegate != null) {
            try {
                adDelegate.b.k2(c8.a(adDelegate.c, adRequest), new w6(loadCallback, adDelegate));
            } catch (RemoteException e) {
                g.k.b.e.c.a.K1("#007 Could not call remote method.", e);
            }
        }
    }

    /**
     * Sends the "gameId" intent extra. If that extra is missing, Gson stores JSON null for
     * "gameid" and the request still goes out.
     */
    public void addRewardApi() {
        customPBar.showProgressBar();
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("gameid", ((Activity) context).getIntent().getStringExtra("gameId"));

        MiscUtils.getWebService(context).addReward(new RequestHelper("mutation gameRewardAddition($data: gameLeaderBoardParams) { gameRewardAddition(data: $data) { status success { code message data { game {name} user {username} score scoreLabel active createdAt updatedAt id } } error { code message } } }", jsonObject, context).getApiRequestData())
                .B(new RestCallBack<GameRewardModel>(context) {
                    @Override
                    public void onResponseFailure(int statuscode, String msg) {
                        customPBar.hideProgressBar();
                        Utils.showSimpleToast(context, msg);


                    }

                    @Override
                    public void onResponseSuccess(d0<GameRewardModel> response) {
                        customPBar.hideProgressBar();
                        if (response.b.status) {
                            AppConstants.REFRESH_USERDATA = true;
                            // The screen closes here only when isAdError is set. Otherwise it
                            // stays open after the reward is added.
                            if (isAdError) {
                                closeAd();
                            }
                            // Assumes the success data has at least one entry. An empty list
                            // throws here.
                            gameName = response.b.success.data.get(0).game.name;
                            Utils.showSimpleToast(context, response.b.success.message);
                        } else {
                            Utils.showSimpleToast(context, response.b.error.message);

                        }
                    }
                });
    }

    /**
     * Requires the "rewardAd" extra, compared case-insensitively with "pre". Every branch finishes
     * the activity. Only a non-"pre" ad with isLeaderBoard true also opens the leaderboard first.
     */
    public void closeAd() {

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

    /**
     * Posts to the UI thread so the caller can be on any thread. A "pre" ad hands over to the
     * game, and any other ad claims the reward.
     */
    public void handlePrePostAd() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (((Activity) context).getIntent().getStringExtra("rewardAd").equalsIgnoreCase("pre")) {
                    // Passes the six game extras on unchanged, including "rewardAd", so the game
                    // screen sees the same ad mode.
                    context.startActivity(new Intent(context, GameWebviewActivity.class)
                            .putExtra("gameId", (((Activity) context).getIntent().getStringExtra("gameId")))
                            .putExtra("closedEvent", ((Activity) context).getIntent().getStringExtra("closedEvent"))
                            .putStringArrayListExtra("gamePlayParams", ((Activity) context).getIntent().getStringArrayListExtra("gamePlayParams"))
                            .putExtra("gameUrl", ((Activity) context).getIntent().getStringExtra("gameUrl"))
                            .putExtra("rewardAd", ((Activity) context).getIntent().getStringExtra("rewardAd"))
                            .putExtra("buttonId", ((Activity) context).getIntent().getStringExtra("buttonId")));
                    ((Activity) context).finish();
                } else {
                    addRewardApi();
                }
            }
        });

    }
}
