package com.landelio.jaldilive.viewmodel;

import android.app.Activity;

import com.landelio.jaldilive.model.videoupload.VideoModel;

import com.daasuu.gpuv.composer.GPUMp4Composer;

public class DownloadCallback implements GPUMp4Composer.Listener {
    public final OtherUserKissVideoVM viewModel;
    public final VideoModel.SuccessBean.VideoData videoData;

    public DownloadCallback(OtherUserKissVideoVM viewModel, VideoModel.SuccessBean.VideoData videoData) {
        this.viewModel = viewModel;
        this.videoData = videoData;
    }
    @Override
    public void onCompleted() {
        ((Activity)viewModel.mContext).runOnUiThread(new DownloadCompleteRunnable(this) );
    }

    @Override
    public void onProgress(double v) {

    }

    @Override
    public void onFailed(Exception e) {
        e.toString();
        viewModel.downloadCustomPBar.hideProgressBar();
    }
 }
