/*
 * Wraps one Agora RtcEngine for a live-broadcast channel, using the context, event handler, token,
 * channel name and app id given to the constructor. Either init method creates the engine and sets
 * its video encoder from the "agora" object in the first featureFlag entry; the join variant also
 * joins the channel. Later calls change role, camera or channel and attach or detach render
 * surfaces for local and remote users. Several methods return without action while mRtcEngine is
 * null.
 */
package com.landelio.jaldilive.services;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.FileUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import org.json.JSONException;

public class AgoraService {

    public Context mcontext;
    public RtcEngine mRtcEngine;
    /**
     * With empty or null values, joinChannel sends no join request.
     */
    public String token = "";
    public String channelName = "";
    public String agoraAppId = "";

    //Action Listener
    public IRtcEngineEventHandler mRtcEventHandler;

    public AgoraService(Context context, IRtcEngineEventHandler mRtcEventHandler, String token, String channelname, String agorsAppId) {
        this.mcontext = context;
        this.mRtcEventHandler = mRtcEventHandler;
        this.token = token;
        this.channelName = channelname;
        this.agoraAppId = agorsAppId;

    }

    public void initAgoraEngine() {
        // Only a null app id skips setup. Passing true selects beauty options instead of an audio
        // profile.
        if (agoraAppId != null) {
            initializeAgoraEngine();
            // A null engine here means RtcEngine.create did not return one, so configuration is
            // skipped.
            if (mRtcEngine == null) return;
            configVideo(true);

        }
    }

    public void initAgoraEngineAndJoinChannel() {
        if (agoraAppId != null) {
            initializeAgoraEngine();
            if (mRtcEngine == null) return;
            // Passing false takes the audio-profile branch of configVideo, and the join follows at
            // once.
            configVideo(false);
            joinChannel();
        }
    }


    /**
     * Reads agoraVideoFrameRate and maps only 1, 7, 10, 15, 24 or 30 to their constants. Any other
     * number, such as 20, falls back to 15 fps, and so does a missing key.
     */
    public VideoEncoderConfiguration.FRAME_RATE getFrameRate() {
        try {
            int framerate = AppConstants.featureFlag.getJSONObject(0).getJSONObject("agora").getInt("agoraVideoFrameRate");
            if (framerate == 1)
                return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_1;
            else if (framerate == 7)
                return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7;
            else if (framerate == 10)
                return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10;
            else if (framerate == 15)
                return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
            else if (framerate == 24)
                return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
            else if (framerate == 30)
                return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
            else return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when the JSON lookup throws.
        return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
    }

    public void joinChannel() {
        // The empty optional-info string and uid 0 go to Agora, which assigns the uid when it is
        // 0.
        if (mRtcEngine != null && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(channelName)) {
            // Join a channel.
            mRtcEngine.joinChannel(token, channelName, "", 0);
        }
    }

    public void leaveChannel() {
        if (mRtcEngine != null) {
            try {
                // Engine errors are printed and dropped, so callers tearing down continue.
                mRtcEngine.leaveChannel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does not update the token or channelName fields, so a later joinChannel still uses the
     * constructor's values.
     */
    public void switchChannel(String token, String channelName) {
        mRtcEngine.switchChannel(token, channelName);
    }

    public void startBroadcast() {
        if (mRtcEngine == null) return;
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
    }

    public void stopBroadcast() {
        // Returns to the audience role and then unbinds the local preview; the uid 0 is unused on
        // the local path.
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        removeRtcVideo(0, true);
    }

    public void onSwitchCameraClicked() {
        mRtcEngine.switchCamera();
    }

    private void initializeAgoraEngine() {
        try {
            // Each call creates a new engine and overwrites mRtcEngine. If create throws, the old
            // value remains. If a later step throws, the new engine stays assigned but the
            // remaining settings are not applied.
            mRtcEngine = RtcEngine.create(mcontext, agoraAppId, mRtcEventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.enableVideo();
            mRtcEngine.setLogFile(FileUtil.initializeLogFile(mcontext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configVideo(boolean isLocalVideoCanvas) {

        try {

            // The dimensions are stored as strings. A non-numeric value raises
            // NumberFormatException, which propagates out of configVideo.
            int dimension1 = Integer.parseInt(AppConstants.featureFlag.getJSONObject(0).getJSONObject("agora").getString("agoraVideoDimension1"));
            int dimension2 = Integer.parseInt(AppConstants.featureFlag.getJSONObject(0).getJSONObject("agora").getString("agoraVideoDimension2"));
            // Width comes first and height second. For example, 360 and 640 with a frame rate of
            // 15 give a 360x640 portrait encoder at 15 fps.
            VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(dimension1, dimension2), getFrameRate(),
                    0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
            // A missing dimension key raises JSONException before this line, so the encoder
            // configuration is then skipped entirely.
            mRtcEngine.setVideoEncoderConfiguration(configuration);
            if (isLocalVideoCanvas) {
                // getBoolean throws when the key is absent, so beauty stays off in that case.
                boolean isBeautificationEnabled = AppConstants.featureFlag.getJSONObject(0).getJSONObject("agora").getBoolean("isAgoraBeautification");
                if (isBeautificationEnabled) {
                    int lighteningContrastLevel = Integer.parseInt(AppConstants.featureFlag.getJSONObject(0).getJSONObject("agora").getString("lighteningContrastLevel"));
                    float lighteningLevel = Float.parseFloat(AppConstants.featureFlag.getJSONObject(0).getJSONObject("agora").getString("lighteningLevel"));
                    float smoothnessLevel = Float.parseFloat(AppConstants.featureFlag.getJSONObject(0).getJSONObject("agora").getString("smoothnessLevel"));
                    BeautyOptions options = new BeautyOptions();
                    // The contrast level is an int and the other two levels are floats; all three
                    // are parsed from strings.
                    options.lighteningContrastLevel = lighteningContrastLevel;
                    options.lighteningLevel = lighteningLevel;
                    options.smoothnessLevel = smoothnessLevel;
                    mRtcEngine.setBeautyEffectOptions(true, options);
                }
            } else {
                mRtcEngine.setAudioProfile(2, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a new SurfaceView on every call. A local view binds the camera with uid 0 and
     * ignores the uid argument; a remote view binds the given uid. The caller places the returned
     * view.
     */
    public SurfaceView prepareRtcVideo(int uid, boolean isLocalVideo) {
        SurfaceView surface = RtcEngine.CreateRendererView(mcontext);
        if (isLocalVideo)
            mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        else
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        return surface;
    }

    /**
     * Local video is unbound with a null canvas. A remote user is unbound with a canvas that has a
     * null view but still carries the uid that identifies that user.
     */
    public void removeRtcVideo(int uid, boolean isLocal) {
        if (isLocal) {
            mRtcEngine.setupLocalVideo(null);
        } else {
            mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }
}
