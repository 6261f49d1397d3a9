/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.video.BeautyOptions. The served SDK is native
 * Android code that cannot load under Robolectric. Own code, written from the app's call sites.
 */
package io.agora.rtc.video;

/**
 * Beauty effect levels for the local video.
 */
public class BeautyOptions {
    public int lighteningContrastLevel;
    public float lighteningLevel;
    public float smoothnessLevel;
}
