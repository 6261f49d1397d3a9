/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves: one download. It GETs the
 * url with OkHttp on OkHttp's threads, writes the body to dirPath/fileName and reports start,
 * progress and the end on the main Looper.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A download to start once with {@link #start(OnDownloadListener)}.
 */
public class DownloadRequest {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        file = new File(builder.dirPath, builder.fileName);
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /**
     * Accepted for the callers' sake; nothing pauses a download here, so it is never told.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * Starts the download in the background. An existing file of the same name is replaced.
     */
    public void start(final OnDownloadListener listener) {
        // Unlike PRDownloader, whose start returns an int download id for pausing, resuming or
        // cancelling, this start returns nothing.
        if (onStartOrResumeListener != null) {
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        Request request = new Request.Builder().url(url).build();
        PRDownloader.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Each failure here, whether a connection failure, an error status or a write
                // error, reaches the listener as the same empty Error; PRDownloader's Error
                // instead tells a server error from a connection error.
                mainHandler.post(() -> listener.onError(new Error()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    write(body);
                    mainHandler.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    file.delete();
                    mainHandler.post(() -> listener.onError(new Error()));
                }
            }
        });
    }

    private void write(ResponseBody body) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        long total = body.contentLength();
        long written = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                long now = SystemClock.uptimeMillis();
                if (onProgressListener != null && (now - lastReport >= PROGRESS_INTERVAL_MS || written == total)) {
                    lastReport = now;
                    final Progress progress = new Progress(written, total);
                    mainHandler.post(() -> onProgressListener.onProgress(progress));
                }
            }
        }
    }
}
