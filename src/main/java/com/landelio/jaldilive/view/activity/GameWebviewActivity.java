/*
 * Hosts a web game in a WebView and lets the page report back through a JavaScript bridge named
 * "android": gameOver(score) and cashoutOver(). The game URL comes from the intent, with the
 * user's token appended when exactly one play parameter is given. A reported score is confirmed in
 * a dialog and then sent as a GraphQL mutation through the app's Retrofit service. On success the
 * user is routed to an ad screen, the leaderboard or home, depending on the "rewardAd" extra. For
 * scheduled events the screen also subscribes to a realtime channel and closes on an "eventEnded"
 * message. onCreate must set context and isFromScheduledEvent before initviews, since both drive
 * setup, and several paths raise the shared AppConstants.REFRESH_USERDATA flag.
 */
package com.landelio.jaldilive.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.CreateRewardModel;
import com.landelio.jaldilive.model.EventEndedModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.AblyService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

import io.ably.lib.realtime.Channel;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.Message;

import retrofit2.Response;

public class GameWebviewActivity extends AppCompatActivity {

    public WebView webView;
    public Context context;
    public CustomPBar customPBar;
    private final String TAG = "GameWebviewActivity";
    /**
     * Stays empty unless initAbly ran; onDestroy reads it only when isFromScheduledEvent is true,
     * which is the only case in which initAbly sets it.
     */
    private String channelname = "";
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * inside that window finishes the activity.
     */
    public boolean doubleBackToExitPressedOnce = false;
    /**
     * Read once from the intent in onCreate; it decides the portrait lock, whether initAbly
     * subscribes, and whether onDestroy unsubscribes.
     */
    public boolean isFromScheduledEvent = false;

