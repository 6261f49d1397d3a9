/*
 * Displays another user's kiss videos starting at the position given in the intent, using the
 * shared AppConstants.videoDataList and handing all loading and playback to OtherUserKissVideoVM.
 * The activity itself only applies the screen-capture block, wires the back button and sets
 * AppConstants.isFromTheWatchVideo when it pauses or is destroyed.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.landelio.jaldilive.databinding.ActivityWatchOtherUserVideoBinding;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.viewmodel.OtherUserKissVideoVM;

import java.util.ArrayList;

public class WatchOtherUserVideoActivity extends AppCompatActivity {
    private ActivityWatchOtherUserVideoBinding binding;
    private ArrayList<VideoModel.SuccessBean.VideoData> videoList;
    private Context mContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWatchOtherUserVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = WatchOtherUserVideoActivity.this;

        // NewInstanceFactory.create builds a fresh instance that is not stored in the activity's
        // ViewModelStore, so it is recreated on every onCreate.
        OtherUserKissVideoVM vm = new ViewModelProvider.NewInstanceFactory().create(OtherUserKissVideoVM.class);

        Intent mIntent = getIntent();
        if (mIntent != null) {
            int pos = mIntent.getIntExtra("position", 0);
            int id = mIntent.getIntExtra("userId", 0);
            boolean isFromDeepLink = mIntent.getBooleanExtra("isFromDeepLink", false);
            String videoId = mIntent.getStringExtra("videoId");
            boolean isMembersVip = mIntent.getBooleanExtra("isMembersVip", false);

            // FLAG_SECURE blocks screenshots and screen recording while this window is showing.
            if (isMembersVip) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }

            // Runs only when an intent exists; without one the view model is never given the
            // binding or data.
            vm.OtherUserKissVideoVM(WatchOtherUserVideoActivity.this, mContext, binding,  AppConstants.videoDataList, pos, id, isFromDeepLink, videoId);
        }

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConstants.isFromTheWatchVideo = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on pause as well as on destroy, so the flag is raised even when the user merely
        // leaves the screen.
        AppConstants.isFromTheWatchVideo = true;
    }
}
