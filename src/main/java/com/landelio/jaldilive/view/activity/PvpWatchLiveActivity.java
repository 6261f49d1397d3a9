/*
 * Shows a vertically paged feed of live streams in which each page snap moves the viewer to that
 * stream's Agora channel. The discovery-list observer first builds the adapter for the
 * "SelectedIndex" extra, starts the engine if needed and joins that stream. Later snaps go through
 * onSnapPositionChange, which sets tempPos and the view model's currentPos before switching
 * channel. The Agora callbacks post their work to the UI thread, where they add or remove remote
 * uids in the current stream's user list and hide the loader. Resume, pause and destroy start and
 * stop the view model's services, the push receiver, billing and the engine.
 */
package com.landelio.jaldilive.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.billingclient.api.SkuDetails;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityPvpWatchLiveBinding;
import com.landelio.jaldilive.interfaces.UtilsCallbackActions;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.GifterLiveUserDataModel;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.SnapOnScrollListener;
import com.landelio.jaldilive.view.adapter.PurchaseCoinsAdapter;
import com.landelio.jaldilive.view.adapter.PvpWatchLiveAdapter;
import com.landelio.jaldilive.view.customInterface.OnSnapPositionChangeListener;
import com.landelio.jaldilive.viewmodel.PvpWatchLiveViewModel;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSnapPositionChangeListener so that the SnapOnScrollListener added in
 * attachSnapHelperWithListener can report which page the feed has settled on.
 */
public class PvpWatchLiveActivity extends AppCompatActivity implements OnSnapPositionChangeListener{

    public ActivityPvpWatchLiveBinding activityBinding;
    public PagerSnapHelper snapHelper ;
    public LinearLayoutManager linearLayoutManager;
    public Context context;
    public PvpWatchLiveViewModel viewModel;
    public PvpWatchLiveAdapter watchLiveStreamAdapter;
    /**
     * position holds the "SelectedIndex" extra only until the first non-empty list arrives, and is
     * then reset to -1. tempPos is the page whose stream id onUserJoined matches joining uids
     * against.
     */
    public int position =-1, tempPos = -1;
    public boolean isFromNotification = false;
    /**
     * Uids that joined the current channel, kept as GifterLiveUserDataModel entries. The same list
     * object is set as the matching stream's live user list, and a new one is made on each page
     * switch.
     */
    public ArrayList<GifterLiveUserDataModel> tempList;
    /**
     * Last list delivered by userListUpdateObserver; it is replaced even when that delivery is
     * null or empty.
     */
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> list = new ArrayList<>();


    /**
     * The observer reads linearLayoutManager, which is assigned two lines later. This works
     * because LiveData delivers to an observer only once the activity has reached at least the
     * started state, which is after onCreate returns.
     */
    private void init() {

        tempList = new ArrayList<>();
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(activityBinding.rvWatchlivestream);
        viewModel.getDiscoveryLiveData(context, getIntent().getExtras()).observe(this, userListUpdateObserver);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // Page changes reach onSnapPositionChange through this listener, using the idle-state
        // behavior.
        attachSnapHelperWithListener(snapHelper,SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,this);
        viewModel.getAllGiftsApi();
        checkGoldMember();
    }

