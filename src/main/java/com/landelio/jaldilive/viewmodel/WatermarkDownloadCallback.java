/*
 * Receives the watermark composer's results for one video id. Its UI work goes through
 * runOnUiThread on the view model's context, which must therefore be an Activity. Completion hands
 * off to WatermarkSavedRunnable, and failure logs the error, hides the progress bar and shows a
 * toast.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.util.Log;

import com.daasuu.gpuv.composer.GPUMp4Composer;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.Utils;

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

  @Override
  public void onCompleted() {
    ((Activity) viewModel.mContext)
        .runOnUiThread(new WatermarkSavedRunnable(this));
  }

  /**
   * On failure the progress bar is hidden and a toast shown; the unwatermarked file stays on disk.
   */
  @Override
  public void onFailed(Exception e) {
    Log.e("WatermarkDownloadCallback", "Watermark composing failed for video " + videoId, e);
    viewModel.downloadCustomPBar.hideProgressBar();
    ((Activity) viewModel.mContext).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Utils.showSimpleToast(viewModel.mContext, viewModel.mContext.getString(R.string.str_some_thing_went_wrong));
      }
    });
  }
}
