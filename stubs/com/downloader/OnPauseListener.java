/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: the pause listener. Nothing pauses a download in this stand-in, so it is never called.
 */
package com.downloader;

/**
 * Would be told when a download pauses; downloads here are never paused.
 */
public interface OnPauseListener {

    void onPause();
}
