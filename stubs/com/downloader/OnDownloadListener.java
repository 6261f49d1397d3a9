/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: the listener told how a download ended.
 */
package com.downloader;

/**
 * Told on the main thread how a download ended.
 */
public interface OnDownloadListener {

    /**
     * The whole file has been written.
     */
    void onDownloadComplete();

    /**
     * The request failed, the server answered with an error status or the file could not be
     * written. The partly written file has been deleted.
     */
    void onError(Error error);
}
