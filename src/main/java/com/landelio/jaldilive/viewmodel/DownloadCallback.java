package com.landelio.jaldilive.viewmodel;

import android.app.Activity;

import com.landelio.jaldilive.model.videoupload.VideoModel;

import g.g.a.a.f_2;

public class DownloadCallback implements f_2.b_2 {
    public final OtherUserKissVideoVM viewModel;
    public final VideoModel.SuccessBean.VideoData videoData;

    public DownloadCallback(OtherUserKissVideoVM viewModel, VideoModel.SuccessBean.VideoData videoData) {
        this.viewModel = viewModel;
        this.videoData = videoData;
    }
    @Override
    public void a() {
        ((Activity)viewModel.mContext).runOnUiThread(new DownloadCompleteRunnable(this) );
    }

    @Override
    public void c(double v) {

    }

    @Override
    public void b(Exception e) {
        e.toString();
        viewModel.downloadCustomPBar.hideProgressBar();
    }
 }
