/*
 * Listens to the watermark composer for one saved video. On success it hands off to
 * DownloadCompleteRunnable on the activity's UI thread. On failure it logs, hides the download
 * progress bar and shows a generic error toast.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.util.Log;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.Utils;

import com.daasuu.gpuv.composer.GPUMp4Composer;

public class DownloadCallback implements GPUMp4Composer.Listener {
    public final OtherUserKissVideoVM viewModel;
    public final VideoModel.SuccessBean.VideoData videoData;

    public DownloadCallback(OtherUserKissVideoVM viewModel, VideoModel.SuccessBean.VideoData videoData) {
        this.viewModel = viewModel;
        this.videoData = videoData;
    }
    /**
     * The finishing step touches views and shows a toast, so it is posted through runOnUiThread
     * instead of running on the composer's callback thread.
     */
    @Override
    public void onCompleted() {
        ((Activity)viewModel.mContext).runOnUiThread(new DownloadCompleteRunnable(this) );
    }

    @Override
    public void onProgress(double v) {

    }

    @Override
    public void onFailed(Exception e) {
        // The video id is logged so a failure can be matched to the file it was composing.
        Log.e("DownloadCallback", "Watermark composing failed for video " + videoData.id, e);
        viewModel.downloadCustomPBar.hideProgressBar();
        ((Activity) viewModel.mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showSimpleToast(viewModel.mContext, viewModel.mContext.getString(R.string.str_some_thing_went_wrong));
            }
        });
    }
 }
