package com.landelio.jaldilive.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.interfaces.ServiceCallback;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Response;

/**
 * Uploads a trimmed short video, or a VIP image, to the storage host from the feature flags
 * (aws.s3.host and bucket), then registers it with the backend through createVideo.
 * VideoTrimActivity starts it in the foreground and binds to it; the bound activity hears the
 * progress ("Uploading N%") and the result (the raw createVideo reply, or the failure message)
 * through ServiceCallback.
 */
public class VideoUploadService extends Service {
    private static final String CHANNEL_ID = "video_upload";
    private static final int NOTIFICATION_ID = 1201;

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private ServiceCallback serviceCallback;
    private NotificationCompat.Builder notification;
    private int lastPercent = -1;

    /**
     * The system creates the service through this one.
     */
    public VideoUploadService() {
    }

    public VideoUploadService(ServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    /**
     * Handed to the binding activity, which reaches the running service through it.
     */
    public class LocalBinder extends Binder {
        public VideoUploadService getService() {
            return VideoUploadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setCallbacks(ServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    /**
     * Extras: uri (the trimmed video), vipImageUri and isVipImage (an image instead), desc and
     * videoType ("public" or "private"). The upload runs on its own thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Uploads", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_jl_logo)
                .setContentTitle("Uploading video")
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        startForeground(NOTIFICATION_ID, notification.build());

        final boolean isVipImage = intent.getBooleanExtra("isVipImage", false);
        // The activity sends the uri as text; the trimmer and the image picker give file paths.
        final File file = new File(Uri.parse(intent.getStringExtra(isVipImage ? "vipImageUri" : "uri")).getPath());
        final String desc = intent.getStringExtra("desc");
        final String videoType = intent.getStringExtra("videoType");
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(file, desc, videoType, isVipImage);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Objects are named userId/time, so one user's uploads never overwrite each other. An image is
     * its own thumbnail; a video gets its first frame as one.
     */
    private void upload(File file, String desc, String videoType, boolean isVipImage) {
        try {
            String name = SingletonUserInfo.getInstance().getUserDetails().id + "/" + System.currentTimeMillis();
            String fileUrl = putObject(name + (isVipImage ? ".jpg" : ".mp4"),
                    fileBody(file, MediaType.get(isVipImage ? "image/jpeg" : "video/mp4")));
            String thumbnailUrl = isVipImage ? fileUrl : uploadThumbnail(file, name + "_thumb.jpg");
            createVideo(fileUrl, thumbnailUrl, desc, videoType, isVipImage);
        } catch (IOException e) {
            finishUpload("Upload failed: " + e.getMessage());
        }
    }

    /**
     * PUTs the body to host/bucket/key and returns that URL, where the stored object is served.
     */
    private String putObject(String key, RequestBody body) throws IOException {
        HttpUrl url = HttpUrl.get(AppConstants.AWS_CLOUD_VIDEO_URL).newBuilder()
                .addPathSegment(AppConstants.AWS_BUCKET_NAME)
                .addPathSegments(key)
                .build();
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(url).put(body).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("storage answered " + response.code());
            }
        }
        return url.toString();
    }

    /**
     * Streams the file, reporting the share sent so far.
     */
    private RequestBody fileBody(final File file, final MediaType type) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long sent = 0;
                    long read;
                    while ((read = source.read(sink.getBuffer(), 64 * 1024)) != -1) {
                        sink.flush();
                        sent += read;
                        showProgress((int) (sent * 100 / file.length()));
                    }
                }
            }
        };
    }

    /**
     * Returns the thumbnail's URL, or null when the video has no frame; a video that cannot be
     * read throws IOException.
     */
    private String uploadThumbnail(File video, String key) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(video.getPath());
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            throw new IOException("cannot read video: " + e.getMessage(), e);
        } finally {
            retriever.release();
        }
        if (frame == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, AppConstants.IMG_COMPRESSION_QUALITY, out);
        return putObject(key, RequestBody.create(out.toByteArray(), MediaType.get("image/jpeg")));
    }

    /**
     * type is the upload kind picked before recording ("kiss" or "vip"); a VIP upload carries the
     * price picked for it. The profile reloads its videos after a success.
     */
    private void createVideo(String videoUrl, String thumbnailUrl, String desc, String videoType, boolean isImage) {
        JsonObject data = new JsonObject();
        data.addProperty("videoUrl", videoUrl);
        data.addProperty("thumbnailUrl", thumbnailUrl);
        data.addProperty("description", desc);
        data.addProperty("videoType", videoType);
        data.addProperty("type", AppConstants.selVideoType);
        data.addProperty("isImage", isImage);
        data.addProperty("soundId", AppConstants.selectSoundId);
        if (AppConstants.selVideoType.equalsIgnoreCase("vip") && !AppConstants.selVipPrice.isEmpty()) {
            data.addProperty("price", Integer.parseInt(AppConstants.selVipPrice));
        }
        String query = "mutation createVideo($data: videoBody) {createVideo(data: $data) {status success {data {active status id userId videoUrl thumbnailUrl description videoType type price isImage soundId createdAt updatedAt} code message } error {code message} }}";
        MiscUtils.getWebService(this).createVideo(new RequestHelper(query, data, this).getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(this) {
            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                if (response.body().status && response.body().success != null) {
                    AppConstants.REFRESH_PROFILE = true;
                    AppConstants.UPDATE_VIDEO = true;
                    Utils.showSimpleToast(VideoUploadService.this, response.body().success.message);
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(VideoUploadService.this, response.body().error.message);
                } else {
                    Utils.showSimpleToast(VideoUploadService.this, getString(R.string.str_some_thing_went_wrong));
                }
                finishUpload(MiscUtils.getGsonInstance().toJson(response.body()));
            }

            @Override
            public void onResponseFailure(int errorCode, String errorMsg) {
                Utils.showSimpleToast(VideoUploadService.this, errorMsg);
                finishUpload(errorMsg);
            }
        });
    }

    /**
     * Updates the notification and the bound activity when the whole percent changes.
     */
    private void showProgress(int percent) {
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        notification.setProgress(100, percent, false).setContentText(percent + "%");
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification.build());
        report("Uploading " + percent + "%");
    }

    /**
     * Reports the outcome and ends the service, which also removes its notification.
     */
    private void finishUpload(String response) {
        report(response);
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopForeground(true);
                stopSelf();
            }
        });
    }

    /**
     * The callback runs on the main thread; nothing is reported before an activity has bound.
     */
    private void report(final String response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (serviceCallback != null) {
                    serviceCallback.showResponse(response);
                }
            }
        });
    }
}
