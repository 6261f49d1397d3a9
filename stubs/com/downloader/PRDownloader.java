/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: the entry point. The
 * downloads run over OkHttp.
 */
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

import okhttp3.OkHttpClient;

/**
 * Creates download requests. {@link #initialize(Context)} must run before the first start.
 */
public final class PRDownloader {

    private static OkHttpClient client;

    private PRDownloader() {
    }

    /**
     * Creates the shared HTTP client once; later calls do nothing.
     */
    public static synchronized void initialize(Context context) {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    /**
     * @return the client made by {@link #initialize(Context)}
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            throw new IllegalStateException("PRDownloader.initialize was not called");
        }
        return client;
    }

    /**
     * Starts building a request that saves url to dirPath/fileName.
     */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
