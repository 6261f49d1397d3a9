/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: the listener told how far a download has got.
 */
package com.downloader;

/**
 * Told on the main thread, at most every 100 ms, how many bytes have been written.
 */
public interface OnProgressListener {

    void onProgress(Progress progress);
}
