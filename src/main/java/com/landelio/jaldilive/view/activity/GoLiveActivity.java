/*
 * Runs the broadcaster's live screen. It asks for camera, storage and microphone access, then
 * gives the binding, the Agora event handler and the intent extras to GoLiveViewModel, which holds
 * the state this class reads and writes: the tile list, comments, PvP data and the engine. Engine
 * callbacks and LiveData observers feed the user list back into the video grid, whose layout
 * follows the tile count. Toolbar listeners restyle icons and call view-model actions. The
 * lifecycle methods pair up: pause and resume handle the subscription and the welcome timer, start
 * and stop switch media, and destroy tears the channel down.
 */
package com.landelio.jaldilive.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityGoLiveBinding;
import com.landelio.jaldilive.databinding.LayoutGoLiveBlankBinding;
import com.landelio.jaldilive.databinding.LayoutGoLiveMainBinding;
import com.landelio.jaldilive.interfaces.resetGoLiveInterface;
import com.landelio.jaldilive.model.LiveUserDataModel;
import com.landelio.jaldilive.model.PvPGiftersListModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.GoLiveCommentsAdapter;
import com.landelio.jaldilive.view.adapter.LiveStreamPagerAdapter;
import com.landelio.jaldilive.view.adapter.PvPGiftersAdapter;
import com.landelio.jaldilive.viewmodel.GoLiveViewModel;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;

public class GoLiveActivity extends AppCompatActivity implements LifecycleOwner, resetGoLiveInterface {

    /**
     * Every view this class touches is reached through this binding's includeMainView and its
     * nested includes.
     */
    private ActivityGoLiveBinding activityBinding;
    private LayoutGoLiveMainBinding layoutGoLiveMainBinding;
    private LayoutGoLiveBlankBinding layoutGoLiveBlankBinding;
    /**
     * Set to this activity in init; the listeners and observers use it for drawables, toasts and
     * adapters.
     */
    public Context context;
    public GoLiveViewModel viewModel;
    private static final String TAG = "GoLiveActivity";
    /**
     * The same code is sent with every request and checked in onRequestPermissionsResult to pick
     * out this screen's answer.
     */
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * Static, so it outlives this activity; onPause, onStop and onDestroy reset it to empty so a
     * later screen starts with no effect name.
     */
    public static String strEffectName = "";
    public Handler handlerWelcome;
    public Runnable runnable;

