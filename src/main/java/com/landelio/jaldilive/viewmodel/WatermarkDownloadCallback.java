package com.landelio.jaldilive.viewmodel;

import android.app.Activity;

import g.g.a.a.f_2;

public class WatermarkDownloadCallback implements f_2.b_2 {

  public final KissVideoViewModel viewModel;
  public final String videoId;

  public WatermarkDownloadCallback(KissVideoViewModel viewModel, String videoId) {
    this.viewModel = viewModel;
    this.videoId = videoId;
  }

  @Override
  public void c(double progress) {
  }

  /**
   * Cleanup and the toast are posted to the UI thread. mContext must be an Activity.
   */
  @Override
  public void a() {
    ((Activity) viewModel.mContext)
        .runOnUiThread(new WatermarkSavedRunnable(this));
  }

  /**
   * On failure only the progress bar is hidden, and the unwatermarked file stays on disk.
   */
  @Override
  public void b(Exception e) {
    e.toString();
    viewModel.downloadCustomPBar.hideProgressBar();
  }
}
