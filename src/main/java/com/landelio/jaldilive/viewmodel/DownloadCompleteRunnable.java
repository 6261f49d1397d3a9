/*
 * Runs on the UI thread once watermarking completes. It hides the download progress bar, deletes
 * the unwatermarked copy so only the watermarked file is kept, and confirms with a toast.
 */
package com.landelio.jaldilive.viewmodel;

import android.widget.Toast;

public class DownloadCompleteRunnable implements Runnable {

    public final DownloadCallback callback;

    public DownloadCompleteRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.viewModel.downloadCustomPBar.hideProgressBar();
        callback.viewModel.Delete_file_no_watermark(callback.videoData);
        Toast.makeText(callback.viewModel.mContext, "Video saved in download", Toast.LENGTH_SHORT).show();      }
}
