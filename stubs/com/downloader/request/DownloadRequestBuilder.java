/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: the builder returned by
 * PRDownloader.download.
 */
package com.downloader.request;

/**
 * Holds where to download from and to, until {@link #build()}.
 */
public class DownloadRequestBuilder {

    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
