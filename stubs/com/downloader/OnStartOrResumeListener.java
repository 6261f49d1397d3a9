/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: the listener told when a download has started.
 */
package com.downloader;

/**
 * Told on the main thread when a download starts.
 */
public interface OnStartOrResumeListener {

    void onStartOrResume();
}
