/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.video.VideoEncoderConfiguration. The served SDK
 * is native Android code that cannot load under Robolectric. Own code, written from the app's
 * call sites.
 */
package io.agora.rtc.video;

/**
 * Size, frame rate, bitrate and orientation of the video an engine sends.
 */
public class VideoEncoderConfiguration {

    /** Width and height of the encoded video, in pixels. */
    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public enum FRAME_RATE {
        FRAME_RATE_FPS_1, FRAME_RATE_FPS_7, FRAME_RATE_FPS_10, FRAME_RATE_FPS_15, FRAME_RATE_FPS_24,
        FRAME_RATE_FPS_30
    }

    public enum ORIENTATION_MODE {
        /** The video is always sent upright, with the longer side as its height. */
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public static final VideoDimensions VD_640x360 = new VideoDimensions(640, 360);

    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate,
                                     ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