    private void setListeners() {

       // The back arrow of the in-app coin panel hides the panel and shows the current page's gift
       // area, so a view holder must be current when it is tapped.
       activityBinding.includeInapp.imgBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               activityBinding.lnrInapp.setVisibility(View.GONE);
               viewModel.getCurrentViewholder().lnr_gifts_area.setVisibility(View.VISIBLE);
           }
       });

    }
    /**
     * Ties the snap helper to the feed and adds a SnapOnScrollListener that turns snap results
     * into calls on the given listener.
     */
    public void attachSnapHelperWithListener(SnapHelper snapHelper, SnapOnScrollListener.Behavior behavior, OnSnapPositionChangeListener onSnapPositionChangeListener) {
        snapHelper.attachToRecyclerView(activityBinding.rvWatchlivestream);
        SnapOnScrollListener snapOnScrollListener = new SnapOnScrollListener(snapHelper,behavior ,onSnapPositionChangeListener);
        activityBinding.rvWatchlivestream.addOnScrollListener(snapOnScrollListener);
    }

    /**
     * Copies the singleton user's coin count into the in-app panel. Without user details the text
     * is left as it was. It runs from init and again on every resume.
     */
    public void checkGoldMember() {

        UserInfoModel model = SingletonUserInfo.getInstance().getUserDetails();
        if(model != null){
            activityBinding.includeInapp.tvCoinsBalance.setText(model.coins+"");
        }

    }

    /**
     * Back closes one layer per press: the gift area first, then the in-app panel, each time
     * showing the chat, comment block and easy-gift row again. Only when neither layer is open
     * does it call leaveLiveStreamApi. With no current view holder the press is ignored.
     */
    @Override
    public void onBackPressed() {
        if(viewModel.getCurrentViewholder()!=null) {
            if (viewModel.getCurrentViewholder().lnr_gifts_area.getVisibility() == View.VISIBLE) {
                viewModel.getCurrentViewholder().lnr_gifts_area.setVisibility(View.GONE);
                viewModel.getCurrentViewholder().rvListChat.setVisibility(View.VISIBLE);
                viewModel.getCurrentViewholder().rlCommentBlock.setVisibility(View.VISIBLE);
                viewModel.getCurrentViewholder().rvEasyGifts.setVisibility(View.VISIBLE);
            } else if (activityBinding.lnrInapp.getVisibility() == View.VISIBLE) {
                activityBinding.lnrInapp.setVisibility(View.GONE);
                viewModel.getCurrentViewholder().rvListChat.setVisibility(View.VISIBLE);
                viewModel.getCurrentViewholder().rlCommentBlock.setVisibility(View.VISIBLE);
                viewModel.getCurrentViewholder().rvEasyGifts.setVisibility(View.VISIBLE);
            } else {
                viewModel.leaveLiveStreamApi();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activityBinding = ActivityPvpWatchLiveBinding.inflate(getLayoutInflater());
        // NewInstanceFactory.create builds the view model directly instead of through a
        // ViewModelStore, so a new one is made every time the activity is created.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(PvpWatchLiveViewModel.class);

        setContentView(activityBinding.getRoot());

        // context and the intent extras must be set before the view model's initializer and init,
        // which both use them.
        context = PvpWatchLiveActivity.this;
        isFromNotification = getIntent().getBooleanExtra("isFromPush",false);
        position = getIntent().getIntExtra("SelectedIndex",-1);

        // Hands the view model the context, the binding, this activity and the "watchLiveFrom"
        // extra; it must run before init starts observing and calling the APIs.
        viewModel.PvpWatchLiveViewModel(context,activityBinding,this,getIntent().getStringExtra("watchLiveFrom"));
        init();
        setListeners();
    }

    @Override
    public void onDestroy() {
        // Ends the billing connection, then leaves the channel before the static
        // RtcEngine.destroy(). agoraService is cleared so the engine is not left referenced after
        // teardown.
        if (viewModel.getBillingClient() != null) {
            viewModel.getBillingClient().endConnection();
        }
        if (viewModel.agoraService != null) {
            viewModel.leaveChannel();
            viewModel.agoraService = null;
            RtcEngine.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops the view model's subscriptions and drops pending sticker and GIF items while the
        // screen is hidden. The receiver is removed here to pair with its registration in
        // onResume, so invitation dialogs appear only while the activity is in front.
        viewModel.unSubscribeAblyServices();
        viewModel.stickersQueuing.clear();
        viewModel.gifQueuing.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {

        // Restarts the services for the current stream on each resume. This is skipped when the
        // list is null or no page has been chosen yet (currentPos -1).
        if(viewModel.getUserArrayList() != null && viewModel.getUserArrayList().size()>=0){
            if(viewModel.currentPos != -1) {
                viewModel.initServices(viewModel.getUserArrayList().get(viewModel.currentPos));
            }
        }
        checkGoldMember();
        viewModel.getPackagesDetails(context).observe(this,listPackages);
        if(viewModel.getCurrentViewholder() != null){
            // When the top-gifters list is open, it is reloaded from page 1 after being cleared,
            // so stale entries are not kept.
            if(viewModel.getCurrentViewholder().rlTopGiftersList.getVisibility() == View.VISIBLE) {
                viewModel.currentPg=1;
                viewModel.topGiftersList.clear();
                viewModel.getGiftersViewersList();
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("pushBroadCast"));


        super.onResume();
    }

    /**
     * Only a real page change switches channels. tempPos must be set before switching because
     * onUserJoined uses it to find the stream a joining uid belongs to. tempList is replaced so
     * users of the previous stream do not carry over.
     */
    @Override
    public void onSnapPositionChange(int position) {
        if(viewModel.currentPos != position) {
            tempPos = position;
            viewModel.resetGiftOnSwipeUp();
            viewModel.currentPos = position;
            // The player-join countdown runs only for PvP streams.
            if (viewModel.getUserArrayList().get(position).liveStreamInfo.isPvp)
                viewModel.playerJoinCountdownTimer(viewModel.getCurrentViewholder());
            viewModel.getCurrentViewholder().rlTopGifters.setVisibility(View.GONE);
            tempList = new ArrayList<>();
            // Joins the channel of the new page with that item's own token and stream id.
            viewModel.switchChannel(viewModel.getUserArrayList().get(position).liveStreamInfo.token,
                    viewModel.getUserArrayList().get(position).liveStreamInfo.id, watchLiveStreamAdapter);
        }
    }



    /**
     * Observing live data of the User list available to view the live stream
     */
    public Observer<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>> userListUpdateObserver = new Observer<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>>() {
        @Override
        public void onChanged(@Nullable ArrayList<DiscoverFeedModel.SuccessBean.DataBean> userList) {

            list = userList;
            if (userList != null && userList.size()> 0 ) {
                // The adapter is built only while position is not -1. Because position is reset at
                // the end, only the first non-empty delivery sets up the feed. For example, with
                // SelectedIndex 3, item 3 is marked selected, the engine joins its channel,
                // currentPos becomes 3 and the feed scrolls to 3. Without the extra, position
                // stays -1 and no adapter is built.
                if (userList.size() > 0 && position != -1) {
                    userList.get(position).liveStreamInfo.isSelected = true;
                    watchLiveStreamAdapter = new PvpWatchLiveAdapter(context, viewModel, userList,activityBinding);
                    activityBinding.rvWatchlivestream.setLayoutManager(linearLayoutManager);
                    activityBinding.rvWatchlivestream.setAdapter(watchLiveStreamAdapter);
                    tempPos = position;
                    // The engine is created only once, and later deliveries reuse it; joinChannel
                    // runs either way.
                    if (viewModel.agoraService == null) {
                        viewModel.CallAgoraInitialize(mRtcEventHandler, userList.get(tempPos));
                    }
                    viewModel.joinChannel();
                    viewModel.currentPos = position;
                    viewModel.addGiftersDataApi(userList.get(viewModel.currentPos).liveStreamInfo.id, watchLiveStreamAdapter);
                    activityBinding.rvWatchlivestream.scrollToPosition(position);
                    position = -1;
                }
            }
        }
    };

    /**
     * Shows the invitation dialog on the UI thread and passes the accept or reject answer on with
     * the "payloadData" JSON. Malformed JSON is only logged, and the invitation is then neither
     * joined nor rejected.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            // The "pushMessage" extra becomes the dialog text; "payloadData" is parsed only after
            // the user answers.
            String message = intent.getStringExtra("pushMessage");
            (PvpWatchLiveActivity.this).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.pvpRequestConfirmation(PvpWatchLiveActivity.this, context.getString(R.string.str_join), "",
                           message, new UtilsCallbackActions() {
                                @Override
                                public void onTaskCompleted(boolean isDetailCompleted) {
                                    try {
                                        JSONObject jsonObj = new JSONObject(intent.getStringExtra("payloadData"));
                                        viewModel.joinRejectPvp(jsonObj, isDetailCompleted);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onTaskCompleted(DiscoverFeedModel.SuccessBean.DataBean firebaseUser) {

                                }
                            });
                }
            });
        }
    };

    /**
     * Agora calls these methods off the UI thread, so each one that touches views or the list
     * posts its work through runOnUiThread.
     */
    public final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // After a push, the loader is hidden 5000 ms after the first remote frame is
                    // decoded; otherwise it is hidden at once. The view holder is checked again
                    // when the delayed task runs.
                    if(isFromNotification){
                        // The Handler is created inside the UI-thread Runnable, so it binds to the
                        // main looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(viewModel.getCurrentViewholder()!= null) {
                                    watchLiveStreamAdapter.stopLoader(viewModel.getCurrentViewholder());
                                }
                            }
                        },5000);
                    }else {
                        if (viewModel.getCurrentViewholder()!= null) {

                            watchLiveStreamAdapter.stopLoader(viewModel.getCurrentViewholder());

                        }
                    }

                }
            });
        }

        // These callbacks only log or pass to the base handler and change no state.
        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            Log.e("watch_live_stream_ada", "onConnectionLost");
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            Log.e("watch_live_stream_ada","onLeaveChannel"+stats.totalDuration);
            super.onLeaveChannel(stats);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Log.e("watch_live_stream_ada", "inside onConnectionStateChanged"+state+ reason);
        }


        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            Log.e("watch_live_stream_ada", "inside onRemoteVideoStateChanged");
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Log.e("onJoinChannelSuccess","onJoinChannelSuccess"+channel);
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {

            Log.e("watch_live_stream_ada","onUserJoined-"+ uid+" "+elapsed);
            (PvpWatchLiveActivity.this).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every list item whose stream id matches the tempPos item, ignoring case, is
                    // marked selected and gets the new uid appended to tempList, which then
                    // becomes its user list. The added entry is built from the currentPos item.
                    // Other items that already have a user list are deselected. For example, with
                    // tempPos 2 and uid 77 joining, item 2's list gains an entry for uid 77.
                    for(int i=0;i<viewModel.getUserArrayList().size();i++) {
                        if (viewModel.getUserArrayList().get(i).liveStreamInfo.id.equalsIgnoreCase(viewModel.getUserArrayList().get(tempPos).liveStreamInfo.id)) {
                            viewModel.getUserArrayList().get(i).liveStreamInfo.isSelected = true;
                            tempList.add(new GifterLiveUserDataModel(viewModel.getUserArrayList().get(viewModel.currentPos), uid,false));
                            viewModel.getUserArrayList().get(i).liveStreamInfo.setLiveUserDataModels(tempList);
                        }else {
                            if(viewModel.getUserArrayList().get(i).liveStreamInfo.getLiveUserDataModels() != null) {
                                viewModel.getUserArrayList().get(i).liveStreamInfo.isSelected = false;
                            }
                        }
                    watchLiveStreamAdapter.notifyDataSetChanged(); }
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            Log.e("watch_live_stream_ada","inside onUserOffline");

            (PvpWatchLiveActivity.this).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // With more than one user in the current stream, the entry for the departing
                    // uid is removed and pvpSelectedGifterId is reset to -1. For example, [uid 10,
                    // uid 20] with uid 20 leaving gives [uid 10]. With one user or fewer, only
                    // Agora reasons 0 (quit) and 1 (dropped) end the stream through
                    // streamEndedApi; reason 2 (became audience) does not. A null user list does
                    // nothing.
                    if (viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels() != null) {

                        if(viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels().size()>1) {

                            for (int i = 0; i < viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels().size(); i++) {

                                if (viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels().get(i).getuId() == uid) {
                                    viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels().remove(i);
                                    viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.setLiveUserDataModels(viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels());
                                    viewModel.pvpSelectedGifterId = -1;
                                    watchLiveStreamAdapter.notifyDataSetChanged();
                                }
                            }
                        }else{
                            if(reason == 0||reason == 1){
                                viewModel.streamEndedApi(watchLiveStreamAdapter,viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.id,true);
                            }
                        }
                    }
                }
            });

        }
    };
    /**
     * Shows the viewer count again once the soft keyboard has been closed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // The keyboard counts as open when the hidden part of the root is more than 15% of its
        // height. For example, a root 2000 px high with a visible frame bottom of 1200 gives a
        // difference of 800, which is more than 300, so the keyboard is open.
        private static final double VISIBLE_THRESHOLD = 0.15;

        // -1 means unknown, 1 means open, and 0 means closed after having been open.
        private int keyboardState = -1;

        @Override
        public void onGlobalLayout() {
            Rect windowVisibleDisplayFrame = new Rect();
            activityBinding.getRoot().getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
            int heightDiff = activityBinding.getRoot().getHeight() - windowVisibleDisplayFrame.bottom;


            if (heightDiff > activityBinding.getRoot().getHeight() * VISIBLE_THRESHOLD) {
                if (keyboardState != 1) {
                    keyboardState = 1;
                }
            } else {
                if(viewModel.getCurrentViewholder() != null){
                    // The viewer count is shown again only on a change from open to closed, and
                    // only while a view holder is current.
                    if (keyboardState == 1) {
                        viewModel.getCurrentViewholder().tvViewers.setVisibility(View.VISIBLE);
                        keyboardState = 0;
                    }
                }
            }
        }
    };

    /**
     * Each delivery builds a new PurchaseCoinsAdapter and puts the coin packages in a three-column
     * vertical grid.
     */
    public Observer<ArrayList<SkuDetails>> listPackages = new Observer<ArrayList<SkuDetails>>() {
        @Override
        public void onChanged(ArrayList<SkuDetails> list) {

            PurchaseCoinsAdapter adapter = new PurchaseCoinsAdapter(context, viewModel, list);
            activityBinding.includeInapp.rvPackages.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            activityBinding.includeInapp.rvPackages.setAdapter(adapter);
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }
}
