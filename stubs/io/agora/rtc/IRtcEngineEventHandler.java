/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.IRtcEngineEventHandler. The served SDK is native
 * Android code that cannot load under Robolectric. Own code, written from the app's call sites.
 */
package io.agora.rtc;

/**
 * Callbacks of an RtcEngine. Every method does nothing here, so a handler overrides only what it
 * needs. The engine calls them on its own event thread, never on the caller's thread.
 */
public abstract class IRtcEngineEventHandler {

    /** Call statistics handed over when the local user leaves a channel. */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
    }

    /** Volume of one speaker, as given to onAudioVolumeIndication. */
    public static class AudioVolumeInfo {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onConnectionLost() {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }
}
