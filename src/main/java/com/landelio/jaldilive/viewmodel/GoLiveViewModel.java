/*
 * Runs a live-streaming screen. It reads a stream config from a Bundle, broadcasts through
 * AgoraService, and subscribes to three Ably channels whose events update comments, coins, viewer
 * counts, gift animations and PvP battle state. The method named GoLiveViewModel must run first,
 * because the members that touch views or the stream read the context, binding and configModel it
 * sets. Gifts pass through stickersQueuing one at a time, and each slide-out end action starts the
 * next gift. customHandler ticks the clock every second; handler polls getUserApi every 30 seconds
 * while isSuspended is false and each call succeeds, and a suspend or end event routes into
 * endGoLiveApi.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityGoLiveBinding;
import com.landelio.jaldilive.interfaces.UtilsCallback;
import com.landelio.jaldilive.interfaces.resetGoLiveInterface;
import com.landelio.jaldilive.model.CommentDataModel;
import com.landelio.jaldilive.model.CoverImageModel;
import com.landelio.jaldilive.model.GetLiveStreamInfoModel;
import com.landelio.jaldilive.model.GoLiveConfigModel;
import com.landelio.jaldilive.model.KickoffDataModel;
import com.landelio.jaldilive.model.LiveTopGiftersModel;
import com.landelio.jaldilive.model.LiveUserDataModel;
import com.landelio.jaldilive.model.PvPGiftersListModel;
import com.landelio.jaldilive.model.PvpClosedModel;
import com.landelio.jaldilive.model.PvpRequestModel;
import com.landelio.jaldilive.model.ReceiveGiftsItemModel;
import com.landelio.jaldilive.model.ReceiveLSDataModel;
import com.landelio.jaldilive.model.ReceiveLsEventsModel;
import com.landelio.jaldilive.model.ReceiveLsPvpDataModel;
import com.landelio.jaldilive.model.StartAndEndLiveModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.AblyService;
import com.landelio.jaldilive.services.AgoraService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.utils.ViewUtils;
import com.landelio.jaldilive.view.activity.BeforeGoLiveActivity;
import com.landelio.jaldilive.view.activity.GoLiveActivity;
import com.landelio.jaldilive.view.activity.LiveEndedActivity;
import com.landelio.jaldilive.view.adapter.DiscoverFilterAdapter;
import com.landelio.jaldilive.view.adapter.GoLiveAdapter;
import com.landelio.jaldilive.view.adapter.GoLiveCommentsAdapter;
import com.landelio.jaldilive.view.adapter.GoLivePvPTimerAdapter;
import com.landelio.jaldilive.view.adapter.NewTopGifterAdapter;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

import io.ably.lib.realtime.Channel;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.Message;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import org.json.JSONException;

/**
 * Most state is held in public fields so that the adapters, which are given this instance, can
 * read and change it directly.
 */
public class GoLiveViewModel extends ViewModel {

    public AgoraService agoraService;
    private final String TAG = "Agora Config";
    public IRtcEngineEventHandler mRtcEventHandler;
    public ActivityGoLiveBinding activityBinding;
    /**
     * Screen size in pixels, filled from the display metrics during setup. The gift slide-in
     * animations use the width to start a banner off the right edge.
     */
    public int DeviceTotalHeight, DeviceTotalWidth;
    public DisplayMetrics metrics;
    public Context context;
    public Bundle bundle;
    public GoLiveConfigModel configModel;
    /**
     * Rolling window of recent chat payloads. updateCommentData keeps it at ten entries or fewer
     * by dropping the oldest first.
     */
    public List<CommentDataModel.SuccessBean.DataBean.PayloadBean> listComments = new ArrayList<>();
    public GoLiveCommentsAdapter goLiveCommentsAdapter;
    /**
     * Starts as the "cameraid" extra. onInitialCameraClicked flips the camera once while this is
     * not -1, then sets it to -1. Bundle.getInt returns 0 for a missing key, so a missing extra
     * also triggers that one switch.
     */
    public int camid = -1;
    public CustomPBar customPBar;
    /**
     * Publishes userArrayList to observers. After each change to the list, the code calls setValue
     * with the same list instance again.
     */
    public MutableLiveData<ArrayList<LiveUserDataModel>> userLiveData = new MutableLiveData<>();
    public ArrayList<LiveUserDataModel> userArrayList = new ArrayList<>();
    public GoLiveAdapter goLiveAdapter;
    /**
     * FIFO queue shared by gif and non-gif gifts. Index 0 is the gift currently on screen.
     */
    public ArrayList<ReceiveGiftsItemModel> stickersQueuing = new ArrayList<>();
    public ArrayList<ReceiveGiftsItemModel> gifQueuing = new ArrayList<>();
    public ArrayList<PvPGiftersListModel.SuccessBean.DataBean> giftersArrayList;
    public ArrayList<LiveTopGiftersModel.SuccessBean.DataBean> topGiftersList;
    public MutableLiveData<ArrayList<PvPGiftersListModel.SuccessBean.DataBean>> pvpGifterLiveData;
    public MutableLiveData<ArrayList<LiveTopGiftersModel.SuccessBean.DataBean>> topGifterLiveData;
    public boolean mIsFrontCamera = true;
    /**
     * PvP request inputs and end-of-stream stats, kept as strings. sendPvPRequest parses pvp_time
     * with Integer.parseInt, so it must stay a plain integer string; the default "0" parses to 0.
     */
    public String pvp_punishment = "", pvp_time = "0", totalViews = "0", totalEarned = "0";
    /**
     * isFromGoLive comes from the bundle. It flips the left and right orientation of the PvP score
     * bar and the punishment banners.
     */
    public boolean isPvpStarted = false, isFromGoLive = false;
    public resetGoLiveInterface anInterface;
    /**
     * pvpUserJoined does nothing while this stays 0. Nothing in this class assigns it.
     */
    public int uid = 0;
    /**
     * isCommentVisible decides whether updateCommentData refreshes the chat list. isAblySub
     * records whether subscribeAbly last subscribed (true) or unSubscribeAblyServices last cleared
     * the subscriptions (false).
     */
    public boolean isCommentVisible = false, isAblySub = false;

    //goLive Timer
    private long timeSwapBuff = 0L, startTime = 0L, timeInMilliseconds = 0L;
    /**
     * Drives the getUserApi polling loop through runnable. It is separate from customHandler, so
     * removing the clock callback does not cancel the poll.
     */
    public Handler handler = new Handler();
    /**
     * Drives only the on-screen live clock through updateTimerThread.
     */
    private Handler customHandler = new Handler();
    public final int delay = 30000; // 1000 milliseconds == 1 second
    /**
     * Set by the livestreamSuspended and streamEnded events. Once true, the poll loop stops
     * rescheduling, and the next successful getUserApi ends the stream.
     */
    public boolean isSuspended = false;
    public NewTopGifterAdapter topGiftersAdapter;
    /**
     * Next page of top gifters to request. It starts at 1 and goes up by one after each successful
     * page; nothing in this class resets it.
     */
    public int currentPg = 1;
    /**
     * Number of items from the end of the list at which the next page is requested. With 1, the
     * request fires once the last visible position reaches the final row.
     */
    public int visibleThreshold = 1;
    public int lastVisibleItem, totalItemCount;

    /**
     * Acts as the real initializer: it is a void method, not a constructor, so the owner must call
     * it before anything else. It records the context and bundle, applies feature flags to the
     * toolbar rows, parses configModel from the "goLiveModel" JSON extra, starts Agora for the
     * "agora" adapter, attaches the video adapter and starts the clock. The order matters, because
     * initAgora reads configModel and mRtcEventHandler, which are both assigned before it is
     * called.
     */
    public void GoLiveViewModel(Context context, ActivityGoLiveBinding binding, IRtcEngineEventHandler mRtcEventHandler,
                                Bundle bundle, resetGoLiveInterface liveInterface) {
        this.context = context;
        this.bundle = bundle;
        topGiftersList = new ArrayList<>();
        // Global flag marking that a live session is in progress. It is set before anything here
        // can fail.
        AppConstants.isLive = true;
        camid = bundle.getInt("cameraid");
        try {
            // Reads the first object of the global featureFlag array. A missing array, element or
            // key throws, which skips the rest of this block and lands in the catch below.
            if (!AppConstants.featureFlag.getJSONObject(0).getBoolean("isPremium")) {
                binding.includeMainView.lnrPremium.setVisibility(View.GONE);
            } else {
                binding.includeMainView.lnrPremium.setVisibility(View.VISIBLE);
            }
            if (!AppConstants.featureFlag.getJSONObject(0).getBoolean("isPvpActive")) {
                binding.includeMainView.lnrPvp.setVisibility(View.GONE);
            } else {
                binding.includeMainView.lnrPvp.setVisibility(View.VISIBLE);
            }
            // When the global filter flag is off, the filters row is hidden.
            if (!AppConstants.IS_BANUBA_ACTIVE) {
                binding.includeMainView.lnrFilters.setVisibility(View.GONE);
                AppConstants.IS_BANUBA_ACTIVE = false;
            }
        } catch (Exception e) {
            Log.e("Banuba", e.getMessage());
            // Any feature-flag failure also turns the global filter flag off and hides the filters
            // row, so that row defaults to hidden.
            AppConstants.IS_BANUBA_ACTIVE = false;
            binding.includeMainView.lnrFilters.setVisibility(View.GONE);
        }
        this.activityBinding = binding;
        this.mRtcEventHandler = mRtcEventHandler;
        binding.includeMainView.rvListChat.setLayoutManager(new LinearLayoutManager(this.context));
        customPBar = new CustomPBar(this.context, "");
        // Display metrics are read once, so later size or orientation changes do not update
        // DeviceTotalWidth or DeviceTotalHeight.
        metrics = this.context.getResources().getDisplayMetrics();
        DeviceTotalWidth = metrics.widthPixels;
        DeviceTotalHeight = metrics.heightPixels;
        isFromGoLive = bundle.getBoolean("isFromGoLive");
        // configModel holds the stream's id, token, app ids, channel names and PvP times. Later
        // events change it in place, for example pvpStarted and closePvp.
        configModel = MiscUtils.getGsonInstance().fromJson(bundle.getString("goLiveModel"), GoLiveConfigModel.class);

        binding.includeMainView.tvViewer.setText(Utils.numberwithSuffix(configModel.success.data.get(0).counts.gifters));
        // Only the "agora" adapter starts a broadcast. Any other value leaves the stream engine
        // uninitialized, and then getmRtcEngine and the camera methods would hit a null
        // agoraService.
        switch (configModel.success.data.get(0).adapter) {
            case "agora":
                initAgora();
                if (isFromGoLive) {
                    // startGoLiveApi registers the stream only when the screen is opened with
                    // isFromGoLive set; otherwise the broadcast joins without that call.
                    startGoLiveApi();
                }
                break;
        }
        this.anInterface = liveInterface;
        goLiveAdapter = new GoLiveAdapter(this.context, userArrayList, this);
        activityBinding.rvVideo.setAdapter(goLiveAdapter);
        // The clock starts at setup time, not when the server confirms the go-live, so it includes
        // the time that request takes.
        startLiveTimer();
    }

