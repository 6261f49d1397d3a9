/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: the bytes written so far and the expected total.
 */
package com.downloader;

/**
 * Bytes written so far, and the expected total (-1 when the server gives no length).
 */
public class Progress {

    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