    private void initAbly() {
        channelname = "scheduledEvents";
        // The intent's key is written to the shared AppConstants.ABLY_KEY before
        // AblyService.getAblyEngine is called, so the value is in place for that call.
        AppConstants.ABLY_KEY = getIntent().getStringExtra("ablyKey");
        try {
            AblyService.getAblyEngine(context).channels.get(channelname).subscribe(new Channel.MessageListener() {
                @Override
                public void onMessage(final Message message) {
                    // The Ably listener may be invoked off the main thread, so handling is posted
                    // with runOnUiThread before it shows a toast or finishes the activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, message.toString());

                            AppConstants.REFRESH_USERDATA = true;

                            // The message data is parsed with Gson as an EventEndedModel, and only
                            // the event name "eventEnded" acts: it toasts the payload message and
                            // closes the game; any other event name matches no case and does
                            // nothing beyond raising the refresh flag.
                            final EventEndedModel responseModel = MiscUtils.getGsonInstance().fromJson(message.data.toString(), EventEndedModel.class);
                            if (responseModel != null) {
                                switch (responseModel.success.data.event) {
                                    case "eventEnded":
                                        Utils.showSimpleToast(context, responseModel.success.data.payload.message);
                                        finish();
                                        break;
                                }
                            }
                        }
                    });
                }
            });
        } catch (AblyException e) {
            // A failure to get the engine or subscribe is only logged, so the game still loads,
            // just without the event-ended listener.
            Log.e(TAG, e.getMessage());
        }
    }

    private void initviews() {

        if (context != null) {
            customPBar = new CustomPBar(context, "Loading...");
        }
        webView = findViewById(R.id.webView);

        // The subscription is set up before any page loads, so an end-of-event message can close
        // the screen even while the game is still loading.
        if (isFromScheduledEvent) {
            initAbly();
        }
        //webView clear and set default
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be on for the page to call the "android" bridge; DOM storage lets the
        // page use its own local storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);

        loadScreen();
        //set webclient and progress
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    customPBar.hideProgressBar();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // onPageStarted can fire again for redirects and in-page navigations, so the
                    // bar is shown only when not already visible.
                    if (customPBar != null && !customPBar.isShowing()) {
                        customPBar.showProgressBar();
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    customPBar.hideProgressBar();

                    if (Utils.isNetworkAvailable(context)) {
                        Utils.showSimpleToast(context, description);
                    } else {
                        Utils.showSimpleToast(context, getString(R.string.str_no_Internet));
                    }

                    finish();
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity in the task to the
                    // front and clears the screens above it; "isFromGame" tells it where the user
                    // came from.
                    startActivity(new Intent(context, HomeActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("isFromGame", true));


                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages on the game's own host get the score bridge.
                String gameHost = Uri.parse(getIntent().getStringExtra("gameUrl")).getHost();
                // Hosts are compared case-insensitively, so a link whose host differs from the
                // game URL's host only in letter case still gets the bridge; a link to any other
                // host has the bridge removed.
                if (gameHost != null && gameHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.addJavascriptInterface(new JSBridge(GameWebviewActivity.this), "android");
                } else {
                    view.removeJavascriptInterface("android");
                }
                // The URL is loaded here, after the interface change, so the new page sees the
                // updated bridge; returning true stops the WebView from also loading it itself.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void loadScreen() {
        // The bridge is registered before the first load so the initial game page can call it.
        webView.addJavascriptInterface(new JSBridge(GameWebviewActivity.this), "android");

        // The single play parameter carries the user's token; with none or several the game's page
        // opens as it is.
        if (((Activity) context).getIntent().getStringArrayListExtra("gamePlayParams") != null
                && ((Activity) context).getIntent().getStringArrayListExtra("gamePlayParams").size() == 1) {
            // With gamePlayParams ["t"], this loads gameUrl + "?t=" + the user token; play
            // tracking is logged only on this branch, and a null gender is reported as "N.A".
            webView.loadUrl(getIntent().getStringExtra("gameUrl") +
                    "?" +
                    ((Activity) context).getIntent().getStringArrayListExtra("gamePlayParams").get(0) +
                    "=" +
                    SingletonUserInfo.getInstance().getUserToken());
            //log event start to play
            JaldiLiveApplication.getEventTracking().PlayGameSuccess(SingletonUserInfo.getInstance().getUserDetails().id,
                    getIntent().getStringExtra("gameId"),
                    SingletonUserInfo.getInstance().getUserDetails().country,
                    SingletonUserInfo.getInstance().getUserDetails().mobile,
                    SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" : SingletonUserInfo.getInstance().getUserDetails().gender);

        } else {
            webView.loadUrl(getIntent().getStringExtra("gameUrl"));
        }
    }

    /**
     * Its methods run on a WebView background thread when the page calls them, which is why each
     * one posts its work with runOnUiThread; context holds the activity it was built with.
     */
    public class JSBridge {
        public Context context;

        public JSBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void gameOver(final int score) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AppConstants.REFRESH_USERDATA = true;

                    // A score of -1 means no score to record: no dialog and no reward call, and
                    // home is reopened after a 1000 ms delay. Any other value is shown, and only
                    // pressing "ok" sends it to createRewardApi.
                    if (score != -1) {
                        DialogUtils.SingleButtonDialogWithFinish(context, "Game Over",
                                "Your score is " + score,
                                "ok",
                                false,
                                new DialogButtonsListener() {
                                    @Override
                                    public void onPositiveButtonPress(Dialog dialog) {
                                        dialog.dismiss();
                                        createRewardApi(score);
                                    }

                                    @Override
                                    public void onNegativeButtonPress(Dialog dialog) {

                                    }
                                });
                    } else {
                        // The no-argument Handler binds to the current thread's looper, which here
                        // is the main thread because this runs inside runOnUiThread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                startActivity(new Intent(context, HomeActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .putExtra("isFromGame", true));
                            }
                        }, 1000);

                    }
                }
            });
        }

        @JavascriptInterface
        public void cashoutOver() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cashout only raises the refresh flag and closes the game; it records no
                    // score and opens no other screen.
                    AppConstants.REFRESH_USERDATA = true;
                    finish();
                }
            });
        }
    }

    public void createRewardApi(final int score) {
        // The progress bar shown here is hidden in both the failure and the success callback, so
        // every response path clears it.
        customPBar.showProgressBar();
        JsonObject params = new JsonObject();

        // The game id comes from this activity's intent and the score is the value the page passed
        // to gameOver; both are sent as the mutation's variables through RequestHelper.
        params.addProperty("gameid", ((Activity) context).getIntent().getStringExtra("gameId"));
        params.addProperty("score", score);

        String query = "mutation createGameRecord($data: gameLeaderBoardParams) {" +
                " createGameRecord(data: $data) {  " +
                " status " +
                " success { " +
                " code " +
                " message " +
                " data { " +
                " game {name} user {username} score scoreLabel active " +
                " createdAt " +
                " updatedAt " +
                " id }" +
                "  }" +
                "error { code message }" +
                "  } }";

        MiscUtils.getWebService(context).createReward(new RequestHelper(query, params, context).getApiRequestData()).enqueue(new RestCallBack<CreateRewardModel>(context) {
            @Override
            public void onResponseFailure(int responseCode, String errorResponse) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, errorResponse);
            }

            @Override
            public void onResponseSuccess(final Response<CreateRewardModel> response) {
                customPBar.hideProgressBar();
                // A save counts as successful only when the body has a non-null success block and
                // status is true; otherwise the body's error message is shown and the user stays
                // on the game.
                if (response.body().success != null && response.body().status) {

                    AppConstants.REFRESH_USERDATA = true;

                    //if reward ad is not set to pre roll (a scheduled event has none)
                    if (getIntent().getStringExtra("rewardAd") != null && !getIntent().getStringExtra("rewardAd").equalsIgnoreCase("pre")) {

                        DialogUtils.TwoButtonsDialogWithFinish(context, getString(R.string.str_rewards),
                                getString(R.string.str_after_ad_msg),
                                getString(R.string.str_yes),
                                getString(R.string.str_cancel),
                                false,
                                new DialogButtonsListener() {
                                    @Override
                                    public void onPositiveButtonPress(Dialog dialog) {
                                        dialog.dismiss();
                                        //watch ad
                                        startActivity(new Intent(context, AdmobActivity.class)
                                                .putExtra("gameId", ((Activity) context).getIntent().getStringExtra("gameId"))
                                                .putExtra("closedEvent", ((Activity) context).getIntent().getStringExtra("closedEvent"))
                                                .putExtra("isLeaderBoard", ((Activity) context).getIntent().getBooleanExtra("isLeaderBoard", false))
                                                .putStringArrayListExtra("gamePlayParams", ((Activity) context).getIntent().getStringArrayListExtra("gamePlayParams"))
                                                .putExtra("gameUrl", ((Activity) context).getIntent().getStringExtra("gameUrl"))
                                                .putExtra("rewardAd", ((Activity) context).getIntent().getStringExtra("rewardAd"))
                                                .putExtra("buttonId", ((Activity) context).getIntent().getStringExtra("buttonId")));
                                        finish();
                                    }

                                    @Override
                                    public void onNegativeButtonPress(Dialog dialog) {
                                        dialog.dismiss();
                                        // Declining the ad opens the leaderboard, naming the game
                                        // from the first record in the response's success data.
                                        startActivity(new Intent(context, GameLeaderboardActivity.class)
                                                .putExtra("gameId", getIntent().getStringExtra("gameId"))
                                                .putExtra("game", response.body().success.data.get(0).game.name));
                                        finish();
                                    }
                                });

                    } else {
                        Utils.showSimpleToast(context, response.body().success.message);
                        finish();
                        startActivity(new Intent(context, HomeActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("isFromGame", true));


                    }

                } else {
                    Utils.showSimpleToast(context, response.body().error.message);
                }

            }
        });
    }

    /**
     * For example, presses at 0 s and 1.5 s close the game; presses at 0 s and 2.5 s show the
     * toast twice, because the reset ran at 2 s.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        AppConstants.REFRESH_USERDATA = true;
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.please_click_back_again_to_exit), Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_webview);

        // context must be set before initviews, since the progress bar, the Ably engine and the
        // bridge dialogs all use it.
        context = this;

        isFromScheduledEvent = getIntent().getBooleanExtra("isFromScheduledEvent", false);
        // Only non-scheduled games are locked to portrait; scheduled-event games keep the device's
        // orientation.
        if (!isFromScheduledEvent) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initviews();
    }

    @Override
    public void onDestroy() {

        // Any error from unsubscribing is swallowed so that the WebView is still destroyed and
        // super.onDestroy still runs.
        try {
            if (isFromScheduledEvent) {
                AblyService.getAblyEngine(context).channels.get(channelname).unsubscribe();
            }
        } catch (Exception e) {
        }
        if (webView != null) {
            // Destroying the WebView stops the page and its scripts; clearing the field makes
            // later null checks see it as gone.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