    /**
     * Order matters: onCreate checks entries by index, and the result handler reads grantResults
     * at the same indexes.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for the whole broadcast and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activityBinding = ActivityGoLiveBinding.inflate(getLayoutInflater());
        layoutGoLiveMainBinding = LayoutGoLiveMainBinding.bind(activityBinding.getRoot());
        layoutGoLiveBlankBinding = LayoutGoLiveBlankBinding.bind(activityBinding.getRoot());
        setContentView(activityBinding.getRoot());

        init();

        // The && chain stops at the first missing permission; that call has already requested the
        // whole array, so at most one dialog opens here. The observer is attached only when all
        // three are already granted; otherwise onRequestPermissionsResult attaches it.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            viewModel.getUserMutableLiveData(context).observe(this, userListUpdateObserver);
        }

    }

    private void init() {
        context = this;
        // NewInstanceFactory.create only constructs the class and does not register it in a
        // ViewModelStore, so each new activity instance gets a fresh view model.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(GoLiveViewModel.class);
        // This activity goes in as the last argument; it implements resetGoLiveInterface, whose
        // onTaskCompleted attaches the user-list observer again.
        viewModel.GoLiveViewModel(context, activityBinding, mRtcEventHandler, getIntent().getExtras(), this);

        // The pager starts on index 1, not 0.
        activityBinding.pagerGoLive.setAdapter(new LiveStreamPagerAdapter(activityBinding, true));
        activityBinding.pagerGoLive.setCurrentItem(1);
        // after ten seconds hide the welcome message and show the comments list
        handlerWelcome = new Handler();
        // The runnable is kept in a field so onPause can cancel it. The 10000 ms delay is 10 s. If
        // the screen pauses first, onResume posts it again until it has run and installed the
        // comments adapter.
        handlerWelcome.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                // Setting isCommentVisible is what stops onResume from posting this runnable again
                // once it has run.
                activityBinding.includeMainView.tvMainMsg.setVisibility(View.GONE);
                viewModel.isCommentVisible = true;
                viewModel.goLiveCommentsAdapter = new GoLiveCommentsAdapter(context, viewModel.listComments, "golive", viewModel);
                activityBinding.includeMainView.rvListChat.setAdapter(viewModel.goLiveCommentsAdapter);
                if (activityBinding.includeMainView.rvListChat.getAdapter() != null) {
                    // The list scrolls to its last entry only when there are more than two
                    // comments: with 5 it scrolls to position 4, with 2 it stays at the top.
                    if(viewModel.goLiveCommentsAdapter.getItemCount() > 2)
                        activityBinding.includeMainView.rvListChat.smoothScrollToPosition(activityBinding.includeMainView.rvListChat.getAdapter().getItemCount() - 1);
                }
            }
        }, 10000);

        setListeners();
    }

    @SuppressLint("SetTextI18n")
    public void setEffectsInfo() {
    }

    private void setListeners() {
        // Premium, Request and Share follow one pattern: the tapped icon gets the white circle and
        // black tint, and the other three go dim with white tint. Premium also hides rvFilters.
        activityBinding.includeMainView.lnrPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activityBinding.includeMainView.rvFilters.setVisibility(View.GONE);
                activityBinding.includeMainView.imgPremium.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_white_background));
                activityBinding.includeMainView.imgPremium.setColorFilter(Color.BLACK);
                activityBinding.includeMainView.imgRequest.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                activityBinding.includeMainView.imgRequest.setColorFilter(Color.WHITE);
                activityBinding.includeMainView.imgShare.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                activityBinding.includeMainView.imgShare.setColorFilter(Color.WHITE);
                activityBinding.includeMainView.imgFilters.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                activityBinding.includeMainView.imgFilters.setColorFilter(Color.WHITE);
            }
        });

        activityBinding.includeMainView.lnrRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activityBinding.includeMainView.imgRequest.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_white_background));
                activityBinding.includeMainView.imgRequest.setColorFilter(Color.BLACK);
                activityBinding.includeMainView.imgPremium.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                activityBinding.includeMainView.imgPremium.setColorFilter(Color.WHITE);
                activityBinding.includeMainView.imgShare.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                activityBinding.includeMainView.imgShare.setColorFilter(Color.WHITE);
                activityBinding.includeMainView.imgFilters.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                activityBinding.includeMainView.imgFilters.setColorFilter(Color.WHITE);
            }
        });

        activityBinding.includeMainView.lnrShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityBinding.includeMainView.imgShare.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_white_background));
                activityBinding.includeMainView.imgShare.setColorFilter(Color.BLACK);
                activityBinding.includeMainView.imgPremium.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                activityBinding.includeMainView.imgPremium.setColorFilter(Color.WHITE);
                activityBinding.includeMainView.imgRequest.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                activityBinding.includeMainView.imgRequest.setColorFilter(Color.WHITE);
                activityBinding.includeMainView.imgFilters.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                activityBinding.includeMainView.imgFilters.setColorFilter(Color.WHITE);
            }
        });

        // Toggles the filter panel. isFilterApplied records whether layFilters is showing, so taps
        // alternate between open and closed. The other three icons are dimmed in both cases.
        activityBinding.includeMainView.lnrFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (!isFilterApplied) {
                        activityBinding.includeMainView.layFilters.setVisibility(View.VISIBLE);
                        activityBinding.includeMainView.imgFilters.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_white_background));
                        activityBinding.includeMainView.imgFilters.setColorFilter(Color.BLACK);
                        isFilterApplied = true;
                    } else {
                        activityBinding.includeMainView.layFilters.setVisibility(View.GONE);
                        activityBinding.includeMainView.imgFilters.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                        activityBinding.includeMainView.imgFilters.setColorFilter(Color.WHITE);
                        isFilterApplied = false;
                    }

                    activityBinding.includeMainView.imgPremium.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                    activityBinding.includeMainView.imgPremium.setColorFilter(Color.WHITE);
                    activityBinding.includeMainView.imgRequest.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                    activityBinding.includeMainView.imgRequest.setColorFilter(Color.WHITE);
                    activityBinding.includeMainView.imgShare.setBackground(ContextCompat.getDrawable(context, R.drawable.circular_icon_dim_background));
                    activityBinding.includeMainView.imgShare.setColorFilter(Color.WHITE);
            }
        });

        activityBinding.includeMainView.rlTopgifters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityBinding.includeMainView.includeBottomTopGifter.tvSendGifts.setVisibility(View.GONE);
                activityBinding.includeMainView.rlTopGiftersList.setVisibility(View.VISIBLE);
                // The page counter and list are reset before fetching, so reopening the panel
                // starts again from page 1 with no leftover entries.
                viewModel.currentPg = 1;
                viewModel.topGiftersList.clear();
                viewModel.getTopGiftersList(context);
            }
        });

        activityBinding.includeMainView.includeBottomTopGifter.imgTopGiftersClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityBinding.includeMainView.includeBottomTopGifter.tvSendGifts.setVisibility(View.GONE);
                activityBinding.includeMainView.rlTopGiftersList.setVisibility(View.GONE);
            }
        });

        activityBinding.includeMainView.imgCameraSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.onSwitchCameraClicked();
            }
        });

        // Ending the stream goes through onBackPressed, so it shows the same confirmation dialog
        // as the back key.
        activityBinding.includeMainView.imgEndlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        activityBinding.includeMainView.lnrPvp.setOnClickListener(view -> {
            viewModel.openPvpDialog();
        });
        activityBinding.includeMainView.includeBottomsheetPvp.imgBottomsheetClose.setOnClickListener(view -> {
            viewModel.showHidePvPBottomSheet();
        });
        activityBinding.includeMainView.includeBottomsheetPvp.tvSelectOpponent.setOnClickListener(view -> {
            // A pvp_time of "0" means no battle length has been chosen; the toast asks for one and
            // nothing else changes.
            if (!viewModel.pvp_time.equalsIgnoreCase("0")) {
                viewModel.pvp_punishment = activityBinding.includeMainView.includeBottomsheetPvp.etPunishment.getText().toString();
                activityBinding.includeMainView.includeBottomsheetPvp.pbPvpGigftersList.setVisibility(View.VISIBLE);
                // The progress bar is shown before observing, and the giftersList observer fills
                // the opponent list when data arrives.
                viewModel.getGiftersList(context).observe(this, giftersList);
                viewModel.showPvPStep2();
            } else {
                Utils.showSimpleToast(context, context.getString(R.string.pls_select_pvptime));
            }
        });
        // The icon's selected state is the mute flag. An unselected tap selects it and shows
        // ic_mute, so muteLocalAudioStream(true) stops sending the local microphone. A second tap
        // reverses both.
        activityBinding.includeMainView.imgMute.setOnClickListener(view -> {
            if (activityBinding.includeMainView.imgMute.isSelected()) {
                activityBinding.includeMainView.imgMute.setSelected(false);
                activityBinding.includeMainView.imgMute.setImageResource(R.drawable.ic_unmute);
            } else {
                activityBinding.includeMainView.imgMute.setSelected(true);
                activityBinding.includeMainView.imgMute.setImageResource(R.drawable.ic_mute);
            }
            viewModel.getmRtcEngine().muteLocalAudioStream(activityBinding.includeMainView.imgMute.isSelected());
        });
    }

    /**
     * This overload takes a request code and returns a boolean, unlike the platform's
     * int-returning checkSelfPermission. When the permission is missing it requests the whole
     * REQUESTED_PERMISSIONS array, not just the one checked, and returns false.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen by itself; only the
        // view model's end-stream dialog can end the broadcast.
        viewModel.endLiveStreamDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PERMISSION_REQ_ID == requestCode) {
            // Indexes 0 to 2 line up with REQUESTED_PERMISSIONS because the request always sends
            // the full array in that order. Denying the camera or the microphone closes the screen;
            // storage write, which recent Android never grants, is not required.
            if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                // Only this path calls initAgora before attaching the user-list observer.
                viewModel.initAgora();
                viewModel.getUserMutableLiveData(context).observe(this, userListUpdateObserver);
            } else {
                // The toast lists all three permissions, but only a denied camera or microphone
                // leads here.
                Toast.makeText(context, "Need permissions " + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "/" +
                        Manifest.permission.RECORD_AUDIO, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Final and created with the activity, so it already exists when init passes it to the view
     * model. Most callbacks only log, and only onUserJoined switches to the UI thread.
     */
    public final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Log.e("onJoinChannelSuccess", "onJoinChannelSuccess" + channel);
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            // The list update has to run on the main thread because LiveData.setValue may only be
            // called there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The joined broadcaster (the PvP opponent) gets a video tile, and its uid lets
                    // pvpUserJoined switch this screen to the battle.
                    viewModel.uid = uid;
                    // The new tile is appended to the view model's list and then re-emitted whole,
                    // which makes userListUpdateObserver refresh the adapter and recompute the
                    // grid.
                    viewModel.getUserArrayList().add(new LiveUserDataModel(viewModel.configModel, uid, false));
                    viewModel.userLiveData.setValue(viewModel.getUserArrayList());
                    viewModel.pvpUserJoined();
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Log.e("watch_live_stream_ada", "inside onUserOffline");
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                // isAblySub keeps the subscription from running twice when several remote streams
                // decode their first frame.
                if (!viewModel.isAblySub) {
                    viewModel.subscribeAbly();
                }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);

            Log.e("watch_live_stream_ada", "inside onConnectionStateChanged" + state + reason);
        }

        public void onConnectionLost() {
            super.onConnectionLost();
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            Log.e("watch_live_stream_ada", "onLeaveChannel" + stats.totalDuration);
            super.onLeaveChannel(stats);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            Log.e("watch_live_stream_ada", "inside onRemoteVideoStateChanged");
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            Log.e("watch_live_stream_ada", "inside onRejoinChannelSuccess");
            // Reports the rejoin using the id of the first entry in the config data list, with
            // false as the second argument.
            viewModel.streamerRejoined(viewModel.configModel.success.data.get(0).id, false);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
        }
    };


    /**
     * A raw Observer, so the value arrives as Object and is cast. Assigning it to userArrayList
     * first means the notify and getSpanSize read the list just emitted.
     */
    public Observer<ArrayList<LiveUserDataModel>> userListUpdateObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            viewModel.userArrayList = (ArrayList<LiveUserDataModel>) o;
            viewModel.goLiveAdapter.notifyDataSetChanged();
            getSpanSize();
        }
    };

    public GridLayoutManager mLayoutManager;

    /**
     * Picks the grid from the tile count. Sizes other than 1 to 4 leave the current layout manager
     * in place. Padding values are in pixels and push the grid down as the count grows.
     */
    public void getSpanSize() {
        switch (viewModel.getUserArrayList().size()) {
            case 1:
                activityBinding.rlGrid.setPadding(0, 0, 0, 0);
                activityBinding.rvVideo.setLayoutManager(new LinearLayoutManager(context));
                break;
            // Two or four tiles share a two-column grid: two fill one row, and four fill two rows
            // of two.
            case 2:
            case 4:
                mLayoutManager = new GridLayoutManager(context, 2);
                activityBinding.rvVideo.setLayoutManager(mLayoutManager);
                activityBinding.rlGrid.setPadding(0, 80, 0, 0);
                break;
            case 3:
                // Three tiles use six spans: positions 0 and 1 take 3 each and share the first row
                // (3+3=6), and position 2 takes all 6, so the third tile spans the full second
                // row.
                mLayoutManager = new GridLayoutManager(context, 6);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position == 0 || position == 1) {
                            return 3;
                        } else if (position == 2) {
                            return 6;
                        } else if (position == 3) {
                            return 3;
                        }
                        return -1;
                    }
                });
                activityBinding.rvVideo.setLayoutManager(mLayoutManager);
                activityBinding.rlGrid.setPadding(0, 120, 0, 0);
                break;
        }
    }

    /**
     * Each emission builds a new adapter over the received list and replaces the old one; the
     * adapter also gets the view model.
     */
    public Observer<ArrayList<PvPGiftersListModel.SuccessBean.DataBean>> giftersList = new Observer<ArrayList<PvPGiftersListModel.SuccessBean.DataBean>>() {
        @Override
        public void onChanged(ArrayList<PvPGiftersListModel.SuccessBean.DataBean> dataBeans) {
            pvPGiftersAdapter = new PvPGiftersAdapter(context, viewModel, dataBeans);
            activityBinding.includeMainView.includeBottomsheetPvp.rvPvpGifterLists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            activityBinding.includeMainView.includeBottomsheetPvp.rvPvpGifterLists.setAdapter(pvPGiftersAdapter);
        }
    };
    public PvPGiftersAdapter pvPGiftersAdapter;


    @Override
    public void onDestroy() {
        try {
            // Clears the static state first so the flags are reset even if the engine teardown
            // below throws. Exceptions are swallowed so super.onDestroy always runs.
            AppConstants.isLive = false;
            strEffectName = "";
            // The channel is left before RtcEngine.destroy frees the engine; agoraService is then
            // set to null.
            viewModel.leaveChannel();
            RtcEngine.destroy();
            viewModel.agoraService = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            // Pairs with subscribeAbly in onResume, so messages are received only while the screen
            // is in the foreground.
            viewModel.unSubscribeAblyServices();
            if (handlerWelcome != null && runnable != null) {
                // Cancelling also hides the welcome text, but isCommentVisible stays false, so
                // onResume posts the timer again.
                activityBinding.includeMainView.tvMainMsg.setVisibility(View.GONE);
                handlerWelcome.removeCallbacks(runnable);
            }
            strEffectName = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        try {
            // removeCallbacks comes before the new post so only one copy of the runnable is ever
            // queued. The full 10 s then restarts from the moment of resuming.
            if (handlerWelcome != null && runnable != null && !viewModel.isCommentVisible) {
                handlerWelcome.removeCallbacks(runnable);
                handlerWelcome.postDelayed(runnable, 10000);
            }
            viewModel.subscribeAbly();
        } catch (Exception e) {
        }
        super.onResume();
    }

    /**
     * A visible-start counter: for this activity alone it moves from 0 to 1 in onStart and back to
     * 0 in onStop, which marks the move to and from the foreground.
     */
    private int activityReferences = 0;
    /**
     * Recorded in onStop. During a rotation it is true, so the stop and the following start skip
     * turning media off and on.
     */
    private boolean isActivityChangingConfigurations = false;

    @Override
    public void onStart() {
        try {
            // Exceptions are swallowed here, so a missing engine leaves media untouched and
            // super.onStart still runs.
            if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                // App enters foreground
                viewModel.agoraService.mRtcEngine.enableVideo();
                viewModel.agoraService.mRtcEngine.enableAudio();
            }
        } catch (Exception e) {
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            // Read before the decrement so a stop caused by a configuration change keeps audio and
            // video running.
            isActivityChangingConfigurations = isChangingConfigurations();
            if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                // App enters background
                Log.e("LiveActivity", "App enters background");
                viewModel.agoraService.mRtcEngine.disableAudio();
                viewModel.agoraService.mRtcEngine.disableVideo();
                strEffectName = "";
            }
        } catch (Exception e) {
            // If turning off the engine throws, the screen shows the permissions message and
            // closes instead of staying open with the engine state unknown.
            Utils.showSimpleToast(context, "Need permissions " + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "/" +
                    Manifest.permission.RECORD_AUDIO);
            finish();
        }
        super.onStop();
    }

    /**
     * Starts false to match layFilters being hidden; only the filters button changes it.
     */
    public boolean isFilterApplied = false;

    @Override
    public void onTaskCompleted() {
        // Called back through resetGoLiveInterface, this attaches the user-list observer again so
        // later list changes update the grid.
        viewModel.getUserMutableLiveData(context).observe(this, userListUpdateObserver);
    }
}
