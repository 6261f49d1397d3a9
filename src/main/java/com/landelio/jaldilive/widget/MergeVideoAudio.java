/*
 * Merges a separate audio track into a video with ffmpeg and then opens the trim screen on the
 * result. doInBackground stores the audio path, video path and output directory in fields and
 * starts a Thread whose runnable calls executeAudioVideoCommand. That method reads both durations
 * with MediaMetadataRetriever and picks an ffmpeg command depending on which is longer. It then
 * runs the command asynchronously. On success, videoTrimActivity dismisses the progress dialog and
 * starts VideoTrimActivity with the new file. executeWaterMarkCommand ends in the same way but
 * overlays an image instead of merging audio.
 */
package com.landelio.jaldilive.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.landelio.jaldilive.view.activity.kiss_video.VideoTrimActivity;

import com.landelio.jaldilive.utils.RequestParamsBuilder;

import java.io.File;
import java.util.Arrays;

public class MergeVideoAudio extends AsyncTask<String, String, String> {
    public String audio, video, output;
    public ProgressDialog progressDialog;
    public Context context;
    public MergeVideoAudio(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
    }

    public void executeAudioVideoCommand(String videoPath, String audioPath, String outputDir) {
        // The output is VID_<millis>.mp4 inside outputDir, and mkdirs creates any missing
        // directories first.
        String outputPath = RequestParamsBuilder.joinPath(outputDir, "VID_" + System.currentTimeMillis() + ".mp4");
        File file = new File(outputPath);
        file.getParentFile().mkdirs();

        android.net.Uri videoUri = android.net.Uri.parse(videoPath);
        // Each retriever is released in a finally block, so it is freed even when setDataSource or
        // extractMetadata throws.
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        String duration1;
        try {
            retriever.setDataSource(context, videoUri);
            duration1 = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            releaseRetriever(retriever);
        }
        // Durations are in milliseconds. If the duration is absent, parseInt throws, the
        // runnable's catch prints the error and dismisses the dialog, no command runs and the
        // trimmer never opens.
        int videoDuration = Integer.parseInt(duration1);


        android.net.Uri audioUri = android.net.Uri.parse(audioPath);
        android.media.MediaMetadataRetriever retriever1 = new android.media.MediaMetadataRetriever();
        String duration2;
        try {
            retriever1.setDataSource(context, audioUri);
            duration2 = retriever1.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            releaseRetriever(retriever1);
        }
        int audioDuration = Integer.parseInt(duration2);

        // Loop the audio when it is not longer than the video
        String[] complexCommand;
        // Example: a 30000 ms video with a 12000 ms audio clip takes this branch. -stream_loop -1
        // repeats the audio input endlessly and -shortest stops at the video's end, so the output
        // is about 30 s with the audio played 2.5 times. The video stream is copied, not
        // re-encoded, and -y overwrites an existing file.
        if (audioDuration <= videoDuration) {
            complexCommand = new String[]{
                    "-i",
                    videoPath,
                    "-stream_loop",
                    "-1",
                    "-i",
                    audioPath,
                    "-c:v", "copy",
                    "-map", "0:v:0",
                    "-map", "1:a:0",
                    "-shortest",
                    "-y",
                    file.getPath()};
        } else {
            // Example: a 60000 ms audio clip against a 30000 ms video needs no looping. -shortest
            // cuts the audio at 30 s, and the audio is re-encoded to AAC while the video is still
            // copied.
            complexCommand = new String[]{
                    "-i", videoPath,
                    "-i", audioPath,
                    "-c:v", "copy",
                    "-map", "0:v:0",
                    "-map", "1:a:0",
                    "-c:a", "aac",
                    "-strict", "experimental",
                    "-shortest",
                    file.getPath()};
        }
        // Forward ffmpeg log output to logcat
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage log) {
                Log.e("mobile-ffmpeg", log.getText());
            }
        });

        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
            }
        });
        FFmpeg.executeAsync(complexCommand, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {

                // Only success opens the trimmer on the new file. Cancel and failure codes are
                // just logged.
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    Arrays.toString(complexCommand);
                    videoTrimActivity(file.getPath());
                } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                    Log.e("TAG==>>>>>", "Async command execution cancelled by user.");
                } else {
                    Log.e("TAG===>>>>>>", String.format("Async command execution failed with returnCode=%d.", returnCode));
                }
            }
        });
    }

    public void executeWaterMarkCommand(String videoPath, String audioPath, String outputDir) {
        String outputPath = RequestParamsBuilder.joinPath(outputDir, "VID_" + System.currentTimeMillis() + ".mp4");
        File file = new File(outputPath);
        file.getParentFile().mkdirs();

        // Overlays the image 10 px in from the left and bottom edges. On success the watermarked
        // file goes to the trimmer, the same as a merged one.
        String[] complexCommand = {"-i", videoPath, "-i", "landelio_logowatermark.png", "-filter_complex",
                "overlay=10:main_h-overlay_h-10", "-strict", "-2", file.getPath()};
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage log) {
                Log.e("mobile-ffmpeg", log.getText());
            }
        });

        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
            }
        });
        FFmpeg.executeAsync(complexCommand, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {

                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    Arrays.toString(complexCommand);
                    videoTrimActivity(file.getPath());
                } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                    Log.e("TAG==>>>>>", "Async command execution cancelled by user.");
                } else {
                    Log.e("TAG===>>>>>>", String.format("Async command execution failed with returnCode=%d.", returnCode));
                }
            }
        });
    }

    /**
     * Swallowing errors from release stops an exception thrown inside finally from replacing one
     * already propagating from setDataSource or extractMetadata.
     */
    private static void releaseRetriever(android.media.MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Dismisses the dialog shown in doInBackground, then hands the trim screen two extras:
     * maxDuration 45 and video_path, which is the ffmpeg output file.
     */
    public void videoTrimActivity(String path) {
        progressDialog.dismiss();
        Intent trimmer = new Intent(context, VideoTrimActivity.class);
        trimmer.putExtra("maxDuration", 45);
        trimmer.putExtra("video_path", path);
        context.startActivity(trimmer);
    }

    @Override
    public String doInBackground(String... file_url) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The arguments are read as audio, video, output directory. The fields are set before
        // Thread.start, which makes them visible to the runnable.
        audio = file_url[0];
        video = file_url[1];
        output = file_url[2];
        Thread thread = new Thread(runnable);
        thread.start();
        return null;
    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // This catches only exceptions raised before the command is submitted, such as a
            // retriever or parseInt failure. ffmpeg's own failures arrive later through the
            // execute callback.
            try {
                executeAudioVideoCommand(video, audio, output);
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Gets the null returned as soon as the worker thread starts, so it runs before ffmpeg has
     * produced anything.
     */
    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
