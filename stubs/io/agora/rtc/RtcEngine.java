/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.RtcEngine. The served SDK is native Android code
 * that cannot load under Robolectric, and no media server is reachable here. Own code, written
 * from the app's call sites: engines of this process that join the same channel name see each
 * other, which is all a channel can carry without a server.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A real-time channel engine. Joining, leaving, roles and video switches are tracked for real;
 * remote users are the other engines of this process in the same channel. There is no camera,
 * microphone or renderer, so audio settings, beauty options and canvases are accepted and have no
 * effect. Handler callbacks run on one shared event thread, in the order they happen.
 */
public class RtcEngine {

    /** Engines in each channel, by channel name. Guards all engine state. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "rtc-events");
        thread.setDaemon(true);
        return thread;
    });
    /** Uids handed out when a join passes 0. */
    private static int nextUid = 1000;
    /** The engine that destroy() releases: the one created last. */
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private VideoEncoderConfiguration encoderConfiguration =
            new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, null, 0, null);

    private String channel;
    private int uid;
    private long joinedAt;
    /** Remote uids announced to this engine with onUserJoined. */
    private final Set<Integer> knownUsers = new HashSet<>();
    /** Remote uids whose video this engine has reported as decoded. */
    private final Set<Integer> decodedUsers = new HashSet<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        synchronized (CHANNELS) {
            instance = new RtcEngine(handler);
            return instance;
        }
    }

    /**
     * Releases the engine created last. Still in a channel, it leaves it: the others see the user
     * go offline, and its own handler hears nothing more.
     */
    public static void destroy() {
        synchronized (CHANNELS) {
            if (instance != null) {
                instance.leave(false);
                instance = null;
            }
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * Joins channelName with optionalUid, or with a new uid when it is 0. Returns 0, or -17 when
     * the engine is already in a channel.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (CHANNELS) {
            if (channel != null) {
                return -17;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : nextUid++;
            joinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            members.add(this);
            final String joined = channel;
            final int joinedUid = uid;
            post(() -> handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                    Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
            post(() -> handler.onJoinChannelSuccess(joined, joinedUid, 0));
            update(channelName);
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            leave(true);
            return 0;
        }
    }

    /** Leaves the current channel and joins channelName with the same uid. */
    public int switchChannel(String token, String channelName) {
        synchronized (CHANNELS) {
            int previousUid = uid;
            leave(true);
            return joinChannel(token, channelName, "", previousUid);
        }
    }

    public void setChannelProfile(int profile) {
        synchronized (CHANNELS) {
            channelProfile = profile;
        }
    }

    /** In a live broadcast only broadcasters are seen by the others in the channel. */
    public void setClientRole(int role) {
        synchronized (CHANNELS) {
            clientRole = role;
            update(channel);
        }
    }

    public void enableVideo() {
        setVideo(true, localVideoEnabled);
    }

    public void disableVideo() {
        setVideo(false, localVideoEnabled);
    }

    public void enableLocalVideo(boolean enabled) {
        setVideo(videoEnabled, enabled);
    }

    public void setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        synchronized (CHANNELS) {
            encoderConfiguration = configuration;
        }
    }

    /** No renderer here: the view stays as it is. */
    public void setupLocalVideo(VideoCanvas canvas) {
    }

    /** No renderer here: the view stays as it is. */
    public void setupRemoteVideo(VideoCanvas canvas) {
    }

    /** No camera here. */
    public void switchCamera() {
    }

    /** No camera here. */
    public void setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
    }

    /** No audio device here. */
    public void enableAudio() {
    }

    /** No audio device here. */
    public void disableAudio() {
    }

    /** No audio device here. */
    public void muteLocalAudioStream(boolean muted) {
    }

    /** No audio device here. */
    public void setEnableSpeakerphone(boolean enabled) {
    }

    /** No audio device here. */
    public void setAudioProfile(int profile, int scenario) {
    }

    /** The stand-in writes no log. */
    public void setLogFile(String filePath) {
    }

    private void setVideo(boolean video, boolean localVideo) {
        synchronized (CHANNELS) {
            videoEnabled = video;
            localVideoEnabled = localVideo;
            update(channel);
        }
    }

    /**
     * Leaves the current channel, if any. The others that saw this user hear onUserOffline; this
     * engine hears onLeaveChannel only when notify is set.
     */
    private void leave(boolean notify) {
        if (channel == null) {
            return;
        }
        List<RtcEngine> members = CHANNELS.get(channel);
        members.remove(this);
        if (members.isEmpty()) {
            CHANNELS.remove(channel);
        }
        for (RtcEngine other : members) {
            other.decodedUsers.remove(uid);
            if (other.knownUsers.remove(uid)) {
                final int leftUid = uid;
                other.post(() -> other.handler.onUserOffline(leftUid, Constants.USER_OFFLINE_QUIT));
            }
        }
        if (notify) {
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
            post(() -> handler.onLeaveChannel(stats));
            post(() -> handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                    Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        }
        knownUsers.clear();
        decodedUsers.clear();
        channel = null;
    }

    /**
     * Brings what each engine in channelName knows of the others up to date: users that became
     * visible join, broadcasters that became audience go offline, and the first frame of video
     * that a user now sends is reported as decoded to every engine that receives video.
     */
    private static void update(String channelName) {
        List<RtcEngine> members = channelName == null ? null : CHANNELS.get(channelName);
        if (members == null) {
            return;
        }
        for (RtcEngine receiver : members) {
            for (RtcEngine sender : members) {
                if (sender != receiver) {
                    receiver.see(sender);
                }
            }
        }
    }

    private void see(RtcEngine sender) {
        final int senderUid = sender.uid;
        final int elapsed = (int) (SystemClock.elapsedRealtime() - joinedAt);
        boolean visible = sender.channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION
                || sender.clientRole == Constants.CLIENT_ROLE_BROADCASTER;
        if (visible && knownUsers.add(senderUid)) {
            post(() -> handler.onUserJoined(senderUid, elapsed));
        } else if (!visible && knownUsers.remove(senderUid)) {
            decodedUsers.remove(senderUid);
            post(() -> handler.onUserOffline(senderUid, Constants.USER_OFFLINE_BECOME_AUDIENCE));
        }
        if (visible && sender.videoEnabled && sender.localVideoEnabled && videoEnabled
                && decodedUsers.add(senderUid)) {
            VideoEncoderConfiguration.VideoDimensions size = sender.encoderConfiguration.dimensions;
            final int width;
            final int height;
            if (sender.encoderConfiguration.orientationMode
                    == VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT) {
                width = Math.min(size.width, size.height);
                height = Math.max(size.width, size.height);
            } else {
                width = size.width;
                height = size.height;
            }
            post(() -> handler.onFirstRemoteVideoDecoded(senderUid, width, height, elapsed));
        }
    }

    private void post(Runnable callback) {
        EVENTS.execute(callback);
    }
}
