/*
 * Stand-in for the Agora RTC SDK's io.agora.rtc.video.VideoCanvas. The served SDK is native
 * Android code that cannot load under Robolectric. Own code, written from the app's call sites.
 */
package io.agora.rtc.video;

import android.view.View;

/**
 * Binds a view to the video of one user.
 */
public class VideoCanvas {

    /** Fills the view, cropping what does not fit. */
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
