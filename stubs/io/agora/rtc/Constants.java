/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.Constants. The served SDK is native Android code
 * that cannot load under Robolectric. Own code, written from the app's call sites.
 */
package io.agora.rtc;

/**
 * Channel profiles, client roles, offline reasons and connection states used by the app and by
 * the stand-in engine.
 */
public class Constants {

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    /** The remote user left the channel. */
    public static final int USER_OFFLINE_QUIT = 0;
    /** The remote user dropped out without leaving. */
    public static final int USER_OFFLINE_DROPPED = 1;
    /** The remote user switched from broadcaster to audience. */
    public static final int USER_OFFLINE_BECOME_AUDIENCE = 2;

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    public static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;
}
