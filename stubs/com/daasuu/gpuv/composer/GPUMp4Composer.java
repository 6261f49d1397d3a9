/*
 * Stand-in for GPUVideo-android's com.daasuu.gpuv.composer.GPUMp4Composer (GPUVideo-android is
 * not served, and there is no GPU or codec here). Own code, written from the app's call sites.
 */
package com.daasuu.gpuv.composer;

import com.daasuu.gpuv.egl.filter.GlFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Re-encodes the video at srcPath into destPath. With no renderer here the output is a copy of
 * the input: filter, size, bitrate and flip are accepted and not applied. The work runs on its
 * own thread and reports to the listener, which must be set, from there.
 */
public class GPUMp4Composer {

    /** Told about progress and the outcome, on the composer's thread. */
    public interface Listener {

        /** progress runs from 0 to 1. */
        void onProgress(double progress);

        void onCompleted();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private Listener listener;

    public GPUMp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public GPUMp4Composer filter(GlFilter filter) {
        return this;
    }

    public GPUMp4Composer size(int width, int height) {
        return this;
    }

    public GPUMp4Composer videoBitrate(int bitrate) {
        return this;
    }

    public GPUMp4Composer flipHorizontal(boolean flipHorizontal) {
        return this;
    }

    public GPUMp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public GPUMp4Composer start() {
        new Thread(this::compose, "GPUMp4Composer").start();
        return this;
    }

    private void compose() {
        File src = new File(srcPath);
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(destPath)) {
            long total = Math.max(1, src.length());
            long copied = 0;
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                listener.onProgress((double) copied / total);
            }
        } catch (IOException e) {
            listener.onFailed(e);
            return;
        }
        listener.onCompleted();
    }
}
