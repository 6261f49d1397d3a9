/*
 * Hosts the trim step for a kiss video or image, then decides whether the result goes to
 * VideoUploadService. onCreate reads the video path, duration limit and image path from the
 * intent, sets up the trimmer view with a destination file, and calls getAllVideos to count the
 * user's existing kiss videos into count and draftCount. When the trimmer delivers its output
 * through getResult, those counters, the global image and VIP flags and the user's membership
 * choose one of three outcomes: start the upload, ask for a 50-coin payment first, or show the
 * limit alert. The counts arrive asynchronously, so a result delivered before the request returns
 * sees both at zero.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityVideoTrimmerBinding;
import com.landelio.jaldilive.interfaces.ServiceCallback;
import com.landelio.jaldilive.model.chat.GenerateChatOrder;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.services.VideoUploadService;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.widget.videotrim.K4LVideoTrimmer;
import com.landelio.jaldilive.widget.videotrim.interfaces.OnK4LVideoListener;
import com.landelio.jaldilive.widget.videotrim.interfaces.OnTrimVideoListener;

import java.io.File;

import retrofit2.Response;

public class VideoTrimActivity extends AppCompatActivity implements OnTrimVideoListener, OnK4LVideoListener, ServiceCallback {
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private K4LVideoTrimmer mVideoTrimmer;
    private ActivityVideoTrimmerBinding binding;
    /**
     * Read from the intent, defaulting to 0 when absent, and passed to the trimmer in video mode;
     * being static it keeps the last value set by any instance.
     */
    public static int maxDuration;
    /**
     * Stays null until getResult assigns this activity, and is then handed to the
     * VideoUploadService constructor in startUploadVideoService.
     */
    private ServiceCallback serviceCallback;
    private String str_caption = "";
    private String finalVideoPath = "";
    /**
     * count holds the user's public kiss videos and draftCount their kiss videos of any other
     * visibility, both filled by getAllVideos; getResult allows an upload of either kind only
     * while the matching counter is 0.
     */
    private int count = 0;
    private int draftCount = 0;
    private boolean isVip = false;
    private String imagePath = "";
    /**
     * Assigned in onServiceConnected once the bind issued by startUploadVideoService completes.
     */
    public VideoUploadService mService;
    public CustomPBar customPBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoTrimmerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        // Shown only by deductCoinForVideo and hidden on every dialog and request outcome, so
        // calls to hide are harmless when it is not visible.
        customPBar = new CustomPBar(mContext, getString(R.string.str_loading));
        String path = "";
        Intent extraIntent = getIntent();
        if (extraIntent != null) {
            path = extraIntent.getStringExtra("video_path");
            maxDuration = extraIntent.getIntExtra("maxDuration", 0);
            imagePath = extraIntent.getStringExtra("imagePath");
        }

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Trimming...");
        mVideoTrimmer = findViewById(R.id.timeLine);
        String destinationPath;
        File file = null;
        // Below Android Q the trimmed file goes into the shared app folder from AppConstants; from
        // Q on it goes into the app-specific external files directory, which needs no storage
        // permission under scoped storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            file = new File(AppConstants.app_folder + AppConstants.trimed_file);
        } else {
            file = new File(mContext.getExternalFilesDir(null), AppConstants.trimed_file);
        }
        destinationPath = file.getPath();
        // The global AppConstants.isImageType picks the mode; image mode sets only the trim
        // listener and image, with no duration limit, destination path or K4L listener.
        if (mVideoTrimmer != null && !AppConstants.isImageType) {
            mVideoTrimmer.setMaxDuration(maxDuration);
            mVideoTrimmer.setOnTrimVideoListener(this);
            mVideoTrimmer.setOnK4LVideoListener(this);
            mVideoTrimmer.setDestinationPath(destinationPath);
            mVideoTrimmer.setVideoURI(Uri.parse(path));
            mVideoTrimmer.setVideoInformationVisibility(true);
        } else if (mVideoTrimmer != null) {
            mVideoTrimmer.setOnTrimVideoListener(this);
            mVideoTrimmer.setImageURI(Uri.parse(imagePath));
        }

        // Runs on every creation, so the limits checked in getResult reflect the server state at
        // the time this screen opened.
        getAllVideos();
    }

    @Override
    public void onTrimStarted() {
        mProgressDialog.show();
    }

    @Override
    public void getResult(final Uri uri, boolean isPrivate, final String desc) {
        mProgressDialog.cancel();
        serviceCallback = this;
        str_caption = desc;

        String videoType = isPrivate ? "private" : "public";

        // Image uploads and the VIP video type bypass both the per-user limit and the coin charge.
        if (AppConstants.isImageType) {
            startUploadVideoService(uri, desc, videoType);
        } else if (AppConstants.selVideoType.equalsIgnoreCase("vip")) {
            startUploadVideoService(uri, desc, videoType);
        } else {
            if (videoType.equalsIgnoreCase("public") && count == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 0 agencyCode means user is not a agent
                        if (SingletonUserInfo.getInstance().getUserDetails().agencyCode > 0 || SingletonUserInfo.getInstance().getUserDetails().isMemberGold || SingletonUserInfo.getInstance().getUserDetails().isMembersVip) {
                            startUploadVideoService(uri, desc, videoType);
                        } else {
                            coinAlertPopup(uri, desc, videoType);
                        }
                    }
                });
            } else if (videoType.equalsIgnoreCase("private") && draftCount == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startUploadVideoService(uri, desc, videoType);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        privateVideoAlert(false);
                    }
                });
            }
        }
    }

    /**
     * Balance is checked locally against the cached wallet before any request; for example a user
     * holding 49 coins gets the recharge toast and no order is sent.
     */
    private void coinAlertPopup(Uri uri, String desc, String videoType) {
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog);
        alert.setMessage("50 coins to upload a video");
        alert.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (SingletonUserInfo.getInstance().getUserDetails().coins >= 50) {
                    deductCoinForVideo(uri, desc, videoType);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, "Insufficient coin balance, please recharge");
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                customPBar.hideProgressBar();
            }
        });
        alert.show();
    }

    /**
     * The message and behaviour are the same whatever value is passed.
     */
    private void privateVideoAlert(boolean isPrivate) {
        customPBar.hideProgressBar();
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog);
        String alertMsg = "Maximum limit of 1 Videos per user. Please delete a video to replace.";
        alert.setMessage(alertMsg);
        alert.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                customPBar.hideProgressBar();
            }
        });
        alert.show();
    }

    /**
     * Starts the upload only when no VideoUploadService is already running, so at most one upload
     * runs at a time from this screen; the values are passed as string extras, and the activity
     * binds, sets AppConstants.isFromTrimVideo and finishes at once.
     */
    private void startUploadVideoService(Uri uri, String desc, String videoType) {
        VideoUploadService videoUploadService = new VideoUploadService(serviceCallback);
        if (!isMyServiceRunning(VideoTrimActivity.this, VideoUploadService.class)) {
            Intent mIntent = new Intent(getApplicationContext(), VideoUploadService.class);
            mIntent.setAction("startService");
            mIntent.putExtra("uri", "" + uri);
            mIntent.putExtra("desc", "" + desc);
            mIntent.putExtra("videoType", videoType);
            mIntent.putExtra("vipImageUri", "" + uri);
            mIntent.putExtra("isVipImage", AppConstants.isImageType);
            // From Android O apps must use startForegroundService for work that continues in the
            // background, and the service then has to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(mIntent);
            } else {
                startService(mIntent);
            }

            Intent bindIntent = new Intent(VideoTrimActivity.this, VideoUploadService.class);
            bindService(bindIntent, mConnection, Context.BIND_AUTO_CREATE);
            AppConstants.isFromTrimVideo = true;
            finish();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoTrimActivity.this, "Please wait video already in uploading progress", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    // this is a service connection which facilitates the communication between the
    // activity and the background service we override two methods
    // OnServiceConnected and OnServiceDisconnected which get called when
    // the service running in the background connects to the activity or gets disconnected
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // we've bound to VideoUploadService, cast the IBinder and get the service instance
            VideoUploadService.LocalBinder binder = (VideoUploadService.LocalBinder) service;
            mService = binder.getService();
            mService.setCallbacks(VideoTrimActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void cancelAction() {
        mProgressDialog.cancel();
        // The trimmer is destroyed before finishing so its resources are released with the screen.
        mVideoTrimmer.destroy();
        finish();
    }

    @Override
    public void onError(final String message) {
        // Only the toast is posted to the UI thread; the dialog is cancelled on whatever thread
        // delivered the error.
        mProgressDialog.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(VideoTrimActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onVideoPrepared() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void showResponse(String message) {

    }

    /**
     * Charges the coin fee by sending a generateOrder mutation with a fixed cost of 50 from the
     * coins wallet; only a response with status true and a success body updates the wallet and
     * starts the upload, while an error body shows the server message and anything else shows a
     * generic toast.
     */
    public void deductCoinForVideo(Uri uri, String desc, String videoType) {
        customPBar.showProgressBar();
        String query = "mutation generateOrder($data: orderParams) {generateOrder(data: $data) {status success {data { _id userId type paymentGateway paymentMode cost platform status wallet } code message } error {code message} }}";
        JsonObject variables = new JsonObject();
        variables.addProperty("type", "kissVideo");
        variables.addProperty("paymentGateway", "video");
        variables.addProperty("paymentMode", "online");
        variables.addProperty("cost", 50);
        variables.addProperty("platform", "android");
        variables.addProperty("status", "success");
        variables.addProperty("wallet", "coins");


        RequestHelper params = new RequestHelper(query, variables, mContext);
        MiscUtils.getWebService(mContext).generateChatOrder(params.getApiRequestData()).enqueue(new RestCallBack<GenerateChatOrder>(mContext, false) {
            @Override
            public void onResponseSuccess(Response<GenerateChatOrder> response) {
                customPBar.hideProgressBar();
                if (response.body().status && response.body().success != null) {
                    // The local wallet is refreshed from the first returned order, so the cached
                    // balance matches the server after the deduction.
                    SingletonUserInfo.getInstance().updateUserWallet(response.body().success.data.get(0).wallet.coins, response.body().success.data.get(0).wallet.cash);
                    startUploadVideoService(uri, desc, videoType);
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errorMsg) {
                customPBar.hideProgressBar();
                // A transport or HTTP failure leaves the coins untouched locally and does not
                // start the upload.
                Utils.showSimpleToast(mContext, errorMsg);
            }
        });
    }

    /**
     * Compares class names against every running service the ActivityManager reports; since
     * Android O that list holds only the caller's own services, which still includes
     * VideoUploadService from this app.
     */
    public boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests only the first page of 10 videos for the current user, so the counters cover at
     * most those 10.
     */
    public void getAllVideos() {
        count = 0;
        JsonObject data = new JsonObject();
        data.addProperty("page", 0);
        data.addProperty("limit", 10);
        data.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);

        String query = "query getVideos($data: videosParams) {getVideos(data: $data) {status success {data {active status videoType id counts{like view share report} videoUrl userId country countryCode isFollow isPurchased alreadyLiked type description tags soundId startDateTime createdAt updatedAt userInfo {id username image} thumbnailUrl price type isImage isPurchased} code message } error{code message} }}";
        MiscUtils.getWebService(mContext).getAllVipVideos(new RequestHelper(query, data, mContext).getApiRequestData()).enqueue(new RestCallBack<VideoModel>(mContext) {
            @Override
            public void onResponseSuccess(Response<VideoModel> response) {
                // Counters change only when status is true, a success body exists and the list is
                // non-empty; for example two public kiss videos and one private kiss video give
                // count 2 and draftCount 1, which blocks both public and private uploads.
                if (response.body().status && response.body().success != null && response.body().success.data.size() > 0) {
                    for (VideoModel.SuccessBean.VideoData videoData : response.body().success.data) {
                        // Videos of any type other than kiss are ignored in both counters.
                        if (videoData.videoType.equalsIgnoreCase("public") && videoData.type.equalsIgnoreCase("kiss")) {
                            count++;
                        } else if (videoData.type.equalsIgnoreCase("kiss")) {
                            draftCount++;
                        }
                    }
                }
            }

            // On failure both counters stay at 0, so getResult treats the user as having no
            // videos.
            @Override
            public void onResponseFailure(int errorCode, String errorMsg) {

            }
        });
    }
}
