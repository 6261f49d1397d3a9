package com.landelio.jaldilive.viewmodel;

import android.app.Activity;

import com.daasuu.gpuv.composer.GPUMp4Composer;

public class WatermarkDownloadCallback implements GPUMp4Composer.Listener {

  public final KissVideoViewModel viewModel;
  public final String videoId;

  public WatermarkDownloadCallback(KissVideoViewModel viewModel, String videoId) {
    this.viewModel = viewModel;
    this.videoId = videoId;
  }

  @Override
  public void onProgress(double progress) {
  }

  /**
   * Cleanup and the toast are posted to the UI thread. mContext must be an Activity.
   */
  @Override
  public void onCompleted() {
    ((Activity) viewModel.mContext)
        .runOnUiThread(new WatermarkSavedRunnable(this));
  }

  /**
   * On failure only the progress bar is hidden, and the unwatermarked file stays on disk.
   */
  @Override
  public void onFailed(Exception e) {
    e.toString();
    viewModel.downloadCustomPBar.hideProgressBar();
  }
}
