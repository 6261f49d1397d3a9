/*
 * Stamps the app logo onto a video with ffmpeg, away from the UI thread. doInBackground stores the
 * audio path, video path and output directory in fields and starts a plain Thread whose runnable
 * calls executeWaterMarkCommand. That method writes the logo drawable into the public Downloads
 * folder through saveImage, then submits an asynchronous ffmpeg overlay command whose callback
 * logs only cancel and failure. The AsyncTask finishes as soon as the thread starts, before ffmpeg
 * does.
 */
package com.landelio.jaldilive.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.landelio.jaldilive.R;

import com.landelio.jaldilive.utils.RequestParamsBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class DownloadVideoFile extends AsyncTask<String, String, String> {
    public String audio, video, output;
    public ProgressDialog progressDialog;
    public Context context;

    public DownloadVideoFile(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
    }

    /**
     * Writes the PNG only when Downloads/logo.png is missing, so an existing file of that name is
     * reused. Write errors are printed and swallowed, and the ffmpeg step still runs.
     */
    private void saveImage()
    {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_jl_logo);

        String dirDownloads = Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).toString();

        File file = new File(dirDownloads, "logo.png");
        if(!file.exists()) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void executeWaterMarkCommand(String videoPath, String audioPath, String outputDir) {
        // The name is timestamped as VID_<millis>.mp4 inside outputDir, and mkdirs creates any
        // missing parent directories.
        String outputPath = RequestParamsBuilder.joinPath(outputDir, "VID_" + System.currentTimeMillis() + ".mp4");
        File file = new File(outputPath);
        file.getParentFile().mkdirs();
        saveImage();

        // The overlay puts the logo 10 px from the left and 10 px above the bottom. For a 720 px
        // tall frame and a 100 px tall logo, y = 720 - 100 - 10 = 610. -strict -2 allows encoders
        // that ffmpeg marks experimental.
        String[] complexCommand = {"-i", videoPath, "-i", Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)+"/logo.png", "-filter_complex",
                "overlay=10:main_h-overlay_h-10", "-strict", "-2", file.getPath()};
        // Forward ffmpeg log output to logcat
        Config.enableLogCallback(new LogCallback() {
            @Override
            public void apply(LogMessage log) {
                Log.e("mobile-ffmpeg", log.getText());
            }
        });

        // Both callbacks are set on the library-wide Config, so they apply to every ffmpeg run in
        // the process. This statistics callback does nothing.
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
                } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                    Log.e("TAG==>>>>>", "Async command execution cancelled by user.");
                } else {
                    Log.e("TAG===>>>>>>", String.format("Async command execution failed with returnCode=%d.", returnCode));
                }
            }
        });
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public String doInBackground(String... file_url) {
        try {
            progressDialog.show();
        } catch (Exception e) {

        }
        // The argument order is audio, video, output directory. Writing the fields before
        // Thread.start guarantees the new thread sees them.
        audio = file_url[0];
        video = file_url[1];
        output = file_url[2];
        Thread thread = new Thread(runnable);
        thread.start();
        return null;
    }
    public Runnable runnable=new Runnable() {
        @Override
        public void run() {
            try {
                executeWaterMarkCommand(video, audio, output);
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        }
    };
    /**
     * Receives the null from doInBackground right after the worker thread starts, so it says
     * nothing about the ffmpeg result.
     */
    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
    }


}
