/*
 * Plays a vertically paged list of live streams, one full-screen page at a time, where snapping to
 * a new page switches the viewer's RTC channel to that stream. The list arrives through LiveData
 * from the view model. Its first non-empty delivery builds the adapter, scrolls to the index
 * passed in the intent and starts the RTC engine if none exists. The view model holds the shared
 * state: currentPos, the stream list, the current view holder and the engine, while tempPos and
 * tempList let engine callbacks attach a joined uid to the right stream. Lifecycle methods pause
 * and restart per-stream services and a local broadcast receiver for PvP invitations, and
 * onDestroy releases billing and the engine.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityWatchLiveStreamBinding;
import com.landelio.jaldilive.model.DiscoverFeedModel;
import com.landelio.jaldilive.model.GifterLiveUserDataModel;
import com.landelio.jaldilive.model.UserInfoModel;
import com.landelio.jaldilive.interfaces.UtilsCallbackActions;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.SnapOnScrollListener;
import com.landelio.jaldilive.view.adapter.WatchLiveStreamAdapter;
import com.landelio.jaldilive.view.customInterface.OnSnapPositionChangeListener;
import com.landelio.jaldilive.viewmodel.WatchLiveStreamViewModel;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchLiveStreamActivity extends AppCompatActivity implements OnSnapPositionChangeListener {
    public ActivityWatchLiveStreamBinding activityBinding;
    public WatchLiveStreamViewModel viewModel;
    public WatchLiveStreamAdapter watchLiveStreamAdapter;
    /**
     * position keeps the intent's starting index until the first usable list delivery consumes it
     * and resets it to -1; tempPos is the page whose host the next onUserJoined records.
     */
    public int position = -1, tempPos = -1;
    public Context context;
    public boolean isFromNotification = false;
    /**
     * Replaced by a new empty list on every channel switch; onUserJoined only fills it while it is
     * empty, so its size tells whether the current stream's first uid has been recorded.
     */
    public ArrayList<GifterLiveUserDataModel> tempList;

    public LinearLayoutManager linearLayoutManager;
    public PagerSnapHelper snapHelper;
    public ArrayList<DiscoverFeedModel.SuccessBean.DataBean> list = new ArrayList<>();

    /**
     * Needs activityBinding and viewModel already set, as onCreate arranges. LiveData only
     * delivers to an owner that has reached STARTED, so the observer's use of linearLayoutManager,
     * assigned after observe, always finds it set.
     */
    private void init() {
        tempList = new ArrayList<>();
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(activityBinding.rvWatchlivestream);
        LiveData<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>> guestItem =
                viewModel.getDiscoveryLiveData(context, getIntent().getExtras());
        guestItem.observe(this, userListUpdateObserver);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        attachSnapHelperWithListener(snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this);
        viewModel.getAllGiftsApi();
        checkGoldMember();
    }
    /**
     * Acts only while position is not -1, so later deliveries just replace list without rebuilding
     * the adapter. Example: SelectedIndex 3 with 10 items marks item 3 selected, builds the
     * adapter, starts the engine on item 3 if absent, sets currentPos to 3, loads gifters, scrolls
     * to 3 and resets position. The intent index must be below the list size, or list.get throws
     * IndexOutOfBoundsException.
     */
    public Observer<ArrayList<DiscoverFeedModel.SuccessBean.DataBean>> userListUpdateObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            list = (ArrayList<DiscoverFeedModel.SuccessBean.DataBean>) o;

            if (list != null && list.size() > 0 && position != -1) {
                list.get(position).liveStreamInfo.isSelected=true;
                watchLiveStreamAdapter = new WatchLiveStreamAdapter(context, viewModel, list,activityBinding);
                activityBinding.rvWatchlivestream.setLayoutManager(linearLayoutManager);
                activityBinding.rvWatchlivestream.setAdapter(watchLiveStreamAdapter);
                tempPos = position;

                // The engine is created once; later page changes reuse it through switchChannel in
                // onSnapPositionChange.
                if (viewModel.agoraService == null) {
                    viewModel.CallAgoraInitialize(mRtcEventHandler, list.get(tempPos));
                }

                viewModel.currentPos = position;
                viewModel.addGiftersDataApi(list.get(viewModel.currentPos).liveStreamInfo.id, watchLiveStreamAdapter);
                activityBinding.rvWatchlivestream.scrollToPosition(position);
                // Cleared so a later delivery of the list does not rebuild the adapter or jump
                // back to the starting page.
                position = -1;
            }
        }
    };

    /**
     * The back arrow in lnrInapp hides that panel and reopens the current page's gifts area; a
     * current view holder must exist, as it is dereferenced without a check.
     */
    private void setListeners() {
        activityBinding.includeInapp.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityBinding.lnrInapp.setVisibility(View.GONE);
                viewModel.getCurrentViewholder().lnr_gifts_area.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Registers a SnapOnScrollListener on the stream list with the given behaviour, so the passed
     * listener (this activity, from init) receives onSnapPositionChange calls.
     */
    public void attachSnapHelperWithListener(SnapHelper snapHelper,
                                             SnapOnScrollListener.Behavior behavior,
                                             OnSnapPositionChangeListener onSnapPositionChangeListener) {
        snapHelper.attachToRecyclerView(activityBinding.rvWatchlivestream);
        SnapOnScrollListener snapOnScrollListener = new SnapOnScrollListener(snapHelper, behavior, onSnapPositionChangeListener);
        activityBinding.rvWatchlivestream.addOnScrollListener(snapOnScrollListener);
    }

    /**
     * The binding and view model are set up and position is read from the intent before init(),
     * which reads all three; the window stays on and fullscreen while watching.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activityBinding = ActivityWatchLiveStreamBinding.inflate(getLayoutInflater());
        // Created straight from the factory rather than through a provider bound to this activity,
        // so each onCreate gets a new instance.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(WatchLiveStreamViewModel.class);
        setContentView(activityBinding.getRoot());
        context = WatchLiveStreamActivity.this;
        isFromNotification = getIntent().getBooleanExtra("isFromPush", false);
        position = getIntent().getIntExtra("SelectedIndex", -1);
        viewModel.WatchLiveStreamViewModel(context, activityBinding, WatchLiveStreamActivity.this,getIntent().getStringExtra("watchLiveFrom"));
        init();
        setListeners();
    }

    /**
     * Shows the cached user's coin balance and leaves the text unchanged when no user details are
     * cached; called from init and each onResume so the figure refreshes after returning from
     * another screen.
     */
    public void checkGoldMember() {
        UserInfoModel userDetails = SingletonUserInfo.getInstance().getUserDetails();
        if (userDetails != null) {
            activityBinding.includeInapp.tvCoinsBalance.setText(userDetails.coins + "");
        }
    }

    /**
     * Back closes overlays before leaving: first the gifts area, then lnrInapp, each restoring
     * chat, the comment block and easy gifts. Only when neither is showing does it call
     * leaveLiveStreamApi(false). With no current view holder, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.getCurrentViewholder() != null) {
            if (viewModel.getCurrentViewholder().lnr_gifts_area.getVisibility() == View.VISIBLE) {
                viewModel.getCurrentViewholder().lnr_gifts_area.setVisibility(View.GONE);
                viewModel.getCurrentViewholder().rvListChat.setVisibility(View.VISIBLE);
                viewModel.getCurrentViewholder().rlCommentBlock.setVisibility(View.VISIBLE);
                viewModel.getCurrentViewholder().rvEasyGifts.setVisibility(View.VISIBLE);
            }else if (activityBinding.lnrInapp.getVisibility() == View.VISIBLE) {
                activityBinding.lnrInapp.setVisibility(View.GONE);
                viewModel.getCurrentViewholder().rvListChat.setVisibility(View.VISIBLE);
                viewModel.getCurrentViewholder().rlCommentBlock.setVisibility(View.VISIBLE);
                viewModel.getCurrentViewholder().rvEasyGifts.setVisibility(View.VISIBLE);
            } else {
                viewModel.leaveLiveStreamApi(false);
            }

        }
    }

    @Override
    public void onDestroy() {
        if (viewModel.getBillingClient() != null) {
            viewModel.getBillingClient().endConnection();
        }
        // The engine is left, nulled and destroyed together, so the next viewer of this screen
        // starts a fresh engine through the observer's null check.
        if (viewModel.agoraService != null) {
            viewModel.leaveChannel();
            viewModel.agoraService = null;
            RtcEngine.destroy();
        }
        AppConstants.isLive = false;
        super.onDestroy();
    }

    /**
     * Refreshes the current page host's profile for signed-in users; currentPos must index the
     * loaded list here, or the get call throws.
     */
    @Override
    public void onRestart() {
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            viewModel.getUserApi(viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.userInfo.id);
        }

        super.onRestart();
    }

    /**
     * Drops per-stream subscriptions and clears pending sticker and gif queues so animations
     * queued while away are not replayed; the receiver is unregistered to pair with onResume's
     * register.
     */
    @Override
    public void onPause() {
        viewModel.unSubscribeAblyServices();
        viewModel.stickersQueuing.clear();
        viewModel.gifQueuing.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();

    }

    /**
     * Restarts services for the current stream once currentPos is set, pairing with onPause, then
     * re-registers the "pushBroadCast" receiver and, if the top gifters list is open, reloads it.
     */
    @Override
    public void onResume() {
        if (viewModel.getUserArrayList() != null && viewModel.getUserArrayList().size() >= 0 && viewModel.currentPos != -1) {
            viewModel.initServices(viewModel.getUserArrayList().get(viewModel.currentPos));
        }
        checkGoldMember();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("pushBroadCast"));
        if (viewModel.getCurrentViewholder() != null) {
            if (viewModel.getCurrentViewholder().rlTopGiftersList.getVisibility() == View.VISIBLE) {
                // Paging restarts at page 1 and the old entries are cleared so the reload does not
                // append duplicates.
                viewModel.currentPg =1;
                viewModel.topGiftersList.clear();
                viewModel.getGiftersViewersList();

            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Repeated reports for the current page are ignored. tempPos is moved and tempList replaced so
     * the next onUserJoined registers the new stream's host.
     */
    @Override
    public void onSnapPositionChange(int position) {
        if (viewModel.currentPos != position) {
            tempPos = position;
            viewModel.resetGiftOnSwipeUp();
            viewModel.currentPos =position;
            // PvP streams start the join countdown on whatever view holder the view model now
            // reports as current.
            if (viewModel.getUserArrayList().get(position).liveStreamInfo.isPvp)
                viewModel.playerJoinCountdownTimer(viewModel.getCurrentViewholder());
            tempList = new ArrayList<>();
            viewModel.switchChannel(viewModel.getUserArrayList().get(position).liveStreamInfo.token, viewModel.getUserArrayList().get(position).liveStreamInfo.id,watchLiveStreamAdapter);
        }
}


    /**
     * A streamer's PvP invitation (the push's payloadData): the answer goes to joinRejectPvp.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            DialogUtils.pvpRequestConfirmation(WatchLiveStreamActivity.this, context.getString(R.string.str_join), "",
                    intent.getStringExtra("pushMessage"), new UtilsCallbackActions() {
                        @Override
                        public void onTaskCompleted(boolean accept) {
                            try {
                                // payloadData is parsed only after the user answers; malformed
                                // JSON is logged and no answer reaches joinRejectPvp.
                                viewModel.joinRejectPvp(new JSONObject(intent.getStringExtra("payloadData")), accept);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onTaskCompleted(DiscoverFeedModel.SuccessBean.DataBean dataBean) {
                        }
                    });
        }
    };

    /**
     * Engine callbacks arrive off the main thread, so each one that touches views or the shared
     * stream list posts its work to the UI thread first.
     */
    public final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Streams opened from a notification keep the loader 2500 ms after the first
                    // frame. The view holder is looked up when the delay ends, so after a swipe
                    // the loader stops on the new page.
                    if (isFromNotification) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (viewModel.getCurrentViewholder() != null) {
                                    watchLiveStreamAdapter.stopLoader(viewModel.getCurrentViewholder());
                                }
                            }
                        }, 2500);

                    } else {
                        if (viewModel.getCurrentViewholder() != null) {
                            watchLiveStreamAdapter.stopLoader(viewModel.getCurrentViewholder());
                        }
                    }

                }
            });
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            Log.e("watch_live_stream_ada", "onConnectionLost");
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Log.e("watch_live_stream_ada", "inside onConnectionStateChanged" + state + reason);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
        }


        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Log.e("onJoinChannelSuccess", "onJoinChannelSuccess" + channel);

        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            Log.e("watch_live_stream_ada", "onLeaveChannel" + stats.totalDuration);
            super.onLeaveChannel(stats);
        }


        // With more than one recorded uid, only the departing uid's entry is removed and the PvP
        // gifter selection is cleared. Example: entries for 101 and 202, uid 202 leaves, leaving
        // 101. With one entry, only the reasons below end the stream.
        @Override
        public void onUserOffline(final int uid, final int reason) {
            Log.e("watch_live_stream_ada", "inside onUserOffline");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null list means no uid has been recorded for this page yet, so the offline
                    // event is ignored.
                    if (viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels() != null) {
                        if (viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels().size() > 1) {

                            for (int i = 0; i < viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels().size(); i++) {
                                if (viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels().get(i).getuId() == uid) {
                                    viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels().remove(i);
                                    viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.setLiveUserDataModels(viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.getLiveUserDataModels());
                                    viewModel.pvpSelectedGifterId = -1;
                                    watchLiveStreamAdapter.notifyDataSetChanged();
                                }

                            }
                        } else if (reason == 0 || reason == 1) {
                            // the broadcaster quit or dropped out
                            viewModel.streamEndedApi(watchLiveStreamAdapter, viewModel.getUserArrayList().get(viewModel.currentPos).liveStreamInfo.id, true);

                        }
                    }

                }
            });
        }


        @Override
        public void onRemoteVideoStateChanged(final int uid, final int state, final int reason, final int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            Log.e("watch_live_stream_ada", "inside onRemoteVideoStateChanged");
        }
        // Only the first join after a switch is recorded, because tempList must be empty. Later
        // joins on the same channel are ignored until onSnapPositionChange replaces it.
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            Log.e("watch_live_stream_ada", "onUserJoined" + "-" + uid + " " + elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Matches by stream id, so each entry sharing tempPos's id is marked. The new
                    // model is built from currentPos's item, which equals tempPos after the first
                    // delivery or a snap. Example: tempPos 4, uid 555 joins, tempList empty, so
                    // item 4 gets a list holding the model for item 4 with uid 555.
                    for (int i = 0; i < viewModel.getUserArrayList().size(); i++) {
                        if (viewModel.getUserArrayList().get(i).liveStreamInfo.id.equalsIgnoreCase(viewModel.getUserArrayList().get(tempPos).liveStreamInfo.id)) {
                            if (tempList.size() == 0) {
                                viewModel.getUserArrayList().get(i).liveStreamInfo.isSelected=true;
                                tempList.add(new GifterLiveUserDataModel(viewModel.getUserArrayList().get(viewModel.currentPos), uid, false));
                                // tempList itself becomes the stream's list, so onUserOffline's
                                // removals also shrink tempList.
                                viewModel.getUserArrayList().get(i).liveStreamInfo.setLiveUserDataModels(tempList);
                            }
                        }
                        watchLiveStreamAdapter.notifyDataSetChanged();
                    }


                }
            });

        }

    };

    /**
     * Treats the soft keyboard as shown when more than 15% of the root's height lies below the
     * visible frame. Example: height 2000 and rect.bottom 1200 give 800 > 300, so state 1; once
     * the frame grows back, tvViewers is shown again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // 1 while the keyboard is shown, 0 once it has been hidden again
        public int keyboardState = -1;

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            activityBinding.getRoot().getWindowVisibleDisplayFrame(rect);
            int height = activityBinding.getRoot().getHeight();
            if (height - rect.bottom > height * 0.15) {
                keyboardState = 1;
            } else if (viewModel.getCurrentViewholder() != null && keyboardState == 1) {
                viewModel.getCurrentViewholder().tvViewers.setVisibility(View.VISIBLE);
                keyboardState = 0;
            }
        }
    };
}
