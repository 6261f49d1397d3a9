/*
 * Drives a live-stream watching screen with player-versus-player battles. It holds the list of
 * streams the viewer swipes through, and currentPos picks the active one; most methods get that
 * row's view holder through getCurrentViewholder and update it. Server calls send GraphQL query
 * strings through the web service and handle the reply in a RestCallBack, mostly split into
 * status-with-success, status-with-error and neither. Realtime events come from three Ably
 * channels (stream, comments, gifts) that initServices subscribes and initAbly dispatches, and
 * received gifts pass through stickersQueuing so they are shown one at a time. Coin purchases run
 * setUpInApp, getPackagesDetails, prePayment, onPurchasesUpdated and postPayment in that order,
 * and the PvpWatchLiveViewModel(...) setter must run first to supply context, binding and
 * activity.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.Purchase;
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
import com.landelio.jaldilive.databinding.ActivityPvpWatchLiveBinding;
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
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.GoLiveActivity;
import com.landelio.jaldilive.view.activity.PvpWatchLiveActivity;
import com.landelio.jaldilive.view.adapter.EasyAccessGiftsAdapter;
import com.landelio.jaldilive.view.adapter.GiftsItemAdapter;
import com.landelio.jaldilive.view.adapter.GoLiveCommentsAdapter;
import com.landelio.jaldilive.view.adapter.NewTopGifterAdapter;
import com.landelio.jaldilive.view.adapter.PvpWatchLiveAdapter;
import com.landelio.jaldilive.view.adapter.PvpWatchLiveGridAdapter;



import io.ably.lib.realtime.Channel;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.Message;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnGiftSelected so the gift adapters built in bindGiftData and bindGiftWithType call
 * back into it. Implements PurchasesUpdatedListener because setUpInApp registers this object as
 * the billing client's listener, so purchase results arrive in onPurchasesUpdated.
 */
public class PvpWatchLiveViewModel extends ViewModel implements OnGiftSelected, PurchasesUpdatedListener {

    /**
     * Shared instance handed out by getInstance; fields set through it stay in place for every
     * later caller that gets the same instance.
     */
    private static PvpWatchLiveViewModel myViewModel;
    /**
     * Replaced with a fresh LiveData on each getDiscoveryLiveData call. init writes to it, so
     * getDiscoveryLiveData must run first, or init dereferences null.
     */
    public MutableLiveData<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>> userLiveData;
    /**
     * Streams the viewer can swipe through; index currentPos is the active one.
     * getDiscoveryLiveData and init publish this same list object, so clearing or refilling it
     * also changes what observers already hold.
     */
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> userArrayList = new ArrayList<>();
    public Activity activity;
    public Context context;
    /**
     * Runnables that resetGiftOnSwipeUp cancels on stickerHandler and gifHandler.
     */
    public Runnable stickerRun, gifRun;
    public GoLiveCommentsAdapter goLiveCommentsAdapter;
    public FragmentDiscoverBinding fragmentDiscoverBinding;
    public CustomPBar customPBar;
    public EasyAccessGiftsAdapter easyAccessGiftsAdapter;
    /**
     * Recreated by every getPackagesDetails call, which returns it before the billing query fills
     * it.
     */
    public MutableLiveData<ArrayList<SkuDetails>> livePackages;
    /**
     * Coin-balance text inside the current row's gift shop, cached by bindGiftData; sendGiftsApi
     * writes the new wallet balance here only when it has been set.
     */
    public TextView tvBalance;
    /**
     * Null until CallAgoraInitialize builds it. joinRejectPvp sets it back to null; leaveChannel
     * checks for null, but joinChannel, getmRtcEngine and switchChannel do not.
     */
    public AgoraService agoraService = null;
    public IRtcEngineEventHandler iRtcEngineEventHandler;
    /**
     * Adapter position of the stream on screen. It must be moved to a real row before any method
     * that calls userArrayList.get(currentPos), because get(-1) throws IndexOutOfBoundsException.
     */
    public int currentPos = -1;
    /**
     * -1 means gifts go to the streamer of the stream at currentPos; any other value is sent as
     * the recipient id instead.
     */
    public int pvpSelectedGifterId = -1;
    /**
     * Sliding window of the latest chat comments, capped at ten by updateCommentData.
     */
    public ArrayList<CommentDataModel.SuccessBean.DataBean.PayloadBean> commentsList = new ArrayList<CommentDataModel.SuccessBean.DataBean.PayloadBean>();
    /**
     * FIFO of received gifts. Index 0 is the one being displayed; hideGifs and slideHideGift
     * remove it when its animation ends and show the next one.
     */
    public ArrayList<ReceiveGiftsItemModel> stickersQueuing = new ArrayList<ReceiveGiftsItemModel>();
    public ArrayList<ReceiveGiftsItemModel> gifQueuing = new ArrayList<ReceiveGiftsItemModel>();
    /**
     * Both handlers are made with the no-argument Handler constructor, so they post to the looper
     * of the thread that builds this object.
     */
    public Handler stickerHandler = new Handler();
    public Handler gifHandler = new Handler();
    public ActivityPvpWatchLiveBinding liveStreamBinding;
    /**
     * "0" means gifts go to the stream at currentPos; any other value is sent as the liveStreamId
     * instead.
     */
    public String pvpSelectedGifterStreamId = "0";
    /**
     * When isCommentVisible is false, updateCommentData still stores incoming comments in
     * commentsList but does not bind them to the chat list.
     */
    public boolean isFullScreen = false, isCommentVisible = false;
    public ArrayList<SkuDetails> skuDetails = new ArrayList<>();
    /**
     * Order id from prePayment's createOrder response; postPayment sends it with the receipt, so
     * it must be set before the billing flow finishes.
     */
    public String orderid = "";
    /**
     * Counts as display strings, filled by addGiftersDataApi and reset to "0" by
     * resetGiftOnSwipeUp.
     */
    public String viewers = "0", coins = "0";
    /**
     * Source label passed to every watch-live tracking event in addGiftersDataApi.
     */
    public String watchLiveFrom = "";
    public String followers = "0";
    /**
     * On each ACTION_MOVE inside a nested list (chat, gift grid, top gifters) it asks the parent
     * not to intercept, so the drag scrolls that list rather than the outer stream list. Every
     * attach site removes it first, so a list never holds it twice.
     */
    public RecyclerView.OnItemTouchListener mScrollTouchListener = new RecyclerView.OnItemTouchListener() {

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only moves are handled; downs and ups pass through untouched, so taps on items still
            // reach them.
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
            }
            // Returning false never claims the gesture, so the touched RecyclerView still scrolls
            // and handles clicks itself.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };
    /**
     * Set by initServices and kept so unSubscribeAblyServices can detach later. All three stay
     * null until initServices runs with a non-null ablyKey, and unSubscribeAblyServices
     * dereferences each one.
     */
    public Channel lsChannel = null, gftChannel = null, cmtChannel = null;
    private List<Purchase> purchasesList;
    /**
     * Created in setUpInApp with this object as its purchases listener; getBillingClient exposes
     * it only while it is ready.
     */
    private BillingClient billingClient;
    /**
     * Product ids of the active packages from the latest getPackagesDetails reply, cleared at the
     * start of each successful reply.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    private Purchase.PurchasesResult purchasesResult;
    private final String TAG = "Agora Config";
    /*To set Top Gifters  List*/
    public ArrayList<LiveTopGiftersModel.SuccessBean.DataBean> topGiftersList;
    /**
     * Next page that getGiftersViewersList will request, starting at 1 and advanced after each
     * successful page; page 1 also builds the adapter and scroll listener.
     */
    public int currentPg = 1;
    /**
     * totalItemCount and lastVisibleItem are refreshed on every scroll of the top-gifters list. A
     * load starts when totalItemCount <= lastVisibleItem + visibleThreshold; with 11 items, the
     * last visible at index 10 and threshold 1, 11 <= 11 triggers it.
     */
    public int totalItemCount;
    public int lastVisibleItem;
    public int visibleThreshold = 1;
    public NewTopGifterAdapter topGiftersAdapter;
    /**
     * Only one countdown runs at a time: playerJoinCountdownTimer cancels any previous timer
     * before starting a new one, and resetGiftOnSwipeUp cancels it on swipe.
     */
    private CountDownTimer pvpCountDownTimer;

    public PvpWatchLiveViewModel() {
    }

    /**
     * Lazily creates the shared instance on first call and returns the same object afterwards.
     */
    public static PvpWatchLiveViewModel getInstance() {
        if (myViewModel == null) {
            myViewModel = new PvpWatchLiveViewModel();
        }
        return myViewModel;
    }