    /**
     * Appends one entry built from configModel with 0 and true, then publishes the list. Each call
     * appends another entry.
     */
    public MutableLiveData<ArrayList<LiveUserDataModel>> getUserMutableLiveData(Context context) {
        this.context = context;
        userArrayList.add(new LiveUserDataModel(configModel, 0, true));
        userLiveData.setValue(userArrayList);
        return userLiveData;
    }

    public ArrayList<LiveUserDataModel> getUserArrayList() {
        return userArrayList;
    }

    /**
     * Initialize Agora plugin
     */
    public void initAgora() {
        // Builds the engine wrapper from the stream token, the stream id and the Agora app id in
        // configModel, then joins and starts broadcasting. closePvp calls this again after
        // destroying the old engine, so that it rejoins with the new credentials.
        agoraService = new AgoraService(context, mRtcEventHandler, configModel.success.data.get(0).token,
                configModel.success.data.get(0).id, configModel.success.data.get(0).agoraAppId);
        agoraService.initAgoraEngineAndJoinChannel();
        agoraService.startBroadcast();
    }

    /**
     * Returns the engine held by the current AgoraService. closePvp replaces that service, so
     * callers should not cache the result across a PvP close.
     */
    public RtcEngine getmRtcEngine() {
        return agoraService.mRtcEngine;
    }

    /**
     * One-shot camera flip. For example, a cameraid extra of 1 flips once and sets camid to -1, so
     * later calls do nothing.
     */
    public void onInitialCameraClicked(){
        if (camid != -1) {
            agoraService.onSwitchCameraClicked();
            camid = -1;
        }
    }

    public void onSwitchCameraClicked() {

        agoraService.onSwitchCameraClicked();
    }

    public void leaveChannel() {
        agoraService.leaveChannel();
    }

