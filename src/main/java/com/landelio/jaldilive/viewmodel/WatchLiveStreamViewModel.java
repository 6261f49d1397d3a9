/*
 * Drives a swipeable screen of live streams for a viewer: it keeps the stream list and the index
 * currentPos of the stream on screen, and reaches that stream's views through
 * getCurrentViewholder. Joining a stream runs CallAgoraInitialize, then initServices for three
 * Ably channel subscriptions, then addGiftersDataApi, which joins the Agora channel only if the
 * server reports the stream active; swiping runs resetGiftOnSwipeUp and then switchChannel. Ably
 * messages and Retrofit replies feed the chat list, counters, gift banners, PvP bar and gifter
 * lists, while incoming gifts wait in stickersQueuing and are shown one at a time. Coin purchases
 * go from setUpInApp through prePayment, onPurchasesUpdated and postPayment. The setup method
 * WatchLiveStreamViewModel must run first, because it sets the context and binding that most
 * methods read.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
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
import com.landelio.jaldilive.databinding.ActivityWatchLiveStreamBinding;
import com.landelio.jaldilive.databinding.FragmentDiscoverBinding;
import com.landelio.jaldilive.databinding.ItemDiscoveryBinding;
import com.landelio.jaldilive.interfaces.OnGiftSelected;
import com.landelio.jaldilive.interfaces.UtilsCallback;
import com.landelio.jaldilive.model.AddGiftersModel;
import com.landelio.jaldilive.model.CommentDataModel;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.CreateCommentModel;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.GetLiveStreamInfoModel;
import com.landelio.jaldilive.model.GiftItemsModel;
import com.landelio.jaldilive.model.LiveTopGiftersModel;
import com.landelio.jaldilive.model.PackagesModel;
import com.landelio.jaldilive.model.PostPaymentModel;
import com.landelio.jaldilive.model.PvpRequestModel;
import com.landelio.jaldilive.model.ReceiveGiftsItemModel;
import com.landelio.jaldilive.model.ReceiveLSDataModel;
import com.landelio.jaldilive.model.ReceiveLsEventsModel;
import com.landelio.jaldilive.model.ReceiveLsMatrixFollow;
import com.landelio.jaldilive.model.ReceiveLsPvpDataModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.model.sendGiftModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.AblyService;
import com.landelio.jaldilive.services.AgoraService;
import com.landelio.jaldilive.services.EventTracking;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.GoLiveActivity;
import com.landelio.jaldilive.view.activity.WatchLiveStreamActivity;
import com.landelio.jaldilive.view.adapter.EasyAccessGiftsAdapter;
import com.landelio.jaldilive.view.adapter.GiftsItemAdapter;
import com.landelio.jaldilive.view.adapter.GoLiveCommentsAdapter;
import com.landelio.jaldilive.view.adapter.NewTopGifterAdapter;
import com.landelio.jaldilive.view.adapter.PurchaseCoinsAdapter;
import com.landelio.jaldilive.view.adapter.WatchLiveStreamAdapter;
import com.landelio.jaldilive.view.adapter.WatchStreamGridAdapter;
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

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gift adapters call back into this class through OnGiftSelected, and the billing client built in
 * setUpInApp delivers finished purchases to onPurchasesUpdated through PurchasesUpdatedListener.
 */
public class WatchLiveStreamViewModel extends ViewModel implements OnGiftSelected, PurchasesUpdatedListener {

    private final String TAG = "Agora Config";
    /**
     * Shared instance handed out by getInstance, so every caller of getInstance reads and writes
     * the same fields: current position, stream list, channels and queues.
     */
    private static WatchLiveStreamViewModel myViewModel = null;
    /**
     * Set by the setup method; getCurrentViewholder, showOtherGifts and the purchase panel all
     * look up views through this binding, so it must be set before any of them run.
     */
    public ActivityWatchLiveStreamBinding liveStreamBinding;
    /**
     * Set by the setup method and again by getDiscoveryLiveData and getPackagesDetails; the Ably
     * listeners cast it to Activity to reach the UI thread, and giftReceived casts it to
     * WatchLiveStreamActivity.
     */
    public Context context;

    public CustomPBar customPBar;
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> userArrayList = new ArrayList<>();
    /**
     * Created afresh in getDiscoveryLiveData; init() calls setValue on it, so getDiscoveryLiveData
     * has to run before init() or the call has no LiveData to publish to.
     */
    public MutableLiveData<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>> userLiveData;
    public IRtcEngineEventHandler iRtcEngineEventHandler;
    /**
     * Built by CallAgoraInitialize; addGiftersDataApi, switchChannel and getmRtcEngine dereference
     * it directly, while leaveChannel checks for null, and joinRejectPvp sets it back to null
     * after tearing the engine down.
     */
    public AgoraService agoraService = null;
    public PurchaseCoinsAdapter purchaseCoinsAdapter;
    public EasyAccessGiftsAdapter easyAccessGiftsAdapter;
    public NewTopGifterAdapter topGiftersAdapter;
    public GoLiveCommentsAdapter goLiveCommentsAdapter;
    public Activity activity;
    /**
     * currentPos is the adapter position of the stream on screen and starts at -1, where no holder
     * can be found; pvpSelectedGifterId of -1 means gifts go to the current streamer.
     * totalItemCount and lastVisibleItem are written by the top-gifters scroll listener on each
     * scroll.
     */
    public int currentPos = -1, pvpSelectedGifterId = -1, totalItemCount, lastVisibleItem;
    /**
     * Holds the comments shown in the chat list; updateCommentData caps it at 10 entries and
     * resetGiftOnSwipeUp clears it when the viewer moves to another stream.
     */
    public ArrayList<CommentDataModel.SuccessBean.DataBean.PayloadBean> commentsList = new ArrayList<CommentDataModel.SuccessBean.DataBean.PayloadBean>();
    /**
     * The gift at index 0 is the one currently on screen; giftReceived appends, and hideGifs or
     * slideHideGift remove the head and start the next one, so display runs strictly in arrival
     * order.
     */
    public ArrayList<ReceiveGiftsItemModel> stickersQueuing = new ArrayList<ReceiveGiftsItemModel>();
    public ArrayList<ReceiveGiftsItemModel> gifQueuing = new ArrayList<ReceiveGiftsItemModel>();
    /**
     * resetGiftOnSwipeUp removes stickerRun and gifRun from these handlers when the viewer leaves
     * a stream.
     */
    public Handler stickerHandler = new Handler();
    public Handler gifHandler = new Handler();
    public Runnable stickerRun, gifRun;
    /**
     * Stream id that gifts are sent to during PvP; while it still holds its initial "0", the gift
     * handlers send to the current stream's id instead.
     */
    public String pvpSelectedGifterStreamId = "0";
    /**
     * Created in the setup method; besides gifter entries it may end with one null entry that
     * stands for the loading row of the next page.
     */
    public ArrayList<LiveTopGiftersModel.SuccessBean.DataBean> topGiftersList;
    /**
     * Balance label inside the gift shop, found in bindGiftData; sendGiftsApi writes the new coin
     * count into it only when it has been found.
     */
    public TextView tvBalance;
    public boolean isFullScreen = false;
    public boolean isCommentVisible = false;
    public ArrayList<String> arrayList = new ArrayList<>();
    private List<Purchase> purchasesList;
    private Purchase.PurchasesResult purchasesResult;
    BillingClient billingClient;
    public FragmentDiscoverBinding fragmentDiscoverBinding;
    public ArrayList<SkuDetails> skuDetails = new ArrayList<>();
    /**
     * Written by prePayment when the server creates an order and read by postPayment, so a
     * purchase is reported against the last order created before the billing flow opened.
     */
    public String orderid = "";
    /**
     * Counter texts filled from the addGifter reply and user lookups; resetGiftOnSwipeUp puts
     * viewers, coins and followers back to "0" before the next stream loads.
     */
    public String viewers = "0", coins = "0", watchLiveFrom = "", followers = "0";
    /**
     * Set only by initServices; unSubscribeAblyServices calls unsubscribe on all three without a
     * null check, so it needs initServices to have run with a non-null Ably key first.
     */
    public Channel lsChannel = null, gftChannel = null, cmtChannel = null;
    /**
     * Next page of the top-gifters list to request, starting at 1; getGiftersViewersList
     * increments it after each successful page.
     */
    public int currentPg = 1;
    /**
     * How close to the end the last visible row must be before the next page loads; with 1,
     * loading starts once the last or the loading row is visible.
     */
    public int visibleThreshold = 1;

