/*
 * Runs on the UI thread after watermarking completes. It hides the progress bar, deletes the
 * intermediate no_watermark file so only the watermarked copy remains, and shows a confirmation
 * toast.
 */
package com.landelio.jaldilive.viewmodel;

import android.widget.Toast;

public class WatermarkSavedRunnable implements Runnable {

  public final WatermarkDownloadCallback callback;

  public WatermarkSavedRunnable(WatermarkDownloadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.viewModel.downloadCustomPBar.hideProgressBar();
    callback.viewModel.Delete_file_no_watermark(callback.videoId);
    Toast.makeText(callback.viewModel.mContext, "Video saved in download", Toast.LENGTH_SHORT)
        .show();
  }
}