    /**
     * Initialize Ably connection
     */
    public void initAbly(String channelName, String channelType) {
        // Subscribes one channel according to channelType: "cmt" for comments, "gft" for gifts,
        // and anything else for stream events. The match ignores case. A failed subscription is
        // only logged, so the screen carries on without that channel.
        if (channelType.equalsIgnoreCase("cmt")) {
            try {
                // Ably delivers messages off the UI thread, so this listener moves to the UI
                // thread before parsing and touching views.
                AblyService.getAblyEngine(context).channels.get(channelName).subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(final Message message) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommentDataModel model = MiscUtils.getGsonInstance()
                                        .fromJson(message.data.toString(), CommentDataModel.class);
                                if (model != null) {
                                    // The three recognized events take the same path into
                                    // updateCommentData. Any other event is ignored.
                                    switch (model.success.data.event) {
                                        case "commentSent":
                                            updateCommentData(model);
                                            break;
                                        case "levelChangedGifter":
                                        case "levelChangedStreamer":
                                            updateCommentData(model);
                                            break;
                                    }
                                }
                            }
                        });
                    }
                });

            } catch (AblyException e) {
                Log.e(TAG, e.getMessage());
            }
        } else if (channelType.equalsIgnoreCase("gft")) {
            try {
                // The gift listener parses on the callback thread and leaves the move to the UI
                // thread to giftReceived, which first resolves the gift's file path.
                AblyService.getAblyEngine(context).channels.get(channelName).subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(Message message) {

                        ReceiveGiftsItemModel model = MiscUtils.getGsonInstance()
                                .fromJson(message.data.toString(), ReceiveGiftsItemModel.class);
                        if (model != null) {
                            if (model.success.data.event.equalsIgnoreCase("giftSent")) {
                                giftReceived(model);
                            }
                        }
                    }
                });

            } catch (AblyException e) {
                Log.e(TAG, e.getMessage());
            }
        } else {
            try {
                // Stream-event channel. Each branch re-parses the raw message into the model that
                // matches the event name.
                AblyService.getAblyEngine(context).channels.get(channelName).subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(final Message message) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ReceiveLsEventsModel model = MiscUtils.getGsonInstance()
                                        .fromJson(message.data.toString(), ReceiveLsEventsModel.class);
                                if (model != null) {
                                    if (model.success.data.event.equalsIgnoreCase("coinsUpdated")) {
                                        ReceiveLSDataModel lsDataModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLSDataModel.class);
                                        // The two coin fields differ: totalEarned, used by the end
                                        // dialog, takes coinsEarned, while the label shows
                                        // totalCoinsEarned.
                                        totalEarned = String.valueOf(lsDataModel.success.data.payload.coinsEarned);

                                        activityBinding.includeMainView.tvCoins.setText(
                                                lsDataModel.success.data.payload.totalCoinsEarned + "");

                                    } else if (model.success.data.event.equalsIgnoreCase("gifterAdded")) {
                                        ReceiveLSDataModel lsDataModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLSDataModel.class);
                                        // totalViews keeps the formatted gifter count for the end
                                        // dialog, and the viewer label shows the same value.
                                        totalViews = Utils.numberwithSuffix(lsDataModel.success.data.payload.counts.gifters);
                                        activityBinding.includeMainView.tvViewer.setText(Utils.numberwithSuffix(lsDataModel.success.data.payload.counts.gifters));
                                    } else if (model.success.data.event.equalsIgnoreCase("pvpStarted")) {
                                        ReceiveLsPvpDataModel lsPvpDataModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLsPvpDataModel.class);
                                        // The PvP times and competitor go into configModel before
                                        // pvpUserJoined, because that method starts the countdown
                                        // from configModel.
                                        configModel.success.data.get(0).pvpStartTime =
                                                lsPvpDataModel.success.data.payload.pvpStartTime;
                                        configModel.success.data.get(0).pvpEndTime =
                                                lsPvpDataModel.success.data.payload.pvpEndTime;
                                        configModel.success.data.get(0)
                                                .setCompetitorInfo(lsPvpDataModel.success.data.payload.competitorInfo);
                                        pvpUserJoined();
                                    } else if (model.success.data.event.equalsIgnoreCase("pvpScores")) {
                                        ReceiveLsPvpDataModel lsPvpDataModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLsPvpDataModel.class);
                                        // Each pvpScores message updates the bar and both coin
                                        // labels through updateProgressBar.
                                        updateProgressBar(lsPvpDataModel.success.data.payload);
                                    } else if (model.success.data.event.equalsIgnoreCase("pvpPunishmentStarted")) {
                                        ReceiveLsPvpDataModel lsPvpDataModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLsPvpDataModel.class);
                                        String winner = lsPvpDataModel.success.data.payload.winner;
                                        String description = lsPvpDataModel.success.data.payload.description;
                                        pvpPunishmentStarted(winner, description);

                                    } else if (model.success.data.event.equalsIgnoreCase("pvpClosed")) {
                                        PvpClosedModel pvpClosedModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), PvpClosedModel.class);
                                        // closePvp acts only when isFromGoLive is false, so on the
                                        // other side a pvpClosed event changes nothing.
                                        closePvp(pvpClosedModel);

                                    } else if (model.success.data.event.equalsIgnoreCase("livestreamSuspended")) {
                                        // Stops the clock and sets the flag, then calls
                                        // getUserApi. That call sees isSuspended set, shows the
                                        // suspended message and calls endGoLiveApi.
                                        isSuspended = true;
                                        try {
                                            customHandler.removeCallbacks(updateTimerThread);
                                        } catch (Exception e) {

                                        }
                                        getUserApi();
                                    } else if (model.success.data.event.equalsIgnoreCase("streamEnded")) {

                                        // Setting isSuspended also stops the poll runnable from
                                        // calling getUserApi again while the stream ends.
                                        isSuspended = true;
                                        endGoLiveApi();
                                    }
                                }
                            }
                        });
                    }
                });

            } catch (AblyException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Offers PvP durations of 1, 5, 10, 15 and 20 in a horizontal list, then toggles the PvP sheet
     * open.
     */
    public void openPvpDialog() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("1");
        strings.add("5");
        strings.add("10");
        strings.add("15");
        strings.add("20");

        GoLivePvPTimerAdapter timerPvPAdapter = new GoLivePvPTimerAdapter(context, strings, this);
        activityBinding.includeMainView.includeBottomsheetPvp.rvPvpTimer.setHasFixedSize(true);
        activityBinding.includeMainView.includeBottomsheetPvp.rvPvpTimer.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        activityBinding.includeMainView.includeBottomsheetPvp.rvPvpTimer.setAdapter(timerPvPAdapter);
        showHidePvPBottomSheet();
    }

    public void showPvPStep2() {
        activityBinding.includeMainView.includeBottomsheetPvp.lnrPvpStep1.setVisibility(View.GONE);
        activityBinding.includeMainView.includeBottomsheetPvp.lnrPvpStep2.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the PvP sheet. Opening always resets it to step 1, so a sheet closed on step 2
     * reopens on step 1.
     */
    public void showHidePvPBottomSheet() {
        if (activityBinding.includeMainView.rlAddPvp.getVisibility() == View.GONE) {
            activityBinding.includeMainView.includeBottomsheetPvp.lnrPvpStep1.setVisibility(View.VISIBLE);
            activityBinding.includeMainView.includeBottomsheetPvp.lnrPvpStep2.setVisibility(View.GONE);
            activityBinding.includeMainView.rlAddPvp.setVisibility(View.VISIBLE);

        } else {
            activityBinding.includeMainView.rlAddPvp.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loader and starts the gifters request, but returns before the response arrives.
     * The caller must observe the returned LiveData, which is filled only when at least one gifter
     * exists.
     */
    public MutableLiveData<ArrayList<PvPGiftersListModel.SuccessBean.DataBean>> getGiftersList(Context context) {
        activityBinding.includeMainView.includeBottomsheetPvp.pbPvpGigftersList.setVisibility(View.VISIBLE);
        this.context = context;
        // A new LiveData is created on each call, so observers of an earlier call's LiveData get
        // no later results.
        pvpGifterLiveData = new MutableLiveData<>();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", configModel.success.data.get(0).id);

        MiscUtils.getWebService(context).getGifterPvp(new RequestHelper(
                "query getGifters($data: addGifterParams) {getGifters(data: $data) { status success { data { liveStreamId _id gifters{userData{id username image}} } message code } error { code message } }}",
                jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<PvPGiftersListModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                activityBinding.includeMainView.includeBottomsheetPvp.pbPvpGigftersList.setVisibility(View.GONE);
                Utils.showSimpleToast(context, body);
            }

            @Override
            public void onResponseSuccess(Response<PvPGiftersListModel> response) {

                // Success with a non-empty gifters list publishes the data. Success with a null or
                // empty list shows the empty-state text instead.
                if (response.body().status && (response.body().success != null)) {
                    activityBinding.includeMainView.includeBottomsheetPvp.pbPvpGigftersList.setVisibility(View.GONE);
                    if (response.body().success.data.get(0).gifters != null &&
                            response.body().success.data.get(0).gifters.size() > 0) {
                        activityBinding.includeMainView.includeBottomsheetPvp.tvNoGifter.setVisibility(View.GONE);
                        activityBinding.includeMainView.includeBottomsheetPvp.rvPvpGifterLists.setVisibility(View.VISIBLE);
                        pvpGifterLiveData.setValue((ArrayList<PvPGiftersListModel.SuccessBean.DataBean>) response.body().success.data);
                    } else {
                        activityBinding.includeMainView.includeBottomsheetPvp.rvPvpGifterLists.setVisibility(View.GONE);
                        activityBinding.includeMainView.includeBottomsheetPvp.tvNoGifter.setVisibility(View.VISIBLE);
                        activityBinding.includeMainView.includeBottomsheetPvp.tvNoGifter.setText(context.getString(R.string.str_msg_no_gifters));
                    }
                } else if (!response.body().status && (response.body().error != null)) {
                    activityBinding.includeMainView.includeBottomsheetPvp.pbPvpGigftersList.setVisibility(View.GONE);
                    // For error code LS-010, the server's message appears as the empty-state text.
                    // Any other error code is shown as a toast.
                    if (response.body().error.code.equals("LS-010")) {
                        activityBinding.includeMainView.includeBottomsheetPvp.rvPvpGifterLists.setVisibility(View.GONE);
                        activityBinding.includeMainView.includeBottomsheetPvp.tvNoGifter.setVisibility(View.VISIBLE);
                        activityBinding.includeMainView.includeBottomsheetPvp.tvNoGifter.setText(response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context, response.body().error.message);
                    }

                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
        return pvpGifterLiveData;
    }

    /**
     * Loads one page of 10 top gifters into topGiftersList and keeps a trailing null as the footer
     * row. For example, the first page of 10 makes the list 11 long and sets currentPg to 2. The
     * next page removes the null, adds its rows and appends a new null.
     */
    public void getTopGiftersList(Context context) {
        this.context = context;
        // Detaching the load-more hook first stops scroll events from starting a second request
        // while this page is loading. It is reattached only after a successful page.
        removeLoadMoreListener();

        // The full-list loader shows only for the first page; later pages rely on the footer row.
        if (currentPg == 1) {
            activityBinding.includeMainView.includeBottomTopGifter.pbGiftersList.setVisibility(View.VISIBLE);
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", configModel.success.data.get(0).id);
        jsonObject.addProperty("page", currentPg);
        jsonObject.addProperty("limit", 10);

        MiscUtils.getWebService(context).getLiveTopGifters(new RequestHelper(
                "query getLiveStreamGifters($data: addGifterParams) {getLiveStreamGifters(data: $data) { status success { data {liveStreamId isFollow gifterId coins gifterInfo {id username image}} message code } error { code message } }}",
                jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<LiveTopGiftersModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                activityBinding.includeMainView.includeBottomTopGifter.pbGiftersList.setVisibility(View.GONE);
                Utils.showSimpleToast(context, body);
            }

            @Override
            public void onResponseSuccess(Response<LiveTopGiftersModel> response) {
                try {
                    if (response.body().status && (response.body().success != null)) {
                        activityBinding.includeMainView.includeBottomTopGifter.pbGiftersList.setVisibility(View.GONE);
                        activityBinding.includeMainView.includeBottomTopGifter.tvNoGifter.setVisibility(View.GONE);
                        activityBinding.includeMainView.includeBottomTopGifter.rvTopGifters.setVisibility(View.VISIBLE);

                        // The adapter and layout manager are created on page 1 only. Later pages
                        // assume a page-1 success has already set them, because the cast and
                        // notify calls below use them.
                        if (currentPg == 1) {
                            topGiftersAdapter = new NewTopGifterAdapter(context, null, GoLiveViewModel.this, topGiftersList, "");
                            activityBinding.includeMainView.includeBottomTopGifter.rvTopGifters.
                                    setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                            activityBinding.includeMainView.includeBottomTopGifter.rvTopGifters.setAdapter(topGiftersAdapter);
                        }

                        LinearLayoutManager layoutManager = ((LinearLayoutManager)
                                activityBinding.includeMainView.includeBottomTopGifter.rvTopGifters.getLayoutManager());

                        // The scroll handler compares the item count with the last visible
                        // position. With 11 items and position 10 visible, 11 <= 10 + 1 holds and
                        // the load-more hook fires if one is set.
                        activityBinding.includeMainView.includeBottomTopGifter.rvTopGifters
                                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override
                                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);

                                        totalItemCount = layoutManager.getItemCount();
                                        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                        if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                                            if (topGiftersAdapter.onLoadMoreListener != null) {
                                                topGiftersAdapter.onLoadMoreListener.onLoadMore();
                                            }
                                        }
                                    }
                                });

                        // On later pages, the trailing null footer from the previous page is
                        // removed before the new rows are appended.
                        if (currentPg > 1) {
                            if (topGiftersList.size() > 0) {
                                topGiftersList.remove(topGiftersList.size() - 1);
                            }
                            topGiftersAdapter.notifyItemRemoved(topGiftersList.size());
                        }

                        // The null added after the rows acts as the footer placeholder that the
                        // next page or an error removes.
                        topGiftersList.addAll(response.body().success.data);
                        currentPg++;
                        topGiftersList.add(null);
                        if (topGiftersAdapter != null)
                            topGiftersAdapter.notifyDataSetChanged();

                        loadMoreListener();

                    } else if (!response.body().status && (response.body().error != null)) {
                        activityBinding.includeMainView.includeBottomTopGifter.pbGiftersList.setVisibility(View.GONE);
                        // A failed later page removes the footer and leaves the hook detached, so
                        // paging stops at the rows already loaded. A failed first page hides the
                        // list instead.
                        if (currentPg > 1) {
                            activityBinding.includeMainView.includeBottomTopGifter.tvNoGifter.setVisibility(View.GONE);
                            activityBinding.includeMainView.includeBottomTopGifter.rvTopGifters.setVisibility(View.VISIBLE);
                            topGiftersList.remove(topGiftersList.size() - 1);
                            topGiftersAdapter.notifyItemRemoved(topGiftersList.size());
                        } else {
                            activityBinding.includeMainView.includeBottomTopGifter.rvTopGifters.setVisibility(View.GONE);
                            if (response.body().error.code.equals("LS-010")) {
                                activityBinding.includeMainView.includeBottomTopGifter.tvNoGifter.setVisibility(View.VISIBLE);
                                activityBinding.includeMainView.includeBottomTopGifter.tvNoGifter.setText(response.body().error.message);
                            } else {
                                Utils.showSimpleToast(context, response.body().error.message);
                            }
                        }
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getTopGiftersList", e);
                    activityBinding.includeMainView.includeBottomTopGifter.pbGiftersList.setVisibility(View.GONE);
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Each load-more request re-enters getTopGiftersList with the current context, which fetches
     * page currentPg.
     */
    public void loadMoreListener() {
        topGiftersAdapter.setOnLoadMoreListener(new WatchLiveStreamViewModel.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getTopGiftersList(context);
            }
        });
    }

    public void removeLoadMoreListener() {
        if (topGiftersAdapter != null) {
            topGiftersAdapter.setOnLoadMoreListener(null);
        }

    }

    /**
     * Fetches page 1 with limit 3 to fill the three avatar slots in the top-gifters row. A gifter
     * without gifterInfo gets the default profile drawable. An empty list leaves the row
     * unchanged, and any exception while drawing is dropped.
     */
    public void getTop3Gifters() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", configModel.success.data.get(0).id);
        jsonObject.addProperty("page", 1);
        jsonObject.addProperty("limit", 3);

        MiscUtils.getWebService(context).getLiveTopGifters(new RequestHelper(
                "query getLiveStreamGifters($data: addGifterParams) {getLiveStreamGifters(data: $data) { status success { data {liveStreamId isFollow gifterId coins gifterInfo {id username image}} message code } error { code message } }}",
                jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<LiveTopGiftersModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                activityBinding.includeMainView.includeBottomsheetPvp.pbPvpGigftersList.setVisibility(View.GONE);
                Utils.showSimpleToast(context, body);
            }

            @Override
            public void onResponseSuccess(Response<LiveTopGiftersModel> response) {
                try {
                    if (response.body().status && (response.body().success != null)) {

                        if (response.body().success.data != null && response.body().success.data.size() > 0) {
                            // With three or more rows, the first three fill all slots; fewer rows
                            // fall through to the size switch below.
                            if (response.body().success.data.size() >= 3) {
                                if (response.body().success.data.get(0).gifterInfo != null) {
                                    ImageUtils.loadProfileImage(activityBinding.includeMainView.iv1stGifter,
                                            response.body().success.data.get(0).gifterInfo.image);
                                } else {
                                    activityBinding.includeMainView.iv1stGifter
                                            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deafult_profilepic));
                                }

                                if (response.body().success.data.get(1).gifterInfo != null) {
                                    ImageUtils.loadProfileImage(activityBinding.includeMainView.iv2ndGifter,
                                            response.body().success.data.get(1).gifterInfo.image);
                                } else {
                                    activityBinding.includeMainView.iv2ndGifter
                                            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deafult_profilepic));
                                }

                                if (response.body().success.data.get(2).gifterInfo != null) {
                                    ImageUtils.loadProfileImage(activityBinding.includeMainView.iv3rdGifter,
                                            response.body().success.data.get(2).gifterInfo.image);
                                } else {
                                    activityBinding.includeMainView.iv3rdGifter
                                            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deafult_profilepic));
                                }

                                activityBinding.includeMainView.iv1stGifter.setVisibility(View.VISIBLE);
                                activityBinding.includeMainView.iv2ndGifter.setVisibility(View.VISIBLE);
                                activityBinding.includeMainView.iv3rdGifter.setVisibility(View.VISIBLE);
                                activityBinding.includeMainView.rlTopgifters.setVisibility(View.VISIBLE);
                            } else {
                                switch (response.body().success.data.size()) {
                                    case 3:
                                        activityBinding.includeMainView.rlTopgifters.setVisibility(View.VISIBLE);
                                        if (response.body().success.data.get(0).gifterInfo != null) {
                                            ImageUtils.loadProfileImage(activityBinding.includeMainView.iv1stGifter,
                                                    response.body().success.data.get(0).gifterInfo.image);
                                        } else {
                                            activityBinding.includeMainView.iv1stGifter.setImageDrawable(ContextCompat.getDrawable(context,
                                                    R.drawable.deafult_profilepic));
                                        }

                                        if (response.body().success.data.get(1).gifterInfo != null
                                        ) {
                                            ImageUtils.loadProfileImage(activityBinding.includeMainView.iv2ndGifter,
                                                    response.body().success.data.get(1).gifterInfo.image);
                                        } else {
                                            activityBinding.includeMainView.iv2ndGifter.setImageDrawable(ContextCompat.getDrawable(context,
                                                    R.drawable.deafult_profilepic));
                                        }

                                        if (response.body().success.data.get(2).gifterInfo != null
                                        ) {
                                            ImageUtils.loadProfileImage(activityBinding.includeMainView.iv3rdGifter,
                                                    response.body().success.data.get(2).gifterInfo.image);
                                        } else {
                                            activityBinding.includeMainView.iv3rdGifter.setImageDrawable(ContextCompat.getDrawable(context,
                                                    R.drawable.deafult_profilepic));
                                        }

                                        activityBinding.includeMainView.iv1stGifter.setVisibility(View.VISIBLE);
                                        activityBinding.includeMainView.iv2ndGifter.setVisibility(View.VISIBLE);
                                        activityBinding.includeMainView.iv3rdGifter.setVisibility(View.VISIBLE);

                                        break;

                                    case 2:
                                        activityBinding.includeMainView.rlTopgifters.setVisibility(View.VISIBLE);
                                        if (response.body().success.data.get(0).gifterInfo != null
                                        ) {
                                            ImageUtils.loadProfileImage(activityBinding.includeMainView.iv1stGifter,
                                                    response.body().success.data.get(0).gifterInfo.image);
                                        } else {
                                            activityBinding.includeMainView.iv1stGifter.setImageDrawable(ContextCompat.getDrawable(context,
                                                    R.drawable.deafult_profilepic));
                                        }

                                        if (response.body().success.data.get(1).gifterInfo != null
                                        ) {
                                            ImageUtils.loadProfileImage(activityBinding.includeMainView.iv2ndGifter,
                                                    response.body().success.data.get(1).gifterInfo.image);
                                        } else {
                                            activityBinding.includeMainView.iv2ndGifter.setImageDrawable(ContextCompat.getDrawable(context,
                                                    R.drawable.deafult_profilepic));
                                        }

                                        activityBinding.includeMainView.iv1stGifter.setVisibility(View.VISIBLE);
                                        activityBinding.includeMainView.iv2ndGifter.setVisibility(View.VISIBLE);
                                        // With two gifters, the third slot is INVISIBLE rather
                                        // than GONE, so the remaining avatars keep their
                                        // positions.
                                        activityBinding.includeMainView.iv3rdGifter.setVisibility(View.INVISIBLE);
                                        break;
                                    case 1:
                                        activityBinding.includeMainView.rlTopgifters.setVisibility(View.VISIBLE);
                                        if (response.body().success.data.get(0).gifterInfo != null
                                        ) {
                                            ImageUtils.loadProfileImage(activityBinding.includeMainView.iv1stGifter,
                                                    response.body().success.data.get(0).gifterInfo.image);
                                        } else {
                                            activityBinding.includeMainView.iv1stGifter.setImageDrawable(ContextCompat.getDrawable(context,
                                                    R.drawable.deafult_profilepic));
                                        }

                                        activityBinding.includeMainView.iv2ndGifter.setVisibility(View.INVISIBLE);
                                        activityBinding.includeMainView.iv3rdGifter.setVisibility(View.INVISIBLE);
                                        activityBinding.includeMainView.iv1stGifter.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        }
                    } else if (!response.body().status && (response.body().error != null)) {
                        // Error code LS-010 hides the top-gifters row. Other errors leave it as it
                        // was, without a message.
                        if (response.body().error.code.equalsIgnoreCase("LS-010")) {
                            activityBinding.includeMainView.rlTopgifters.setVisibility(View.GONE);
                        }
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * Api to kick off users
     *
     * @param dataBean pass topGifters data to KickOff Api
     */
    public void KickOffApi(LiveTopGiftersModel.SuccessBean.DataBean.GifterInfoBean dataBean) {
        // Reports and blocks one gifter from this stream by sending the stream id and the gifter's
        // id as an integer. On success, the top-gifters list panel is closed and the server
        // message is shown.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", configModel.success.data.get(0).id);
        jsonObject.addProperty("userId", Integer.valueOf(dataBean.id));
        MiscUtils.getWebService(context).kickOff(new RequestHelper(
                "mutation reportAndBlockGifter($data: addGifterParams) {reportAndBlockGifter(data: $data) { status success { data { liveStreamId _id createdAt updatedAt liveStreamInfo {active}} message code } error { code message } }}",
                jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<KickoffDataModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                Utils.showSimpleToast(context, body);
            }

            @Override
            public void onResponseSuccess(Response<KickoffDataModel> response) {
                if (response.body().status && (response.body().success != null)) {
                    activityBinding.includeMainView.rlTopGiftersList.setVisibility(View.GONE);
                    Toast.makeText(context, response.body().success.message, Toast.LENGTH_SHORT).show();
                } else if (!response.body().status && (response.body().error != null)) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Sends a PvP challenge to the chosen gifter at position. The payload carries the current
     * pvp_punishment text, the pvp_time duration as an integer and the stream type, which is
     * "premium" when the isPremium extra is true.
     */
    public void sendPvPRequest(PvPGiftersListModel.SuccessBean.DataBean giftersArrayList, int position) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", configModel.success.data.get(0).id);
        jsonObject.addProperty("streamType", bundle.getBoolean("isPremium") ? "premium" : "free");
        jsonObject.addProperty("description", pvp_punishment);
        // Integer.parseInt throws on a non-numeric pvp_time before any request is sent.
        jsonObject.addProperty("pvpDuration", Integer.parseInt(pvp_time));
        jsonObject.addProperty("competitorId", Integer.valueOf(giftersArrayList.gifters.get(position).userData.id));

        MiscUtils.getWebService(context).requestForPvp(new RequestHelper(
                "mutation sendPvpRequest($data: getTokenParams) {sendPvpRequest(data: $data) { status success { data { active userId isPremium premiumCoins premiumStreamId crmId category startDateTime endDateTime coinsEarned token _id createdAt updatedAt counts { gifts comments gifters } appId channelName lsChannel commentChannel giftChannel adapter agoraAppId isStreamer streamerStreamId isPvp pvpStreamId pvpDuration} message code } error { code message } }}",
                jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<PvpRequestModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                Utils.showSimpleToast(context, body);
            }

            @Override
            public void onResponseSuccess(Response<PvpRequestModel> response) {


                if (response.body().status && (response.body().success != null)) {
                    // The sheet is open when the request is sent, so this toggle closes it.
                    showHidePvPBottomSheet();
                    Utils.showSimpleToast(context, response.body().success.message);
                } else if (!response.body().status && (response.body().error != null)) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });
    }

    /**
     * Checks the stream's server state, passing forceCheckAgora. Only when the stream comes back
     * inactive does it open the ended screen with the full response as JSON and finish this
     * activity; an active stream changes nothing.
     */
    public void streamerRejoined(String streamId, boolean forceAgora) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", streamId);
        jsonObject.addProperty("forceCheckAgora", forceAgora);
        MiscUtils.getWebService(context).getLiveStreamInfo(new RequestHelper(
                "query getLiveStreams($data: getLiveStreamParams) {getLiveStreams(data: $data) {status success {data {_id active counts {gifts comments gifters} coinsEarned userInfo {id username followers image} adapter agoraAppId ablyKey isStreamer streamerStreamId isPvp pvpStreamId streamType coverImage coverVideo description isFollow duration} code message } error {code message} }}",
                jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<GetLiveStreamInfoModel>(context, false) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, body);
            }

            @Override
            public void onResponseSuccess(Response<GetLiveStreamInfoModel> response) {
                customPBar.hideProgressBar();
                if (response.body().status && (response.body().success != null)) {
                    if (!response.body().success.data.get(0).active) {
                        Intent i = new Intent(context, LiveEndedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("endLiveModel", MiscUtils.getGsonInstance()
                                .toJson(response.body()));
                        i.putExtras(bundle);
                        context.startActivity(i);
                        ((GoLiveActivity) context).finish();
                    }
                } else if (!response.body().status && (response.body().error != null)) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Like streamerRejoined, but any successful response opens the ended screen and finishes.
     * endGoLiveApi uses it when the server answers with LS-005.
     */
    public void streamEndedApi(String streamId, boolean forceAgora) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", streamId);
        jsonObject.addProperty("forceCheckAgora", forceAgora);
        MiscUtils.getWebService(context).getLiveStreamInfo(new RequestHelper(
                "query getLiveStreams($data: getLiveStreamParams) {getLiveStreams(data: $data) {status success {data {_id active counts {gifts comments gifters} coinsEarned userInfo {id username followers image} adapter agoraAppId ablyKey isStreamer streamerStreamId isPvp pvpStreamId streamType coverImage coverVideo description isFollow duration} code message } error {code message} }}",
                jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<GetLiveStreamInfoModel>(context, false) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, body);
            }

            @Override
            public void onResponseSuccess(Response<GetLiveStreamInfoModel> response) {
                customPBar.hideProgressBar();
                if (response.body().status && (response.body().success != null)) {
                    Intent i = new Intent(context, LiveEndedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("endLiveModel", MiscUtils.getGsonInstance()
                            .toJson(response.body()));
                    i.putExtras(bundle);
                    context.startActivity(i);
                    ((GoLiveActivity) context).finish();
                } else if (!response.body().status && (response.body().error != null)) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }

    /**
     * Resolves the local file for the gift's uniqueId and stores it on the payload, so the queue
     * can reuse it when the gift reaches the head. A gift with an empty path is dropped without
     * being queued.
     */
    private void giftReceived(ReceiveGiftsItemModel model) {
        try {

            String imagePath = Utils.getGiftImagePath(context, model.success.data.payload.uniqueId);
            model.success.data.payload.setImagePath(imagePath);
            ((GoLiveActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (model.success.data.payload.mediaExt.equalsIgnoreCase("gif")) {
                        if (!imagePath.equals("")) {
                            // Both gif and non-gif gifts share stickersQueuing. The head of the
                            // queue stays in place while it is on screen and is removed only by
                            // the slide-out end action. A gift is shown at once only when the
                            // queue was empty; otherwise the hide action of the gift before it
                            // shows it.
                            stickersQueuing.add(model);
                            if (stickersQueuing.size() == 1) {
                                showOtherGifts(stickersQueuing.get(0), imagePath);
                            }
                        }
                    } else {
                        if (!imagePath.equals("")) {
                            stickersQueuing.add(model);
                            if (stickersQueuing.size() == 1) {
                                showOtherGifts(stickersQueuing.get(0), imagePath);
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Shows the gift at the head of the queue. A gif plays once in imgGifStickers with the sender
     * banner, and hideGifs advances the queue. A static image shows in the banner for displayTime
     * seconds, and slideHideGift advances the queue.
     */
    public void showOtherGifts(ReceiveGiftsItemModel model, String filepath) {
        int disPlayTime = model.success.data.payload.displayTime;
        if (!filepath.equals("")) {
            if (model.success.data.payload.mediaExt.equalsIgnoreCase("gif")) {

                // The banner slides in only when neither the banner nor the gif view is already
                // showing.
                if (activityBinding.includeMainView.rlImageGift.getVisibility() != View.VISIBLE
                        && activityBinding.includeMainView.imgGifStickers.getVisibility() != View.VISIBLE) {
                    activityBinding.includeMainView.tvGiftersName.setText(model.success.data.payload.gifter.name);

                    ImageUtils.loadProfileImage(activityBinding.includeMainView.imgGiftProfile,
                            model.success.data.payload.gifter.profileImage);


                    ImageUtils.loadLowResImage(activityBinding.includeMainView.imgGift, model.success.data.payload.mediaIconUrl
                            , R.drawable.transparent_white_circle, new UtilsCallback() {
                                @Override
                                public void onTaskCompleted() {
                                    try {
                                        activityBinding.includeMainView.rlImageGift.setVisibility(View.VISIBLE);
                                        // Places the banner beyond the right edge and then slides
                                        // it to x = 0. For example, with a width of 1080 and a
                                        // banner width of 300, it starts at 1680.
                                        activityBinding.includeMainView.rlImageGift.setX(DeviceTotalWidth + (activityBinding.includeMainView.rlImageGift.getWidth() * 2));
                                        activityBinding.includeMainView.rlImageGift
                                                .animate()
                                                .x(0f)
                                                .setStartDelay(200)
                                                .setDuration(500)
                                                .start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                }
                // The gif load only starts when no gif is already on screen.
                if (activityBinding.includeMainView.imgGifStickers.getVisibility() != View.VISIBLE) {

                    if (activityBinding.includeMainView.imgGifStickers != null) {
                        if (!TextUtils.isEmpty(filepath)) {
                            File file = new File(filepath);
                            Uri uri = Uri.fromFile(file);
                            try {

                                // Glide loads the local file as a GifDrawable. Both listener
                                // methods return false, so Glide still sets the result or error on
                                // the view.
                                RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif();
                                requestBuilder.load(uri);
                                requestBuilder.listener(new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                        // A failed load still calls hideGifs, which removes the
                                        // head and starts the next gift, so the queue keeps
                                        // moving.
                                        hideGifs(activityBinding.includeMainView.rlImageGift,
                                                activityBinding.includeMainView.imgGifStickers);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // play the gif once, then slide it out
                                        resource.setLoopCount(1);
                                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                            @Override
                                            public void onAnimationEnd(Drawable drawable) {
                                                hideGifs(activityBinding.includeMainView.rlImageGift,
                                                        activityBinding.includeMainView.imgGifStickers);
                                            }
                                        });
                                        return false;
                                    }
                                });

                                requestBuilder.into(activityBinding.includeMainView.imgGifStickers);

                            } catch (Exception ex) {

                            }
                        }
                    }

                    activityBinding.includeMainView.imgGifStickers.setVisibility(View.VISIBLE);
                }

            } else {
                // A static gift waits until its image has loaded, slides in, and after displayTime
                // seconds slides out. For example, a displayTime of 4 hides it after 4000 ms.
                if (activityBinding.includeMainView.rlImageGift.getVisibility() != View.VISIBLE) {
                    activityBinding.includeMainView.tvGiftersName.setText(model.success.data.payload.gifter.name);

                    ImageUtils.loadProfileImage(activityBinding.includeMainView.imgGiftProfile,
                            model.success.data.payload.gifter.profileImage);

                    ImageUtils.loadStorageImage(activityBinding.includeMainView.imgGift, filepath,
                            R.drawable.transparent_white_circle, new UtilsCallback() {
                                @Override
                                public void onTaskCompleted() {
                                    slideShowGift(activityBinding.includeMainView.rlImageGift);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            slideHideGift(activityBinding.includeMainView.rlImageGift);
                                        }
                                    }, disPlayTime * 1000);

                                }
                            });
                }
            }
        }
    }

    /**
     * Starts a view past the right edge at DeviceTotalWidth plus twice its width, then animates it
     * to x = 0 over 500 ms after a 200 ms delay. Exceptions are only printed.
     */
    public void slideShowGift(View view) {
        try {
            view.setVisibility(View.VISIBLE);
            view.setX(DeviceTotalWidth + (view.getWidth() * 2));
            view.animate()
                    .x(0f)
                    .setStartDelay(200)
                    .setDuration(500)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides the view to minus twice its width over 300 ms. The end action then dequeues the
     * finished gift and shows the next queued gift, using its stored imagePath.
     */
    private void slideHideGift(View view) {
        try {
            view.animate()
                    .x(-(view.getWidth() * 2))
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(View.INVISIBLE);
                            // The head is removed only here or in hideGifs, after the animation
                            // ends. That keeps index 0 as the gift on screen while it plays.
                            stickersQueuing.remove(0);
                            if (stickersQueuing.size() > 0) {
                                showOtherGifts(stickersQueuing.get(0), stickersQueuing.get(0).success.data.payload.imagePath);
                            }

                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gif counterpart of slideHideGift: after the slide-out it also hides the gif view, then
     * dequeues the head and shows the next gift.
     */
    public final void hideGifs(View viewToMove, ImageView img) {
        try {
            viewToMove.animate()
                    .x(-(viewToMove.getWidth() * 2))
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            viewToMove.setVisibility(View.INVISIBLE);
                            img.setVisibility(View.GONE);
                            stickersQueuing.remove(0);
                            if (stickersQueuing.size() > 0) {
                                showOtherGifts(stickersQueuing.get(0), stickersQueuing.get(0).success.data.payload.imagePath);
                            }
                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a comment to the ten-entry window and refreshes the chat only while comments are
     * visible. Comments that arrive while hidden are still stored and appear on the next refresh.
     */
    private void updateCommentData(CommentDataModel model) {
        // At ten entries, the oldest is dropped first. For example, 10 becomes 9, then the new
        // comment makes it 10 again.
        if (listComments.size() >= 10) {
            listComments.remove(0);
        }
        listComments.add(model.success.data.payload);
        // The adapter is created on the first visible comment and reused afterwards, because it
        // wraps the same listComments list.
        if (isCommentVisible) {
            if (goLiveCommentsAdapter != null) {
                goLiveCommentsAdapter.notifyDataSetChanged();
            } else {
                goLiveCommentsAdapter = new GoLiveCommentsAdapter(context, listComments, "golive", this);
                activityBinding.includeMainView.rvListChat.setAdapter(goLiveCommentsAdapter);
            }
            // Autoscrolls to the newest comment only once there are more than two items.
            if (activityBinding.includeMainView.rvListChat.getAdapter() != null &&
                    goLiveCommentsAdapter.getItemCount() > 2)
                activityBinding.includeMainView.rvListChat.smoothScrollToPosition(activityBinding.includeMainView.rvListChat.getAdapter().getItemCount() - 1);
        }
    }

    /**
     * Same updates as the coinsUpdated and gifterAdded branches combined, taking counts and both
     * coin fields from a single payload.
     */
    private void updateLSData(ReceiveLSDataModel model) {
        totalViews = Utils.numberwithSuffix(model.success.data.payload.counts.gifters);
        totalEarned = String.valueOf(model.success.data.payload.coinsEarned);
        activityBinding.includeMainView.tvViewer.setText(Utils.numberwithSuffix(model.success.data.payload.counts.gifters));

        activityBinding.includeMainView.tvCoins.setText(model.success.data.payload.totalCoinsEarned + "");
    }

    /**
     * The score bar and coin labels are mirrored by isFromGoLive. For example, with p1Coins 40 and
     * p2Coins 60 and isFromGoLive true, the P1 label shows 60 and the P2 label shows 40. The score
     * is truncated by the int cast.
     */
    private void updateProgressBar(ReceiveLsPvpDataModel.SuccessBean.DataBean.PayloadBean payload) {
        if (!isFromGoLive) {
            activityBinding.pvpBar.setProgress((int) payload.p2Score);

            activityBinding.tvP1Coins.setText(payload.p1Coins + "");
            activityBinding.tvP2Coins.setText(payload.p2Coins + "");
        } else {
            activityBinding.pvpBar.setProgress((int) payload.p1Score);

            activityBinding.tvP1Coins.setText(payload.p2Coins + "");
            activityBinding.tvP2Coins.setText(payload.p1Coins + "");
        }

    }

    /**
     * Starts the on-screen live clock. The runnable reposts itself from updateLiveTime every
     * second, the resolution the label shows, so the main looper also gets to idle. It stops
     * when updateTimerThread is removed from customHandler, which happens on a
     * livestreamSuspended event and on a successful endLive, or once the activity is finishing.
     */
    private void startLiveTimer() {
        try {
            startTime = SystemClock.uptimeMillis();
            customHandler.postDelayed(updateTimerThread, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Repeats by posting itself again through updateLiveTime, so removing this instance from
     * customHandler stops the clock.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {

            updateLiveTime();

        }

    };

    /**
     * Computes the elapsed time since startTime; timeSwapBuff stays 0 here, so it adds nothing.
     * Under an hour the label reads m:ss, from an hour up it reads h:m:ss with unpadded minutes.
     */
    private void updateLiveTime() {
        try {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            long updatedTime = timeSwapBuff + timeInMilliseconds;
            // For example, 3,725,000 ms gives 3725 s, 62 min, 5 s and 1 h, so the label reads
            // "1:2:05"; 125,000 ms reads "2:05".
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            int milliseconds = (int) (updatedTime % 1000);
            int hrs = mins / 60;
            if (mins < 60) {
                ViewUtils.setText(activityBinding.includeMainView.tvTimer, "" + mins + ":"
                        + String.format("%02d", secs));
            } else {
                ViewUtils.setText(activityBinding.includeMainView.tvTimer, "" + hrs + ":" +
                        (mins % 60) + ":" + String.format("%02d", secs));
            }

            // The clock reposts only while the activity is not finishing, so it stops once the
            // screen closes. Any exception ends the loop without a repost.
            if (!((Activity) context).isFinishing()) {
                customHandler.postDelayed(updateTimerThread, 1000);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the remaining PvP time. The difference returned by Utils.getDateDiff is parsed as a
     * long and used as milliseconds, ticking once per second. For example, 65,000 ms left reads
     * "1:05 left", since the seconds are padded. Nothing is shown when pvpStartTime is null.
     */
    public void playerJoinCountdownTimer(GoLiveConfigModel model) {
        if (model.success.data.get(0).pvpStartTime != null) {
            String timeDiff = Utils.getDateDiff(model.success.data.get(0).pvpStartTime, model.success.data.get(0).pvpEndTime,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            new CountDownTimer(Long.parseLong(timeDiff), 1000) {
                public void onTick(long millisUntilFinished) {

                    activityBinding.includeMainView.tvTimeLeft.setVisibility(View.VISIBLE);
                    activityBinding.includeMainView.tvTimeLeft.setText(String.format("%d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    ) + " left");
                }

                public void onFinish() {
                    activityBinding.includeMainView.tvTimeLeft.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * Switches the UI to battle mode: it shows the PvP bar and icon and hides the coins and
     * PvP-start rows. The countdown starts only if the time-left label is not already visible,
     * which avoids a second timer.
     */
    public void pvpUserJoined() {
        if (uid != 0) {
            activityBinding.rlPVPBar.setVisibility(View.VISIBLE);
            activityBinding.includeMainView.lnrCoins.setVisibility(View.GONE);
            activityBinding.pvpBar.setPadding(0, 0, 0, 0);
            activityBinding.imgPvp.setVisibility(View.VISIBLE);
            if (!(activityBinding.includeMainView.tvTimeLeft.getVisibility() == View.VISIBLE)) {
                playerJoinCountdownTimer(configModel);
            }
            activityBinding.includeMainView.lnrPvp.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the ended banner on the loser's side with the punishment text. Without isFromGoLive,
     * winner "p1" opens the right banner with the left text; with isFromGoLive, "p2" does. Any
     * other winner value opens the left banner.
     */
    private void pvpPunishmentStarted(String winner, String description) {

        if (!isFromGoLive) {
            if (winner.equalsIgnoreCase("p1")) {
                activityBinding.includeMainView.lnrPvpEndedRight.setVisibility(View.VISIBLE);
                activityBinding.includeMainView.tvPlankLeft.setText(description);
            } else {
                activityBinding.includeMainView.lnrPvpEndedLeft.setVisibility(View.VISIBLE);
                activityBinding.includeMainView.tvPlankRight.setText(description);
            }
        } else {
            if (winner.equalsIgnoreCase("p2")) {
                activityBinding.includeMainView.lnrPvpEndedRight.setVisibility(View.VISIBLE);
                activityBinding.includeMainView.tvPlankLeft.setText(description);
            } else {
                activityBinding.includeMainView.lnrPvpEndedLeft.setVisibility(View.VISIBLE);
                activityBinding.includeMainView.tvPlankRight.setText(description);
            }
        }
    }

    /**
     * When isFromGoLive is false, rebuilds the broadcast after a battle. It unsubscribes Ably,
     * leaves the channel and destroys the engine, copies the new stream id, token, app id,
     * username and isPvp from the payload into configModel, then rejoins through initAgora.
     */
    private void closePvp(PvpClosedModel pvpClosedModel) {
        if (!isFromGoLive) {
            CustomPBar pBar = new CustomPBar(context, "Reconnecting please wait");
            pBar.showProgressBar();
            // Leaving and destroying the old engine comes before initAgora, which builds a new
            // engine from the updated configModel.
            unSubscribeAblyServices();
            leaveChannel();
            RtcEngine.destroy();

            agoraService = null;

            configModel.success.data.get(0).userInfo.username = pvpClosedModel.success.data.payload.userInfo.username;
            configModel.success.data.get(0).agoraAppId = pvpClosedModel.success.data.payload.agoraAppId;
            configModel.success.data.get(0).id = pvpClosedModel.success.data.payload.id;
            configModel.success.data.get(0).isPvp = pvpClosedModel.success.data.payload.isPvp;
            configModel.success.data.get(0).token = pvpClosedModel.success.data.payload.token;

            initAgora();

            pvpUserLeft();

            // Drops non-local entries from the video list and republishes it, leaving the local
            // broadcaster's tile.
            for (int i = 0; i < getUserArrayList().size(); i++) {
                if (!getUserArrayList().get(i).isLocal()) {
                    getUserArrayList().remove(i);
                    userLiveData.setValue(userArrayList);
                }
            }
            pBar.hideProgressBar();
        }
    }

    /**
     * Restores the normal layout: it hides every PvP bar, icon and banner and shows the coins row
     * again.
     */
    public void pvpUserLeft() {
        activityBinding.rlPVPBar.setVisibility(View.GONE);
        activityBinding.includeMainView.lnrCoins.setVisibility(View.VISIBLE);
        activityBinding.imgPvp.setVisibility(View.GONE);
        activityBinding.includeMainView.lnrPvp.setVisibility(View.GONE);
        activityBinding.includeMainView.lnrPvpEndedLeft.setVisibility(View.GONE);
        activityBinding.includeMainView.lnrPvpEndedRight.setVisibility(View.GONE);
    }

    /**
     * Hides the widgets on the given tile and re-applies the premium flag to the premium row. A
     * flag parse error is only printed.
     */
    public void hideBroadcasterWidget(GoLiveAdapter.ViewHolder holder) {
        holder.rlTopWidgets.setVisibility(View.INVISIBLE);
        holder.lnrBottomWidgets.setVisibility(View.GONE);
        try {
            if (!AppConstants.featureFlag.getJSONObject(0).getBoolean("isPremium")) {
                activityBinding.includeMainView.lnrPremium.setVisibility(View.GONE);
            } else {
                activityBinding.includeMainView.lnrPremium.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the widgets on the given tile and re-applies the premium flag, as
     * hideBroadcasterWidget does.
     */
    public void showAudianceWidget(GoLiveAdapter.ViewHolder holder) {
        holder.rlTopWidgets.setVisibility(View.VISIBLE);
        holder.lnrBottomWidgets.setVisibility(View.VISIBLE);
        try {
            if (!AppConstants.featureFlag.getJSONObject(0).getBoolean("isPremium")) {
                activityBinding.includeMainView.lnrPremium.setVisibility(View.GONE);
            } else {
                activityBinding.includeMainView.lnrPremium.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-sends go-live for pvpStreamId as a multipart form, with the cover file attached when one
     * is pending. A success response has no effect here; only errors are shown.
     */
    public void resumePvpGoLiveApi() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", configModel.success.data.get(0).pvpStreamId);
        jsonObject.addProperty("isPremium", bundle.getBoolean("isPremium"));
        jsonObject.addProperty("premiumCoins", bundle.getInt("premiumCoins"));
        MultipartBody requestBody = null;
        if (BeforeGoLiveActivity.fileToUpload != null) {
            // The MIME type is picked from the path: any path containing ".png", in any case, is
            // sent as image/png, and everything else as image/jpeg.
            String extention = BeforeGoLiveActivity.fileToUpload.getAbsolutePath().toLowerCase().contains(".png") ?
                    "image/png" : "image/jpeg";
            MultipartBody requestBody1 = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("request_data", new RequestHelper(
                            "mutation goLive($data: getTokenParams, $attachments: attachmentsType) { goLive(data: $data,attachments: $attachments) { status success { data {_id token active startDateTime coverImage description category}  message code } error { code message }  }}",
                            jsonObject, context).getApiRequestData().toString())
                    .addFormDataPart("attachments", BeforeGoLiveActivity.fileToUpload.getAbsolutePath(),
                            RequestBody.create(MediaType.parse(extention), new File(BeforeGoLiveActivity.fileToUpload.getAbsolutePath())))
                    .addFormDataPart("folder", "liveStream")
                    .build();
            requestBody = requestBody1;

        } else {
            MultipartBody requestBody1 = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("request_data", new RequestHelper(
                            "mutation goLive($data: getTokenParams, $attachments: attachmentsType) { goLive(data: $data,attachments: $attachments) { status success { data {_id token active startDateTime coverImage description category}  message code } error { code message }  }}",
                            jsonObject, context).getApiRequestData().toString())
                    .build();

            requestBody = requestBody1;
        }
        MiscUtils.returnServiceInstance(context).startLive(requestBody).enqueue(new RestCallBack<CoverImageModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                Utils.showSimpleToast(context, body);
            }

            @Override
            public void onResponseSuccess(Response<CoverImageModel> response) {
                if (response.body().status && (response.body().success != null)) {
                } else if (!response.body().status && (response.body().error != null)) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });
    }

    /**
     * Registers the stream as live, sending premium settings, description and the chosen category,
     * plus an optional cover file as a multipart part. Success shows the live dialog, logs the
     * start event and begins polling through getUserApi. Failure or an error closes the activity.
     */
    public void startGoLiveApi() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", configModel.success.data.get(0).id);
        jsonObject.addProperty("isPremium", bundle.getBoolean("isPremium"));
        jsonObject.addProperty("premiumCoins", bundle.getInt("premiumCoins"));
        jsonObject.addProperty("description", bundle.getString("description"));
        jsonObject.addProperty("category", DiscoverFilterAdapter.selCategory);
        MultipartBody requestBody = null;
        // Unlike resumePvpGoLiveApi, this path strips "/file:" from the file path before naming
        // and reading the attachment.
        if (BeforeGoLiveActivity.fileToUpload != null) {
            String extention = BeforeGoLiveActivity.fileToUpload.getAbsolutePath().toLowerCase().contains(".png") ?
                    "image/png" : "image/jpeg";
            MultipartBody requestBody1 = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("request_data", new RequestHelper(
                            "mutation goLive($data: getTokenParams, $attachments: attachmentsType) { goLive(data: $data,attachments: $attachments) { status success { data {_id token active startDateTime coverImage description category totalCoinsEarned }  message code } error { code message }  }}",
                            jsonObject, context).getApiRequestData().toString())
                    .addFormDataPart("attachments", BeforeGoLiveActivity.fileToUpload.getAbsolutePath().replace("/file:", ""),
                            RequestBody.create(MediaType.parse(extention), new File(BeforeGoLiveActivity.fileToUpload.getAbsolutePath()
                                    .replace("/file:", ""))))
                    .addFormDataPart("folder", "liveStream")
                    .build();
            requestBody = requestBody1;

        } else {
            MultipartBody requestBody1 = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("request_data", new RequestHelper(
                            "mutation goLive($data: getTokenParams, $attachments: attachmentsType) { goLive(data: $data,attachments: $attachments) { status success { data {_id token active startDateTime coverImage description category totalCoinsEarned }  message code } error { code message }  }}",
                            jsonObject, context).getApiRequestData().toString())
                    .build();
            requestBody = requestBody1;
        }
        MiscUtils.returnServiceInstance(context).startLive(requestBody).enqueue(new RestCallBack<CoverImageModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                // The pending cover is cleared even on failure, so a later session does not reuse
                // it.
                BeforeGoLiveActivity.fileToUpload = null;
                Utils.showSimpleToast(context, body);
                ((Activity) context).finish();
            }

            @Override
            public void onResponseSuccess(Response<CoverImageModel> response) {
                BeforeGoLiveActivity.fileToUpload = null;
                // The shared category selection is reset after any response, so the next go-live
                // starts with none.
                DiscoverFilterAdapter.selCategory = null;
                if (response.body().status && (response.body().success != null)) {

                    activityBinding.includeMainView.tvCoins.setText(
                            response.body().success.data.get(0).totalCoinsEarned + "");

                    DialogUtils.commonCustomDialog(context, context.getString(R.string.str_you_are_live),
                            context.getString(R.string.str_we_noti), 0, View.GONE, View.GONE,
                            View.VISIBLE, context.getString(R.string.str_ok), true,
                            new DialogButtonsListener() {
                                @Override
                                public void onPositiveButtonPress(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeButtonPress(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();

                    // Tracking runs inside try with an empty catch, so a missing user detail
                    // cannot stop the flow.
                    try {
                        JaldiLiveApplication.getEventTracking().StartLiveSuccess(SingletonUserInfo.getInstance().getUserDetails().id,
                                configModel.success.data.get(0).userInfo.id, configModel.success.data.get(0).id,
                                response.body().success.data.get(0).startDateTime,
                                SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception e) {

                    }
                    // Starts the 30-second poll loop only after the server confirms the stream.
                    getUserApi();
                } else if (!response.body().status && (response.body().error != null)) {
                    Utils.showSimpleToast(context, response.body().error.message);
                    try {
                        JaldiLiveApplication.getEventTracking().StartLiveFailure(SingletonUserInfo.getInstance().getUserDetails().id,
                                response.body().error.message, configModel.success.data.get(0).userInfo.id,
                                configModel.success.data.get(0).id, "",
                                SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception e) {

                    }
                    ((GoLiveActivity) context).finish();
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    ((GoLiveActivity) context).finish();
                }
            }
        });
    }

    /**
     * Ends the stream while showing a blocking progress bar. Success stops the clock, opens the
     * ended screen with the response JSON, logs the event and finishes. Error LS-005 hands off to
     * streamEndedApi, which hides the bar and opens the ended screen itself.
     */
    public void endGoLiveApi() {
        customPBar = new CustomPBar(context, context.getString(R.string.str_disconnet_msg));
        customPBar.showProgressBar();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", configModel.success.data.get(0).id);
        MiscUtils.getWebService(context).endLive(new RequestHelper(
                "mutation endLive($data: getTokenParams) { endLive(data: $data) { status success { data {_id token userInfo {username image isMemberGold isMembersVip} counts {gifts comments gifters} coinsEarned newFollowerCount duration active startDateTime endDateTime}  message } error { code message }  }}",
                jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<StartAndEndLiveModel>(context) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                // Refresh flags are set on both success and failure, so other screens reload user
                // data afterwards.
                AppConstants.REFRESH_USERDATA = true;
                AppConstants.REFRESH_PROFILE = true;
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, body);
            }

            @Override
            public void onResponseSuccess(Response<StartAndEndLiveModel> response) {
                AppConstants.REFRESH_USERDATA = true;
                AppConstants.REFRESH_PROFILE = true;
                if (response.body().status && (response.body().success != null)) {
                    customPBar.hideProgressBar();
                    // A success with code LS-014 also shows the server's message before the ended
                    // screen opens.
                    if("LS-014".equalsIgnoreCase(response.body().success.code)){
                        Utils.showSimpleToast(context,response.body().success.message);
                    }
                    try {
                        // The clock stops here. The poll handler's pending runnable is not
                        // removed, so the poll stays scheduled until the activity finishes.
                        customHandler.removeCallbacks(updateTimerThread);
                    } catch (Exception e) {

                    }
                    Intent intent = new Intent(context, LiveEndedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("endLiveModel", MiscUtils.getGsonInstance()
                            .toJson(response.body()));
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    try {
                        JaldiLiveApplication.getEventTracking().EndLiveSuccess(SingletonUserInfo.getInstance().getUserDetails().id,
                                configModel.success.data.get(0).userInfo.id, configModel.success.data.get(0).id,
                                response.body().success.data.get(0).startDateTime, response.body().success.data.get(0).endDateTime,
                                response.body().success.data.get(0).duration, response.body().success.data.get(0).counts.comments,
                                response.body().success.data.get(0).counts.gifters, response.body().success.data.get(0).coinsEarned,
                                SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception e) {

                    }
                    ((GoLiveActivity) context).finish();

                } else if (!response.body().status && (response.body().error != null)) {

                    if (response.body().error.code.equalsIgnoreCase("LS-005")) {
                        streamEndedApi(configModel.success.data.get(0).id, false);
                    } else {
                        Utils.showSimpleToast(context, response.body().error.message);
                    }
                    try {
                        JaldiLiveApplication.getEventTracking().EndLiveFailure(SingletonUserInfo.getInstance().getUserDetails().id,
                                response.body().error.message, configModel.success.data.get(0).userInfo.id,
                                configModel.success.data.get(0).id, "", "", "", 0, 0, 0,
                                SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception e) {

                    }
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Confirmation dialog that shows totalViews and totalEarned as the events last updated them.
     * End runs endGoLiveApi only when the network is available; close just dismisses.
     */
    public void endLiveStreamDialog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_live_ended);
        dialog.setCanceledOnTouchOutside(true);

        Button btn_ok = dialog.findViewById(R.id.tv_end);
        ImageView imgClose = dialog.findViewById(R.id.img_close);
        final TextView tvViews = dialog.findViewById(R.id.tv_views);
        final TextView tvEarning = dialog.findViewById(R.id.tv_earning);

        tvViews.setText(totalViews);
        tvEarning.setText(totalEarned);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                try {
                    if (Utils.isNetworkAvailable(context)) {
                        endGoLiveApi();
                    } else {
                        Utils.showNoInternetDialog(context, context.getString(R.string.str_no_Internet));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        try {
            // The dialog is shown only while the activity is not finishing, since the dialog needs
            // a live activity window.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One step of the poll loop. A successful user fetch either ends a suspended stream or
     * schedules the next step after delay, which is 30000 ms. A failure or error response
     * schedules nothing, so polling stops there.
     */
    public void getUserApi() {
        MiscUtils.getWebService(context).getUser(new RequestHelper("query getUser{ getUser { status success{ code message data{kycStatus goldMemberTill id aboutMe username coins cash image isMembersVip isMemberGold goldMemberTill " +
                        "followers followed age email gender birthday city state country countryCode mobile religion interests profilePercentage emailConsent " +
                        "callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor} } } }}",
                context).getApiRequestWithQuery()).enqueue(new RestCallBack<UpdateUserModel>(context, this) {
            @Override
            public void onResponseFailure(int errorCode, String body) {
                Toast.makeText(context, body, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                if (response.body().status && (response.body().success != null)) {
                    if (isSuspended) {
                        Utils.showSimpleToast(context, context.getString(R.string.str_suspended));
                        endGoLiveApi();
                    } else {
                        // The next poll is posted only after this response, so successive calls
                        // are at least 30 seconds apart.
                        handler.postDelayed(runnable, delay);
                    }
                } else if (!response.body().status && (response.body().error != null)) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }

    /**
     * Skips the call once the stream is suspended, so a poll already posted when the suspend event
     * arrived does nothing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isSuspended) {
                getUserApi();
            }
        }
    };

    /**
     * Runs only when configModel carries an ablyKey. It writes the key to the global
     * AppConstants.ABLY_KEY, then subscribes the stream-event, comment and gift channels.
     */
    public void subscribeAbly() {
        if (configModel.success.data.get(0).ablyKey != null) {
            isAblySub = true;
            AppConstants.ABLY_KEY = configModel.success.data.get(0).ablyKey;
            initAbly(configModel.success.data.get(0).getLsChannel(), "ls");
            initAbly(configModel.success.data.get(0).getCommentChannel(), "cmt");
            AppConstants.ABLY_KEY = configModel.success.data.get(0).ablyKey;
            initAbly(configModel.success.data.get(0).getGiftChannel(), "gft");
        }
    }

    /**
     * Uses the same ablyKey guard as subscribeAbly and removes every listener from the three
     * channels with unsubscribe() and no arguments.
     */
    public void unSubscribeAblyServices() {
        if (configModel.success.data.get(0).ablyKey != null) {
            isAblySub = false;
            AblyService.getAblyEngine(context).channels
                    .get(configModel.success.data.get(0).getLsChannel())
                    .unsubscribe();
            AblyService.getAblyEngine(context).channels
                    .get(configModel.success.data.get(0).getCommentChannel())
                    .unsubscribe();
            AblyService.getAblyEngine(context).channels
                    .get(configModel.success.data.get(0).getGiftChannel())
                    .unsubscribe();
        }
    }

}
