/*
 * Records a short camera clip after a three-second countdown, optionally plays a chosen looping
 * soundtrack while recording, then re-encodes the clip at 540x960 and sends it either to an audio
 * merge or to VideoTrimActivity. Control runs from onClick through the countdown to
 * startVideoRecord. The segmented progress bar's TimerInMills callback stops recording at the
 * duration limit, or the stop button calls stopVideoRecord. After a 250 ms delay, changeVideoSize
 * is called. Gallery picks return through onActivityResult and are either resized or sent straight
 * to trimming. The recording flag, current file path and audio player are shared across these
 * callbacks, and onResume reads static AppConstants flags.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.daasuu.gpuv.composer.GPUMp4Composer;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityRecordVideoNewBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.FileUtils;
import com.landelio.jaldilive.widget.MergeVideoAudio;
import com.landelio.jaldilive.widget.segmentprogress.ProgressBarListener;
import com.landelio.jaldilive.widget.segmentprogress.SegmentedProgressBar;
import com.wonderkiln.camerakit.CameraKitError;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventListener;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;
import com.wonderkiln.camerakit.CameraView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordVideoActivityNew extends AppCompatActivity implements LifecycleOwner, View.OnClickListener {

    private ActivityRecordVideoNewBinding binding;

    private final static SimpleDateFormat TIME_BASED_FILE_NAME_FORMAT = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss", Locale.ENGLISH);

    private CustomPBar customPBar;
    private CameraView cameraView;
    /**
     * Set in startVideoRecord and cleared in stopVideoRecord; it lets the progress callback
     * auto-stop only during a recording and lets only the first stop of a recording schedule the
     * resize.
     */
    private boolean isRecording = false;
    private Size HD_Size = new Size(720, 1280);
    /**
     * Whole seconds elapsed in the current recording, recomputed on every progress tick.
     */
    public int sec_passed = 0;
    private Context context;
    /**
     * Incremented before each recording, so the first file is VID_2.mp4 and each later recording
     * in this activity instance gets the next number.
     */
    private int number = 1;
    /**
     * Request code for SoundListActivity; that activity checks the same value 1101 when it
     * forwards a selection back as its own result.
     */
    private int Sounds_list_Request_code = 1101;
    private SegmentedProgressBar video_progress;
    /**
     * Absolute path of the file being recorded; stopVideoRecord reads it after the delay to feed
     * the resize.
     */
    private String videoPath = "";
    /**
     * Prepared by preparedAudio, started with each recording and stopped on stop; released once a
     * resize completes or when the activity is destroyed.
     */
    public MediaPlayer audio;
    /**
     * Path of the chosen soundtrack, passed to the merge after resizing.
     */
    private String audio_file = "";
    public int Pick_video_from_gallery = 791;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake during the countdown and recording, hides the status bar, and
        // FLAG_SECURE blocks screenshots and screen capture of this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityRecordVideoNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Clears any previously chosen sound id so onResume shows a title only after a new sound
        // is picked.
        AppConstants.selectSoundId = "";
        cameraView = findViewById(R.id.camera);
        binding.btnStartRecord.setOnClickListener(this);
        binding.btnRotateCamera.setOnClickListener(this);
        binding.btnGallery.setOnClickListener(this);

        binding.btnSelectAudio.setOnClickListener(this);
        binding.btnApplyFilter.setOnClickListener(this);
        binding.btnCancelFilter.setOnClickListener(this);
        binding.btnStopRecord.setOnClickListener(this);
        // Creates only the last directory level of each path (see make_directory).
        make_directory(AppConstants.app_folder);
        make_directory(AppConstants.draft_app_folder);


        // init must run before initVideoProgress, which calls context.getColor; with context still
        // null the exception is swallowed there and the progress listener is never set.
        init();
        initVideoProgress();

        // All callbacks are empty; the end of a recording is not taken from onVideo, and
        // stopVideoRecord instead waits a fixed delay before using the file.
        CameraKitEventListener callback = new CameraKitEventListener() {
            @Override
            public void onVideo(CameraKitVideo event) { }

            @Override
            public void onError(CameraKitError event) { }

            @Override
            public void onImage(CameraKitImage event) { }

            @Override
            public void onEvent(CameraKitEvent event) { }
        };
        // register the camera event listener
        cameraView.addCameraKitListener(callback);
    }


    private void init() {
        context = this;
    }


    /**
     * Below API 29 the output goes in the shared app folder, and from 29 on into the app-specific
     * external files directory; the name is fixed, so each resize replaces the previous output.
     */
    private String getResizeFileName() {
        if (Build.VERSION.SDK_INT < 29) {
            return AppConstants.app_folder + AppConstants.gallery_resize_video;
        } else {
            return new File(context.getExternalFilesDir(null), AppConstants.gallery_resize_video).getAbsolutePath();
        }
    }

    /**
     * to check audio recording permission.
     */
    private boolean isRecordAudioPermissionGranted() {
        return checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * to start video recording by filling file name
     */
    private void startVideoRecord() {
        isRecording = true;
        number++;
        videoPath = AppConstants.app_folder + "VID_" + number + ".mp4";


        File videoFile = null;
        // Same API 29 split as getResizeFileName: the shared app folder before it, the
        // app-specific external files directory from it on.
        if (Build.VERSION.SDK_INT < 29) {
            videoFile = new File(AppConstants.app_folder + "VID_" + number + ".mp4");
        } else {
            videoFile = new File(context.getExternalFilesDir(null), "VID_" + number + ".mp4");
        }

        videoPath = videoFile.getAbsolutePath();


        // Resuming the bar restarts its timer, whose TimerInMills callback updates the clock and
        // enforces the duration limit.
        video_progress.resume();

        // The soundtrack starts together with the capture so the recorded clip lines up with the
        // audio later merged in.
        if (audio != null) {
            audio.start();
        }

        // start recording into the file
        cameraView.captureVideo(videoFile);
    }

    /**
     * to stop video recording process.
     */
    private void stopVideoRecord() {

        if (cameraView != null) {
            binding.lytShowProgress.setVisibility(View.VISIBLE);
            binding.btnGallery.setVisibility(View.VISIBLE);
            binding.btnStopRecord.setVisibility(View.GONE);
            binding.btnStartRecord.setVisibility(View.VISIBLE);
            binding.btnStartRecord.setText("Start");
            // The start button stays unclickable until the delayed resize has been launched below.
            binding.btnStartRecord.setClickable(false);
            binding.videoStopProgress.setVisibility(View.VISIBLE);
            binding.btnRotateCamera.setVisibility(View.VISIBLE);

            video_progress.pause();

            // A stopped MediaPlayer must be prepared again before it can start, so the next
            // recording can play the same track from the start.
            if (audio != null) {
                audio.stop();
                try {
                    audio.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // stop the camera's recorder and hand over the recorded file
            cameraView.stopVideo();

            // Both the stop button and the auto-stop from the progress callback land here;
            // clearing the flag first means only one resize is scheduled per recording.
            if (isRecording) {
                isRecording = false;
                // Waits 250 ms after stopVideo before reading videoPath, so the resize starts only
                // after the stop call has had time to complete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                binding.btnStartRecord.setClickable(true);
                                changeVideoSize(videoPath, getResizeFileName(), false);
                            }
                        });


                    }
                }, 250);

            }


        } else {
            Toast.makeText(context, "Try again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * to resize video from larger size to smaller size
     */
    public void changeVideoSize(String videoPath, String destPath, boolean fromGallery) {
        // Facing 1 is treated as the front camera, and only those recordings are flipped
        // horizontally; gallery videos are never flipped.
        boolean frontCamera = false;

        if (!fromGallery) {
            if (cameraView.getFacing() == 1) {
                frontCamera = true;
            } else {
                frontCamera = false;
            }
        } else {
            frontCamera = false;
        }

        GPUMp4Composer fileResizeVideo = new GPUMp4Composer(videoPath, destPath);
        fileResizeVideo.flipHorizontal(frontCamera);
        // Output is 540x960 portrait at 540 × 960 × 4 = 2,073,600 bits per second.
        fileResizeVideo.size(540, 960);
        fileResizeVideo.videoBitrate(2073600);

        // The composer reports through this listener, and UI work in the completion and failure
        // callbacks is posted to the main thread.
        fileResizeVideo.listener(new GPUMp4Composer.Listener() {
            @Override
            public void onCompleted() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String resizeVideoPath = getResizeFileName();
                        binding.videoStopProgress.setVisibility(View.GONE);

                        // With a soundtrack chosen, the player is released and the resized file is
                        // merged with audio_file instead of opening the trimmer here.
                        if (audio != null) {
                            audio.release();
                            audio = null;
                            binding.tvAudioTitle.setText("Audio");
                            mergeWithAudio(getResizeFileName());
                        } else {
                            Intent intent = new Intent(RecordVideoActivityNew.this, VideoTrimActivity.class);
                            // The trimmer gets a 45-second cap and the fixed resize output path.
                            intent.putExtra("maxDuration", 45);
                            intent.putExtra("video_path", resizeVideoPath);
                            startActivity(intent);
                        }


                    }
                });

            }

            @Override
            public void onFailed(Exception e) {
                String error = e.toString();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            binding.videoStopProgress.setVisibility(View.GONE);
                            Toast.makeText(RecordVideoActivityNew.this, "Try Again", Toast.LENGTH_SHORT).show();
                        } catch (Exception uio) {

                        }

                    }
                });
            }

            @Override
            public void onProgress(double d) {
                // Progress arrives as a fraction and is shown as a percentage, e.g. 0.42 becomes
                // 42.
                binding.pbar.setProgress((int) (d * 100));
            }
        });

        // Encoding runs asynchronously, so this returns before any listener callback fires.
        fileResizeVideo.start();
    }


    /**
     * to get file duration of a video
     */
    public long getFileDuration(Uri uri) {
        // Reads the duration metadata in milliseconds; any failure, including a missing value that
        // makes parseInt throw, yields 0, which callers treat as a short video. The retriever is
        // released in every case.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(this, uri);
            return Integer.parseInt(mediaMetadataRetriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void initVideoProgress() {
        try {
            // Resets the counter and clock so a new recording starts from zero.
            sec_passed = 0;
            binding.tvTimerText.setText("00:00");
            video_progress = findViewById(R.id.video_progress);

            // The bar fills over AppConstants.recording_duration milliseconds and reports elapsed
            // time through TimerInMills.
            video_progress.enableAutoProgressView(AppConstants.recording_duration);
            video_progress.setDividerColor(Color.WHITE);
            video_progress.setDividerEnabled(false);
            video_progress.setDividerWidth(4);
            video_progress.setShader(new int[]{
                    context.getColor(R.color.colorPeach),
                    context.getColor(R.color.colorPeach),
                    context.getColor(R.color.colorPeach)});
            video_progress.SetListener(new ProgressBarListener() {
                @Override
                public void TimerInMills(long timerInMills) {

                    // Milliseconds become whole seconds, e.g. 12,750 ms gives 12 and shows
                    // "00:12".
                    sec_passed = (int) (timerInMills / 1000);
                    binding.tvTimerText.setText("00:" + sec_passed);

                    if (isRecording) {
                        // With a limit of 15,000 ms the threshold is 14, so recording stops on the
                        // first tick at 15 s or later; later ticks do nothing because isRecording
                        // is already false.
                        if (sec_passed > AppConstants.recording_duration / 1000 - 1) {
                            stopVideoRecord();
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * mkdir creates only the final path segment, and its result is ignored.
     */
    public void make_directory(String dir_path) {
        File dir = new File(dir_path);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }


    public boolean mergeWithAudio(String videofile) {
        String output = "";
        // Below API 29 the merge writes into the app folder; from 29 on it writes into the parent
        // of a file in the external files directory, which is that directory itself.
        if (Build.VERSION.SDK_INT < 29) {
            output = AppConstants.app_folder;
        } else {
            output = new File(context.getExternalFilesDir(null), AppConstants.selectedAudio_aac).getParent();
        }

        MergeVideoAudio merge = new MergeVideoAudio(this);
        merge.doInBackground(audio_file, videofile, output);
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A sound is applied only when the result carries isSelected set to "yes"; its path is
        // then loaded into the player.
        if (resultCode == RESULT_OK && requestCode == Sounds_list_Request_code) {
            if (data != null) {
                if (data.getStringExtra("isSelected").equals("yes")) {
                    Log.e("audio_path===>>> ", data.getStringExtra("audio_path"));
                    preparedAudio(data.getStringExtra("audio_path"));
                }
            }
        }

        // Gallery picks are copied to a local File before their duration is checked.
        if (resultCode == RESULT_OK && requestCode == Pick_video_from_gallery) {

            Uri selectedVideoUri = data.getData();

            File file = null;
            try {
                file = FileUtils.getFileFromUri(context, selectedVideoUri);
                long videoDuration = getFileDuration(selectedVideoUri);
                // Under 45,000 ms, files over 200 × 1024 × 1024 = 209,715,200 bytes are re-encoded
                // first and smaller ones go straight to the trimmer; longer videos go to the
                // trimmer, which is capped at 45 seconds.
                if (videoDuration < 45000) {

                    if (file.length() > 200 * 1024 * 1024) {
                        //start conversion
                        binding.videoStopProgress.setVisibility(View.VISIBLE);
                        changeVideoSize(file.getAbsolutePath(), getResizeFileName(), true);

                    } else {
                        //Redirect to actual trimmer
                        Intent intent = new Intent(RecordVideoActivityNew.this, VideoTrimActivity.class);
                        intent.putExtra("maxDuration", 45);
                        intent.putExtra("video_path", file.getAbsolutePath());
                        startActivity(intent);
                    }

                } else {
                    try {
                        getFileDuration(selectedVideoUri);
                        Intent intent = new Intent(RecordVideoActivityNew.this, VideoTrimActivity.class);
                        intent.putExtra("maxDuration", 45);
                        intent.putExtra("video_path", file.getAbsolutePath());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btnStartRecord) {
            // The countdown runs 4,000 ms with a tick each second; integer division shows the
            // whole seconds left, e.g. 2,999 ms left shows 2.
            int animationTime = 4000;
            binding.lytShowProgress.setVisibility(View.VISIBLE);
            binding.bottomLyt.setVisibility(View.VISIBLE);
            binding.btnGallery.setVisibility(View.GONE);
            binding.tvCountDown.setText("3");
            binding.tvCountDown.setVisibility(View.VISIBLE);

            // Blocking the start button during the countdown keeps a second tap from starting
            // another timer.
            binding.btnStartRecord.setClickable(false);
            Animation scaleAnim = new ScaleAnimation(1f, 0f,
                    1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            new CountDownTimer(animationTime, 1000) {

                public void onTick(long millisUntilFinished) {
                    binding.tvCountDown.setText("" + millisUntilFinished / 1000);
                    binding.tvCountDown.setAnimation(scaleAnim);
                }

                // When the countdown ends, the stop button replaces the start button, rotation is
                // hidden so facing cannot change mid-recording, and capture begins.
                public void onFinish() {
                    binding.btnStartRecord.setClickable(true);
                    binding.tvCountDown.setVisibility(View.GONE);
                    binding.btnStopRecord.setVisibility(View.VISIBLE);
                    binding.btnStartRecord.setVisibility(View.GONE);
                    binding.btnRotateCamera.setVisibility(View.GONE);

                    startVideoRecord();

                }


            }.start();
        }

        if (view.getId() == R.id.btnStopRecord) { //has recording
            stopVideoRecord();
        }

        if (view.getId() == R.id.btnRotateCamera) {
            // Facing toggles between 1 and 0, the same values changeVideoSize uses to decide
            // whether to flip.
            if (cameraView.getFacing() == 1) { //front camera
                cameraView.setFacing(0);
            } else {
                cameraView.setFacing(1);
            }
        }

        if (view.getId() == R.id.btnGallery) {
            pickFromGallery();
        }

        if (view.getId() == R.id.btnSelectAudio) {

            // Sound selection opens only for a logged-in user; otherwise a dialog is shown.
            if (SingletonUserInfo.getInstance().checkUserLoggedin()) {

                Intent sounds_list_intent = new Intent(RecordVideoActivityNew.this, SoundListActivity.class);
                startActivityForResult(sounds_list_intent, Sounds_list_Request_code);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }else{
                DialogUtils.AlertDialogTwoButton(context,false);
            }
        }

    }


    public void pickFromGallery() {
        Intent intent = new Intent();
        intent.setTypeAndNormalize("video/*");
        // GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a stream,
        // which FileUtils then copies to a File.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select a video..."), Pick_video_from_gallery);
    }


    @Override
    public void onResume() {
        super.onResume();

        // start the camera, or hand over to the permission request when permissions are missing
        cameraView.start();

        // When the static flag is set, it is cleared and this screen closes instead of preparing a
        // new recording.
        if (AppConstants.isFromTrimVideo) {
            AppConstants.isFromTrimVideo = false;
            finish();
        } else {
            // Rebuilds the progress bar and its listener so a later recording starts from zero.
            if (video_progress != null) {
                video_progress.reset();
            }
            initVideoProgress();
        }

        // Shows the selected sound's title whenever a sound id has been stored.
        if (!AppConstants.selectSoundId.isEmpty()) {
            binding.tvAudioTitle.setText(AppConstants.audioTitle);
        }


    }

    @Override
    public void onDestroy() {
        // Frees the player in case no resize completed to release it.
        if (audio != null) {
            audio.release();
            audio = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        cameraView.stop();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void preparedAudio(String audio_file) {
        // The path is stored even when the file is missing, but a player is built only for an
        // existing file; any previous player is released first.
        this.audio_file = audio_file;
        File file = new File(audio_file);
        if (file.exists()) {
            if (audio != null) {
                audio.release();
            }
            audio = new MediaPlayer();
            try {
                audio.setDataSource(audio_file);
                // Looping keeps a track shorter than the recording playing until stopVideoRecord
                // stops it.
                audio.setLooping(true);
                audio.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