    /**
     * Called from the gift channel's listener. It resolves the gift's local file from its
     * uniqueId, stores that path on the payload, and then switches to the UI thread to queue it. A
     * gift with no local file (empty path) is dropped and never queued. The context must be a
     * PvpWatchLiveActivity, because the cast is needed to reach runOnUiThread.
     */
    private void giftReceived(ReceiveGiftsItemModel receiveGiftsItemModel) {
        try {

            final String image_path = Utils.getGiftImagePath(context, receiveGiftsItemModel.success.data.payload.uniqueId);
            // The path is stored on the payload because hideGifs and slideHideGift read
            // payload.imagePath when they promote the next queued gift, long after this local
            // variable is gone.
            receiveGiftsItemModel.success.data.payload.setImagePath(image_path);
            ((PvpWatchLiveActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both branches queue the gift the same way; showOtherGifts later tells gifs
                    // from other media by an exact, case-insensitive "gif" match.
                    if (receiveGiftsItemModel.success.data.payload.mediaExt.toLowerCase().contains("gif")) {
                        if (!image_path.equals("")) {
                            stickersQueuing.add(receiveGiftsItemModel);

                            // Only a gift that arrives to an empty queue is shown here; the new
                            // entry otherwise waits until the hide animation moves it to the head.
                            if (stickersQueuing.size() == 1) {
                                showOtherGifts(stickersQueuing.get(0), image_path);
                            }
                        }
                    } else {
                        if (!image_path.equals("")) {

                            stickersQueuing.add(receiveGiftsItemModel);

                            if (stickersQueuing.size() == 1) {
                                showOtherGifts(stickersQueuing.get(0), image_path);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while resolving the path or posting is only logged, and the gift is
            // lost.
            Log.e("Agora Config", e.getMessage());
        }
    }

    /*this method used to hide gif saved in local storage*/
    public final void hideGifs(View vGif, ImageView img) {
        try {
            // Slides the banner left to minus twice its width over 300 ms, which puts it fully off
            // screen. For a 200 px banner the target x is -400. The end action hides the views,
            // drops the finished gift and starts the next one.
            vGif.animate().x(-(vGif.getWidth() * 2))
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // INVISIBLE keeps the banner's measured width. The next slide-in uses
                            // that width to place the banner past the right edge.
                            vGif.setVisibility(View.INVISIBLE);
                            // Making the gif image GONE is what lets showOtherGifts start the next
                            // gif, since it only plays a gif when img_gif_stickers is not VISIBLE.
                            img.setVisibility(View.GONE);
                            try {
                                // Removes the finished head. If resetGiftOnSwipeUp emptied the
                                // queue while the animation ran, remove(0) throws and the empty
                                // catch swallows it, so nothing more is shown.
                                stickersQueuing.remove(0);
                                if (stickersQueuing.size() > 0) {
                                    // Uses the imagePath that giftReceived stored on the payload
                                    // when the gift was queued.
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

    /*This method used to post purchases to server acknowledgement*/
    private void postPayment(JsonObject productData) {
        // Reports a consumed purchase to the server. The variables hold orderid from prePayment
        // and the receipt built in onPurchasesUpdated.
        String query = "mutation postPayment($data: postPaymentParams){ postPayment(data: $data){ status success{ data { wallet {coins cash } user { username } } code message } error{code message}}}";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderid);
        // The receipt object carries the purchase's original JSON under "data" and its signature
        // under "signature".
        jsonObject.add("receipt", productData);

        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).postPayment(requestHelper.getApiRequestData()).enqueue(new RestCallBack<PostPaymentModel>(context) {
            @Override
            public void onResponseSuccess(Response<PostPaymentModel> response) {
                try {
                    // On success the new coin balance from the first returned wallet goes into the
                    // cached user details and onto both balance labels, and REFRESH_USERDATA is
                    // raised. If no row is bound, getCurrentViewholder returns null, and the catch
                    // then skips the in-app label, the singleton update and the toast.
                    if (response.body().status && response.body().success != null) {
                        UserInfoModel userInfoModel = SingletonUserInfo.getInstance().getUserDetails();
                        userInfoModel.coins = response.body().success.data.get(0).wallet.coins;
                        AppConstants.REFRESH_USERDATA = true;
                        // Update User balance
                        getCurrentViewholder().tvCoinsBalance.setText(userInfoModel.coins + "");
                        liveStreamBinding.includeInapp.tvCoinsBalance.setText(userInfoModel.coins + "");
                        SingletonUserInfo.getInstance().setUserDetails(userInfoModel);
                        Utils.showSimpleToast(context, response.body().success.message);
                    } else if (!response.body().status && response.body().error != null) {
                        Utils.showSimpleToast(context, response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A transport failure here shows nothing and changes nothing.
            @Override
            public void onResponseFailure(int status_code, String message) {

            }
        });
    }

    /*This method used to show the pvp winner screen with the punishment description*/
    private void pvpPunishmentStarted(ReceiveLsPvpDataModel receiveLSDataModel) {
        // Shows the winner overlay with the competitor's picture and name. When winner equals
        // "p1", the right ended panel is shown and the description goes to tvPlankLeft; any other
        // value shows the left panel and writes tvPlankRight.
        getCurrentViewholder().includeWinner.setVisibility(View.VISIBLE);
        ImageUtils.loadProfileImage(getCurrentViewholder().imgProfilePic, receiveLSDataModel.success.data.payload.competitorInfo.image);
        getCurrentViewholder().tvWinnerUsername.setText("" + receiveLSDataModel.success.data.payload.competitorInfo.username);
        if (receiveLSDataModel.success.data.payload.winner.equalsIgnoreCase("p1")) {
            getCurrentViewholder().lnrPvpEndedRight.setVisibility(View.VISIBLE);
            getCurrentViewholder().tvPlankLeft.setText(receiveLSDataModel.success.data.payload.description);
        } else {
            getCurrentViewholder().lnrPvpEndedLeft.setVisibility(View.VISIBLE);
            getCurrentViewholder().tvPlankRight.setText(receiveLSDataModel.success.data.payload.description);
        }
    }

    /**
     * This method hit gift api
     */
    private void sendGiftsApi(GiftItemsModel.SuccessBean.DataBean dataBean, int streamerId, String liveStreamId, String bucket) {
        // Sends one gift, keyed by its uniqueId, to the given streamer and stream. bucket is not
        // sent; it only labels the tracking events.
        String query = "mutation sendGift($data: giftParams) { sendGift(data: $data) { status success { data { uniqueId mediaExt displayTime liveStreamId streamer{name} gifter {name profileImage wallet{coins cash} } } message } error { code message } } }";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("streamerId", streamerId);
        jsonObject.addProperty("uniqueId", dataBean.uniqueId);
        jsonObject.addProperty("liveStreamId", liveStreamId);
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).sendGiftData(requestHelper.getApiRequestData()).enqueue(new RestCallBack<sendGiftModel>(context) {
            @Override
            public void onResponseSuccess(Response<sendGiftModel> response) {
                // On success the reply's gifter wallet becomes the shown balance. The gift shop
                // closes and the chat, easy-gift row and comment box return, and the wallet is
                // saved in the user singleton.
                if (response.body().status && response.body().success != null) {
                    if (tvBalance != null) {
                        TextView back = tvBalance;
                        StringBuilder builder = new StringBuilder();
                        // The balance is read from the first element of the returned data list.
                        builder.append(response.body().success.data.get(0).gifter.wallet.coins);
                        builder.append("");
                        back.setText(builder.toString());
                    }
                    Utils.showSimpleToast(context, response.body().success.message);
                    /*Manage visibility*/
                    getCurrentViewholder().lnr_gifts_area.setVisibility(View.GONE);
                    getCurrentViewholder().rvEasyGifts.setVisibility(View.VISIBLE);
                    getCurrentViewholder().rvListChat.setVisibility(View.VISIBLE);
                    getCurrentViewholder().rlCommentBlock.setVisibility(View.VISIBLE);

                    SingletonUserInfo.getInstance().updateUserWallet(response.body().success.data.get(0).gifter.wallet.coins, response.body().success.data.get(0).gifter.wallet.cash);

                    try {
                        // Tracking sits in its own empty catch, so a tracker failure cannot undo
                        // the UI and wallet updates already made.
                        JaldiLiveApplication.getEventTracking().SendGiftSuccess(SingletonUserInfo.getInstance().getUserDetails().id, dataBean.uniqueId, 1, bucket, liveStreamId, streamerId, SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);

                    } catch (Exception e) {
                    }
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);

                    try {
                        // The failure event carries the server's error message along with the same
                        // ids as the success event.
                        JaldiLiveApplication.getEventTracking().SendGiftFailure(response.body().error.message, SingletonUserInfo.getInstance().getUserDetails().id, dataBean.uniqueId, 1, bucket, liveStreamId, streamerId, SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);

                    } catch (Exception e) {
                    }
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Utils.showSimpleToast(context, message);
            }
        });

    }

    /**
     * this method used to hide gifs that saved in local storage
     */
    final void slideHideGift(View vGif) {
        try {
            // Same slide-out as hideGifs but only for the given view; it leaves the gif image
            // alone and then moves the queue on the same way.
            vGif.animate().x(-(vGif.getWidth() * 2))
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            vGif.setVisibility(View.INVISIBLE);
                            try {
                                // Drops the finished gift. An emptied queue makes this throw, and
                                // the catch swallows it.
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

    private void updateCommentData(CommentDataModel commentDataModel) {
        // Runs only while the current row is bound. It rebuilds the layout manager and, when
        // comments are visible, the adapter on every message, so each comment rebinds the whole
        // list.
        if (getCurrentViewholder() != null) {
            getCurrentViewholder().rvListChat.setLayoutManager(new LinearLayoutManager(context));
            // Keeps at most ten comments: with ten stored, the oldest is dropped before the new
            // one is appended, so the size stays ten.
            if (commentsList.size() >= 10)
                commentsList.remove(0);

            commentsList.add(commentDataModel.success.data.payload);

            if (isCommentVisible) {
                goLiveCommentsAdapter = new GoLiveCommentsAdapter(context, commentsList, "watchlive", null);
                getCurrentViewholder().rvListChat.setAdapter(goLiveCommentsAdapter);
                // The adapter is rebuilt on each comment, so the touch listener is removed before
                // it is added again. Without that the list would gain one more copy per message.
                getCurrentViewholder().rvListChat.removeOnItemTouchListener(mScrollTouchListener);
                getCurrentViewholder().rvListChat.addOnItemTouchListener(mScrollTouchListener);

                // Scrolls to the newest comment only once more than two are shown.
                if ((getCurrentViewholder().rvListChat.getAdapter() != null) && (goLiveCommentsAdapter.getItemCount() > 2))
                    getCurrentViewholder().rvListChat.smoothScrollToPosition(getCurrentViewholder().rvListChat.getAdapter().getItemCount() - 1);
            }

        }
    }


    /*This method used to update ls data*/
    private void updateLSData(ReceiveLSDataModel receiveLSDataModel) {

        // Updates only when the row at currentPos is laid out. The viewer label shows the gifters
        // count through numberwithSuffix, the coin label the stream's total coins, and the top
        // three gifters are fetched again.
        RecyclerView.ViewHolder view = liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos);
        if (view != null) {
            getCurrentViewholder().tvViewers.setText(Utils.numberwithSuffix(receiveLSDataModel.success.data.payload.counts.gifters));
            getCurrentViewholder().tvCoins.setText("" + receiveLSDataModel.success.data.payload.totalCoinsEarned);
            getTop3Gifters(receiveLSDataModel.success.data.payload.id);
        }
    }

    /**
     * Keeps the event handler and builds the Agora service from the stream's token, id and app id,
     * then starts the engine. joinChannel, getmRtcEngine and switchChannel all need this to have
     * run.
     */
    public void CallAgoraInitialize(IRtcEngineEventHandler iRtcEngineEventHandler, DiscoverFeedModel.SuccessBean.DataBean liveStreamModel) {
        this.iRtcEngineEventHandler = iRtcEngineEventHandler;
        agoraService = new AgoraService(context, iRtcEngineEventHandler, liveStreamModel.liveStreamInfo.token, liveStreamModel.liveStreamInfo.id, liveStreamModel.liveStreamInfo.agoraAppId);
        agoraService.initAgoraEngine();
    }

    /**
     * Setup method named like the class; it is not a constructor. It stores the screen's context,
     * binding, activity and entry source, starts a fresh top-gifters list and progress bar, and
     * opens the billing connection. It must run before the API methods because they all use
     * context, and setUpInApp throws if context is null.
     */
    public void PvpWatchLiveViewModel(Context context, ActivityPvpWatchLiveBinding liveStreamBinding, Activity activity, String watchlivefrom) {
        this.liveStreamBinding = liveStreamBinding;
        this.activity = activity;
        this.context = context;
        this.watchLiveFrom = watchlivefrom;
        topGiftersList = new ArrayList<>();
        customPBar = new CustomPBar(context, "");
        setUpInApp();

    }

    /*This method hit follow /unfollow api if api success then update ui as per status*/
    public void UnFollowFollowApi(boolean unfollow_status, int streamerId, String liveStreamId) {
        // One method serves both directions: true sends the unfollow mutation and false sends
        // follow, both with the same followedId and liveStreamId.
        String query = unfollow_status ? "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}" : "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("followedId", streamerId);
        jsonObject.addProperty("liveStreamId", liveStreamId);
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).followUnFollowApi(requestHelper.getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                // On success the follow button is hidden after a follow and shown again after an
                // unfollow, and REFRESH_PROFILE is raised.
                if (response.body().status && response.body().success != null) {
                    AppConstants.REFRESH_PROFILE = true;
                    if (!unfollow_status) {
                        getCurrentViewholder().lnrFollow.setVisibility(View.GONE);
                    } else {
                        getCurrentViewholder().lnrFollow.setVisibility(View.VISIBLE);
                    }

                    Utils.showSimpleToast(context, response.body().success.message);

                    try {
                        JaldiLiveApplication.getEventTracking().FollowSuccess(SingletonUserInfo.getInstance().getUserDetails().id, streamerId, "Watch Live Profile", SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);

                    } catch (Exception e) {
                    }
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                    try {
                        JaldiLiveApplication.getEventTracking().FollowFailure(SingletonUserInfo.getInstance().getUserDetails().id, streamerId, response.body().error.message, "Scheduled", SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);

                    } catch (Exception e) {
                    }
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Utils.showSimpleToast(context, message);
            }
        });
    }

    public void addGiftersDataApi(String liveStreamId, PvpWatchLiveAdapter pvpWatchLiveAdapter) {
        // Shows the current row's loader, then registers the viewer on the stream with the
        // addGifter mutation.
        if (getCurrentViewholder() != null) {
            pvpWatchLiveAdapter.startLoader(getCurrentViewholder());
        }
        String query = "mutation addGifter($data: addGifterParams) {addGifter(data: $data) { status success { data { liveStreamId _id liveStreamInfo {active userInfo {id followers} coinsEarned totalCoinsEarned  counts { gifts comments gifters } }} message code } error { code message } }}";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", liveStreamId);
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).addGifterData(requestHelper.getApiRequestData()).enqueue(new RestCallBack<AddGiftersModel>(context) {
            @Override
            public void onResponseSuccess(Response<AddGiftersModel> response) {
                if (response.body().status) {
                    // The stream is read at currentPos when the reply arrives, so if the position
                    // moved while the request was in flight, these lines use the new stream rather
                    // than liveStreamId.
                    getTop3Gifters(getUserArrayList().get(currentPos).liveStreamInfo.id);
                    // An inactive stream is reported as a failed watch and handed to
                    // streamEndedApi, which stops the loader and shows the ended state.
                    if (!response.body().success.data.get(0).liveStreamInfo.active) {
                        try {
                            // Integer.parseInt throws on a non-numeric stream id; the empty catch
                            // then only skips the tracking call.
                            JaldiLiveApplication.getEventTracking().ActionWatchLiveFailure(SingletonUserInfo.getInstance().getUserDetails().id, response.body().success.message, watchLiveFrom, response.body().success.data.get(0).liveStreamId, Integer.parseInt(getUserArrayList().get(currentPos).liveStreamInfo.id), SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);
                        } catch (Exception e) {

                        }

                        streamEndedApi(pvpWatchLiveAdapter, getUserArrayList().get(currentPos).liveStreamInfo.id, false);

                    } else {
                        // The gifters count, total coins and follower count are kept as strings so
                        // the row can show them again later.
                        viewers = response.body().success.data.get(0).liveStreamInfo.counts.gifters + "";
                        coins = response.body().success.data.get(0).liveStreamInfo.totalCoinsEarned + "";
                        followers = response.body().success.data.get(0).liveStreamInfo.userInfo.followers + "";
                        if (getCurrentViewholder() != null) {
                            getCurrentViewholder().tvViewers.setText(viewers);
                            getCurrentViewholder().tvCoins.setText(coins);
                            // Writes the follower count, a space and the localized followers word,
                            // for example "42 " plus that word.
                            getCurrentViewholder().tvDesc.setText(followers + " " + context.getString(R.string.str_followers));
                        }
                        try {
                            JaldiLiveApplication.getEventTracking().ActionWatchLiveSuccess(SingletonUserInfo.getInstance().getUserDetails().id, watchLiveFrom, response.body().success.data.get(0).liveStreamId, Integer.parseInt(getUserArrayList().get(currentPos).liveStreamInfo.id), SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);
                        } catch (Exception e) {
                        }
                    }

                } else {
                    // Error code LS-019 stops the loader, shows the block overlay instead of the
                    // video pager, leaves the media channel and drops the realtime subscriptions.
                    // Any other code is only shown as a toast.
                    if (response.body().error.code.equalsIgnoreCase("LS-019")) {
                        pvpWatchLiveAdapter.stopLoader(getCurrentViewholder());
                        getCurrentViewholder().includeStreamBlock.setVisibility(View.VISIBLE);
                        getCurrentViewholder().viewPager.setVisibility(View.GONE);
                        leaveChannel();
                        unSubscribeAblyServices();
                    } else {
                        Utils.showSimpleToast(context, response.body().error.message);
                    }

                    try {
                        JaldiLiveApplication.getEventTracking().ActionWatchLiveFailure(SingletonUserInfo.getInstance().getUserDetails().id, response.body().error.message, watchLiveFrom, liveStreamId, Integer.parseInt(getUserArrayList().get(currentPos).liveStreamInfo.id), SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Utils.showSimpleToast(context, message);
            }
        });
    }

    /*This method used to bind Gift-data with RecyclerView*/
    public void bindGiftData(PvpWatchLiveAdapter.ViewHolder viewHolder, String bucket) {
        // Caches the gift shop's balance label for sendGiftsApi and fills it from the stored user
        // when one is present.
        tvBalance = viewHolder.incGiftShop.findViewById(R.id.tvCoinsBalance);

        if (SingletonUserInfo.getInstance().getUserDetails() != null) {
            tvBalance.setText("" + SingletonUserInfo.getInstance().getUserDetails().coins);

        }

        // With no cached gifts it only starts getAllGiftsApi and binds nothing now; the lists fill
        // only when this method runs again after the cache is set.
        if (SingletonUserInfo.getInstance().getGiftData().size() <= 0) {
            getAllGiftsApi();
        } else {
            // The horizontal easy-gift row is built only when the cached quick-access list is
            // non-empty.
            if (SingletonUserInfo.getInstance().getQuickAccessGiftsData().size() > 0) {
                easyAccessGiftsAdapter = new EasyAccessGiftsAdapter(this, context, SingletonUserInfo.getInstance().getQuickAccessGiftsData());

                if (easyAccessGiftsAdapter != null) {
                    viewHolder.rvEasyGifts.setHasFixedSize(true);
                    viewHolder.rvEasyGifts.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    viewHolder.rvEasyGifts.setAdapter(easyAccessGiftsAdapter);
                }
            }

            GiftsItemAdapter giftsItemAdapter = null;

            // The bucket is matched by case-insensitive substring, checking classic, then vip,
            // then special; for example "VIP Gifts" picks the VIP list. An unmatched bucket leaves
            // the grid unbound.
            if (bucket.toLowerCase().contains("classic")) {
                giftsItemAdapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getClassesGifts());
            } else if (bucket.toLowerCase().contains("vip")) {
                giftsItemAdapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getVipGifts());
            } else if (bucket.toLowerCase().contains("special")) {
                giftsItemAdapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getSpecialGifts());
            }

            if (giftsItemAdapter != null) {

                // The gift grid has four columns and gets the nested-scroll touch listener so it
                // scrolls inside the stream page.
                viewHolder.rvStickersGift.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
                viewHolder.rvStickersGift.setAdapter(giftsItemAdapter);
                viewHolder.rvStickersGift.removeOnItemTouchListener(mScrollTouchListener);
                viewHolder.rvStickersGift.addOnItemTouchListener(mScrollTouchListener);
            }
        }
    }

    /*This method used to bind data as per selected category*/
    public void bindGiftWithType(String bucket, RecyclerView rvList) {
        // Same cache check and bucket rule as bindGiftData, but only the given list is bound, with
        // no balance or easy-gift row and no touch listener.
        if (SingletonUserInfo.getInstance().getGiftData().size() <= 0) {
            getAllGiftsApi();
        } else {

            GiftsItemAdapter giftsItemAdapter = null;

            if (bucket.toLowerCase().contains("classic")) {
                giftsItemAdapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getClassesGifts());
            } else if (bucket.toLowerCase().contains("vip")) {
                giftsItemAdapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getVipGifts());
            } else if (bucket.toLowerCase().contains("special")) {
                giftsItemAdapter = new GiftsItemAdapter(this, context, SingletonUserInfo.getInstance().getSpecialGifts());
            }

            if (giftsItemAdapter != null) {
                rvList.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
                rvList.setAdapter(giftsItemAdapter);

            }
        }
    }

    /**
     * @method : createCommentApi
     * @description : This method hit send comment api
     */

    public void createCommentApi(String liveStreamId, String message) {
        // A success reply adds nothing locally; comments reach commentsList only through the
        // commentSent events that initAbly passes to updateCommentData.
        String query = "mutation createComment($data: commentParams){ createComment(data: $data) { status  success { data {userId liveStreamId comment} code  message} error {code message } } }";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", liveStreamId);
        jsonObject.addProperty("comment", message);
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).createComment(requestHelper.getApiRequestData()).enqueue(new RestCallBack<CreateCommentModel>(context, false) {
            @Override
            public void onResponseSuccess(Response<CreateCommentModel> response) {
                if (response.body().status && response.body().success != null) {
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));

                }

            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Utils.showSimpleToast(context, message);
            }
        });
    }

    /*This method hits follow api and hides the follow views on success*/
    public void followUnFollowApiIcon(PvpWatchLiveAdapter.ViewHolder holder, int streamerId, String liveStreamId, ItemDiscoveryBinding binding) {
        // Always sends the follow mutation. On success it hides lnrFollow in the holder and, when
        // a discovery item binding is given, that item's follow icon too.
        String query = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("followedId", streamerId);
        jsonObject.addProperty("liveStreamId", liveStreamId);
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).followUnFollowApi(requestHelper.getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                if (response.body().status && response.body().success != null) {
                    AppConstants.REFRESH_PROFILE = true;
                    if (binding != null) {
                        binding.imgFollow.setVisibility(View.GONE);
                    }
                    holder.lnrFollow.setVisibility(View.GONE);

                    Utils.showSimpleToast(context, response.body().success.message);

                    try {
                        JaldiLiveApplication.getEventTracking().FollowSuccess(SingletonUserInfo.getInstance().getUserDetails().id, streamerId, "Watch Live", SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);

                    } catch (Exception e) {
                    }
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                    try {
                        JaldiLiveApplication.getEventTracking().FollowFailure(SingletonUserInfo.getInstance().getUserDetails().id, streamerId, response.body().error.message, "Watch Live", SingletonUserInfo.getInstance().getUserDetails().country, SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);

                    } catch (Exception e) {
                    }
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Utils.showSimpleToast(context, message);
            }
        });
    }

    /*This method used to get All gifts data */
    public void getAllGiftsApi() {
        // Requests the whole gift catalogue with empty parameters.
        String query = "query getGits($data: getGiftParams) {getGits(data: $data) {status success { data { uniqueId name adapter bucket type cost currency mediaUrl mediaExt mediaIconUrl mediaType displayTime  needConfirm quickAccess  active size} message}error { code message }  }}";
        JsonObject jsonObject = new JsonObject();
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).getGiftsUrls(requestHelper.getApiRequestData()).enqueue(new RestCallBack<GiftItemsModel>(context) {
            @Override
            public void onResponseSuccess(Response<GiftItemsModel> response) {
                if (response.body().status && response.body().success != null) {
                    // Rewrites each gift's mediaUrl to its local file, built as /data/data/ plus
                    // the package name, /giftImages/, the uniqueId, a dot and mediaExt. For
                    // uniqueId "rose" and extension "gif" the path ends in giftImages/rose.gif.
                    // The catalogue then goes to the user singleton that the bind methods read.
                    String packageName = context.getPackageName();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("/data/data/");
                    stringBuilder.append(packageName);
                    stringBuilder.append("/");
                    stringBuilder.append("giftImages");
                    String filePath = stringBuilder.toString();
                    for (GiftItemsModel.SuccessBean.DataBean dataBean : response.body().success.data) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(filePath);
                        builder.append("/");
                        builder.append(dataBean.uniqueId);
                        builder.append(".");
                        builder.append(dataBean.mediaExt);
                        dataBean.mediaUrl = builder.toString();
                    }
                    SingletonUserInfo.getInstance().setGiftData(response.body().success.data);
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            // A transport failure here shows nothing, and the cache stays empty.
            @Override
            public void onResponseFailure(int status_code, String message) {
            }
        });
    }

    /**
     * Returns the billing client when it is ready, otherwise null.
     */
    public BillingClient getBillingClient() {
        // Returns billingClient only while isReady() reports true; otherwise null, so callers must check
        // before use.
        if (billingClient != null && billingClient.isReady()) {
            // The client is handed out only while isReady() is true; otherwise callers get null
            // and must check before use.
            return billingClient;
        } else
            return null;
    }

    public PvpWatchLiveAdapter.ViewHolder getCurrentViewholder() {
        // Returns the holder at currentPos, or null when that row is not laid out. Many callers
        // dereference it directly, and the cast needs the list's adapter to be a
        // PvpWatchLiveAdapter.
        return (PvpWatchLiveAdapter.ViewHolder) liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos);
    }

    /*this method reads the live streams passed in the bundle and returns them as LiveData*/
    public MutableLiveData<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>> getDiscoveryLiveData(Context context, Bundle argument) {
        // Parses the JSON string stored under the "watchLive" key into a feed model and replaces
        // the list with its streams. It returns a new LiveData, and setValue means this must be
        // called on the main thread.
        this.context = context;
        userLiveData = new MutableLiveData<>();
        userArrayList.clear();
        DiscoverFeedModel discoverFeedModel = MiscUtils.getGsonInstance().fromJson(argument.getString("watchLive"), DiscoverFeedModel.class);
        userArrayList.addAll(discoverFeedModel.success.data);
        userLiveData.setValue(userArrayList);
        return userLiveData;
    }

    /**
     * This method hit  API to get gifters data
     */
    public void getGiftersViewersList() {
        // Detaches the adapter's load-more listener before the request, so scrolling cannot start
        // another page load while this one is in flight.
        removeLoadMoreListener();
        if (currentPg == 1) {
            getCurrentViewholder().pbGiftersList.setVisibility(View.VISIBLE);
        }

        String query = "query getLiveStreamGifters($data: addGifterParams) {getLiveStreamGifters(data: $data) { status success { data {liveStreamId isFollow gifterId coins gifterInfo {id username image}} message code } error { code message } }}";
        JsonObject jsonObject = new JsonObject();
        // Requests page currentPg of the current stream's gifters, ten per page.
        jsonObject.addProperty("liveStreamId", getUserArrayList().get(currentPos).liveStreamInfo.id);
        jsonObject.addProperty("page", currentPg);
        jsonObject.addProperty("limit", 10);

        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).getLiveTopGifters(requestHelper.getApiRequestData()).enqueue(new RestCallBack<LiveTopGiftersModel>(context) {
            @Override
            public void onResponseSuccess(Response<LiveTopGiftersModel> response) {
                try {
                    if (response.body().status && response.body().success != null) {
                        getCurrentViewholder().pbGiftersList.setVisibility(View.GONE);
                        getCurrentViewholder().tvNoGifter.setVisibility(View.GONE);
                        getCurrentViewholder().rvTopGifters.setVisibility(View.VISIBLE);
                        // Only the first page builds the adapter over topGiftersList and attaches
                        // the scroll listener that asks for the next page.
                        if (currentPg == 1) {
                            if (getCurrentViewholder() != null) {
                                getCurrentViewholder().rvTopGifters.setLayoutManager(new LinearLayoutManager(context));
                                topGiftersAdapter = new NewTopGifterAdapter(context, null, null, topGiftersList, getUserArrayList().get(currentPos).liveStreamInfo.id);
                                getCurrentViewholder().rvTopGifters.setAdapter(topGiftersAdapter);
                                getCurrentViewholder().rvTopGifters.removeOnItemTouchListener(mScrollTouchListener);
                                getCurrentViewholder().rvTopGifters.addOnItemTouchListener(mScrollTouchListener);
                            }
                            final LinearLayoutManager layoutManager = (LinearLayoutManager) getCurrentViewholder().rvTopGifters.getLayoutManager();
                            getCurrentViewholder().rvTopGifters.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    totalItemCount = layoutManager.getItemCount();
                                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                    // Returns early unless the last visible item is within
                                    // visibleThreshold of the end.
                                    if (!(totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                                        return;
                                    }
                                    // The listener is read from the adapter on every scroll, so it
                                    // stays null while removeLoadMoreListener has cleared it.
                                    WatchLiveStreamViewModel.OnLoadMoreListener onLoadMoreListener = topGiftersAdapter.onLoadMoreListener;
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                    }
                                }
                            });

                        }
                        // Later pages first drop the trailing null appended after the previous
                        // page. With 10 gifters plus the null (size 11), index 10 is removed and
                        // notifyItemRemoved(10) is sent.
                        if (currentPg > 1) {
                            if (topGiftersList.size() > 0) {
                                topGiftersList.remove(topGiftersList.size() - 1);
                            }
                            topGiftersAdapter.notifyItemRemoved(topGiftersList.size());
                        }
                        // Appends the page, advances currentPg, then appends one null entry at the
                        // end; the next page removes it first.
                        topGiftersList.addAll(response.body().success.data);
                        currentPg++;
                        topGiftersList.add(null);
                        if (topGiftersAdapter != null)
                            topGiftersAdapter.notifyDataSetChanged();
                        loadMoreListener();
                    } else if (!response.body().status && response.body().error != null) {
                        getCurrentViewholder().pbGiftersList.setVisibility(View.GONE);

                        // An error on a later page strips the trailing null and keeps the list
                        // visible. On the first page the list is hidden, and code LS-010 puts the
                        // server's message in tvNoGifter while other codes show a toast.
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
                                Utils.showSimpleToast(context, response.body().error.message);

                            }
                        }
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                // A transport failure hides the spinner and shows the message; the page number is
                // not advanced.
                if (getCurrentViewholder() != null) {
                    getCurrentViewholder().pbGiftersList.setVisibility(View.GONE);
                }
                loadMoreListener();
                Utils.showSimpleToast(context, message);
            }
        });
    }

    /*
     * Fetches the in-app packages from the server, collects the product ids of the active ones,
     * queries their sku details from the billing client and publishes them sorted by price.
     * */
    public MutableLiveData<ArrayList<SkuDetails>> getPackagesDetails(Context context) {
        // Returns the new LiveData at once; it is filled only after both the packages reply and
        // the billing query succeed. If the billing client is not ready, it is never set.
        this.context = context;
        livePackages = new MutableLiveData<>();
        String query = "query getPackages($data: getPackageParams) {getPackages(data: $data) {  status success { data { media amount  currency type isBestSeller hasDiscount active productId  platform discount { type  value }   actions {  value   name   }  } message  code   } error {  code message } } }";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("platform", "android");
        jsonObject.addProperty("type", "coins");
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).getPackages(requestHelper.getApiRequestData()).enqueue(new RestCallBack<PackagesModel>(context) {
            @Override
            public void onResponseSuccess(Response<PackagesModel> response) {
                if (response.body().status && response.body().success != null) {
                    // Only packages flagged active contribute their productId to the billing
                    // query.
                    arrayList.clear();
                    for (int i = 0; i < response.body().success.data.size(); i++) {
                        if (response.body().success.data.get(i).active)
                            arrayList.add(response.body().success.data.get(i).productId);
                    }
                    if (arrayList.size() > 0) {
                        try {

                            if (billingClient != null && billingClient.isReady()) {
                                ArrayList<String> arrayList1 = arrayList;
                                // The query gets a copy of the ids, so a later clear of arrayList
                                // by another reply does not alter it.
                                ArrayList<String> skuList = new ArrayList<>(arrayList1);

                                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(skuList).build();

                                getBillingClient().querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                        // Process the result.
                                        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                                            skuDetailsList.toString();
                                            // Sorts cheapest first by price in micros, so 990000
                                            // (0.99) comes before 4990000 (4.99).
                                            Collections.sort(skuDetailsList, new Comparator<SkuDetails>() {
                                                @Override
                                                public int compare(SkuDetails o1, SkuDetails o2) {
                                                    long price = o1.getPriceAmountMicros();
                                                    long price2 = o2.getPriceAmountMicros();

                                                    return Long.compare(price, price2);
                                                }
                                            });
                                            for (int i = 0; i < skuDetailsList.size(); i++) {

                                                // Appends the sorted details to the skuDetails field
                                                // and publishes that same list.
                                                skuDetails.add(skuDetailsList.get(i));
                                            }
                                            livePackages.setValue(skuDetails);
                                        } else {
                                            Toast.makeText(context, "error_initiating_payment", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        } catch (
                                Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Utils.showSimpleToast(context, message);
            }
        });
        return livePackages;
    }

    /*This method used to get top- 3gifters Data*/
    public void getTop3Gifters(String liveStreamId) {

        // Reuses the gifters query with page 1 and limit 3 to fill the three avatars on the stream
        // overlay.
        String query = "query getLiveStreamGifters($data: addGifterParams) {getLiveStreamGifters(data: $data) { status success { data {liveStreamId isFollow gifterId coins gifterInfo {id username image}} message code } error { code message } }}";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", liveStreamId);
        jsonObject.addProperty("page", 1);
        jsonObject.addProperty("limit", 3);

        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).getLiveTopGifters(requestHelper.getApiRequestData()).enqueue(new RestCallBack<LiveTopGiftersModel>(context) {
            @Override
            public void onResponseSuccess(Response<LiveTopGiftersModel> response) {
                try {
                    if (response.body().status && response.body().success != null) {
                        // An empty list changes nothing, so avatars from an earlier call stay on
                        // screen.
                        if (response.body().success.data != null && response.body().success.data.size() > 0) {
                            // more than three gifters are shown like three
                            switch (Math.min(response.body().success.data.size(), 3)) {
                                // With three gifters each avatar loads that gifter's image, or the
                                // default profile drawable when gifterInfo is null, and all three
                                // avatars are shown.
                                case 3:
                                    if (response.body().success.data.get(0).gifterInfo != null)
                                        ImageUtils.loadProfileImage(getCurrentViewholder().iv1stGifter, response.body().success.data.get(0).gifterInfo.image);
                                    else
                                        getCurrentViewholder().iv1stGifter.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deafult_profilepic));

                                    if (response.body().success.data.get(1).gifterInfo != null)
                                        ImageUtils.loadProfileImage(getCurrentViewholder().iv2ndGifter, response.body().success.data.get(1).gifterInfo.image);
                                    else
                                        getCurrentViewholder().iv2ndGifter.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deafult_profilepic));

                                    if (response.body().success.data.get(2).gifterInfo != null)
                                        ImageUtils.loadProfileImage(getCurrentViewholder().iv3rdGifter, response.body().success.data.get(2).gifterInfo.image);
                                    else
                                        getCurrentViewholder().iv3rdGifter.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deafult_profilepic));

                                    getCurrentViewholder().iv1stGifter.setVisibility(View.VISIBLE);
                                    getCurrentViewholder().iv2ndGifter.setVisibility(View.VISIBLE);
                                    getCurrentViewholder().iv3rdGifter.setVisibility(View.VISIBLE);
                                    getCurrentViewholder().rlTopGifters.setVisibility(View.VISIBLE);
                                    break;
                                // With two gifters the third avatar is made INVISIBLE, not GONE,
                                // so the first two keep their places.
                                case 2:
                                    if (response.body().success.data.get(0).gifterInfo != null)
                                        ImageUtils.loadProfileImage(getCurrentViewholder().iv1stGifter, response.body().success.data.get(0).gifterInfo.image);
                                    else
                                        getCurrentViewholder().iv1stGifter.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deafult_profilepic));

                                    if (response.body().success.data.get(1).gifterInfo != null)
                                        ImageUtils.loadProfileImage(getCurrentViewholder().iv2ndGifter, response.body().success.data.get(1).gifterInfo.image);
                                    else
                                        getCurrentViewholder().iv2ndGifter.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deafult_profilepic));

                                    getCurrentViewholder().iv1stGifter.setVisibility(View.VISIBLE);
                                    getCurrentViewholder().iv2ndGifter.setVisibility(View.VISIBLE);
                                    getCurrentViewholder().iv3rdGifter.setVisibility(View.INVISIBLE);
                                    getCurrentViewholder().rlTopGifters.setVisibility(View.VISIBLE);
                                    break;

                                // With one gifter only the first avatar remains visible.
                                case 1:
                                    if (response.body().success.data.get(0).gifterInfo != null)
                                        ImageUtils.loadProfileImage(getCurrentViewholder().iv1stGifter, response.body().success.data.get(0).gifterInfo.image);
                                    else
                                        getCurrentViewholder().iv1stGifter.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deafult_profilepic));

                                    getCurrentViewholder().iv2ndGifter.setVisibility(View.INVISIBLE);
                                    getCurrentViewholder().iv3rdGifter.setVisibility(View.INVISIBLE);
                                    getCurrentViewholder().iv1stGifter.setVisibility(View.VISIBLE);
                                    getCurrentViewholder().rlTopGifters.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    } else if (!response.body().status && response.body().error != null) {

                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                // A transport failure hides the whole top-gifters block.
                getCurrentViewholder().rlTopGifters.setVisibility(View.GONE);
                Utils.showSimpleToast(context, message);
            }
        });
    }

    public void getUserApi() {
        // Loads the signed-in user's profile with a variable-free query and stores the first
        // returned record in the user singleton.
        String query = "query getUser{ getUser { status success{ code message data{kycStatus goldMemberTill id aboutMe username coins  cash image isMembersVip isMemberGold goldMemberTill followers followed age email gender birthday city state country countryCode mobile religion interests profilePercentage emailConsent callConsent smsConsent } } }}";
        RequestHelper requestHelper = new RequestHelper(query, context);
        MiscUtils.getWebService(context).getUser(requestHelper.getApiRequestWithQuery()).enqueue(new RestCallBack<UpdateUserModel>(context) {
            @Override
            public void onResponseSuccess(Response<UpdateUserModel> response) {
                if (response.body().status && response.body().success != null) {
                    SingletonUserInfo.getInstance().setUserDetails(response.body().success.data.get(0));
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> getUserArrayList() {
        return this.userArrayList;
    }

    public RtcEngine getmRtcEngine() {
        // Requires CallAgoraInitialize to have built agoraService.
        return agoraService.mRtcEngine;
    }

    public void hideBroadcasterWidget(PvpWatchLiveGridAdapter.ViewHolder broadCasterVideoViewHolder) {
        // Hides the top and bottom overlay widgets of a grid cell; showAudianceWidget shows them
        // again.
        broadCasterVideoViewHolder.rlTopWidgets.setVisibility(View.GONE);
        broadCasterVideoViewHolder.lnrBottomWidgets.setVisibility(View.GONE);
    }

    /*
     *  Hit api for DiscoverFeed
     * */
    public void init() {
        // Requests ten live streams from offset 0 with country "india" and empty user type and
        // category. Success replaces the list and publishes it.
        String country = "india";
        String user_type = "";
        String category = "";
        int offset = 0;
        int limit = 10;
        String query = "query getLiveStreams($data: getLiveStreamParams) {getLiveStreams(data: $data) {status success {data {streamId viewCount liveStreamInfo {_id active streamType coinsEarned token premiumCoins isPremium userInfo {id username coins diamonds cash image isMembersVip isMemberGold followers followed age email gender birthday city state country countryCode aboutMe } adapter agoraAppId ablyKey coverImage isFollow counts {gifts comments gifters}}} code message } error }}";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("country", country);
        jsonObject.addProperty("user_type", user_type);
        jsonObject.addProperty("category", category);
        jsonObject.addProperty("offset", offset);
        jsonObject.addProperty("limit", limit);
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).getDiscoverFeed(requestHelper.getApiRequestData()).enqueue(new RestCallBack<DiscoverFeedModel>(context) {
            @Override
            public void onResponseSuccess(Response<DiscoverFeedModel> response) {
                if (response.body().status && response.body().success != null) {
                    if (fragmentDiscoverBinding != null) {
                        fragmentDiscoverBinding.rvDiscoverList.setVisibility(View.VISIBLE);
                        fragmentDiscoverBinding.tvNostreamer.setVisibility(View.GONE);
                    }
                    userArrayList.clear();
                    userArrayList.addAll(response.body().success.data);
                    userLiveData.setValue(userArrayList);
                } else if (!response.body().status && response.body().error != null) {
                    userLiveData.setValue(userArrayList);
                    // Error code LS-008 clears the list and shows the server's message in the
                    // discover screen's empty-state text.
                    if (response.body().error.code.equals("LS-008")) {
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
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Utils.showSimpleToast(context, message);
            }
        });
    }

    public void initAbly(String channel, String chanelType) {
        // Subscribes one listener per channel type: "cmt" for comments, "gft" for gifts, and any
        // other value for stream events. Comment and stream handlers post to the UI thread; gift
        // messages are parsed on the listener thread, and giftReceived does its own UI post.
        if (chanelType.equalsIgnoreCase("cmt")) {
            try {
                AblyService.getAblyEngine(context).channels.get(channel).subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(Message message) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommentDataModel commentDataModel = MiscUtils.getGsonInstance().fromJson(message.data.toString(), CommentDataModel.class);
                                // Only commentSent events are added to the chat, and each one also
                                // refreshes the top three gifters of the comment's stream.
                                if (commentDataModel != null && commentDataModel.success.data.event.equalsIgnoreCase("commentSent")) {
                                    updateCommentData(commentDataModel);
                                    getTop3Gifters(commentDataModel.success.data.payload.liveStreamId);
                                }
                            }
                        });
                    }
                });
            } catch (AblyException e) {
                Log.e(TAG, e.getMessage());
            }
        } else if (chanelType.equalsIgnoreCase("gft")) {
            try {
                AblyService.getAblyEngine(context).channels.get(channel).subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(Message message) {
                        ReceiveGiftsItemModel receiveGiftsItemModel = MiscUtils.getGsonInstance().fromJson(message.data.toString(), ReceiveGiftsItemModel.class);
                        // Only giftSent events enter the display queue.
                        if (receiveGiftsItemModel != null && receiveGiftsItemModel.success.data.event.equalsIgnoreCase("giftSent")) {
                            giftReceived(receiveGiftsItemModel);
                            Log.e("GiftsData", "" + receiveGiftsItemModel.success.data.payload.displayTime);
                        }
                    }
                });
            } catch (AblyException e) {
                Log.e(TAG, e.getMessage());
            }
        } else {
            try {
                AblyService.getAblyEngine(context).channels.get(channel).subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(Message message) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each message is parsed twice: first into the generic event model
                                // to read the event name, then into the model for that event.
                                ReceiveLsEventsModel receiveLsEventsModel = MiscUtils.getGsonInstance().fromJson(message.data.toString(), ReceiveLsEventsModel.class);
                                if (receiveLsEventsModel != null) {
                                    if (receiveLsEventsModel.success.data.event.equalsIgnoreCase("coinsUpdated")) {
                                        ReceiveLSDataModel receiveLSDataModel = MiscUtils.getGsonInstance().fromJson(message.data.toString(), ReceiveLSDataModel.class);
                                        // Coin and gifter updates apply only when the row at
                                        // currentPos is laid out; otherwise they are dropped.
                                        RecyclerView.ViewHolder view = liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos);
                                        if (view != null) {
                                            getCurrentViewholder().tvCoins.setText("" + receiveLSDataModel.success.data.payload.totalCoinsEarned);
                                            getTop3Gifters(receiveLSDataModel.success.data.payload.id);
                                        }
                                    } else if (receiveLsEventsModel.success.data.event.equalsIgnoreCase("gifterAdded")) {
                                        ReceiveLSDataModel receiveLSDataModel = MiscUtils.getGsonInstance().fromJson(message.data.toString(), ReceiveLSDataModel.class);
                                        RecyclerView.ViewHolder view = liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos);
                                        if (view != null) {
                                            getCurrentViewholder().tvViewers.setText(Utils.numberwithSuffix(receiveLSDataModel.success.data.payload.counts.gifters));
                                            getTop3Gifters(receiveLSDataModel.success.data.payload.id);

                                        }
                                    } else if (receiveLsEventsModel.success.data.event.equalsIgnoreCase("pvpStarted")) {
                                        ReceiveLsPvpDataModel receiveLSDataModel = MiscUtils.getGsonInstance().fromJson(message.data.toString(), ReceiveLsPvpDataModel.class);
                                        // Stores the competitor and PvP times on the current
                                        // stream before pvpUserJoined, which needs pvpStartTime
                                        // and pvpEndTime to size the countdown.
                                        userArrayList.get(currentPos).liveStreamInfo.competitorInfo = receiveLSDataModel.success.data.payload.competitorInfo;
                                        userArrayList.get(currentPos).liveStreamInfo.pvpStreamId = receiveLSDataModel.success.data.payload.pvpStreamId;
                                        userArrayList.get(currentPos).liveStreamInfo.pvpStartTime = receiveLSDataModel.success.data.payload.pvpStartTime;
                                        userArrayList.get(currentPos).liveStreamInfo.pvpEndTime = receiveLSDataModel.success.data.payload.pvpEndTime;
                                        pvpUserJoined();
                                    } else if (receiveLsEventsModel.success.data.event.equalsIgnoreCase("pvpScores")) {
                                        ReceiveLsPvpDataModel receiveLSDataModel = MiscUtils.getGsonInstance().fromJson(message.data.toString(), ReceiveLsPvpDataModel.class);
                                        updateProgressBar(receiveLSDataModel.success.data.payload);
                                    } else if (receiveLsEventsModel.success.data.event.equalsIgnoreCase("pvpPunishmentStarted")) {
                                        ReceiveLsPvpDataModel receiveLSDataModel = MiscUtils.getGsonInstance().fromJson(message.data.toString(), ReceiveLsPvpDataModel.class);
                                        pvpPunishmentStarted(receiveLSDataModel);
                                    } else if (receiveLsEventsModel.success.data.event.equalsIgnoreCase("pvpClosed")) {
                                        // pvpClosed is only logged; the PvP bar and timer are left
                                        // as they are.
                                        Log.e("pvpClosed", "" + message.data.toString());
                                    } else if (receiveLsEventsModel.success.data.event.equalsIgnoreCase("gifterBlocked")) {
                                        // The block overlay and the teardown of media and
                                        // subscriptions run only when the viewer is logged in and
                                        // the blocked userId equals their own id.
                                        if (SingletonUserInfo.getInstance().checkUserLoggedin() && receiveLsEventsModel.success.data.payloadBean.userId == SingletonUserInfo.getInstance().getUserDetails().id) {
                                            getCurrentViewholder().includeStreamBlock.setVisibility(View.VISIBLE);
                                            getCurrentViewholder().viewPager.setVisibility(View.GONE);
                                            leaveChannel();
                                            unSubscribeAblyServices();
                                        }
                                        // This refresh uses the stream at currentPos.
                                        getTop3Gifters(getUserArrayList().get(currentPos).liveStreamInfo.id);
                                    } else if (receiveLsEventsModel.success.data.event.equalsIgnoreCase("liveStreamFollowUserMatrix")) {
                                        ReceiveLsMatrixFollow receiveLsMatrixFollow = MiscUtils.getGsonInstance().fromJson(message.data.toString(), ReceiveLsMatrixFollow.class);
                                        // The payload's totalFollowings count is written as the
                                        // followers line.
                                        getCurrentViewholder().tvDesc.setText(receiveLsMatrixFollow.success.data.payload.userMatrixData.totalFollowings + " " + context.getString(R.string.str_followers));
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

    public void initServices(DiscoverFeedModel.SuccessBean.DataBean liveStreamInfoModel) {
        // Runs only when the stream has an ablyKey. The key goes into AppConstants.ABLY_KEY before
        // any channel is touched, and each channel is subscribed and then kept for
        // unSubscribeAblyServices. Without a key the channel fields keep their old values.
        if (liveStreamInfoModel.liveStreamInfo.ablyKey != null) {
            AppConstants.ABLY_KEY = liveStreamInfoModel.liveStreamInfo.ablyKey;
            initAbly(liveStreamInfoModel.liveStreamInfo.getLsChannel(), "ls");
            lsChannel = AblyService.getAblyEngine(context).channels.get(liveStreamInfoModel.liveStreamInfo.getLsChannel());
            initAbly(liveStreamInfoModel.liveStreamInfo.getCommentChannel(), "cmt");
            cmtChannel = AblyService.getAblyEngine(context).channels.get(liveStreamInfoModel.liveStreamInfo.getCommentChannel());
            initAbly(liveStreamInfoModel.liveStreamInfo.getGiftChannel(), "gft");
            gftChannel = AblyService.getAblyEngine(context).channels.get(liveStreamInfoModel.liveStreamInfo.getGiftChannel());

        }

    }

    public void joinChannel() {
        // Requires CallAgoraInitialize to have built agoraService.
        this.agoraService.joinChannel();
    }

    /*This method used to cancel and approve Pvp battle based on User action*/
    public void joinRejectPvp(JSONObject jsonObject, boolean action) throws JSONException {

        JsonObject jsonData = new JsonObject();
        // Reads _id and competitorId from the request JSON, which throws JSONException if either
        // is missing, and sends "accepted" or "rejected".
        jsonData.addProperty("liveStreamId", jsonObject.getString("_id"));
        jsonData.addProperty("competitorId", jsonObject.getInt("competitorId"));
        jsonData.addProperty("action", action ? "accepted" : "rejected");
        String query = "mutation startPvp($data: getTokenParams) {startPvp(data: $data) { status success { data { active userId isPremium premiumCoins premiumStreamId crmId category startDateTime endDateTime coinsEarned token _id createdAt updatedAt counts { gifts comments gifters } appId channelName lsChannel commentChannel giftChannel adapter ablyKey agoraAppId isStreamer streamerStreamId isPvp pvpStreamId pvpDuration pvpNumber pvpStartTime pvpEndTime pvpCloseTime userInfo {id username coins diamonds cash image isMembersVip isMemberGold followers followed } competitorId competitorInfo { id username coins diamonds cash status isMemberGold isMembersVip }  } message code } error { code message } }}";
        RequestHelper requestHelper = new RequestHelper(query, jsonData, context);
        MiscUtils.getWebService(context).requestForPvp(requestHelper.getApiRequestData()).enqueue(new RestCallBack<PvpRequestModel>(context, false) {
            @Override
            public void onResponseSuccess(Response<PvpRequestModel> response) {
                // A success reply, whether accepted or rejected, finishes this screen and opens
                // GoLiveActivity with the whole reply serialized under "goLiveModel". Realtime and
                // media are torn down first: unsubscribe, leave, drop the service, then destroy
                // the engine.
                if (response.body().status && response.body().success != null) {
                    ((Activity) context).finish();
                    Intent intent = new Intent(context, GoLiveActivity.class);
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
                    context.startActivity(intent);
                } else if (!response.body().status && response.body().error != null) {
                    // Among error replies only code LS-013 shows its message; other errors are
                    // silent.
                    if (response.body().error.code.equalsIgnoreCase("LS-013")) {
                        Utils.showSimpleToast(context, response.body().error.message);
                    }
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));

                }

            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Utils.showSimpleToast(context, message);
            }
        });
    }

    public void leaveChannel() {
        // Safe to call before CallAgoraInitialize or after joinRejectPvp cleared the service.
        if (agoraService != null) {
            agoraService.leaveChannel();
        }

    }

    /*this method hits the leave live stream API and finishes the screen on success*/
    public void leaveLiveStreamApi() {
        String query = "mutation leaveLiveStream($data: addGifterParams) {leaveLiveStream(data: $data) { status success { data { _id } message code } error { code message } }}";
        // Shows a blocking progress bar that both outcomes hide, and finishes the screen only when
        // the server confirms leaving the stream at currentPos.
        customPBar.showProgressBar();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveStreamId", getUserArrayList().get(currentPos).liveStreamInfo.id);
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).leaveLiveStream(requestHelper.getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(context, false) {
            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                customPBar.hideProgressBar();
                if (response.body().status && response.body().success != null) {
                    ((Activity) context).finish();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, message);
            }
        });
    }

    @Override
    public void onEasyGiftSelected(final GiftItemsModel.SuccessBean.DataBean dataBean) {

        // Gifts that need confirmation go through a dialog first. Recipient rule:
        // pvpSelectedGifterId of -1 sends to the current streamer, and stream id "0" sends to the
        // current stream.
        if (dataBean.needConfirm) {
            DialogUtils.sendGiftsConfirmation(context, context.getString(R.string.str_send), "", context.getString(R.string.str_msg_send_gift), new UtilsCallback() {
                @Override
                public void onTaskCompleted() {
                    sendGiftsApi(dataBean, pvpSelectedGifterId == -1 ? getUserArrayList().get(currentPos).liveStreamInfo.userInfo.id : pvpSelectedGifterId, pvpSelectedGifterStreamId == "0" ? getUserArrayList().get(currentPos).liveStreamInfo.id : pvpSelectedGifterStreamId, dataBean.bucket);
                }
            });
        } else {
            // Without a dialog the easy-gift row is dimmed to half opacity and disabled, and the
            // adapter is flagged unclickable, to block repeat taps.
            getCurrentViewholder().rvEasyGifts.setClickable(false);
            getCurrentViewholder().rvEasyGifts.setEnabled(false);
            getCurrentViewholder().rvEasyGifts.setAlpha(0.5f);
            easyAccessGiftsAdapter.isClickable = false;
            sendGiftsApi(dataBean, pvpSelectedGifterId == -1 ? getUserArrayList().get(currentPos).liveStreamInfo.userInfo.id : pvpSelectedGifterId, pvpSelectedGifterStreamId == "0" ? getUserArrayList().get(currentPos).liveStreamInfo.id : pvpSelectedGifterStreamId, dataBean.bucket);

            // Re-enables the row after 3000 ms whatever the send result. It reads
            // getCurrentViewholder again, so it acts on whichever row is current at that time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCurrentViewholder().rvEasyGifts.setClickable(true);
                    getCurrentViewholder().rvEasyGifts.setAlpha(1f);
                    getCurrentViewholder().rvEasyGifts.setEnabled(true);
                    easyAccessGiftsAdapter.isClickable = true;

                }
            }, 3000);
        }
    }

    @Override
    public void onGiftSelected_gif(GiftItemsModel.SuccessBean.DataBean dataBean) {

    }

    @Override
    public void onGiftSelected_sticker(final GiftItemsModel.SuccessBean.DataBean dataBean) {
        // Same confirmation and recipient rule as easy gifts, without the three-second lock.
        if (dataBean.needConfirm) {
            DialogUtils.sendGiftsConfirmation(context, context.getString(R.string.str_send), "", context.getString(R.string.str_msg_send_gift), new UtilsCallback() {
                @Override
                public void onTaskCompleted() {
                    sendGiftsApi(dataBean, pvpSelectedGifterId == -1 ? getUserArrayList().get(currentPos).liveStreamInfo.userInfo.id : pvpSelectedGifterId, pvpSelectedGifterStreamId == "0" ? getUserArrayList().get(currentPos).liveStreamInfo.id : pvpSelectedGifterStreamId, dataBean.bucket);
                }
            });
        } else {
            sendGiftsApi(dataBean, pvpSelectedGifterId == -1 ? getUserArrayList().get(currentPos).liveStreamInfo.userInfo.id : pvpSelectedGifterId, pvpSelectedGifterStreamId == "0" ? getUserArrayList().get(currentPos).liveStreamInfo.id : pvpSelectedGifterStreamId, dataBean.bucket);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Only the first purchase in the list is handled, and a null list does nothing. An empty
        // list or a null token throws, and the catch only prints it.
        if (purchases != null)
            try {
                String tokne = purchases.get(0).getPurchaseToken();
                if (tokne == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(tokne).build();

                // consume the purchase, then post it to the server
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                        JsonObject productData = new JsonObject();
                        productData.addProperty("data", purchases.get(0).getOriginalJson());
                        productData.addProperty("signature", purchases.get(0).getSignature());

                        String data = purchases.get(0).getOriginalJson();
                        String signature = purchases.get(0).getSignature();

                        postPayment(productData);


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /*This method shows the remaining pvp time as a countdown from the pvp start to the pvp end time*/
    public void playerJoinCountdownTimer(final PvpWatchLiveAdapter.ViewHolder viewHolder) {
        // Runs only once pvpStartTime is set. Utils.getDateDiff returns a string that is parsed as
        // a long and used as the countdown length in milliseconds, so a non-numeric result throws
        // NumberFormatException here.
        if (userArrayList.get(currentPos).liveStreamInfo.pvpStartTime != null) {

            String minutes = Utils.getDateDiff(userArrayList.get(currentPos).liveStreamInfo.pvpStartTime, userArrayList.get(currentPos).liveStreamInfo.pvpEndTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            if (pvpCountDownTimer != null) {
                pvpCountDownTimer.cancel();
            }
            // Ticks once per second. Each tick prefers the row that is current at that time and
            // falls back to the holder passed in.
            pvpCountDownTimer = new CountDownTimer(Long.parseLong(minutes), 1000) {

                public void onTick(long millisUntilFinished) {
                    if (getCurrentViewholder() != null) {
                        getCurrentViewholder().tvTimeLeft.setVisibility(View.VISIBLE);
                        // Shows minutes and leftover seconds padded to two digits. For example,
                        // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2:05
                        // left".
                        getCurrentViewholder().tvTimeLeft.setText(String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + " left");
                    } else {
                        viewHolder.tvTimeLeft.setVisibility(View.VISIBLE);
                        viewHolder.tvTimeLeft.setText(String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + " left");

                    }

                }

                public void onFinish() {
                    // When the countdown ends the time label is hidden.
                    if (getCurrentViewholder() != null) {
                        getCurrentViewholder().tvTimeLeft.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvTimeLeft.setVisibility(View.GONE);

                    }

                }
            }.start();
        }

    }

    public void prePayment(SkuDetails skuDetails2) {

        // Creates a server order for the chosen SKU with gateway "inapp".
        String query = "mutation createOrder($data: orderParams){ createOrder(data: $data){ status success{ data { productId _id } code message   } error{code message}}}";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("productId", skuDetails2.getSku());
        jsonObject.addProperty("paymentGateway", "inapp");

        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).generateOrder(requestHelper.getApiRequestData()).enqueue(new RestCallBack<PackagesModel>(context) {
            @Override
            public void onResponseSuccess(Response<PackagesModel> response) {
                try {
                    if (response.body().status && response.body().success != null) {
                        // The order id is stored before launching the billing flow, because
                        // postPayment reads it when onPurchasesUpdated fires. A transport failure
                        // here does nothing.
                        orderid = response.body().success.data.get(0).orderId;
                        BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                        flowParamsBuilder.setSkuDetails(skuDetails2);
                        BillingFlowParams purchaseParams = flowParamsBuilder.build();
                        billingClient.launchBillingFlow(activity, purchaseParams);

                    } else if (!response.body().status && response.body().error != null) {
                        Utils.showSimpleToast(context, response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {

            }
        });
    }

    /*This method used to pvp usr joined data*/
    public void pvpUserJoined() {
        // Shows the PvP bar and logo, hides the coin block and easy-gift row, then starts the
        // countdown for the current row. It needs that row to be bound.
        getCurrentViewholder().rlPVPBar.setVisibility(View.VISIBLE);

        getCurrentViewholder().pvpSeekBar.setPadding(0, 0, 0, 0);

        getCurrentViewholder().imgPVPLogo.setVisibility(View.VISIBLE);
        getCurrentViewholder().lnrCoins.setVisibility(View.GONE);
        getCurrentViewholder().rvEasyGifts.setVisibility(View.GONE);

        playerJoinCountdownTimer(getCurrentViewholder());
    }

    /*This method used to pvp user left data*/
    public void pvpUserLeft() {
        // Shows the coin block and easy-gift row again, hides the logo, leaves the PvP bar visible
        // and marks the current stream as not in PvP.
        getCurrentViewholder().rlPVPBar.setVisibility(View.VISIBLE);
        getCurrentViewholder().imgPVPLogo.setVisibility(View.GONE);
        getCurrentViewholder().lnrCoins.setVisibility(View.VISIBLE);
        getCurrentViewholder().rvEasyGifts.setVisibility(View.VISIBLE);
        userArrayList.get(currentPos).liveStreamInfo.isPvp = false;
    }

    public void removeLoadMoreListener() {
        if (topGiftersAdapter != null) {
            // Clearing the adapter's listener makes the scroll listener in getGiftersViewersList
            // skip load requests.
            topGiftersAdapter.setOnLoadMoreListener(null);
        }
    }

    /*This method used to report user's streamer */
    public void reportStreamerApi(String competitorId, String reason) {
        String query = "mutation reportLivestream($data: reportLivestreamParams) { reportLivestream(data: $data) { status success { data {_id liveStreamId reason reportedBy} message code } error { code message }  }}";
        JsonObject jsonObject = new JsonObject();
        // The competitorId argument is sent as the report's liveStreamId.
        jsonObject.addProperty("liveStreamId", competitorId);
        jsonObject.addProperty("reason", reason);
        RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
        MiscUtils.getWebService(context).reportStreamer(requestHelper.getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(context, false) {
            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                if (response.body().status && response.body().success != null) {
                    Toast.makeText(context, response.body().success.message, Toast.LENGTH_SHORT).show();
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int status_code, String message) {
                Utils.showSimpleToast(context, message);
            }
        });
    }

    /**
     * Clears per-stream state before the next stream: counters, realtime subscriptions (all three
     * channels must exist), comments, the gift queue, pending gift runnables and the PvP timer.
     */
    public void resetGiftOnSwipeUp() {
        viewers = "0";
        coins = "0";
        followers = "0";
        unSubscribeAblyServices();
        commentsList.clear();
        // removeAll with the list itself empties it. A hide animation still running then finds
        // nothing to remove, and its catch absorbs the exception.
        stickersQueuing.removeAll(stickersQueuing);
        stickerHandler.removeCallbacks(stickerRun);
        gifHandler.removeCallbacks(gifRun);
        if (pvpCountDownTimer != null) {
            pvpCountDownTimer.cancel();
        }
    }

    public void setUpInApp() {
        // Builds a billing client that reports to this object and allows pending purchases, then
        // connects asynchronously.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On an OK connection every purchase the client still holds is consumed; none is
                // posted to the server through postPayment. A purchase without a token throws
                // inside this callback.
                if (billingResult.getResponseCode() == 0) {
                    purchasesResult = billingClient.queryPurchases("inapp");
                    purchasesList = purchasesResult.getPurchasesList();
                    if (purchasesList != null) {
                        for (int i = 0; i < purchasesList.size(); i++) {
                            String tokne = purchasesList.get(i).getPurchaseToken();
                            if (tokne == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(tokne).build();

                            // consume every pending purchase without handling the result
                            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                }
                            });
                        }
                    }
                } else {

                    // Any other setup result is shown only as its numeric response code.
                    Toast.makeText(context, billingResult.getResponseCode() + " ", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Toast.makeText(context, " onBillingServiceDisconnected", Toast.LENGTH_SHORT).show();
            }

        });
    }

    public void showAudianceWidget(PvpWatchLiveGridAdapter.ViewHolder viewHolder) {
        // Shows the top and bottom overlay widgets of a grid cell.
        viewHolder.rlTopWidgets.setVisibility(View.VISIBLE);
        viewHolder.lnrBottomWidgets.setVisibility(View.VISIBLE);
    }

    /*This method used for other Gif stickers animation*/
    public void showOtherGifts(ReceiveGiftsItemModel receiveGiftsItemModel, String giftFromLocalStorage) {
        // Works only when the row at currentPos is laid out and the gift has a local file. The
        // display time comes from the payload and is logged multiplied by 1000.
        RecyclerView.ViewHolder view = liveStreamBinding.rvWatchlivestream.findViewHolderForAdapterPosition(currentPos);
        final int miliSec = receiveGiftsItemModel.success.data.payload.displayTime;

        if (view != null) {

            if (!giftFromLocalStorage.equals("")) {
                ImageView img_gift_profile = view.itemView.findViewById(R.id.img_gift_profile);
                TextView tv_gifters_name = view.itemView.findViewById(R.id.tv_gifters_name);
                ImageView img_gif_stickers = view.itemView.findViewById(R.id.img_gif_stickers);
                ImageView img_gift = view.itemView.findViewById(R.id.img_gift);
                final RelativeLayout rl_image_gift = view.itemView.findViewById(R.id.rl_image_gift);

                if (receiveGiftsItemModel.success.data.payload.mediaExt.equalsIgnoreCase("gif")) {
                    // For a gif, the banner with gifter name, picture and icon slides in only when
                    // neither the banner nor a gif is already showing.
                    if ((rl_image_gift.getVisibility() != View.VISIBLE) && (img_gif_stickers.getVisibility() != View.VISIBLE)) {
                        tv_gifters_name.setText(receiveGiftsItemModel.success.data.payload.gifter.name);
                        ImageUtils.loadProfileImage(img_gift_profile, receiveGiftsItemModel.success.data.payload.gifter.profileImage);

                        ImageUtils.loadLowResImage(img_gift, receiveGiftsItemModel.success.data.payload.mediaIconUrl, R.drawable.transparent_white_circle, new UtilsCallback() {
                            @Override
                            public void onTaskCompleted() {
                                try {
                                    rl_image_gift.setVisibility(View.VISIBLE);
                                    // Places the banner past the right edge, at screen width plus
                                    // twice its width, then slides it to x = 0 after 200 ms over
                                    // 500 ms. On a 1080 px screen with a 300 px banner it starts
                                    // at x = 1680.
                                    rl_image_gift.setX(context.getResources().getDisplayMetrics().widthPixels + rl_image_gift.getWidth() * 2);
                                    rl_image_gift.animate().x(0).setStartDelay(200).setDuration(500).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                    // A gif already on screen is left playing; a new one starts only when the gif
                    // view is not VISIBLE.
                    if (img_gif_stickers.getVisibility() != View.VISIBLE) {
                        Log.e("DisplayTime", "" + (long) (miliSec * 1000));
                        img_gif_stickers.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(giftFromLocalStorage)) {
                            File imgFile = new File(giftFromLocalStorage);
                            Uri gifUri = Uri.fromFile(imgFile);

                            try {
                                final RequestBuilder<GifDrawable> directRequest = Glide.with(context).asGif();
                                directRequest.load(gifUri);
                                directRequest.listener(new RequestListener() {

                                    @Override
                                    public boolean onResourceReady(Object object, Object o, Target target, DataSource dataSource, boolean isFirstResource) {
                                        // play the gif once and hide it when the animation ends
                                        final GifDrawable gifDrawable = (GifDrawable) object;
                                        // Plays the gif once so onAnimationEnd fires. hideGifs
                                        // then slides the banner out, drops this gift and shows
                                        // the next one.
                                        gifDrawable.setLoopCount(1);
                                        gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                            @Override
                                            public void onAnimationEnd(Drawable drawable) {
                                                hideGifs(rl_image_gift, img_gif_stickers);
                                            }
                                        });
                                        // Returning false lets Glide still put the drawable into
                                        // img_gif_stickers.
                                        return false;

                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object resource, Target target, boolean isFirstResource) {
                                        return false;
                                    }
                                });
                                directRequest.into(img_gif_stickers);
                            } catch (Exception e) {

                            }

                        }
                    }
                } else {
                    // For other media the gifter name is always written, but the picture and image
                    // load only when the banner is hidden. GiftTaskCallback receives this view
                    // model, the banner and the display time.
                    tv_gifters_name.setText(receiveGiftsItemModel.success.data.payload.gifter.name);

                    if (rl_image_gift.getVisibility() != View.VISIBLE) {
                        ImageUtils.loadProfileImage(img_gift_profile, receiveGiftsItemModel.success.data.payload.gifter.profileImage);
                        ImageUtils.loadStorageImage(img_gift, giftFromLocalStorage, R.drawable.transparent_white_circle, new GiftTaskCallback(this, rl_image_gift, miliSec));

                    }
                }
            }
        }
    }

    /*This method used to show other gifts*/
    public void slideShowGift(View vGif) {
        try {
            // Same slide-in as the gif banner: from twice the view's width past the right edge to
            // x = 0, 200 ms delay, 500 ms long.
            vGif.setVisibility(View.VISIBLE);
            vGif.setX(context.getResources().getDisplayMetrics().widthPixels + vGif.getWidth() * 2);
            vGif.animate().x(0).setStartDelay(200).setDuration(500).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*This method used to end stream api*/
    public void streamEndedApi(PvpWatchLiveAdapter pvpWatchLiveAdapter, String liveStreamId, boolean isFromAgoraCallback) {
        // Runs only when the current row is bound. It stops the loader, hides the video pager and
        // fetches the stream's final info, with forceCheckAgora set when an Agora callback
        // triggered it. The first record goes to the adapter's streamEnded.
        if (getCurrentViewholder() != null) {
            pvpWatchLiveAdapter.stopLoader(getCurrentViewholder());
            getCurrentViewholder().viewPager.setVisibility(View.GONE);
            String query = "query getLiveStreams($data: getLiveStreamParams) {getLiveStreams(data: $data) {status success {data {_id active counts {gifts comments gifters} userInfo {id username image isMembersVip isMemberGold } isFollow duration} code message } error {code message} }}";
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", liveStreamId);
            jsonObject.addProperty("forceCheckAgora", isFromAgoraCallback);

            RequestHelper requestHelper = new RequestHelper(query, jsonObject, context);
            MiscUtils.getWebService(context).getLiveStreamInfo(requestHelper.getApiRequestData()).enqueue(new RestCallBack<GetLiveStreamInfoModel>(context, false) {
                @Override
                public void onResponseSuccess(Response<GetLiveStreamInfoModel> response) {
                    if (response.body().status && response.body().success != null) {
                        pvpWatchLiveAdapter.streamEnded(getCurrentViewholder(), response.body().success.data.get(0));
                    } else if (!response.body().status && response.body().error != null) {
                        Utils.showSimpleToast(context, response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                }

                @Override
                public void onResponseFailure(int status_code, String message) {
                    Utils.showSimpleToast(context, message);
                }
            });
        }
    }

    public void switchChannel(String token, String channelname, PvpWatchLiveAdapter pvpWatchLiveAdapter) {
        // Leaves the old media channel before joining the new one with the given token. Realtime
        // subscriptions and viewer registration then use the stream at currentPos, so currentPos
        // must already point at the new stream.
        agoraService.leaveChannel();
        agoraService.mRtcEngine.joinChannel(token, channelname, "", 0); // if you do not specify the uid, Agora will assign one.
        initServices(getUserArrayList().get(currentPos));
        addGiftersDataApi(getUserArrayList().get(currentPos).liveStreamInfo.id, pvpWatchLiveAdapter);

    }

    public void unSubscribeAblyServices() {

        // All three channels must have been set by initServices; a null one throws
        // NullPointerException here.
        lsChannel.unsubscribe();
        cmtChannel.unsubscribe();
        gftChannel.unsubscribe();
    }

    /*This method used to update progressbar*/
    public void updateProgressBar(ReceiveLsPvpDataModel.SuccessBean.DataBean.PayloadBean payloadBean) {
        getCurrentViewholder().pvpSeekBar.setPadding(0, 0, 0, 0);
        //p1Coins,p2Coins===only used for showing left and right userCoins
        getCurrentViewholder().tvP1Coins.setText("" + payloadBean.p1Coins);

        getCurrentViewholder().tvP2Coins.setText(payloadBean.p2Coins + "");

        // Progress follows whoever leads on coins, and a tie counts for p1Coins: with p1Coins 50
        // and p2Coins 80 the bar takes p2Score. The int cast drops any fraction.
        if (payloadBean.p1Coins >= payloadBean.p2Coins) {
            // p1Socre==used for seekbar progress of P1
            getCurrentViewholder().pvpSeekBar.setProgress((int) payloadBean.p1Score);
        } else {
            //p2Socre==used for seekbar progress of P2
            getCurrentViewholder().pvpSeekBar.setProgress((int) payloadBean.p2Score);
        }
    }

    public void loadMoreListener() {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