    // keeps the parent from intercepting drags inside nested lists
    public RecyclerView.OnItemTouchListener mScrollTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            // Only move events make the parent stop intercepting, so taps and the start of a drag
            // still reach the parent as usual.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Returning false leaves the list itself to handle the gesture; this listener only
            // changes whether the parent may intercept.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        }
    };

    // constructor
    public WatchLiveStreamViewModel() {
    }

    // get instance
    public static WatchLiveStreamViewModel getInstance() {
        // Creates the instance on the first call and returns the same one on every later call.
        if (myViewModel == null) {
            myViewModel = new WatchLiveStreamViewModel();
        }
        return myViewModel;
    }


    // received gift
    private void giftReceived(ReceiveGiftsItemModel receiveGiftsItemModel) {

        // Called from the gift channel's Ably callback, which does not switch threads, so the
        // image path is looked up here and only the queue and views are touched inside
        // runOnUiThread.
        try {

            // The stored path is read again from the payload when hideGifs or slideHideGift start
            // the next queued gift, which is why it is written back onto the model.
            final String imagePath = Utils.getGiftImagePath(context, receiveGiftsItemModel.success.data.payload.uniqueId);
            receiveGiftsItemModel.success.data.payload.setImagePath(imagePath);

            ((WatchLiveStreamActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both branches enqueue the same way; whether the gift plays as an animated
                    // gif or a still banner is decided later in showOtherGifts. A gift with an
                    // empty image path is dropped and never queued.
                    if (receiveGiftsItemModel.success.data.payload.mediaExt.toLowerCase().contains("gif")) {
                        if (!imagePath.equals("")) {
                            stickersQueuing.add(receiveGiftsItemModel);
                            // Only the first gift in an empty queue starts playback; later gifts
                            // wait until the current one is hidden and the hide step picks up the
                            // new head.
                            if (stickersQueuing.size() == 1) {
                                showOtherGifts(stickersQueuing.get(0), imagePath);
                            }

                        }
                    } else {
                        if (!imagePath.equals("")){
                            stickersQueuing.add(receiveGiftsItemModel);
                            if (stickersQueuing.size() == 1) {
                                showOtherGifts(stickersQueuing.get(0), imagePath);
                            }

                        }

                    }
                }
            });


        } catch (Exception e) {
            // Any failure, including the cast of the context to WatchLiveStreamActivity or a
            // missing payload field, is logged and the gift is not queued.
            Log.e(TAG, e.getMessage());
        }

    }

    // hide gift
    public final void hideGifs(final View view, final ImageView videoView) {
        try {
            // Slides the banner left to twice its width off screen over 300 ms; a 300-pixel-wide
            // banner ends at x = -600.
            view.animate()
                    .x(-(view.getWidth() * 2))
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(View.INVISIBLE);
                            videoView.setVisibility(View.GONE);
                            try {
                                // Popping the head is what advances the queue; on an empty queue
                                // remove(0) throws and the empty catch ends the chain there.
                                stickersQueuing.remove(0);
                                if (stickersQueuing.size() > 0) {

                                    // The next gift is shown with the path saved on its payload by
                                    // giftReceived.
                                    showOtherGifts(stickersQueuing.get(0), stickersQueuing.get(0).success.data.payload.imagePath);
                                }
                            } catch (Exception e) {

                            }
                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // post payment
    private void postPayment(JsonObject receiptObject) {
        // The order id from prePayment and the Play receipt from onPurchasesUpdated are sent
        // together so the server can credit the order.
        JsonObject object = new JsonObject();
        object.addProperty("orderId", orderid);
        object.add("receipt", receiptObject);

        RequestHelper requestHelper = new RequestHelper("mutation postPayment($data: postPaymentParams){ postPayment(data: $data){ status success{ data { wallet {coins cash } user { username } } code message } error{code message}}}",
                object,
                context);
        MiscUtils.getWebService(context).postPayment(requestHelper.getApiRequestData()).enqueue(new RestCallBack<PostPaymentModel>(context) {
            @Override
            public void onResponseSuccess(Response<PostPaymentModel> response) {
                try {
                    PostPaymentModel result = response.body();
                    // On success the wallet coins from the reply are copied into the cached user,
                    // written into both balance labels and saved back into SingletonUserInfo, and
                    // REFRESH_USERDATA is raised.
                    if (result.status && result.success != null) {
                        UserInfoModel userDetails = SingletonUserInfo.getInstance().getUserDetails();
                        userDetails.coins = response.body().success.data.get(0).wallet.coins;
                        AppConstants.REFRESH_USERDATA = true;
                        getCurrentViewholder().tvCoinsBalance.setText("" + userDetails.coins);
                        liveStreamBinding.includeInapp.tvCoinsBalance.setText("" + userDetails.coins);
                        SingletonUserInfo.getInstance().setUserDetails(userDetails);
                        Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, response.body().success.message);
                    } else if (!result.status && result.error != null) {
                        Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                    } else {
                        Context context = WatchLiveStreamViewModel.this.context;
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int code, String message) {
            }
        });
    }

    /**
     * Shows the winner panel with the competitor's picture and name; PvP events reach this from
     * the live-stream channel listener on the UI thread.
     */
    private void pvpPunishmentStarted(ReceiveLsPvpDataModel model) {
        getCurrentViewholder().includeWinner.setVisibility(View.VISIBLE);
        ImageUtils.loadProfileImage(getCurrentViewholder().imgProfilePic,
                model.success.data.payload.competitorInfo.image);
        getCurrentViewholder().tvWinnerUsername.setText("" + model.success.data.payload.competitorInfo.username);
        // A winner of "p1" opens the right-hand ended panel and puts the description in the left
        // label; any other winner value opens the left panel and fills the right label.
        if (model.success.data.payload.winner.equalsIgnoreCase("p1")) {
            getCurrentViewholder().lnrPvpEndedRight.setVisibility(View.VISIBLE);
            getCurrentViewholder().tvPlankLeft.setText(model.success.data.payload.description);
        } else {
            getCurrentViewholder().lnrPvpEndedLeft.setVisibility(View.VISIBLE);
            getCurrentViewholder().tvPlankRight.setText(model.success.data.payload.description);
        }
    }

    /**
     * Sends one gift of the given uniqueId to streamerId within liveStreamId; bucket and the count
     * 1 are used only for the tracking calls.
     */
    private void sendGiftsApi(GiftItemsModel.SuccessBean.DataBean gift, int streamerId, String liveStreamId, String bucket) {
        JsonObject object = new JsonObject();
        object.addProperty("streamerId", streamerId);
        object.addProperty("uniqueId", gift.uniqueId);
        object.addProperty("liveStreamId", liveStreamId);
        MiscUtils.getWebService(context)
                .sendGiftData(new RequestHelper("mutation sendGift($data: giftParams) { sendGift(data: $data) { status success { data { uniqueId mediaExt displayTime liveStreamId streamer{name} gifter {name profileImage wallet{coins cash} } } message } error { code message } } }",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<sendGiftModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
            }

            @Override
            public void onResponseSuccess(Response<sendGiftModel> response) {
                sendGiftModel result = response.body();
                // A successful send puts the returned coin count into the gift shop label, closes
                // the gift area, brings the quick gifts, chat and comment box back, and stores the
                // new coins and cash in SingletonUserInfo.
                if (result.status && result.success != null) {
                    TextView tvBalance = WatchLiveStreamViewModel.this.tvBalance;
                    if (tvBalance != null) {
                        tvBalance.setText(response.body().success.data.get(0).gifter.wallet.coins + "");
                    }
                    Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, response.body().success.message);
                    getCurrentViewholder().lnr_gifts_area.setVisibility(View.GONE);
                    getCurrentViewholder().rvEasyGifts.setVisibility(View.VISIBLE);
                    getCurrentViewholder().rvListChat.setVisibility(View.VISIBLE);
                    getCurrentViewholder().rlCommentBlock.setVisibility(View.VISIBLE);
                    SingletonUserInfo.getInstance().updateUserWallet(response.body().success.data.get(0).gifter.wallet.coins,
                            response.body().success.data.get(0).gifter.wallet.cash);
                    try {
                        JaldiLiveApplication.getEventTracking().SendGiftSuccess(SingletonUserInfo.getInstance().getUserDetails().id,
                                gift.uniqueId, 1, bucket, liveStreamId, streamerId,
                                SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception ignored) {
                        // tracking failures are ignored
                    }
                } else if (!result.status && result.error != null) {
                    // An error reply opens a dialog with the server message and a Recharge button.
                    DialogUtils.commonCustomDialog(WatchLiveStreamViewModel.this.context, result.error.message,
                            "Insufficient coin balance, please recharge", 0, 8, 8, 0, "Recharge", true,
                            new DialogButtonsListener() {
                                @Override
                                public void onNegativeButtonPress(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onPositiveButtonPress(Dialog dialog) {
                                    dialog.dismiss();
                                    // Choosing Recharge hides the gift area, chat, quick gifts and
                                    // comment box, fills the purchase panel's balance from the
                                    // cached user and shows the in-app purchase panel.
                                    getCurrentViewholder().lnr_gifts_area.setVisibility(View.GONE);
                                    getCurrentViewholder().rvListChat.setVisibility(View.INVISIBLE);
                                    getCurrentViewholder().rvEasyGifts.setVisibility(View.INVISIBLE);
                                    getCurrentViewholder().rlCommentBlock.setVisibility(View.INVISIBLE);
                                    TextView tvCoinsBalance = liveStreamBinding.includeInapp.tvCoinsBalance;
                                    tvCoinsBalance.setText(SingletonUserInfo.getInstance().getUserDetails().coins + "");
                                    liveStreamBinding.lnrInapp.setVisibility(View.VISIBLE);
                                }
                            }).show();
                    try {
                        JaldiLiveApplication.getEventTracking().SendGiftFailure(response.body().error.message,
                                SingletonUserInfo.getInstance().getUserDetails().id, gift.uniqueId, 1, bucket,
                                liveStreamId, streamerId,
                                SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception ignored) {
                        // tracking failures are ignored
                    }
                } else {
                    // Status true without a success block, or status false without an error, ends
                    // with the generic error toast.
                    Context context = WatchLiveStreamViewModel.this.context;
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Same slide-out and queue advance as hideGifs, for gifts that only show the banner, so only
     * this one view is hidden.
     */
    final void slideHideGift(View view) {
        try {
            view.animate().x(-(view.getWidth() * 2)).setDuration(300L).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.INVISIBLE);
                    try {
                        stickersQueuing.remove(0);
                        if (stickersQueuing.size() > 0) {
                            showOtherGifts(stickersQueuing.get(0), stickersQueuing.get(0).success.data.payload.imagePath);
                        }
                    } catch (Exception e) {
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the UI thread by the comment channel listener for every comment and level event.
     */
    private void updateCommentData(CommentDataModel model) {
        if (getCurrentViewholder() != null) {
            // A new layout manager is set on every call, even when the adapter is not rebuilt
            // below.
            getCurrentViewholder().rvListChat.setLayoutManager(new LinearLayoutManager(context));
            // only the latest comments are kept
            if (commentsList.size() >= 10) {
                commentsList.remove(0);
            }
            commentsList.add(model.success.data.payload);
            if (isCommentVisible) {
                // The adapter is rebuilt over the whole list on each message; while comments are
                // hidden, messages are still stored and appear once the list is next rebuilt.
                goLiveCommentsAdapter = new GoLiveCommentsAdapter(context, commentsList, "watchlive", null);
                getCurrentViewholder().rvListChat.setAdapter(goLiveCommentsAdapter);
                // Removing before adding keeps exactly one instance of the shared touch listener
                // registered however often this runs.
                getCurrentViewholder().rvListChat.removeOnItemTouchListener(mScrollTouchListener);
                getCurrentViewholder().rvListChat.addOnItemTouchListener(mScrollTouchListener);
                // Scrolls to the newest comment only once there are more than two, so a short list
                // does not jump.
                if (getCurrentViewholder().rvListChat.getAdapter() != null && goLiveCommentsAdapter.getItemCount() > 2) {
                    getCurrentViewholder().rvListChat
                            .smoothScrollToPosition(getCurrentViewholder().rvListChat.getAdapter().getItemCount() - 1);
                }
            }
        }
    }

    private void updateLSData(ReceiveLSDataModel model) {
        // Updates only when the holder for currentPos is laid out; the viewer label shows the
        // gifter count passed through Utils.numberwithSuffix.
        if (liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos) != null) {
            getCurrentViewholder().tvViewers.setText(Utils.numberwithSuffix(model.success.data.payload.counts.gifters));
            TextView tvCoins = getCurrentViewholder().tvCoins;
            tvCoins.setText(model.success.data.payload.totalCoinsEarned + "");
        }
    }

    /**
     * Must run before addGiftersDataApi, which joins through agoraService.mRtcEngine; the engine
     * is built from the stream's token, id and Agora app id.
     */
    public void CallAgoraInitialize(IRtcEngineEventHandler iRtcEngineEventHandler,
                                    DiscoverFeedModel.SuccessBean.DataBean bean) {
        this.iRtcEngineEventHandler = iRtcEngineEventHandler;
        DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean liveStreamInfo = bean.liveStreamInfo;
        agoraService = new AgoraService(context, iRtcEngineEventHandler, liveStreamInfo.token,
                liveStreamInfo.id, liveStreamInfo.agoraAppId);
        agoraService.initAgoraEngine();
    }

    public void UnFollowFollowApi(boolean isFollowing, int followedId, String liveStreamId) {
        // isFollowing selects the mutation: false sends follow, true sends unfollow, with the same
        // followedId and liveStreamId variables.
        String query = !isFollowing
                ? "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }"
                : "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";
        JsonObject object = new JsonObject();
        object.addProperty("followedId", followedId);
        object.addProperty("liveStreamId", liveStreamId);
        MiscUtils.getWebService(context).followUnFollowApi(new RequestHelper(query, object, context).getApiRequestData())
                .enqueue(new RestCallBack<FollowUnFollowModel>(context) {
                    @Override
                    public void onResponseFailure(int code, String message) {
                        Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
                    }

                    @Override
                    public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                        FollowUnFollowModel result = response.body();
                        if (result.status && result.success != null) {
                            AppConstants.REFRESH_PROFILE = true;
                            // After a follow the follow button is hidden, after an unfollow it is
                            // shown again, and REFRESH_PROFILE is raised either way.
                            if (!isFollowing) {
                                getCurrentViewholder().lnrFollow.setVisibility(View.GONE);
                            } else {
                                getCurrentViewholder().lnrFollow.setVisibility(View.VISIBLE);
                            }
                            Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, response.body().success.message);
                            try {
                                JaldiLiveApplication.getEventTracking().FollowSuccess(SingletonUserInfo.getInstance().getUserDetails().id,
                                        followedId, "Watch Live Profile",
                                        SingletonUserInfo.getInstance().getUserDetails().country,
                                        SingletonUserInfo.getInstance().getUserDetails().mobile,
                                        SingletonUserInfo.getInstance().getUserDetails().gender);
                            } catch (Exception ignored) {
                                // tracking failures are ignored
                            }
                        } else if (!result.status && result.error != null) {
                            Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                            try {
                                JaldiLiveApplication.getEventTracking().FollowFailure(SingletonUserInfo.getInstance().getUserDetails().id,
                                        followedId, response.body().error.message, "Scheduled",
                                        SingletonUserInfo.getInstance().getUserDetails().country,
                                        SingletonUserInfo.getInstance().getUserDetails().mobile,
                                        SingletonUserInfo.getInstance().getUserDetails().gender);
                            } catch (Exception ignored) {
                                // tracking failures are ignored
                            }
                        } else {
                            Context context = WatchLiveStreamViewModel.this.context;
                            Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });
    }

    /**
     * Setup method, not a constructor, since it returns void; it must be called with a non-null
     * context before most other methods, because setUpInApp throws on a null context and the rest
     * read context and the binding.
     */
    public void WatchLiveStreamViewModel(Context context, ActivityWatchLiveStreamBinding liveStreamBinding,
                                         Activity activity, String watchLiveFrom) {
        this.liveStreamBinding = liveStreamBinding;
        this.activity = activity;
        this.context = context;
        this.watchLiveFrom = watchLiveFrom;
        topGiftersList = new ArrayList<>();
        customPBar = new CustomPBar(context, "");
        // AppConstants.isLive is raised here and the billing connection starts at once, so
        // packages load as soon as setup succeeds.
        AppConstants.isLive = true;
        setUpInApp();
    }

    /**
     * Registers the viewer with the stream and, depending on the reply, joins the Agora channel,
     * shows the stream-ended view or shows the block panel.
     */
    public void addGiftersDataApi(String liveStreamId, WatchLiveStreamAdapter adapter) {
        if (getCurrentViewholder() != null) {
            // The loader starts only if the page for currentPos is already laid out; the ended and
            // blocked paths stop it again.
            adapter.startLoader(getCurrentViewholder());
        }
        JsonObject object = new JsonObject();
        object.addProperty("liveStreamId", liveStreamId);
        MiscUtils.getWebService(context)
                .addGifterData(new RequestHelper("mutation addGifter($data: addGifterParams) {addGifter(data: $data) { status success { data { liveStreamId _id liveStreamInfo {active userInfo {id followers userLevel {level backColor textColor} } coinsEarned totalCoinsEarned  counts { gifts comments gifters } }} message code } error { code message } }}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<AddGiftersModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
            }

            @Override
            public void onResponseSuccess(Response<AddGiftersModel> response) {
                AddGiftersModel result = response.body();
                if (result.status) {
                    // An inactive stream is recorded as a failed watch and handed to
                    // streamEndedApi with forceCheckAgora false, so no Agora channel is joined.
                    if (!result.success.data.get(0).liveStreamInfo.active) {
                        try {
                            EventTracking eventTracking = JaldiLiveApplication.getEventTracking();
                            int id = SingletonUserInfo.getInstance().getUserDetails().id;
                            eventTracking.ActionWatchLiveFailure(id, response.body().success.message,
                                    watchLiveFrom,
                                    response.body().success.data.get(0).liveStreamId,
                                    Integer.parseInt(getUserArrayList().get(currentPos).liveStreamInfo.id),
                                    SingletonUserInfo.getInstance().getUserDetails().country,
                                    SingletonUserInfo.getInstance().getUserDetails().mobile,
                                    SingletonUserInfo.getInstance().getUserDetails().gender);
                        } catch (Exception ignored) {
                            // tracking failures are ignored
                        }
                        streamEndedApi(adapter, getUserArrayList().get(currentPos).liveStreamInfo.id, false);
                    } else {
                        // Joins with the stream's token and its id as channel name; in the Agora
                        // SDK a uid of 0 lets the engine assign the user id.
                        agoraService.mRtcEngine.joinChannel(getUserArrayList().get(currentPos).liveStreamInfo.token,
                                getUserArrayList().get(currentPos).liveStreamInfo.id, "", 0);
                        // The three counters are kept as strings in the fields as well, so they
                        // survive while the page is not bound.
                        viewers = response.body().success.data.get(0).liveStreamInfo.counts.gifters + "";
                        coins = response.body().success.data.get(0).liveStreamInfo.totalCoinsEarned + "";
                        followers = response.body().success.data.get(0).liveStreamInfo.userInfo.followers + "";
                        if (getCurrentViewholder() != null) {
                            getCurrentViewholder().tvViewers.setText(viewers);
                            getCurrentViewholder().tvCoins.setText(coins);
                            getCurrentViewholder().tvDesc.setText(followers + " "
                                    + WatchLiveStreamViewModel.this.context.getString(R.string.str_followers));
                            // The level badge is shown only for a level above 0; its colours are
                            // hex strings prefixed with "#", so a backColor of "FF0000" becomes
                            // "#FF0000" for Color.parseColor.
                            if (response.body().success.data.get(0).liveStreamInfo.userInfo.levelBean.level > 0) {
                                TextView tvLevels = getCurrentViewholder().tvLevels;
                                tvLevels.setText(response.body().success.data.get(0).liveStreamInfo.userInfo.levelBean.level + "");
                                getCurrentViewholder().tvLevels.setBackgroundColor(Color.parseColor("#"
                                        + response.body().success.data.get(0).liveStreamInfo.userInfo.levelBean.backColor));
                                getCurrentViewholder().tvLevels.setTextColor(Color.parseColor("#"
                                        + response.body().success.data.get(0).liveStreamInfo.userInfo.levelBean.textColor));
                                getCurrentViewholder().cardLevel.setVisibility(View.VISIBLE);
                            } else {
                                getCurrentViewholder().cardLevel.setVisibility(View.GONE);
                            }
                        }
                        try {
                            JaldiLiveApplication.getEventTracking().ActionWatchLiveSuccess(SingletonUserInfo.getInstance().getUserDetails().id,
                                    watchLiveFrom, response.body().success.data.get(0).liveStreamId,
                                    Integer.parseInt(getUserArrayList().get(currentPos).liveStreamInfo.id),
                                    SingletonUserInfo.getInstance().getUserDetails().country,
                                    SingletonUserInfo.getInstance().getUserDetails().mobile,
                                    SingletonUserInfo.getInstance().getUserDetails().gender);
                        } catch (Exception ignored) {
                            // tracking failures are ignored
                        }
                    }
                } else {
                    // LS-019: the viewer is blocked from this stream
                    if (result.error.code.equalsIgnoreCase("LS-019")) {
                        // A blocked viewer gets the block panel and loses the Ably subscriptions.
                        // On this path the Agora channel has not been joined. The reply can come
                        // before the list has laid out the stream's page, so the panel is shown
                        // once it has.
                        liveStreamBinding.rvWatchlivestream.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentViewholder() != null) {
                                    adapter.stopLoader(getCurrentViewholder());
                                    getCurrentViewholder().includeStreamBlock.setVisibility(View.VISIBLE);
                                    getCurrentViewholder().viewPager.setVisibility(View.GONE);
                                }
                            }
                        });
                        unSubscribeAblyServices();
                    } else {
                        // Any error code other than LS-019 just shows the server message, with the
                        // loader left as it is.
                        Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, response.body().error.message);
                    }
                    // Both error paths record a failed watch with the id that was requested.
                    try {
                        EventTracking eventTracking = JaldiLiveApplication.getEventTracking();
                        int id = SingletonUserInfo.getInstance().getUserDetails().id;
                        eventTracking.ActionWatchLiveFailure(id, response.body().error.message,
                                watchLiveFrom,
                                liveStreamId,
                                Integer.parseInt(getUserArrayList().get(currentPos).liveStreamInfo.id),
                                SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception ignored) {
                        // tracking failures are ignored
                    }
                }
            }
        });
    }

    /**
     * Binds the gift shop for one page: the balance label, the quick-access row and the grid for
     * giftType.
     */
    public void bindGiftData(WatchLiveStreamAdapter.ViewHolder holder, String giftType) {
        this.tvBalance = (TextView) holder.incGiftShop.findViewById(R.id.tvCoinsBalance);
        if (SingletonUserInfo.getInstance().getUserDetails() != null) {
            TextView tvBalance = this.tvBalance;
            tvBalance.setText(SingletonUserInfo.getInstance().getUserDetails().coins + "");
        }
        // With no cached gifts this only starts getAllGiftsApi and binds nothing; the adapters are
        // set on a later call once the gifts are cached.
        if (SingletonUserInfo.getInstance().getGiftData().size() <= 0) {
            getAllGiftsApi();
        } else {
            if (SingletonUserInfo.getInstance().getQuickAccessGiftsData().size() > 0) {
                easyAccessGiftsAdapter = new EasyAccessGiftsAdapter(this, context,
                        SingletonUserInfo.getInstance().getQuickAccessGiftsData());
                holder.rvEasyGifts.setHasFixedSize(true);
                holder.rvEasyGifts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.rvEasyGifts.setAdapter(easyAccessGiftsAdapter);
            }
            GiftsItemAdapter adapter;
            // The type is matched case-insensitively by substring, checked as classic, then vip,
            // then special; "VIP Gifts" gives the vip list, and a type matching none leaves the
            // grid as it was.
            if (giftType.toLowerCase().contains("classic")) {
                adapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getClassesGifts());
            } else if (giftType.toLowerCase().contains("vip")) {
                adapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getVipGifts());
            } else if (giftType.toLowerCase().contains("special")) {
                adapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getSpecialGifts());
            } else {
                adapter = null;
            }
            if (adapter != null) {
                // Gifts show as a vertical grid of 4 columns, with the shared touch listener so
                // the grid can scroll inside the page.
                holder.rvStickersGift.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
                holder.rvStickersGift.setAdapter(adapter);
                holder.rvStickersGift.removeOnItemTouchListener(mScrollTouchListener);
                holder.rvStickersGift.addOnItemTouchListener(mScrollTouchListener);
            }
        }
    }

    /**
     * Same type selection as bindGiftData for any given list, without the quick-access row or the
     * touch listener.
     */
    public void bindGiftWithType(String giftType, RecyclerView recyclerView) {
        if (SingletonUserInfo.getInstance().getGiftData().size() <= 0) {
            getAllGiftsApi();
        } else {
            GiftsItemAdapter adapter = null;
            if (giftType.toLowerCase().contains("classic")) {
                adapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getClassesGifts());
            } else if (giftType.toLowerCase().contains("vip")) {
                adapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getVipGifts());
            } else if (giftType.toLowerCase().contains("special")) {
                adapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getSpecialGifts());
            }
            if (adapter != null) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * A successful reply shows nothing; the comment list on screen is filled only by the comment
     * channel listener through updateCommentData.
     */
    public void createCommentApi(String liveStreamId, String comment) {
        JsonObject object = new JsonObject();
        object.addProperty("liveStreamId", liveStreamId);
        object.addProperty("comment", comment);
        MiscUtils.getWebService(context)
                .createComment(new RequestHelper("mutation createComment($data: commentParams){ createComment(data: $data) { status  success { data {userId liveStreamId comment} code  message} error {code message } } }",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<CreateCommentModel>(context, false) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
            }

            @Override
            public void onResponseSuccess(Response<CreateCommentModel> response) {
                CreateCommentModel result = response.body();
                if (!result.status || result.success == null) {
                    if (!result.status && result.error != null) {
                        Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                    } else {
                        Context context = WatchLiveStreamViewModel.this.context;
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                }
            }
        });
    }

    /**
     * Always sends the follow mutation; on success it hides the follow button on the page and,
     * when a discovery item binding is passed, its follow icon too.
     */
    public void followUnFollowApiIcon(WatchLiveStreamAdapter.ViewHolder holder, int followedId, String liveStreamId,
                                      ItemDiscoveryBinding discoveryBinding) {
        JsonObject object = new JsonObject();
        object.addProperty("followedId", followedId);
        object.addProperty("liveStreamId", liveStreamId);
        MiscUtils.getWebService(context)
                .followUnFollowApi(new RequestHelper("mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
            }

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                FollowUnFollowModel result = response.body();
                if (result.status && result.success != null) {
                    AppConstants.REFRESH_PROFILE = true;
                    if (discoveryBinding != null) {
                        discoveryBinding.imgFollow.setVisibility(View.GONE);
                    }
                    holder.lnrFollow.setVisibility(View.GONE);
                    Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, response.body().success.message);
                    try {
                        JaldiLiveApplication.getEventTracking().FollowSuccess(SingletonUserInfo.getInstance().getUserDetails().id,
                                followedId, "Watch Live",
                                SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception ignored) {
                        // tracking failures are ignored
                    }
                } else if (!result.status && result.error != null) {
                    Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                    try {
                        JaldiLiveApplication.getEventTracking().FollowFailure(SingletonUserInfo.getInstance().getUserDetails().id,
                                followedId, response.body().error.message, "Watch Live",
                                SingletonUserInfo.getInstance().getUserDetails().country,
                                SingletonUserInfo.getInstance().getUserDetails().mobile,
                                SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception ignored) {
                        // tracking failures are ignored
                    }
                } else {
                    Context context = WatchLiveStreamViewModel.this.context;
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Loads the full gift catalogue and caches it in SingletonUserInfo, which bindGiftData and
     * bindGiftWithType read.
     */
    public void getAllGiftsApi() {
        MiscUtils.getWebService(context)
                .getGiftsUrls(new RequestHelper("query getGits($data: getGiftParams) {getGits(data: $data) {status success { data { uniqueId name adapter bucket type cost currency mediaUrl mediaExt mediaIconUrl mediaType displayTime  needConfirm quickAccess  active size} message}error { code message }  }}",
                        new JsonObject(), context).getApiRequestData()).enqueue(new RestCallBack<GiftItemsModel>(context) {
            @Override
            public void onResponseSuccess(Response<GiftItemsModel> response) {
                GiftItemsModel result = response.body();
                if (result.status && result.success != null) {
                    // Each mediaUrl is replaced by a path in the app's giftImages folder made from
                    // uniqueId and mediaExt; a gift "rose" with ext "gif" maps to
                    // .../giftImages/rose.gif. Whether that file exists is not checked here.
                    String giftFolder = "/data/data/" + WatchLiveStreamViewModel.this.context.getPackageName() + "/"
                            + "giftImages";
                    // points each gift at its locally stored file
                    for (GiftItemsModel.SuccessBean.DataBean bean : response.body().success.data) {
                        bean.mediaUrl = giftFolder + "/" + bean.uniqueId + "." + bean.mediaExt;
                    }
                    SingletonUserInfo.getInstance().setGiftData(response.body().success.data);
                } else if (!result.status && result.error != null) {
                    Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                } else {
                    Context context = WatchLiveStreamViewModel.this.context;
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int code, String message) {
            }
        });
    }

    /**
     * Returns the client only once it exists and reports ready, and null before the connection has
     * finished or after it has been lost.
     */
    public BillingClient getBillingClient() {
        BillingClient billingClient = this.billingClient;
        if (billingClient != null && billingClient.isReady()) {
            return this.billingClient;
        }
        return null;
    }

    /**
     * Returns null when the row at currentPos is not laid out, including while currentPos is -1;
     * many callers dereference the result without a check.
     */
    public WatchLiveStreamAdapter.ViewHolder getCurrentViewholder() {
        return (WatchLiveStreamAdapter.ViewHolder) liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos);
    }

    /**
     * Replaces the stream list with the feed passed as JSON under "watchLive" in the bundle and
     * publishes it through a new LiveData; as LiveData.setValue requires, this runs on the main
     * thread.
     */
    public MutableLiveData<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>> getDiscoveryLiveData(Context context,
                                                                                                   Bundle bundle) {
        this.context = context;
        userLiveData = new MutableLiveData<>();
        userArrayList.clear();
        DiscoverFeedModel model = MiscUtils.getGsonInstance()
                .fromJson(bundle.getString("watchLive"), DiscoverFeedModel.class);
        userArrayList.addAll(model.success.data);
        userLiveData.setValue(userArrayList);
        return userLiveData;
    }

    /**
     * Loads one page of 10 gifters for the current stream; page 1 also builds the adapter and its
     * scroll listener.
     */
    public void getGiftersViewersList() {
        // The load-more hook is removed while the request is in flight and set again after a
        // successful page, so scrolling cannot start a second request for the same page.
        removeLoadMoreListener();
        if (currentPg == 1) {
            getCurrentViewholder().pbGiftersList.setVisibility(View.VISIBLE);
        }
        JsonObject object = new JsonObject();
        object.addProperty("liveStreamId", getUserArrayList().get(currentPos).liveStreamInfo.id);
        object.addProperty("page", currentPg);
        object.addProperty("limit", 10);
        MiscUtils.getWebService(context)
                .getLiveTopGifters(new RequestHelper("query getLiveStreamGifters($data: addGifterParams) {getLiveStreamGifters(data: $data) { status success { data {liveStreamId isFollow gifterId coins gifterInfo {id username image}} message code } error { code message } }}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<LiveTopGiftersModel>(context) {
            @Override
            public void onResponseSuccess(Response<LiveTopGiftersModel> response) {
                try {
                    LiveTopGiftersModel result = response.body();
                    if (result.status && result.success != null) {
                        getCurrentViewholder().pbGiftersList.setVisibility(View.GONE);
                        getCurrentViewholder().tvNoGifter.setVisibility(View.GONE);
                        getCurrentViewholder().rvTopGifters.setVisibility(View.VISIBLE);
                        if (currentPg == 1) {
                            if (getCurrentViewholder() != null) {
                                getCurrentViewholder().rvTopGifters
                                        .setLayoutManager(new LinearLayoutManager(WatchLiveStreamViewModel.this.context));
                                topGiftersAdapter = new NewTopGifterAdapter(WatchLiveStreamViewModel.this.context,
                                        WatchLiveStreamViewModel.this, null, topGiftersList,
                                        getUserArrayList().get(currentPos).liveStreamInfo.id);
                                getCurrentViewholder().rvTopGifters.setAdapter(topGiftersAdapter);
                                getCurrentViewholder().rvTopGifters.removeOnItemTouchListener(mScrollTouchListener);
                                getCurrentViewholder().rvTopGifters.addOnItemTouchListener(mScrollTouchListener);
                            }
                            final LinearLayoutManager layoutManager = (LinearLayoutManager) getCurrentViewholder().rvTopGifters
                                    .getLayoutManager();
                            getCurrentViewholder().rvTopGifters.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // Next page loads when the item count is at most the last
                                    // visible index plus visibleThreshold; 10 gifters plus the
                                    // loading row give 11 items, and with index 10 visible 11 <=
                                    // 11 triggers the load.
                                    totalItemCount = layoutManager.getItemCount();
                                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                    if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                                        OnLoadMoreListener onLoadMoreListener = topGiftersAdapter.onLoadMoreListener;
                                        if (onLoadMoreListener != null) {
                                            onLoadMoreListener.onLoadMore();
                                        }
                                    }
                                }
                            });
                        }
                        // drops the loading placeholder of the previous page
                        if (currentPg > 1) {
                            // The loading row appended after the previous page is the last entry,
                            // so removing it leaves the real gifters, and the removal is notified
                            // at that old index.
                            if (topGiftersList.size() > 0) {
                                topGiftersList.remove(topGiftersList.size() - 1);
                            }
                            topGiftersAdapter.notifyItemRemoved(topGiftersList.size());
                        }
                        topGiftersList.addAll(response.body().success.data);
                        // The page number advances only after a successful page, so a failed page
                        // is requested again on the next scroll.
                        currentPg++;
                        // null entry acts as the loading placeholder
                        topGiftersList.add(null);
                        NewTopGifterAdapter adapter = topGiftersAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        loadMoreListener();
                    } else if (!result.status && result.error != null) {
                        getCurrentViewholder().pbGiftersList.setVisibility(View.GONE);
                        // On a later page an error only removes the loading row and keeps the
                        // list; on page 1 the list is hidden, and LS-010 shows its message in the
                        // empty label while other codes show a toast.
                        if (currentPg > 1) {
                            getCurrentViewholder().tvNoGifter.setVisibility(View.GONE);
                            getCurrentViewholder().rvTopGifters.setVisibility(View.VISIBLE);
                            topGiftersList.remove(topGiftersList.size() - 1);
                            topGiftersAdapter.notifyItemRemoved(topGiftersList.size());
                        } else {
                            getCurrentViewholder().rvTopGifters.setVisibility(View.GONE);
                            if (response.body().error.code.equals("LS-010")) {
                                getCurrentViewholder().tvNoGifter.setVisibility(View.VISIBLE);
                                getCurrentViewholder().tvNoGifter.setText(response.body().error.message);
                            } else {
                                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, response.body().error.message);
                            }
                        }
                    } else {
                        Context context = WatchLiveStreamViewModel.this.context;
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int code, String message) {
            }
        });
    }

    /**
     * Requests the android coin packages and hands the reply to PackagesCallBack along with this
     * view model and the context.
     */
    public void getPackagesDetails(Context context) {
        this.context = context;
        JsonObject object = new JsonObject();
        object.addProperty("platform", "android");
        object.addProperty("type", "coins");
        MiscUtils.getWebService(context)
                .getPackages(new RequestHelper("query getPackages($data: getPackageParams) {getPackages(data: $data) {  status success { data { media amount  currency type isBestSeller hasDiscount active productId  platform discount { type  value }   actions {  value   name   }  } message  code   } error {  code message } } }",
                        object, context).getApiRequestData()).enqueue(new PackagesCallBack(this, context, context));
    }

    /**
     * Fetches the first page with a limit of 3 to fill the three top-gifter pictures next to the
     * stream header.
     */
    public void getTop3Gifters(String liveStreamId) {
        JsonObject object = new JsonObject();
        object.addProperty("liveStreamId", liveStreamId);
        object.addProperty("page", 1);
        object.addProperty("limit", 3);
        MiscUtils.getWebService(context)
                .getLiveTopGifters(new RequestHelper("query getLiveStreamGifters($data: addGifterParams) {getLiveStreamGifters(data: $data) { status success { data {liveStreamId isFollow gifterId coins gifterInfo {id username image}} message code } error { code message } }}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<LiveTopGiftersModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                // On a transport failure the top-gifters area is hidden and the message shown.
                getCurrentViewholder().rlTopGifters.setVisibility(View.GONE);
                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
            }

            @Override
            public void onResponseSuccess(Response<LiveTopGiftersModel> response) {
                try {
                    LiveTopGiftersModel result = response.body();
                    if (result.status && result.success != null) {
                        if (result.success.data != null && result.success.data.size() > 0) {
                            // Three or more gifters fill all three pictures; a missing gifterInfo
                            // shows the default picture instead of a loaded image.
                            if (response.body().success.data.size() >= 3) {
                                if (response.body().success.data.get(0).gifterInfo != null) {
                                    ImageUtils.loadProfileImage(getCurrentViewholder().iv1stGifter,
                                            response.body().success.data.get(0).gifterInfo.image);
                                } else {
                                    getCurrentViewholder().iv1stGifter.setImageDrawable(ContextCompat.getDrawable(
                                            WatchLiveStreamViewModel.this.context, R.drawable.deafult_profilepic));
                                }
                                if (response.body().success.data.get(1).gifterInfo != null) {
                                    ImageUtils.loadProfileImage(getCurrentViewholder().iv2ndGifter,
                                            response.body().success.data.get(1).gifterInfo.image);
                                } else {
                                    getCurrentViewholder().iv2ndGifter.setImageDrawable(ContextCompat.getDrawable(
                                            WatchLiveStreamViewModel.this.context, R.drawable.deafult_profilepic));
                                }
                                if (response.body().success.data.get(2).gifterInfo != null) {
                                    ImageUtils.loadProfileImage(getCurrentViewholder().iv3rdGifter,
                                            response.body().success.data.get(2).gifterInfo.image);
                                } else {
                                    getCurrentViewholder().iv3rdGifter.setImageDrawable(ContextCompat.getDrawable(
                                            WatchLiveStreamViewModel.this.context, R.drawable.deafult_profilepic));
                                }
                                getCurrentViewholder().iv1stGifter.setVisibility(View.VISIBLE);
                                getCurrentViewholder().iv2ndGifter.setVisibility(View.VISIBLE);
                                getCurrentViewholder().iv3rdGifter.setVisibility(View.VISIBLE);
                                getCurrentViewholder().rlTopGifters.setVisibility(View.VISIBLE);
                            } else {
                                int size = response.body().success.data.size();
                                // Fewer than three: two gifters fill the first two and hide the
                                // third, one gifter fills the first and hides the other two, and
                                // an empty list leaves the area untouched.
                                if (size != 1) {
                                    if (size != 2) {
                                        if (size == 3) {
                                            if (response.body().success.data.get(0).gifterInfo != null) {
                                                ImageUtils.loadProfileImage(getCurrentViewholder().iv1stGifter,
                                                        response.body().success.data.get(0).gifterInfo.image);
                                            } else {
                                                getCurrentViewholder().iv1stGifter.setImageDrawable(ContextCompat.getDrawable(
                                                        WatchLiveStreamViewModel.this.context, R.drawable.deafult_profilepic));
                                            }
                                            if (response.body().success.data.get(1).gifterInfo != null) {
                                                ImageUtils.loadProfileImage(getCurrentViewholder().iv2ndGifter,
                                                        response.body().success.data.get(1).gifterInfo.image);
                                            } else {
                                                getCurrentViewholder().iv2ndGifter.setImageDrawable(ContextCompat.getDrawable(
                                                        WatchLiveStreamViewModel.this.context, R.drawable.deafult_profilepic));
                                            }
                                            if (response.body().success.data.get(2).gifterInfo != null) {
                                                ImageUtils.loadProfileImage(getCurrentViewholder().iv3rdGifter,
                                                        response.body().success.data.get(2).gifterInfo.image);
                                            } else {
                                                getCurrentViewholder().iv3rdGifter.setImageDrawable(ContextCompat.getDrawable(
                                                        WatchLiveStreamViewModel.this.context, R.drawable.deafult_profilepic));
                                            }
                                            getCurrentViewholder().iv1stGifter.setVisibility(View.VISIBLE);
                                            getCurrentViewholder().iv2ndGifter.setVisibility(View.VISIBLE);
                                            getCurrentViewholder().iv3rdGifter.setVisibility(View.VISIBLE);
                                            getCurrentViewholder().rlTopGifters.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (response.body().success.data.get(0).gifterInfo != null) {
                                            ImageUtils.loadProfileImage(getCurrentViewholder().iv1stGifter,
                                                    response.body().success.data.get(0).gifterInfo.image);
                                        } else {
                                            getCurrentViewholder().iv1stGifter.setImageDrawable(ContextCompat.getDrawable(
                                                    WatchLiveStreamViewModel.this.context, R.drawable.deafult_profilepic));
                                        }
                                        if (response.body().success.data.get(1).gifterInfo != null) {
                                            ImageUtils.loadProfileImage(getCurrentViewholder().iv2ndGifter,
                                                    response.body().success.data.get(1).gifterInfo.image);
                                        } else {
                                            getCurrentViewholder().iv2ndGifter.setImageDrawable(ContextCompat.getDrawable(
                                                    WatchLiveStreamViewModel.this.context, R.drawable.deafult_profilepic));
                                        }
                                        getCurrentViewholder().iv1stGifter.setVisibility(View.VISIBLE);
                                        getCurrentViewholder().iv2ndGifter.setVisibility(View.VISIBLE);
                                        getCurrentViewholder().iv3rdGifter.setVisibility(View.INVISIBLE);
                                        getCurrentViewholder().rlTopGifters.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (response.body().success.data.get(0).gifterInfo != null) {
                                        ImageUtils.loadProfileImage(getCurrentViewholder().iv1stGifter,
                                                response.body().success.data.get(0).gifterInfo.image);
                                    } else {
                                        getCurrentViewholder().iv1stGifter.setImageDrawable(ContextCompat.getDrawable(
                                                WatchLiveStreamViewModel.this.context, R.drawable.deafult_profilepic));
                                    }
                                    getCurrentViewholder().iv2ndGifter.setVisibility(View.INVISIBLE);
                                    getCurrentViewholder().iv3rdGifter.setVisibility(View.INVISIBLE);
                                    getCurrentViewholder().iv1stGifter.setVisibility(View.VISIBLE);
                                    getCurrentViewholder().rlTopGifters.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else if (result.status || result.error == null) {
                        Context context = WatchLiveStreamViewModel.this.context;
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Refreshes the streamer's follower count and follow button; isFollow true hides the button,
     * false shows it.
     */
    public void getUserApi(int userId) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        MiscUtils.getWebService(context)
                .getUser(new RequestHelper("query getUser($data: getUserParams){ getUser(data: $data) { status success{ code message data{ followers followed isFollow } } }}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                Toast.makeText(WatchLiveStreamViewModel.this.context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                UpdateUserModel result = response.body();
                if (result.status && result.success != null) {
                    followers = response.body().success.data.get(0).followers + "";
                    try {
                        if (getCurrentViewholder() != null) {
                            getCurrentViewholder().tvDesc.setText(followers + " "
                                    + WatchLiveStreamViewModel.this.context.getString(R.string.str_followers));
                            if (response.body().success.data.get(0).isFollow) {
                                getCurrentViewholder().lnrFollow.setVisibility(View.GONE);
                            } else {
                                getCurrentViewholder().lnrFollow.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                } else if (!result.status && result.error != null) {
                    Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                } else {
                    Context context = WatchLiveStreamViewModel.this.context;
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> getUserArrayList() {
        return userArrayList;
    }

    /**
     * Needs CallAgoraInitialize to have run, since agoraService is read without a null check.
     */
    public RtcEngine getmRtcEngine() {
        return agoraService.mRtcEngine;
    }

    /**
     * Hides the top and bottom overlays of a grid item; showAudianceWidget shows them again.
     */
    public void hideBroadcasterWidget(WatchStreamGridAdapter.ViewHolder holder) {
        holder.rlTopWidgets.setVisibility(View.GONE);
        holder.lnrBottomWidgets.setVisibility(View.GONE);
    }

    /**
     * Fetches the first 10 streams for the country "india" and replaces the shared list with them.
     */
    public void init() {
        JsonObject object = new JsonObject();
        object.addProperty("country", "india");
        object.addProperty("user_type", "");
        object.addProperty("category", "");
        object.addProperty("offset", 0);
        object.addProperty("limit", 10);
        MiscUtils.getWebService(context)
                .getDiscoverFeed(new RequestHelper("query getLiveStreams($data: getLiveStreamParams) {getLiveStreams(data: $data) {status success {data {streamId viewCount liveStreamInfo {_id active streamType coinsEarned token premiumCoins isPremium userInfo {id username coins diamonds cash image isMembersVip isMemberGold followers followed age email gender birthday city state country countryCode aboutMe } adapter agoraAppId ablyKey coverImage isFollow counts {gifts comments gifters}}} code message } error }}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<DiscoverFeedModel>(context) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
            }

            @Override
            public void onResponseSuccess(Response<DiscoverFeedModel> response) {
                DiscoverFeedModel result = response.body();
                if (result.status && result.success != null) {
                    // The discover fragment binding is optional here; without it only the list and
                    // LiveData are updated.
                    FragmentDiscoverBinding discoverBinding = fragmentDiscoverBinding;
                    if (discoverBinding != null) {
                        discoverBinding.rvDiscoverList.setVisibility(View.VISIBLE);
                        fragmentDiscoverBinding.tvNostreamer.setVisibility(View.GONE);
                    }
                    userArrayList.clear();
                    userArrayList.addAll(response.body().success.data);
                    userLiveData.setValue(userArrayList);
                } else if (!result.status && result.error != null) {
                    // On an error the current list is published first, then for LS-008 it is
                    // cleared.
                    userLiveData.setValue(userArrayList);
                    // LS-008: no live streams available
                    if (response.body().error.code.equals("LS-008")) {
                        // After clear() the list is empty, so the size check falls to the else
                        // branch: the no-streamer label shows the server message and the list is
                        // hidden.
                        userArrayList.clear();
                        if (userArrayList.size() > 0) {
                            fragmentDiscoverBinding.rvDiscoverList.setVisibility(View.VISIBLE);
                            fragmentDiscoverBinding.tvNostreamer.setVisibility(View.GONE);
                        } else {
                            fragmentDiscoverBinding.tvNostreamer.setText(response.body().error.message);
                            fragmentDiscoverBinding.rvDiscoverList.setVisibility(View.GONE);
                            fragmentDiscoverBinding.tvNostreamer.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Context context = WatchLiveStreamViewModel.this.context;
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Subscribes to one Ably channel; "cmt" and "gft" pick the comment and gift handlers, and any
     * other type is handled as the live-stream event channel. Each call adds another listener to
     * the channel.
     */
    public void initAbly(String channelName, String channelType) {
        if (channelType.equalsIgnoreCase("cmt")) {
            try {
                AblyService.getAblyEngine(context).channels.get(channelName).subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(Message message) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommentDataModel model = MiscUtils.getGsonInstance()
                                        .fromJson(message.data.toString(), CommentDataModel.class);
                                // Every comment-channel event handled here adds a line to the
                                // chat; levelChangedStreamer also repaints the level badge from
                                // the payload's colours and level.
                                switch (model.success.data.event) {
                                    case "levelChangedStreamer":
                                        updateCommentData(model);
                                        if (getCurrentViewholder() != null) {
                                            getCurrentViewholder().tvLevels.setBackgroundColor(Color.parseColor("#"
                                                    + model.success.data.payload.levelBean.backColor));
                                            getCurrentViewholder().tvLevels.setTextColor(Color.parseColor("#"
                                                    + model.success.data.payload.levelBean.textColor));
                                            TextView tvLevels = getCurrentViewholder().tvLevels;
                                            tvLevels.setText(model.success.data.payload.levelBean.level + "");
                                            getCurrentViewholder().cardLevel.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case "levelChangedGifter":
                                        updateCommentData(model);
                                        break;
                                    case "commentSent":
                                        updateCommentData(model);
                                        break;
                                    default:
                                        break;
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
                AblyService.getAblyEngine(context).channels.get(channelName).subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(Message message) {
                        // Gift messages are parsed on the Ably callback thread; only giftSent
                        // events reach giftReceived, which moves to the UI thread itself.
                        ReceiveGiftsItemModel model = MiscUtils.getGsonInstance()
                                .fromJson(message.data.toString(), ReceiveGiftsItemModel.class);
                        if (model != null && model.success.data.event.equalsIgnoreCase("giftSent")) {
                            giftReceived(model);
                            Log.e("GiftsData", "" + model.success.data.payload.displayTime);
                        }
                    }
                });
            } catch (AblyException e) {
                Log.e(TAG, e.getMessage());
            }
        } else {
            try {
                AblyService.getAblyEngine(context).channels.get(channelName).subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(Message message) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ReceiveLsEventsModel model = MiscUtils.getGsonInstance()
                                        .fromJson(message.data.toString(), ReceiveLsEventsModel.class);
                                // Each message is first read as a generic event to get its name,
                                // then parsed again into the model that event needs.
                                if (model != null) {
                                    if (model.success.data.event.equalsIgnoreCase("coinsUpdated")) {
                                        ReceiveLSDataModel dataModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLSDataModel.class);
                                        if (liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos) != null) {
                                            TextView tvCoins = getCurrentViewholder().tvCoins;
                                            tvCoins.setText(dataModel.success.data.payload.totalCoinsEarned + "");
                                        }
                                    } else if (model.success.data.event.equalsIgnoreCase("gifterAdded")) {
                                        ReceiveLSDataModel dataModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLSDataModel.class);
                                        if (liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos) != null) {
                                            getCurrentViewholder().tvViewers
                                                    .setText(Utils.numberwithSuffix(dataModel.success.data.payload.counts.gifters));
                                        }
                                    } else if (model.success.data.event.equalsIgnoreCase("pvpStarted")) {
                                        ReceiveLsPvpDataModel pvpModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLsPvpDataModel.class);
                                        // The PvP details are copied into the current stream's
                                        // entry so playerJoinCountdownTimer can read the start and
                                        // end times before pvpUserJoined shows the bar.
                                        userArrayList.get(currentPos).liveStreamInfo.competitorInfo = pvpModel.success.data.payload.competitorInfo;
                                        userArrayList.get(currentPos).liveStreamInfo.pvpStreamId = pvpModel.success.data.payload.pvpStreamId;
                                        userArrayList.get(currentPos).liveStreamInfo.pvpStartTime = pvpModel.success.data.payload.pvpStartTime;
                                        userArrayList.get(currentPos).liveStreamInfo.pvpEndTime = pvpModel.success.data.payload.pvpEndTime;
                                        userArrayList.get(currentPos).liveStreamInfo.isPvp = true;
                                        pvpUserJoined();
                                    } else if (model.success.data.event.equalsIgnoreCase("pvpScores")) {
                                        ReceiveLsPvpDataModel pvpModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLsPvpDataModel.class);
                                        updateProgressBar(pvpModel.success.data.payload);
                                    } else if (model.success.data.event.equalsIgnoreCase("pvpPunishmentStarted")) {
                                        ReceiveLsPvpDataModel pvpModel = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLsPvpDataModel.class);
                                        pvpPunishmentStarted(pvpModel);
                                    } else if (model.success.data.event.equalsIgnoreCase("pvpClosed")) {
                                        Log.e("pvpClosed", message.data.toString());
                                    } else if (model.success.data.event.equalsIgnoreCase("gifterBlocked")) {
                                        // Acts only when a user is logged in and the blocked id
                                        // equals that user's id; it then shows the block panel,
                                        // leaves the Agora channel and drops the Ably
                                        // subscriptions.
                                        if (SingletonUserInfo.getInstance().checkUserLoggedin()
                                                && model.success.data.payloadBean.userId
                                                == SingletonUserInfo.getInstance().getUserDetails().id) {
                                            getCurrentViewholder().includeStreamBlock.setVisibility(View.VISIBLE);
                                            getCurrentViewholder().viewPager.setVisibility(View.GONE);
                                            leaveChannel();
                                            unSubscribeAblyServices();
                                        }
                                    } else if (model.success.data.event.equalsIgnoreCase("liveStreamFollowUserMatrix")) {
                                        ReceiveLsMatrixFollow follow = MiscUtils.getGsonInstance()
                                                .fromJson(message.data.toString(), ReceiveLsMatrixFollow.class);
                                        if (getCurrentViewholder() != null) {
                                            // The follower label takes totalFollowings from the
                                            // user matrix payload.
                                            getCurrentViewholder().tvDesc.setText(follow.success.data.payload.userMatrixData.totalFollowings
                                                    + " " + context.getString(R.string.str_followers));
                                        }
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
     * Subscribes to the live-stream, comment and gift channels for the given stream and keeps
     * references for unsubscribing later.
     */
    public void initServices(DiscoverFeedModel.SuccessBean.DataBean bean) {
        DiscoverFeedModel.SuccessBean.DataBean.LiveStreamInfoBean liveStreamInfo = bean.liveStreamInfo;
        String ablyKey = liveStreamInfo.ablyKey;
        // With no Ably key nothing is subscribed and the three channel fields keep their previous
        // values.
        if (ablyKey != null) {
            // The key is stored in AppConstants.ABLY_KEY before any channel is fetched through
            // AblyService.getAblyEngine.
            AppConstants.ABLY_KEY = ablyKey;
            initAbly(liveStreamInfo.getLsChannel(), "ls");
            lsChannel = AblyService.getAblyEngine(context).channels.get(bean.liveStreamInfo.getLsChannel());
            initAbly(bean.liveStreamInfo.getCommentChannel(), "cmt");
            cmtChannel = AblyService.getAblyEngine(context).channels.get(bean.liveStreamInfo.getCommentChannel());
            initAbly(bean.liveStreamInfo.getGiftChannel(), "gft");
            gftChannel = AblyService.getAblyEngine(context).channels.get(bean.liveStreamInfo.getGiftChannel());
        }
    }

    public void joinChannel() {
        agoraService.joinChannel();
    }

    /**
     * Answers a PvP request; the stream id comes from "_id" and the competitor from
     * "competitorId", and a missing key throws JSONException to the caller before any request is
     * sent.
     */
    public void joinRejectPvp(JSONObject pvpRequest, boolean accept) throws JSONException {
        JsonObject object = new JsonObject();
        object.addProperty("liveStreamId", pvpRequest.getString("_id"));
        object.addProperty("competitorId", pvpRequest.getInt("competitorId"));
        object.addProperty("action", accept ? "accepted" : "rejected");
        MiscUtils.getWebService(context)
                .requestForPvp(new RequestHelper("mutation startPvp($data: getTokenParams) {startPvp(data: $data) { status success { data { active userId isPremium premiumCoins premiumStreamId crmId category startDateTime endDateTime coinsEarned token _id createdAt updatedAt counts { gifts comments gifters } appId channelName lsChannel commentChannel giftChannel adapter ablyKey agoraAppId isStreamer streamerStreamId isPvp pvpStreamId pvpDuration pvpNumber pvpStartTime pvpEndTime pvpCloseTime userInfo {id username coins diamonds cash image isMembersVip isMemberGold followers followed } competitorId competitorInfo { id username coins diamonds cash status isMemberGold isMembersVip }  } message code } error { code message } }}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<PvpRequestModel>(context, false) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
            }

            @Override
            public void onResponseSuccess(Response<PvpRequestModel> response) {
                PvpRequestModel result = response.body();
                if (result.status && result.success != null) {
                    ((Activity) WatchLiveStreamViewModel.this.context).finish();
                    Intent intent = new Intent(WatchLiveStreamViewModel.this.context, GoLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromGoLive", false);
                    bundle.putString("goLiveModel", MiscUtils.getGsonInstance().toJson(response.body()));
                    intent.putExtras(bundle);
                    if (agoraService != null) {
                        unSubscribeAblyServices();
                        leaveChannel();
                        agoraService = null;
                        RtcEngine.destroy();
                    }
                    WatchLiveStreamViewModel.this.context.startActivity(intent);
                } else if (!result.status && result.error != null) {
                    // Among error replies only LS-013 shows its message.
                    if (result.error.code.equalsIgnoreCase("LS-013")) {
                        Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, response.body().error.message);
                    }
                } else {
                    Context context = WatchLiveStreamViewModel.this.context;
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Safe to call before CallAgoraInitialize or after joinRejectPvp has cleared the service,
     * since it checks for null.
     */
    public void leaveChannel() {
        AgoraService agoraService = this.agoraService;
        if (agoraService != null) {
            agoraService.leaveChannel();
        }
    }

    /**
     * isSwipe true leaves quietly, with no progress bar and without finishing the activity; false
     * shows the progress bar and finishes the activity on success.
     */
    public void leaveLiveStreamApi(boolean isSwipe) {
        if (!isSwipe) {
            customPBar.showProgressBar();
        }
        JsonObject object = new JsonObject();
        // The stream id is read when the call is made, so currentPos must still point at the
        // stream being left.
        object.addProperty("liveStreamId", getUserArrayList().get(currentPos).liveStreamInfo.id);
        MiscUtils.getWebService(context)
                .leaveLiveStream(new RequestHelper("mutation leaveLiveStream($data: addGifterParams) {leaveLiveStream(data: $data) { status success { data { _id } message code } error { code message } }}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(context, false) {
            @Override
            public void onResponseFailure(int code, String message) {
                if (!isSwipe) {
                    customPBar.hideProgressBar();
                }
                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                if (!isSwipe) {
                    customPBar.hideProgressBar();
                }
                CommonDataModel result = response.body();
                if (result.status && result.success != null) {
                    if (!isSwipe) {
                        ((Activity) WatchLiveStreamViewModel.this.context).finish();
                    }
                } else if (!result.status && result.error != null) {
                    Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                } else {
                    Context context = WatchLiveStreamViewModel.this.context;
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    public void loadMoreListener() {
        // The scroll listener reads this hook from the adapter, so removing or setting it here
        // turns paging off and on.
        topGiftersAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getGiftersViewersList();
            }
        });
    }

    @Override
    public void onEasyGiftSelected(GiftItemsModel.SuccessBean.DataBean gift) {
        // Gifts flagged needConfirm go through a confirmation dialog first; the send runs only
        // from its completion callback.
        if (gift.needConfirm) {
            Context context = this.context;
            DialogUtils.sendGiftsConfirmation(context, context.getString(R.string.str_send), "",
                    this.context.getString(R.string.str_msg_send_gift), new UtilsCallback() {
                        @Override
                        public void onTaskCompleted() {
                            // With no PvP gifter chosen the gift goes to the current streamer's
                            // user id; otherwise to pvpSelectedGifterId.
                            int streamerId = pvpSelectedGifterId == -1
                                    ? userArrayList.get(currentPos).liveStreamInfo.userInfo.id
                                    : pvpSelectedGifterId;
                            sendGiftsApi(gift, streamerId,
                                    pvpSelectedGifterStreamId == "0"
                                            ? userArrayList.get(currentPos).liveStreamInfo.id : pvpSelectedGifterStreamId,
                                    gift.bucket);
                        }
                    });
        } else {
            // blocks repeated taps while the gift is being sent
            getCurrentViewholder().rvEasyGifts.setClickable(false);
            getCurrentViewholder().rvEasyGifts.setEnabled(false);
            getCurrentViewholder().rvEasyGifts.setAlpha(0.5F);
            easyAccessGiftsAdapter.isClickable = false;
            int streamerId = pvpSelectedGifterId == -1 ? userArrayList.get(currentPos).liveStreamInfo.userInfo.id
                    : pvpSelectedGifterId;
            sendGiftsApi(gift, streamerId,
                    pvpSelectedGifterStreamId == "0" ? userArrayList.get(currentPos).liveStreamInfo.id
                            : pvpSelectedGifterStreamId, gift.bucket);
            // Quick gifts stay disabled and dimmed to half opacity for 3000 ms after a send,
            // whatever the reply.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCurrentViewholder().rvEasyGifts.setClickable(true);
                    getCurrentViewholder().rvEasyGifts.setAlpha(1.0F);
                    getCurrentViewholder().rvEasyGifts.setEnabled(true);
                    easyAccessGiftsAdapter.isClickable = true;
                }
            }, 3000L);
        }
    }

    /**
     * Same routing and confirmation as onEasyGiftSelected, without the 3-second lock on the quick
     * gift row.
     */
    @Override
    public void onGiftSelected_sticker(GiftItemsModel.SuccessBean.DataBean gift) {
        if (gift.needConfirm) {
            Context context = this.context;
            DialogUtils.sendGiftsConfirmation(context, context.getString(R.string.str_send), "",
                    this.context.getString(R.string.str_msg_send_gift), new UtilsCallback() {
                        @Override
                        public void onTaskCompleted() {
                            int streamerId = pvpSelectedGifterId == -1
                                    ? userArrayList.get(currentPos).liveStreamInfo.userInfo.id
                                    : pvpSelectedGifterId;
                            sendGiftsApi(gift, streamerId,
                                    pvpSelectedGifterStreamId == "0"
                                            ? userArrayList.get(currentPos).liveStreamInfo.id : pvpSelectedGifterStreamId,
                                    gift.bucket);
                        }
                    });
        } else {
            int streamerId = pvpSelectedGifterId == -1 ? userArrayList.get(currentPos).liveStreamInfo.userInfo.id
                    : pvpSelectedGifterId;
            sendGiftsApi(gift, streamerId,
                    pvpSelectedGifterStreamId == "0" ? userArrayList.get(currentPos).liveStreamInfo.id
                            : pvpSelectedGifterStreamId, gift.bucket);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // A null list produces nothing; otherwise only the first purchase is consumed and
        // reported.
        if (purchases != null) {
            try {
                String purchaseToken = purchases.get(0).getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                // The receipt JSON and signature are posted from the consume callback, so the
                // server is told only after Play has processed the consume call.
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult consumeResult, String consumedToken) {
                        JsonObject object = new JsonObject();
                        object.addProperty("data", purchases.get(0).getOriginalJson());
                        object.addProperty("signature", purchases.get(0).getSignature());
                        postPayment(object);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One countdown at a time: a new one cancels the old, and resetGiftOnSwipeUp cancels it when
     * leaving the stream.
     */
    private CountDownTimer pvpCountDownTimer;

    /**
     * Runs only when the stream has a PvP start time; the time between start and end, computed by
     * Utils.getDateDiff with an ISO-8601 pattern, is parsed as milliseconds and counted down in
     * 1-second ticks.
     */
    public void playerJoinCountdownTimer(WatchLiveStreamAdapter.ViewHolder holder) {
        if (userArrayList.get(currentPos).liveStreamInfo.pvpStartTime != null) {
            String dateDiff = Utils.getDateDiff(userArrayList.get(currentPos).liveStreamInfo.pvpStartTime,
                    userArrayList.get(currentPos).liveStreamInfo.pvpEndTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            if (pvpCountDownTimer != null) {
                pvpCountDownTimer.cancel();
            }
            pvpCountDownTimer = new CountDownTimer(Long.parseLong(dateDiff), 1000L) {
                @Override
                public void onFinish() {
                    // When the countdown ends the label is hidden on the current page, or on the
                    // page passed in when the current one is not bound.
                    if (getCurrentViewholder() != null) {
                        getCurrentViewholder().tvTimeLeft.setVisibility(View.GONE);
                    } else {
                        holder.tvTimeLeft.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // The label shows minutes and remaining seconds with zero padding; 65000 ms
                    // gives "1:05 left". When the current row is not bound, the holder passed in is
                    // used instead.
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    if (getCurrentViewholder() != null) {
                        getCurrentViewholder().tvTimeLeft.setVisibility(View.VISIBLE);
                        TextView tvTimeLeft = getCurrentViewholder().tvTimeLeft;
                        tvTimeLeft.setText(String.format("%d:%02d", unit.toMinutes(millisUntilFinished),
                                unit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millisUntilFinished)))
                                + " left");
                    } else {
                        holder.tvTimeLeft.setVisibility(View.VISIBLE);
                        TextView tvTimeLeft = holder.tvTimeLeft;
                        tvTimeLeft.setText(String.format("%d:%02d", unit.toMinutes(millisUntilFinished),
                                unit.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millisUntilFinished)))
                                + " left");
                    }
                }
            }.start();
        }
    }

    /**
     * Creates a server order for the product first and opens the Play billing flow only after the
     * order id is stored, so onPurchasesUpdated can report against it.
     */
    public void prePayment(SkuDetails details) {
        JsonObject object = new JsonObject();
        object.addProperty("productId", details.getSku());
        object.addProperty("paymentGateway", "inapp");
        MiscUtils.getWebService(context)
                .generateOrder(new RequestHelper("mutation createOrder($data: orderParams){ createOrder(data: $data){ status success{ data { productId _id } code message   } error{code message}}}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<PackagesModel>(context) {
            @Override
            public void onResponseSuccess(Response<PackagesModel> response) {
                try {
                    PackagesModel result = response.body();
                    if (result.status && result.success != null) {
                        orderid = result.success.data.get(0).orderId;
                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        builder.setSkuDetails(details);
                        BillingFlowParams flowParams = builder.build();
                        // The flow opens on the activity saved by the setup method, using the
                        // billing client created in setUpInApp.
                        billingClient.launchBillingFlow(activity, flowParams);
                    } else if (!result.status && result.error != null) {
                        Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                    } else {
                        Context context = WatchLiveStreamViewModel.this.context;
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int code, String message) {
            }
        });
    }

    /**
     * Switches the current page into PvP mode: shows the bar and logo, hides the coin counter and
     * quick gifts, then starts the countdown.
     */
    public void pvpUserJoined() {
        getCurrentViewholder().rlPVPBar.setVisibility(View.VISIBLE);
        getCurrentViewholder().pvpSeekBar.setPadding(0, 0, 0, 0);
        getCurrentViewholder().imgPVPLogo.setVisibility(View.VISIBLE);
        getCurrentViewholder().lnrCoins.setVisibility(View.GONE);
        getCurrentViewholder().rvEasyGifts.setVisibility(View.GONE);
        playerJoinCountdownTimer(getCurrentViewholder());
    }

    /**
     * Leaves PvP mode on the current page and clears isPvp on the stream entry; the countdown
     * timer is left running.
     */
    public void pvpUserLeft() {
        getCurrentViewholder().rlPVPBar.setVisibility(View.VISIBLE);
        getCurrentViewholder().imgPVPLogo.setVisibility(View.GONE);
        getCurrentViewholder().lnrCoins.setVisibility(View.VISIBLE);
        getCurrentViewholder().rvEasyGifts.setVisibility(View.VISIBLE);
        userArrayList.get(currentPos).liveStreamInfo.isPvp = false;
    }

    public void removeLoadMoreListener() {
        NewTopGifterAdapter topGiftersAdapter = this.topGiftersAdapter;
        if (topGiftersAdapter != null) {
            topGiftersAdapter.setOnLoadMoreListener(null);
        }
    }

    /**
     * Reports the stream with the given reason and shows the server's reply as a toast.
     */
    public void reportStreamerApi(String liveStreamId, String reason) {
        JsonObject object = new JsonObject();
        object.addProperty("liveStreamId", liveStreamId);
        object.addProperty("reason", reason);
        MiscUtils.getWebService(context)
                .reportStreamer(new RequestHelper("mutation reportLivestream($data: reportLivestreamParams) { reportLivestream(data: $data) { status success { data {_id liveStreamId reason reportedBy} message code } error { code message }  }}",
                        object, context).getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(context, false) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                CommonDataModel result = response.body();
                if (result.status && result.success != null) {
                    Toast.makeText(WatchLiveStreamViewModel.this.context, result.success.message, Toast.LENGTH_SHORT)
                            .show();
                } else if (!result.status && result.error != null) {
                    Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                } else {
                    Context context = WatchLiveStreamViewModel.this.context;
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Clears per-stream state before the next stream loads; it must run while currentPos still
     * points at the stream being left, because leaveLiveStreamApi reads its id.
     */
    public void resetGiftOnSwipeUp() {
        viewers = "0";
        coins = "0";
        followers = "0";
        leaveLiveStreamApi(true);
        unSubscribeAblyServices();
        commentsList.clear();
        ArrayList<ReceiveGiftsItemModel> stickersQueuing = this.stickersQueuing;
        // Removing all of the list's own elements from itself empties the gift queue.
        stickersQueuing.removeAll(stickersQueuing);
        stickerHandler.removeCallbacks(stickerRun);
        gifHandler.removeCallbacks(gifRun);
        if (pvpCountDownTimer != null) {
            pvpCountDownTimer.cancel();
        }
    }

    /**
     * Throws if context is null, so it needs the setup method's context; purchases are delivered
     * to onPurchasesUpdated through the listener set here.
     */
    public void setUpInApp() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 means the billing setup succeeded
                if (billingResult.getResponseCode() == 0) {
                    // Purchases still owned from earlier sessions are each consumed, with an empty
                    // consume callback, before the coin packages are fetched.
                    purchasesResult = billingClient.queryPurchases("inapp");
                    purchasesList = purchasesResult.getPurchasesList();
                    if (purchasesList != null) {
                        // consumes purchases left over from earlier sessions
                        for (int i = 0; i < purchasesList.size(); i++) {
                            String purchaseToken = purchasesList.get(i).getPurchaseToken();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult consumeResult, String consumedToken) {
                                }
                            });
                        }
                        // Packages are fetched only when the purchase query returned a list.
                        getPackagesDetails(WatchLiveStreamViewModel.this.context);
                    }
                } else {
                    // A failed setup shows its response code as a toast.
                    Toast.makeText(WatchLiveStreamViewModel.this.context, billingResult.getResponseCode() + " ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(WatchLiveStreamViewModel.this.context, " onBillingServiceDisconnected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showAudianceWidget(WatchStreamGridAdapter.ViewHolder holder) {
        holder.rlTopWidgets.setVisibility(View.VISIBLE);
        holder.lnrBottomWidgets.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a gift on the page at currentPos; nothing is shown when that page is not laid out or
     * the image path is empty.
     */
    public void showOtherGifts(ReceiveGiftsItemModel model, String imagePath) {
        RecyclerView.ViewHolder holder = liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos);
        int displayTime = model.success.data.payload.displayTime;
        if (holder != null && !imagePath.equals("")) {
            ImageView imgGiftProfile = (ImageView) holder.itemView.findViewById(R.id.img_gift_profile);
            TextView tvGiftersName = (TextView) holder.itemView.findViewById(R.id.tv_gifters_name);
            ImageView imgGifStickers = (ImageView) holder.itemView.findViewById(R.id.img_gif_stickers);
            ImageView imgGift = (ImageView) holder.itemView.findViewById(R.id.img_gift);
            RelativeLayout rlImageGift = (RelativeLayout) holder.itemView.findViewById(R.id.rl_image_gift);
            if (model.success.data.payload.mediaExt.equalsIgnoreCase("gif")) {
                // The banner with gifter name, picture and gift icon is set up only when neither
                // the banner nor a gif is on screen.
                if (rlImageGift.getVisibility() != View.VISIBLE && imgGifStickers.getVisibility() != View.VISIBLE) {
                    tvGiftersName.setText(model.success.data.payload.gifter.name);
                    ImageUtils.loadProfileImage(imgGiftProfile, model.success.data.payload.gifter.profileImage);
                    ImageUtils.loadLowResImage(imgGift, model.success.data.payload.mediaIconUrl,
                            R.drawable.transparent_white_circle, new UtilsCallback() {
                                @Override
                                public void onTaskCompleted() {
                                    try {
                                        rlImageGift.setVisibility(View.VISIBLE);
                                        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                                        // The banner starts off screen at twice its width plus the
                                        // screen width and slides to x = 0 after 200 ms over 500
                                        // ms; a 400-pixel banner on a 1080-pixel screen starts at
                                        // 1880.
                                        rlImageGift.setX(rlImageGift.getWidth() * 2 + widthPixels);
                                        rlImageGift.animate().x(0.0F).setStartDelay(200L).setDuration(500L).start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                // A gif already playing is not replaced; the new gift's gif is loaded only when
                // the gif view is hidden.
                if (imgGifStickers.getVisibility() != View.VISIBLE) {
                    Log.e("DisplayTime", "" + (long) (displayTime * 1000));
                    imgGifStickers.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(imagePath)) {
                        Uri uri = Uri.fromFile(new File(imagePath));
                        try {
                            RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif();
                            requestBuilder.load(uri);
                            // When the animation ends, hideGifs removes the banner and gif and
                            // moves on to the next queued gift.
                            requestBuilder.listener(new RequestListener() {
                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target,
                                                               DataSource dataSource, boolean isFirstResource) {
                                    GifDrawable gifDrawable = (GifDrawable) resource;
                                    // the gif plays only once
                                    gifDrawable.setLoopCount(1);
                                    gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                        @Override
                                        public void onAnimationEnd(Drawable drawable) {
                                            hideGifs(rlImageGift, imgGifStickers);
                                        }
                                    });
                                    // Returning false lets Glide still put the drawable into the
                                    // view.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                                                            boolean isFirstResource) {
                                    return false;
                                }
                            });
                            requestBuilder.into(imgGifStickers);
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                // Non-gif gifts always update the gifter name, but load the image only while the
                // banner is hidden. ShowGiftCallback receives the banner and displayTime.
                tvGiftersName.setText(model.success.data.payload.gifter.name);
                if (rlImageGift.getVisibility() != View.VISIBLE) {
                    ImageUtils.loadProfileImage(imgGiftProfile, model.success.data.payload.gifter.profileImage);
                    ImageUtils.loadStorageImage(imgGift, imagePath, R.drawable.transparent_white_circle,
                            new ShowGiftCallback(this, rlImageGift, displayTime));
                }
            }
        }
    }

    /**
     * Same slide-in as the banner in showOtherGifts, for any view.
     */
    public void slideShowGift(View view) {
        try {
            view.setVisibility(View.VISIBLE);
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            view.setX(view.getWidth() * 2 + widthPixels);
            view.animate().x(0.0F).setStartDelay(200L).setDuration(500L).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when the current page is bound: stops its loader, hides the stream view, and passes the
     * first returned stream record to the adapter's streamEnded.
     */
    public void streamEndedApi(WatchLiveStreamAdapter adapter, String liveStreamId, boolean forceCheckAgora) {
        if (getCurrentViewholder() != null) {
            adapter.stopLoader(getCurrentViewholder());
            getCurrentViewholder().viewPager.setVisibility(View.GONE);
            JsonObject object = new JsonObject();
            object.addProperty("id", liveStreamId);
            object.addProperty("forceCheckAgora", forceCheckAgora);
            MiscUtils.getWebService(context)
                    .getLiveStreamInfo(new RequestHelper("query getLiveStreams($data: getLiveStreamParams) {getLiveStreams(data: $data) {status success {data {_id active counts {gifts comments gifters} userInfo {id username image isMembersVip isMemberGold } isFollow duration} code message } error {code message} }}",
                            object, context).getApiRequestData()).enqueue(new RestCallBack<GetLiveStreamInfoModel>(context, false) {
                @Override
                public void onResponseFailure(int code, String message) {
                    Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, message);
                }

                @Override
                public void onResponseSuccess(Response<GetLiveStreamInfoModel> response) {
                    GetLiveStreamInfoModel result = response.body();
                    if (result.status && result.success != null) {
                        adapter.streamEnded(getCurrentViewholder(), response.body().success.data.get(0));
                    } else if (!result.status && result.error != null) {
                        Utils.showSimpleToast(WatchLiveStreamViewModel.this.context, result.error.message);
                    } else {
                        Context context = WatchLiveStreamViewModel.this.context;
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                }
            });
        }
    }

    /**
     * Expects currentPos to already point at the new stream: it leaves the Agora channel,
     * subscribes the new stream's Ably channels and registers the viewer, which rejoins Agora if
     * the stream is active.
     */
    public void switchChannel(String channelName, String channelToken, WatchLiveStreamAdapter adapter) {
        agoraService.leaveChannel();
        initServices(getUserArrayList().get(currentPos));
        addGiftersDataApi(getUserArrayList().get(currentPos).liveStreamInfo.id, adapter);
    }

    /**
     * Removes the listeners on all three channels; each channel field must have been set by
     * initServices.
     */
    public void unSubscribeAblyServices() {
        lsChannel.unsubscribe();
        cmtChannel.unsubscribe();
        gftChannel.unsubscribe();
    }

    public void updateProgressBar(ReceiveLsPvpDataModel.SuccessBean.DataBean.PayloadBean bean) {
        getCurrentViewholder().pvpSeekBar.setPadding(0, 0, 0, 0);
        getCurrentViewholder().tvP1Coins.setText("" + bean.p1Coins);
        TextView tvP2Coins = getCurrentViewholder().tvP2Coins;
        tvP2Coins.setText(bean.p2Coins + "");
        // The bar follows the side with more coins, with a tie going to p1; with p1Coins 50 and
        // p2Coins 30 it shows p1Score cut to an int, so 42.7 becomes 42.
        if (bean.p1Coins >= bean.p2Coins) {
            getCurrentViewholder().pvpSeekBar.setProgress((int) bean.p1Score);
        } else {
            getCurrentViewholder().pvpSeekBar.setProgress((int) bean.p2Score);
        }
    }

    @Override
    public void onGiftSelected_gif(GiftItemsModel.SuccessBean.DataBean bean) {
    }

    /**
     * Paging hook held by the top-gifters adapter; loadMoreListener sets it to fetch the next page
     * and removeLoadMoreListener clears it.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
