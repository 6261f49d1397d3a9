package com.landelio.jaldilive.widget.videotrim.interfaces;

/**
 * Told by K4LVideoTrimmer when the video has loaded and can play.
 */
public interface OnK4LVideoListener {

    void onVideoPrepared();
}
