/*
 * Runs one side of a one-to-one video call, as caller (role 0) or callee (role 1, the default),
 * using parameters passed in the starting Intent. The call moves from a ringing screen through
 * permission checks and, for the callee, an accept or reject request to the server. It then sets
 * up the RTC engine, joins the channel and attaches the remote video once the other side's first
 * frame is decoded. While connected, the caller pays a base cost on connect and a top-up near the
 * end of each period counted by a CountDownTimer. The exit paths share the handler, the ringing
 * player and mCallEnd, and go through endCall, missedCall and finish, alone or together.
 */
package com.landelio.jaldilive.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityVideoChatViewBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.chat.GenerateChatOrder;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.ChatWebSocketService;
import com.landelio.jaldilive.services.NetworkChangeReceiver;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.VideoCallViewModel;

import com.landelio.jaldilive.utils.RequestParamsBuilder;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import io.github.sac.Ack;
import io.github.sac.Emitter;
import io.github.sac.Socket;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCallActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = VideoCallActivity.class.getSimpleName();

    /**
     * Request code for the single permission request; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private static final int PERMISSION_REQ_ID = 22;

    /**
     * Requested as one batch whenever any of them is missing. The order matters: initUI checks
     * indexes 0, 1 and 2 in turn, while onRequestPermissionsResult reads only results 0 and 1. So
     * audio and camera decide whether the call goes on, and storage does not.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    private Context mContext;
    private CustomPBar customPBar;

    private FrameLayout mLocalContainer;
    private RelativeLayout mRemoteContainer;

    private RelativeLayout lytCallView;
    private RelativeLayout lytVideoView;

    private ImageView mMuteBtn;
    private AppCompatImageView mHangupBtn, mAcceptBtn;
    /**
     * Pulsing rings shown while ringing. They start in onStart and stop on any button click, when
     * the remote user joins, and in onStop.
     */
    private PulseAnimator mAnimator;

    /**
     * 0 marks the caller and 1 the callee. Any other value fails both isCaller and isCallee, and
     * each check then falls to whatever else branch it has.
     */
    private int mRole;

    /**
     * Null until initEngineAndJoinChannel runs. For the caller that happens after permissions are
     * granted; for the callee, only after the server accepts the answer.
     */
    private RtcEngine mRtcEngine;
    private boolean mMuted;

    /**
     * Local camera canvas. Its view lives in mLocalContainer until onLocalContainerClick swaps it
     * into mRemoteContainer. endCall detaches and nulls it, and onPause/onResume use its presence
     * to decide whether to toggle local capture.
     */
    private VideoCanvas mLocalVideo;
    /**
     * Canvas of the one remote user shown. When it is non-null, setupRemoteVideo ignores later
     * decode callbacks and onRemoteUserLeft compares the leaving uid against it.
     */
    private VideoCanvas mRemoteVideo;

    /**
     * callChannelName names the RTC channel, the call record sent in every server request, and the
     * socket channel that carries gift messages.
     */
    private String userName, callChannelName = "", calleeImage, callerImage;
    private String callToken = "";
    private int otherUserId;
    private String callAppID = "";

    /**
     * Set true when the remote user joins or its first frame is decoded, and never reset in this
     * class, so it means "connected". missedCall receives it to choose endCall over updateCall,
     * and onDestroy leaves the channel only when it is set. Once it is set, rejected or missed
     * broadcasts are ignored.
     */
    private boolean mCallEnd = false;

    private final boolean isFront = true;

    /**
     * Looping ring player for the current role; stopRinging stops, releases and nulls it.
     */
    private MediaPlayer mPlayer;

    /**
     * Counts one paid period for the caller. It is built in initUI, started when remote video
     * attaches, and restarted after each successful top-up charge.
     */
    private CountDownTimer countDownTimer;
    private TextView tvTimeLeft;
    private BroadcastReceiver mNetworkReceiver;

    /**
     * Socket channel named after the call channel. Gift messages arrive on it and it is handed to
     * the view model; it stays null when no socket channel could be created.
     */
    private Socket.Channel giftUpdateChannel;
    private ActivityVideoChatViewBinding binding;
    private VideoCallViewModel viewModel;

    /**
     * Reads the call parameters from the Intent and subscribes to the gift channel before building
     * the view model that needs it. initUI then sets up ringing, permissions, timers and the
     * network receiver, and last the gift panel tabs are wired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns the screen on when the activity shows, so an incoming call is visible. API 27 and
        // later use the Activity method; older versions use the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // FLAG_SECURE keeps the call window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityVideoChatViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_loading));

        Intent i = getIntent();
        // Absent extras give null strings, user id 0 and role 1, so a launch without a role is
        // handled as the callee.
        callChannelName = i.getStringExtra("key-calling-channel");
        callToken = i.getStringExtra("key-calling-token");
        callAppID = i.getStringExtra("key-calling-app-id");
        otherUserId = i.getIntExtra("key-calling-user-id", 0);

        mRole = i.getIntExtra("key-calling-role", 1);
        userName = i.getStringExtra("key-calling-username");
        callerImage = i.getStringExtra("key_calling_caller_image");
        calleeImage = i.getStringExtra("key_calling_callee_image");


        // Must run before the view model is constructed, since the channel it creates is passed
        // in. Any exception leaves giftUpdateChannel null, and the view model receives null.
        try {
            createChannelAndSubscribe();
        } catch (Exception e) {
            e.getMessage();
        }

        viewModel = new VideoCallViewModel(mContext, binding, giftUpdateChannel, otherUserId, callChannelName, isCaller());
        viewModel.getAllGiftsApi();

        initUI();

        // The classic tab is always shown and the add-coins link hidden. The VIP tab and its
        // divider appear only when cached VIP gifts exist; the special tab keeps its layout
        // visibility.
        binding.lnrGiftsArea.findViewById(R.id.lnr_classic).setVisibility(View.VISIBLE);
        binding.lnrGiftsArea.findViewById(R.id.tv_addCoins).setVisibility(View.GONE);
        if (SingletonUserInfo.getInstance().getClassesGifts().size() > 0) {
            binding.lnrGiftsArea.findViewById(R.id.lnr_classic).setVisibility(View.VISIBLE);
        }
        if (SingletonUserInfo.getInstance().getVipGifts().size() > 0) {
            binding.lnrGiftsArea.findViewById(R.id.view_pipe).setVisibility(View.VISIBLE);
            binding.lnrGiftsArea.findViewById(R.id.lnr_vip).setVisibility(View.VISIBLE);
        }

        // Each tab click loads that category into the gift grid and marks the tab active at full
        // opacity, dropping the other two to half. Clicking a tab whose cached list is empty
        // changes nothing.
        binding.lnrGiftsArea.findViewById(R.id.lnr_classic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonUserInfo.getInstance().getClassesGifts().size() > 0) {
                    viewModel.bindGiftData("classic");
                    binding.lnrGiftsArea.findViewById(R.id.lnr_classic).setAlpha(1);
                    binding.lnrGiftsArea.findViewById(R.id.lnr_special).setAlpha(.5f);
                    binding.lnrGiftsArea.findViewById(R.id.lnr_vip).setAlpha(.5f);
                }

            }
        });
        binding.lnrGiftsArea.findViewById(R.id.lnr_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonUserInfo.getInstance().getVipGifts().size() > 0) {
                    viewModel.bindGiftData("vip");
                    binding.lnrGiftsArea.findViewById(R.id.lnr_classic).setAlpha(.5f);
                    binding.lnrGiftsArea.findViewById(R.id.lnr_special).setAlpha(.5f);
                    binding.lnrGiftsArea.findViewById(R.id.lnr_vip).setAlpha(1);
                }
            }
        });
        binding.lnrGiftsArea.findViewById(R.id.lnr_special).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SingletonUserInfo.getInstance().getSpecialGifts().size() > 0) {
                    viewModel.bindGiftData("special");
                    binding.lnrGiftsArea.findViewById(R.id.lnr_classic).setAlpha(.5f);
                    binding.lnrGiftsArea.findViewById(R.id.lnr_special).setAlpha(1);
                    binding.lnrGiftsArea.findViewById(R.id.lnr_vip).setAlpha(.5f);
                }
            }
        });

        // Opens the gift panel only while the sticker view is not visible.
        binding.btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.imgGifStickers.getVisibility() != View.VISIBLE) {
                    binding.lnrGiftsArea.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.lnrGiftsArea.findViewById(R.id.img_gift_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.lnrGiftsArea.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Releases what the call held: the channel (only if connected), the countdown, the RTC engine,
     * the gift subscription and the network receiver. The static reconnecting label is cleared
     * only if it still points at this activity's view; a reference set by another instance of this
     * screen is kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCallEnd) {
            leaveChannel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // RtcEngine.destroy is a static call and runs whether or not this activity created an
        // engine.
        RtcEngine.destroy();
        if (giftUpdateChannel != null)
            giftUpdateChannel.unsubscribe();
        unregisterNetworkChanges();
        if (handler != null)
            handler = null;
        if (tvReconnecting == findViewById(R.id.tvReconnecting))
            tvReconnecting = null;

    }

    /**
     * Back first closes the gift panel. With the panel hidden, it asks before ending the call
     * instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.lnrGiftsArea.getVisibility() == View.VISIBLE) {
            binding.lnrGiftsArea.setVisibility(View.GONE);
        } else {
            openEndCallAlert();
        }
    }

    /**
     * Hang-up handler that takes a View. It reports a connected-call end with a reason naming who
     * hung up, then tears down media at once without waiting for the server. The screen closes
     * when missedCall's request succeeds.
     */
    public void onCallClicked(View view) {
        if (isCallee()) {
            missedCall(true, "Call disconnected by " + userName + " id: " + otherUserId);
        } else {
            missedCall(true, "Disconnected by caller id: " + SingletonUserInfo.getInstance().getUserDetails().id);
        }
        endCall();

    }

    public void onSwitchCameraClicked(View view) {
        mRtcEngine.switchCamera();
    }

    public void onLocalAudioMuteClicked(View view) {
        mMuted = !mMuted;
        // Stops/Resumes sending the local audio stream.
        mRtcEngine.muteLocalAudioStream(mMuted);
        int res = mMuted ? R.drawable.btn_mute : R.drawable.btn_unmute;
        mMuteBtn.setImageResource(res);
    }

    /**
     * Calling switchView on both canvases swaps them between the two containers. Without a remote
     * canvas only the local view moves, because removeFromParent returns null and switchView then
     * does nothing.
     */
    public void onLocalContainerClick(View view) {
        switchView(mLocalVideo);
        switchView(mRemoteVideo);
    }

    /**
     * Handles the accept and hang-up buttons; any click first stops the ringing pulse.
     */
    @Override
    public void onClick(View view) {
        if (mAnimator != null) {
            mAnimator.stopAnimations();
        }
        int id = view.getId();
        if (id == R.id.accept_call_btn) {
            answerCall(true);
        } else if (id == R.id.hang_up_btn) {
            // The caller passes mCallEnd, so a hang-up while still ringing is reported through
            // updateCall and one after connecting through endCall. Media is not torn down here;
            // the screen closes when the server confirms.
            if (isCaller()) {
                missedCall(mCallEnd, "Call disconnected by " + userName + " id: " + otherUserId);
            } else if (isCallee()) {
                // Before connecting, the callee's hang-up is sent as a rejection through
                // acceptCall; after connecting it is reported as an ended call.
                if (mCallEnd) {
                    missedCall(true, "Missed call by caller id: " + SingletonUserInfo.getInstance().getUserDetails().id);
                } else {
                    answerCall(false);
                }
            }
        }
    }

    /**
     * Cancels both pending timeouts and stops the ring before closing. Nulling the handler makes
     * the null-guarded removals in missedCall, answerCall, onFirstRemoteVideoDecoded and onDestroy
     * skip from then on.
     */
    @Override
    public void finish() {
        if (handler != null) {
            handler.removeCallbacks(updateProgressAction);
            handler.removeCallbacks(callDisconnected);
            handler = null;
        }
        stopRinging();

        super.finish();
    }

    private void showSampleLogs() {

    }

    /**
     * Only the audio and camera results decide; the storage result is not read. On grant only the
     * caller joins now, since the callee joins after accepting, and the ring is stopped and
     * restarted so the old player is released first. On denial a toast lists the permissions and
     * the screen closes without any server call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQ_ID) {
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (isCaller()) {
                    initEngineAndJoinChannel();
                    stopRinging();
                    startRinging();
                }
            } else {
                showLongToast("Need permissions " + Manifest.permission.RECORD_AUDIO +
                        "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                finish();
            }
        }
    }

    /**
     * Posts the toast through runOnUiThread so it can be called from any thread.
     */
    private void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns true when the permission is already granted. Otherwise it requests the whole
     * REQUESTED_PERMISSIONS set, not just this one, and returns false. In initUI's && chain that
     * stops at the first missing permission, so a single request is raised.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    /**
     * Binds views and shows the ringing layout, then sets up the role's buttons, images and caller
     * timeout. It checks permissions and schedules the caller's join, starts ringing, builds the
     * paid-period countdown and registers the network receiver. It relies on the intent fields
     * read in onCreate.
     */
    private void initUI() {
        mLocalContainer = findViewById(R.id.local_video_view_container);
        mRemoteContainer = findViewById(R.id.remote_video_view_container);

        lytCallView = findViewById(R.id.lytCallView);
        lytVideoView = findViewById(R.id.lytVideoView);
        tvReconnecting = findViewById(R.id.tvReconnecting);

        mMuteBtn = findViewById(R.id.btn_mute);

        tvTimeLeft = findViewById(R.id.tvTimeLeft);

        TextView userNameView = findViewById(R.id.tvUserName);
        userNameView.setText(userName);
        ImageView peerImageView = findViewById(R.id.peer_image);
        ImageView ivUserBackImage = findViewById(R.id.ivUserBackImage);

        Intent i = getIntent();

        mHangupBtn = findViewById(R.id.hang_up_btn);
        mHangupBtn.setVisibility(View.VISIBLE);
        mHangupBtn.setOnClickListener(this);

        TextView callRole = findViewById(R.id.call_role);

        mAcceptBtn = findViewById(R.id.accept_call_btn);

        // Re-reads the role from the Intent with the same default, so it matches the value set in
        // onCreate.
        mRole = i.getIntExtra("key-calling-role", 1);

        // Every call starts on the ringing layout. The video layout is shown on a successful
        // accept, on user join or on the first remote frame.
        lytVideoView.setVisibility(View.GONE);
        lytCallView.setVisibility(View.VISIBLE);


        // The callee puts calleeImage behind and callerImage in the round peer view; the caller
        // swaps the two.
        if (isCallee()) {
            callRole.setText(R.string.receiving_call);

            mAcceptBtn.setVisibility(View.VISIBLE);
            tvTimeLeft.setVisibility(View.GONE);
            mAcceptBtn.setOnClickListener(this);

            ImageUtils.loadUrlViaGlide(mContext, calleeImage, ivUserBackImage);
            ImageUtils.loadUrlViaGlide(mContext, callerImage, peerImageView);
        } else if (isCaller()) {
            callRole.setText(R.string.calling_out);
            mAcceptBtn.setVisibility(View.GONE);
            tvTimeLeft.setVisibility(View.VISIBLE);

            ImageUtils.loadUrlViaGlide(mContext, callerImage, ivUserBackImage);
            ImageUtils.loadUrlViaGlide(mContext, calleeImage, peerImageView);

            // Caller's no-answer limit: after 30000 ms, updateProgressAction reports an
            // unconnected call and ends it. setupRemoteVideo, missedCall and answerCall cancel it,
            // and removing first keeps only one copy pending.
            handler.removeCallbacks(updateProgressAction);
            handler.postDelayed(updateProgressAction, 30000L); // 30 second
        }

        mAnimator = new PulseAnimator(findViewById(R.id.anim_layer_1), findViewById(R.id.anim_layer_2), findViewById(R.id.anim_layer_3));

        // All three permissions must already be held to join from here. Otherwise the caller joins
        // from onRequestPermissionsResult.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {

            if (isCaller()) {
                // The caller joins one second later on the main thread. The ring is restarted only
                // if a player exists but has stopped; if permission handling already cleared the
                // player, nothing is replayed.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initEngineAndJoinChannel();
                        if (mPlayer != null && !mPlayer.isPlaying()) {
                            stopRinging();
                            startRinging();
                        }
                    }
                }, 1000);

            }
        }

        // Ringing starts here for both roles, even while permissions are still being requested.
        startRinging();


        // One paid period lasts videoCallTopUpTime minutes with one-second ticks; for example, 5
        // minutes gives 5 × 60 × 1000 = 300000 ms. The timer is only built here; setupRemoteVideo
        // starts it for the caller.
        countDownTimer = new CountDownTimer(AppConstants.videoCallTopUpTime * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows whole minutes and the leftover seconds. For 125000 ms that is 2 minutes
                // and 125 − 120 = 5 seconds, so "2 min, 5 sec".
                tvTimeLeft.setText("Time Left " + String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ));

                // In the last minute, when the leftover seconds equal callCostReminderTime, the
                // phone vibrates for 300 ms and a toast warns that the next period's coins will be
                // charged.
                if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) == 0 && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) == AppConstants.callCostReminderTime) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(300);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, AppConstants.topUpVideoCallCost + " coins for a further " + AppConstants.videoCallTopUpTime + " minutes will be deducted after 30 sec", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                // At 3 seconds left in the last minute, the next period is paid for. The balance
                // check uses the cached wallet. Enough coins triggers a top-up charge whose
                // success restarts this timer; too few ends the call as an insufficient-balance
                // disconnect.
                if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) == 0 && TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) == 3) {

                    int userCoinBalance = SingletonUserInfo.getInstance().getUserDetails().coins;
                    int topUpCost = AppConstants.topUpVideoCallCost;

                    if (userCoinBalance >= topUpCost) {
                        deductCoinForVideoCall(topUpCost);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showSimpleToast(mContext, "Insufficient coin balance, please recharge");
                            }
                        });
                        missedCall(true, "Disconnected by insufficient balance id: " + SingletonUserInfo.getInstance().getUserDetails().id);
                        endCall();

                    }

                }
            }

            // Expiry itself does nothing; the charge-or-end decision is made on the 3-second tick.
            public void onFinish() {


            }
        };

        // Registered for connectivity broadcasts here and unregistered in onDestroy.
        mNetworkReceiver = new NetworkChangeReceiver();
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


    }

    private boolean isCallee() {
        return mRole == 1;
    }

    private boolean isCaller() {
        return mRole == 0;
    }

    private MediaPlayer playCalleeRing() {
        return startRinging(R.raw.basic_tones);
    }

    private MediaPlayer playCallerRing() {
        return startRinging(R.raw.basic_ring);
    }

    /**
     * Stores a new looping player for the current role in mPlayer. The callee gets basic_tones and
     * the caller basic_ring; no player is created when the role is neither.
     */
    private void startRinging() {
        if (isCallee()) {
            mPlayer = playCalleeRing();
        } else if (isCaller()) {
            mPlayer = playCallerRing();
        }
    }

    /**
     * Creates the player for the raw resource, loops it and starts it. The returned player is
     * released later by stopRinging.
     */
    private MediaPlayer startRinging(int ring) {
        MediaPlayer mp = MediaPlayer.create(this, ring);
        mp.setLooping(true);
        mp.start();

        return mp;
    }

    /**
     * Stops only if playing, always releases, then nulls mPlayer so a second call does nothing.
     */
    private void stopRinging() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();

            mPlayer = null;
        }
    }


    /**
     * Builds the engine with the app id from the Intent and mRtcEventHandler for callbacks. Any
     * failure is logged and rethrown unchecked, with the stack trace in the message.
     */
    private void initializeEngine() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), callAppID, mRtcEventHandler);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Turns on video and encodes at 640x360 and 15 fps, with the orientation fixed to portrait.
     */
    private void setupVideoConfig() {
        mRtcEngine.enableVideo();

        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                io.agora.rtc.video.VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /**
     * The local preview SurfaceView goes into the small container and is marked as a media
     * overlay, so it draws above the remote surface.
     */
    private void setupLocalVideo() {
        FrameLayout container = mLocalContainer;
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        surface.setZOrderMediaOverlay(true);
        container.addView(surface);
        mLocalVideo = new VideoCanvas(surface, io.agora.rtc.video.VideoCanvas.RENDER_MODE_HIDDEN, 0);
        mRtcEngine.setupLocalVideo(mLocalVideo);
    }

    /**
     * An empty token, or one equal to that literal, is replaced by null before joining the channel
     * named in the Intent.
     */
    private void joinChannel() {
        String token = callToken;
        if (TextUtils.isEmpty(token) || TextUtils.equals(token, "#YOUR ACCESS TOKEN#")) {
            token = null; // default, no token
        }

        mRtcEngine.joinChannel(token, callChannelName, "Extra Optional Data", 0);
    }

    /**
     * Runs on the first decoded remote frame. It cancels the caller's no-answer timeout before the
     * one-remote check. The remote view then goes into whichever container the local view is not
     * in, so a swapped layout stays consistent. Only the first attach starts the countdown and
     * charges the caller the base cost; later calls return early without charging.
     */
    private void setupRemoteVideo(int uid) {
        handler.removeCallbacks(updateProgressAction);

        ViewGroup parent = mRemoteContainer;
        if (parent.indexOfChild(mLocalVideo.view) > -1) {
            parent = mLocalContainer;
        }

        // Only one remote video view is supported.
        if (mRemoteVideo != null) {
            return;
        }

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // A remote view placed in the small container must draw above the local one, so it gets
        // the overlay flag.
        surface.setZOrderMediaOverlay(parent == mLocalContainer);
        parent.addView(surface);
        mRemoteVideo = new io.agora.rtc.video.VideoCanvas(surface, io.agora.rtc.video.VideoCanvas.RENDER_MODE_HIDDEN, uid);
        mRtcEngine.setupRemoteVideo(mRemoteVideo);

        if (isCaller()) {

            if (countDownTimer != null)
                countDownTimer.start();
            deductCoinForVideoCall(AppConstants.baseVideoCallCost);

        }

    }

    /**
     * Acts only when the leaving uid is the displayed remote user. It stops the paid countdown and
     * closes the screen. The channel is left in onDestroy, because mCallEnd is already true once a
     * remote view exists.
     */
    private void onRemoteUserLeft(int uid) {
        if (mRemoteVideo != null && mRemoteVideo.uid == uid) {
            removeFromParent(mRemoteVideo);
            // Destroys remote view
            mRemoteVideo = null;

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            finish();

        }
    }

    /**
     * Returns the group the canvas view was removed from, which switchView uses to pick the other
     * container. Returns null for a null canvas or a view with no parent.
     */
    private ViewGroup removeFromParent(VideoCanvas canvas) {
        if (canvas != null) {
            ViewParent parent = canvas.view.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(canvas.view);
                return group;
            }
        }
        return null;
    }

    /**
     * Moves the view to the opposite container and sets the overlay flag, so whichever view ends
     * up in the small local container draws on top. A view whose parent is neither container is
     * removed and stays detached.
     */
    private void switchView(VideoCanvas canvas) {
        ViewGroup parent = removeFromParent(canvas);
        if (parent == mLocalContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(false);
            }
            mRemoteContainer.addView(canvas.view);
        } else if (parent == mRemoteContainer) {
            if (canvas.view instanceof SurfaceView) {
                ((SurfaceView) canvas.view).setZOrderMediaOverlay(true);
            }
            mLocalContainer.addView(canvas.view);
        }
    }

    /**
     * Does nothing when no engine was created.
     */
    private void leaveChannel() {
        if (mRtcEngine != null)
            mRtcEngine.leaveChannel();
    }

    /**
     * Created during field initialization on the activity's thread, so its runnables run on the UI
     * thread; finish nulls it.
     */
    private Handler handler = new Handler();

    /**
     * No-answer timeout posted by initUI for the caller. It reports an unconnected call, so
     * missedCall uses updateCall.
     */
    private final Runnable updateProgressAction = new Runnable() {
        public void run() {
            missedCall(false, "Missed call by caller id:" + SingletonUserInfo.getInstance().getUserDetails().id);
            endCall();
        }
    };

    /**
     * Posted for 20 seconds when the remote user drops, and cancelled by the next first-frame
     * decode. It reports a connected call ending.
     */
    private final Runnable callDisconnected = new Runnable() {
        public void run() {
            missedCall(true, "Missed call by caller id:" + SingletonUserInfo.getInstance().getUserDetails().id);
            endCall();

        }
    };


    /**
     * Reports the end of the call and closes the screen once the server confirms. isCallConnected
     * picks the endCall mutation or the updateCall query, and both send the channel and reason. On
     * failure or a negative answer only a toast appears and the screen stays open. The no-answer
     * timeout is cancelled first so it cannot send a second report.
     */
    private void missedCall(boolean isCallConnected, String reason) {
        if (handler != null)
            handler.removeCallbacks(updateProgressAction);

        customPBar.showProgressBar();
        String graphQLAPIQuery;
        if (isCallConnected) {
            graphQLAPIQuery = "mutation endCall($data: JSON) { endCall(data: $data) { status success  }}";
        } else {
            graphQLAPIQuery = "query updateCall($data: JSON) { updateCall(data: $data) { status success  }}";
        }

        // data
        JsonObject data = new JsonObject();
        data.addProperty("channel", callChannelName);
        data.addProperty("reason", reason);

        MiscUtils.getWebService(mContext).videoCallAction(new RequestHelper(graphQLAPIQuery, data, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            @Override
            public void onResponseFailure(int errorCode, String error_msg) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, error_msg);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                customPBar.hideProgressBar();
                // Success needs status true plus a success payload. An error payload shows its
                // message; anything else shows a generic message.
                if (apiResponse.body().status && apiResponse.body().success != null) {

                    // hang up
                    finish();

                } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                    Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Sends the callee's accept or reject through acceptCall, after cancelling the no-answer
     * timeout. On success, an accept switches to the video layout, stops the ring and joins the
     * channel; a reject closes the screen.
     */
    private void answerCall(boolean isAccepted) {
        if (handler != null)
            handler.removeCallbacks(updateProgressAction);

        String graphQLAPIQuery = "query acceptCall($data: JSON) { acceptCall(data: $data) { status success  }}";

        // data
        JsonObject data = RequestParamsBuilder.createParams(customPBar);

        if (isAccepted) {
            data.addProperty("action", "accept");
        } else {
            data.addProperty("action", "reject");
        }
        data.addProperty("channel", callChannelName);

        MiscUtils.getWebService(mContext).videoCallAction(new RequestHelper(graphQLAPIQuery, data, mContext).getApiRequestWithoutDeviceInfo()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            @Override
            public void onResponseFailure(int errorCode, String error_msg) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, error_msg);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> apiResponse) {
                customPBar.hideProgressBar();
                if (apiResponse.body().status && apiResponse.body().success != null) {

                    if (isAccepted) {
                        lytVideoView.setVisibility(View.VISIBLE);
                        lytCallView.setVisibility(View.GONE);
                        stopRinging();
                        initEngineAndJoinChannel();
                    } else {
                        finish();
                    }

                } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                    Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Each callback posts its work with runOnUiThread because it touches views and activity state.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    lytVideoView.setVisibility(View.VISIBLE);
                    lytCallView.setVisibility(View.GONE);
                    tvReconnecting.setVisibility(View.GONE);

                    if (handler != null) {
                        handler.removeCallbacks(callDisconnected);
                    }
                    setupRemoteVideo(uid);
                    mCallEnd = true;

                }
            });

        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        // The other side joined the channel. This stops the pulse and the ring, shows video,
        // routes audio to the speaker and marks the call connected. The caller configures and
        // starts local video only now; the callee did so before joining.
        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAnimator != null)
                        mAnimator.stopAnimations();
                    lytCallView.setVisibility(View.GONE);
                    lytVideoView.setVisibility(View.VISIBLE);
                    stopRinging();
                    mRtcEngine.setEnableSpeakerphone(true);
                    mCallEnd = true;

                    if (isCaller()) {
                        setupVideoConfig();
                        setupLocalVideo();
                    }
                }
            });

        }

        // A dropped connection shows the reconnecting label and a dialog instead of ending the
        // call. Any other offline reason is handled as the remote user leaving.
        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (reason == io.agora.rtc.Constants.USER_OFFLINE_DROPPED) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "Poor Connection", Toast.LENGTH_SHORT).show();

                                // The callee gets an info-only dialog, chosen by passing true. The
                                // caller gets the 20-second callDisconnected timeout plus a dialog
                                // offering to end now.
                                if (isCallee()) {
                                    internetAlertPopup(userName + " has been disconnected due to poor internet connection, please wait while he is connecting", true);

                                } else {
                                    handler.removeCallbacks(callDisconnected);
                                    handler.postDelayed(callDisconnected, 20000); // 20 seconds
                                    internetAlertPopup(userName + " has been disconnected due to poor internet connection, do you want to retry? call will automatically disconnect after 20 second", false);
                                }

                            }
                        });
                        tvReconnecting.setVisibility(View.VISIBLE);

                    } else {
                        onRemoteUserLeft(uid);
                    }

                }
            });

        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
        }

    };

    private static TextView tvReconnecting;

    /**
     * Static, so it can be called without an activity reference. It touches only the label bound
     * by the latest initUI. It does nothing before one exists or after onDestroy clears it; true
     * hides the label and false shows it with a message.
     */
    public static void checkOnlineOffLine(boolean state) {
        if (tvReconnecting == null) {
            return;
        }
        if (state) { // Online

            tvReconnecting.setVisibility(View.GONE);

        } else { // OffLine

            tvReconnecting.setVisibility(View.VISIBLE);
            tvReconnecting.setText("Connection lost trying connecting...");
        }
    }

    /**
     * Confirming tears down media first and then reports. endCall does not touch mCallEnd, so it
     * still tells missedCall whether the call had connected. Cancel leaves everything as it is.
     */
    private void openEndCallAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog);
        builder.setTitle("Call End").setMessage("Are you sure you want to end call?").setPositiveButton("End Call", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                endCall();
                if (isCaller()) {
                    missedCall(mCallEnd, "Disconnected by caller id: " + SingletonUserInfo.getInstance().getUserDetails().id);
                } else {
                    missedCall(mCallEnd, "Disconnected by caller id: " + otherUserId);
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });
        builder.show();
    }

    /**
     * true gives an info-only dialog and is passed for the callee. false adds an End Call button
     * that tears down media and reports a connected call ending.
     */
    private void internetAlertPopup(String msg, boolean fromCaller) {
        if (fromCaller) { // callee Alert
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog);
            builder.setTitle("Internet Connection").setMessage(msg).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                }
            });
            builder.show();
        } else { // caller Alert
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog);
            builder.setTitle("Internet Connection").setMessage(msg).setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                }
            }).setNegativeButton("End Call", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    endCall();


                    missedCall(true, "Disconnected by caller id: " + SingletonUserInfo.getInstance().getUserDetails().id);
                }

            });
            builder.show();
        }
    }


    /**
     * Charges coinToDeduct from the coin wallet through a generateOrder mutation. On success, the
     * cached wallet is updated from the first returned order and a profile refresh is flagged. A
     * server error payload ends the call as an insufficient-balance disconnect.
     */
    public void deductCoinForVideoCall(int coinToDeduct) {
        String graphQLAPIQuery = "mutation generateOrder($data: orderParams) {generateOrder(data: $data) {status success {data { _id userId type paymentGateway paymentMode cost platform status wallet } code message } error {code message} }}";
        JsonObject data = RequestParamsBuilder.createParams("type", "videoCall", "paymentGateway", "call");
        data.addProperty("paymentMode", "online");
        data.addProperty("cost", coinToDeduct);
        data.addProperty("platform", "android");
        data.addProperty("status", "success");
        data.addProperty("wallet", "coins");

        MiscUtils.getWebService(mContext).generateChatOrder(new RequestHelper(graphQLAPIQuery, data, mContext).getApiRequestData()).enqueue(new RestCallBack<GenerateChatOrder>(mContext, false) {
            @Override
            public void onResponseFailure(int errorCode, String error_msg) {
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, error_msg);
            }

            @Override
            public void onResponseSuccess(Response<GenerateChatOrder> apiResponse) {

                if (apiResponse.body().status && apiResponse.body().success != null) {

                    AppConstants.REFRESH_PROFILE = true;
                    SingletonUserInfo.getInstance().updateUserWallet(apiResponse.body().success.data.get(0).wallet.coins, apiResponse.body().success.data.get(0).wallet.cash);
                    // Which charge this was is known only by comparing the amount with
                    // topUpVideoCallCost. A match cancels and restarts the countdown, starting a
                    // fresh full period.
                    if (coinToDeduct == AppConstants.topUpVideoCallCost) { // top up cost
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer.start();
                        }

                    }
                } else if (!apiResponse.body().status && apiResponse.body().error != null) {
                    missedCall(true, "Disconnected by insufficient balance id: " + SingletonUserInfo.getInstance().getUserDetails().id);
                    endCall();
                    Utils.showSimpleToast(mContext, apiResponse.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });


    }

    /**
     * Local capture is paused only once local video is set up. The call-status receiver is
     * unregistered here, so broadcasts sent while paused are not received.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mRtcEngine != null && mLocalVideo != null) {
            mRtcEngine.enableLocalVideo(false);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Mirrors onPause: resumes local capture and registers for "videoCallMissedRejected"
     * broadcasts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRtcEngine != null && mLocalVideo != null) {
            mRtcEngine.enableLocalVideo(true);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("videoCallMissedRejected"));
    }

    /**
     * mAnimator exists by now because initUI runs in onCreate, and startAnimations ignores repeat
     * calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        mAnimator.startAnimations();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAnimator.stopAnimations();
    }

    /**
     * Handles call-status broadcasts keyed by payloadData. Before the call connects,
     * "callRejected" or "missedCall" tears down media and closes without a server call. Once
     * connected, only the toast shows.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String status = intent.getStringExtra("payloadData");
                    if (status.equalsIgnoreCase("callRejected")) {
                        //Call Decline
                        Toast.makeText(mContext, "Call Decline", Toast.LENGTH_SHORT).show();

                        if (!mCallEnd) {
                            endCall();
                            finish();
                        }

                    } else if (status.equalsIgnoreCase("missedCall")) {

                        Toast.makeText(mContext, "Missed Call", Toast.LENGTH_SHORT).show();

                        if (!mCallEnd) {
                            endCall();
                            finish();
                        }

                    }
                }
            });

        }
    };

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that case is caught and printed.
     */
    public void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local teardown only: detaches and drops both video views, leaves the channel, stops the
     * countdown and unsubscribes from gifts. It neither tells the server nor closes the screen, so
     * callers pair it with missedCall or finish.
     */
    private void endCall() {
        removeFromParent(mLocalVideo);
        mLocalVideo = null;

        removeFromParent(mRemoteVideo);
        mRemoteVideo = null;

        leaveChannel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (giftUpdateChannel != null)
            giftUpdateChannel.unsubscribe();
    }

    /**
     * The engine must exist before video setup and the join. The callee prepares local video
     * before joining; the caller does it in onUserJoined once the other side arrives.
     */
    private void initEngineAndJoinChannel() {
        initializeEngine();
        if (isCallee()) {
            setupVideoConfig();
            setupLocalVideo();
        }
        joinChannel();
    }

    /**
     * Three ring layers pulse with start offsets of 0, 1000 and 2000 ms.
     */
    public class PulseAnimator {
        public final View layer1;
        public final View layer2;
        public final View layer3;

        public final Animation animation1;
        public final Animation animation2;
        public final Animation animation3;

        /**
         * Keeps startAnimations from restarting running animations; stopAnimations resets it.
         */
        public boolean started = false;

        public PulseAnimator(View layer1, View layer2, View layer3) {
            this.layer1 = layer1;
            this.layer2 = layer2;
            this.layer3 = layer3;

            //initialize the pulsing animation
            animation1 = createPulse(0);
            animation2 = createPulse(1000);
            animation3 = createPulse(2000);
        }

        /**
         * Fades from opaque to clear while growing to 1.3 times its size around its centre over
         * 3000 ms. It repeats without end after the given start offset.
         */
        public final AnimationSet createPulse(int delay) {
            AnimationSet set = new AnimationSet(true);

            Animation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(3000);
            alphaAnimation.setStartOffset(delay);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setFillAfter(true);

            Animation scaleAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(3000);
            scaleAnimation.setStartOffset(delay);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            scaleAnimation.setFillAfter(true);

            set.addAnimation(alphaAnimation);
            set.addAnimation(scaleAnimation);

            return set;
        }

        /**
         * Shows and starts all three layers once; repeated calls do nothing until stopAnimations.
         */
        public void startAnimations() {
            if (!started) {
                started = true;
                layer1.setVisibility(View.VISIBLE);
                layer2.setVisibility(View.VISIBLE);
                layer3.setVisibility(View.VISIBLE);
                layer1.startAnimation(animation1);
                layer2.startAnimation(animation2);
                layer3.startAnimation(animation3);
            }
        }

        /**
         * Clears the animations and hides the layers. Repeated calls leave the same state.
         */
        public void stopAnimations() {
            started = false;
            layer1.clearAnimation();
            layer2.clearAnimation();
            layer3.clearAnimation();
            layer1.setVisibility(View.GONE);
            layer2.setVisibility(View.GONE);
            layer3.setVisibility(View.GONE);
        }

    }


    /**
     * Subscribes to a socket channel named after the call channel and turns each message into an
     * on-screen gift. With no socket it constructs the service once and retries; a null channel
     * also gets one retry. Both paths share isCallSocketFirstTime, so at most one retry happens in
     * total.
     */
    private void createChannelAndSubscribe() {

        if (ChatWebSocketService.socket != null) {

            giftUpdateChannel = ChatWebSocketService.socket.createChannel(callChannelName);
            if (giftUpdateChannel != null) {
                // The subscribe acknowledgement is ignored; messages are handled by the onMessage
                // listener.
                Ack subscribeCallback = new Ack() {

                    @Override
                    public void call(String channelName, Object message, Object timetoken) {


                    }
                };
                giftUpdateChannel.subscribe(subscribeCallback);

                giftUpdateChannel.onMessage(new Emitter.Listener() {
                    @Override
                    public void call(String channelName, final Object message) {
                        // Messages are parsed on the UI thread. The JSON must carry uniqueId,
                        // displayTime, mediaExt, mediaIconUrl and senderid. A missing or mistyped
                        // field stops that gift and the JSONException is printed.
                        if (message != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(message.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        String uniqueName = jsonObject.getString("uniqueId");
                                        // An empty path means there is no image file for that
                                        // uniqueId, and the gift is skipped. It is also skipped
                                        // while the view model is null.
                                        String path = Utils.getGiftImagePath(mContext, uniqueName);
                                        if (!path.equals("") && viewModel != null)
                                            viewModel.showOtherGifts1(jsonObject.getInt("displayTime"), path, jsonObject.getString("mediaExt"), userName, jsonObject.getString("mediaIconUrl"), jsonObject.getInt("senderid"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }

                    }
                });


            } else if (isCallSocketFirstTime) {
                isCallSocketFirstTime = false;
                createChannelAndSubscribe();
            }

        } else if (isCallSocketFirstTime) {
            isCallSocketFirstTime = false;
            // The retry after constructing the service uses the static socket if it is now set. If
            // it is still null, the retry stops, because the flag is already false.
            new ChatWebSocketService(mContext);
            createChannelAndSubscribe();
        }
    }


    /**
     * Initialized before onCreate runs, so the first call to createChannelAndSubscribe sees true.
     */
    private boolean isCallSocketFirstTime = true;


}
