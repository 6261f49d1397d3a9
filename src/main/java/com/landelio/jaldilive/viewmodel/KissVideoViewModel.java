/*
 * Runs a vertically paged feed of short videos. It fetches pages of videos from the web service
 * and hands them to a pager adapter whose items play through a shared Kohii instance. It then
 * handles item clicks for recording, following, opening profiles and sharing. The setup method
 * KissVideoViewModel must run first, because it builds the lists, progress bars and player manager
 * that every other method reads. The page-change callback and getAllVideos share the paging state
 * in page_no and isLoading. Saving a video downloads a plain copy, writes a watermarked copy
 * through WatermarkDownloadCallback, and then deletes the plain copy.
 */
package com.landelio.jaldilive.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.daasuu.gpuv.composer.GPUMp4Composer;
import com.daasuu.gpuv.egl.filter.GlWatermarkFilter;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentKissVideoBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.videoupload.ReportContentModel;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.DownloadCustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.view.activity.kiss_video.KissVideoAdapter;
import com.landelio.jaldilive.view.activity.kiss_video.KohiiProvider;
import com.landelio.jaldilive.view.activity.kiss_video.RecordVideoActivityNew;
import com.landelio.jaldilive.view.fragment.KissVideoFragment;

import java.io.File;
import java.util.ArrayList;

import kohii.v1.core.MemoryMode;
import kohii.v1.exoplayer.Kohii;

import retrofit2.Response;

public class KissVideoViewModel extends ViewModel {

    private FragmentKissVideoBinding binding;
    Context mContext;
    private KissVideoAdapter adapter;
    private Kohii kohii;
    /**
     * Zero-based page to request next; failed requests step it back so the same page is asked for
     * again.
     */
    private int page_no = 0;
    private CustomPBar customPBar;
    /**
     * Accumulates every loaded page; the adapter is given this same list instance, so it is
     * cleared and refilled rather than replaced.
     */
    private ArrayList<VideoModel.SuccessBean.VideoData> videoList;
    DownloadCustomPBar downloadCustomPBar;
    private int PERMISSION_RECORD_VIDEO = 1001;
    private int PERMISSION_DOWNLOAD_VIDEO = 1022;
    /**
     * Reason texts, kept in the same order as reportBlockReasonWithId so an index found in this
     * list picks the matching id there.
     */
    ArrayList<String> reportBlockContent;
    ArrayList<ReportContentModel.SuccessBean.DataBean> reportBlockReasonWithId;
    /**
     * Schedules the delayed view count; it is created on the thread that constructs this object.
     */
    private Handler handler = new Handler();
    /**
     * Id of the page most recently selected, read by updateProgressAction when it finally runs.
     */
    private String videoId = "";

    private String downloadVideoId = "";

    /**
     * Kept so a rebuilt adapter can unregister the old callback before adding a new one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * True while a page request is in flight; it stops the last-page trigger from starting a
     * second request for the same page.
     */
    private boolean isLoading = false;

    /**
     * Setup entry point that must be called once before any other method, since it creates the
     * lists, progress bars and Kohii registration the rest rely on. It also starts the first page
     * load.
     */
    public void KissVideoViewModel(KissVideoFragment fragment, Context mContext, FragmentKissVideoBinding binding) {
        this.mContext = mContext;
        this.binding = binding;

        videoList = new ArrayList<>();
        reportBlockContent = new ArrayList<>();
        reportBlockReasonWithId = new ArrayList<>();
        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_please_wait));
        downloadCustomPBar = new DownloadCustomPBar(mContext, "Downloading...");


        // The shared player manager, which is also handed to the adapter so items play through it.
        kohii = KohiiProvider.INSTANCE.get(mContext);


        // register the fragment for playback management and bind the pager to it
        kohii.register(fragment, MemoryMode.HIGH,
                Lifecycle.State.STARTED).addBucket(binding.viewPager2);

        // Keeps one neighbouring page on each side alive so the next video is ready before the
        // swipe ends.
        binding.viewPager2.setOffscreenPageLimit(1);

        // page_no is 0 here, so a successful response builds the adapter.
        getAllVideos();

        // Reasons are only preloaded for logged-in users; the follow button fetches them later if
        // the list is still empty.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            getReportContentApi();
        }

    }


    /**
     * Queues the video with the system DownloadManager into the public Downloads folder and
     * returns the download reference id without waiting. For example, id "42" is saved as
     * "42no_watermark.mp4".
     */
    private long DownloadFile(VideoModel.SuccessBean.VideoData videoData) {
        DownloadManager downloadmanager;
        downloadmanager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(videoData.videoUrl);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setTitle("Download Vidlark Video");
        request.setDescription("Downloading video.....");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoData.id + "no_watermark.mp4");
        long refid = downloadmanager.enqueue(request);
        downloadVideoId = videoData.id;


        IntentFilter ifilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        return refid;
    }


    /**
     * Writes a copy of the video found at the path Uri, with a watermark bitmap at the top-left
     * corner, to id + ".mp4" in the app folder. Composition runs asynchronously, and
     * WatermarkDownloadCallback receives the result.
     */
    public void ApplyWaterMark(String id, String Uri, int width) {
        File file = null;
        // Android 10 (Q) and newer use a separate folder constant; downloadVideo and
        // Delete_file_no_watermark choose the folder the same way, so all three paths agree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(AppConstants.app_folder_android11 + id + ".mp4");
        } else {
            file = new File(AppConstants.app_folder + id + ".mp4");
        }
        String outputVideoTo = file.getPath();
        Bitmap bitmap = null;
        int save_w = 115;
        int save_h = 30;

        // pick a smaller watermark for narrower videos
        if (width < 300) {
            save_w = 60;
            save_h = 15;
            bitmap = ((BitmapDrawable) mContext.getResources()
                    .getDrawable(R.drawable.jl_stream_watermark_1)).getBitmap();
        } else if (width < 500) {
            save_w = 80;
            save_h = 20;
            bitmap = ((BitmapDrawable) mContext.getResources()
                    .getDrawable(R.drawable.jl_stream_watermark_2)).getBitmap();
        } else {
            bitmap = ((BitmapDrawable) mContext.getResources()
                    .getDrawable(R.drawable.jl_stream_watermark_3)).getBitmap();
        }

        // The bitmap is scaled to exactly the chosen size whatever its source size, without
        // filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, save_w, save_h, false);

        GlWatermarkFilter watermarkFilter = new GlWatermarkFilter(bitmap, GlWatermarkFilter.Position.LEFT_TOP);
        GPUMp4Composer filterVvid = new GPUMp4Composer(Uri, outputVideoTo);
        filterVvid.filter(watermarkFilter);

        // The listener keeps this view model and the id, so on completion it can hide the progress
        // bar and delete the plain file for this video.
        filterVvid.listener(new WatermarkDownloadCallback(this, id));

        filterVvid.start();
    }

    /**
     * Removes the intermediate id + "no_watermark.mp4" from the folder downloadVideo wrote it to;
     * it does nothing if the file is absent.
     */
    public void Delete_file_no_watermark(String id) {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(AppConstants.app_folder_android11 + id + "no_watermark.mp4");
        } else {
            file = new File(AppConstants.app_folder + id + "no_watermark.mp4");
        }

        if (file.exists()) {
            file.delete();
        }

    }

    /**
     * Requests page page_no with 10 items. On success the items are appended; page 0 builds the
     * adapter and counts a view for the first video, and later pages refresh the existing adapter.
     * Every failure path hides the spinner, stops the refresh animation and clears isLoading.
     */
    public void getAllVideos() {

        JsonObject params = new JsonObject();
        // Set before the request goes out so onPageSelected cannot fire another load meanwhile.
        isLoading = true;
        params.addProperty("page", page_no);
        params.addProperty("limit", 10);
        String query = "query getVideos($data: videosParams) {getVideos(data: $data) {status success {data {active status id counts{like view share report} videoUrl userId country countryCode description tags soundId startDateTime createdAt updatedAt userInfo {id username image} isFollow alreadyLiked thumbnailUrl} code message } error{code message} }}";
        MiscUtils.getWebService(mContext).getAllVideos(new RequestHelper(query, params, mContext).getApiRequestData()).enqueue(new RestCallBack<VideoModel>(mContext) {
            @Override
            public void onResponseFailure(int statuscode, String message) {
                binding.pbKissVideo.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                isLoading = false;
                // For example, if page 3 fails, page_no returns to 2, and the next time the last
                // item is selected it becomes 3 again. Page 0 is never taken below zero.
                if (page_no > 0) {
                    page_no--;
                }
                Utils.showSimpleToast(mContext, message);
            }

            @Override
            public void onResponseSuccess(Response<VideoModel> result) {
                binding.pbKissVideo.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                isLoading = false;
                if (result.body().status && result.body().success != null) {
                    videoList.addAll(result.body().success.data);
                    // Page 0 means the first load or a refresh, so the adapter and page callback
                    // are rebuilt rather than updated.
                    if (page_no == 0) {
                        setVideoAdapter();
                        if (videoList.size() > 0) {
                            // The first video gets its view counted at once instead of waiting for
                            // a page selection.
                            increaseVideoView(videoList.get(0).id);
                        }

                    } else {
                        adapter.updateAdapter(videoList);
                    }
                } else if (!result.body().status && result.body().error != null) {
                    // server-reported errors are not shown here
                    if (page_no > 0) {
                        page_no--;
                    }
                } else {
                    if (page_no > 0) {
                        page_no--;
                    }
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }

    /**
     * Builds the adapter over the shared videoList and routes item clicks by the clicked view's
     * id. It also swaps in a new page-change callback and wires pull-to-refresh.
     */
    public void setVideoAdapter() {
        adapter = new KissVideoAdapter(mContext, kohii, videoList, new KissVideoAdapter.SetOnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, VideoModel.SuccessBean.VideoData data) {

                if (v.getId() == R.id.btnCreateVideo) {
                    // Recording needs a login; guests get the two-button dialog instead.
                    if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                        // These static flags set the recording mode that the recording screen will
                        // read.
                        AppConstants.selVideoType = "kiss";
                        AppConstants.isImageType = false;
                        startRecordActivity();
                    } else {
                        DialogUtils.AlertDialogTwoButton(mContext, false);
                    }
                }

                if (v.getId() == R.id.btnFollow) {
                    // The reasons are fetched lazily for the dialog's report option. The request
                    // is asynchronous, so the list may still be empty when the dialog opens.
                    if (reportBlockReasonWithId.isEmpty()) {
                        getReportContentApi();
                    }
                    openFollowDialog(data);
                }

                if (v.getId() == R.id.lytUserProfile) {
                    Intent myIntent = new Intent(mContext, ProfileActivity.class);
                    myIntent.putExtra("isFromKissVideo", true);
                    myIntent.putExtra("userId", data.userId);
                    myIntent.putExtra("isFollow", data.isFollow);
                    mContext.startActivity(myIntent);
                }

                if (v.getId() == R.id.btnShareVideo) {
                    openSharePopup(position);
                }
            }
        });
        binding.viewPager2.setAdapter(adapter);
        binding.viewPager2.setOffscreenPageLimit(1);
        // Without this, each rebuild on refresh would stack another callback, each loading pages
        // and counting views.
        if (pageChangeCallback != null) {
            binding.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the last loaded item loads the next page. For example, with 10 videos
                // loaded, selecting position 9 bumps page_no to 1 and requests it.
                if (position == videoList.size() - 1 && !isLoading) {
                    page_no++;
                    getAllVideos();
                }

                if (videoList.size() > 0) {
                    videoId = videoList.get(position).id;
                    // Debounces view counting: each selection cancels the pending count and
                    // schedules a new one, so only a video kept on screen for 2 seconds is
                    // counted.
                    handler.removeCallbacks(updateProgressAction);
                    handler.postDelayed(updateProgressAction, 2000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        };
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback);

        binding.swipeRefresh.setProgressViewOffset(false, 0, 200);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorBlack);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 and emptying the list makes the next success rebuild the
                // adapter from scratch.
                page_no = 0;

                videoList.clear();
                adapter.notifyDataSetChanged();
                getAllVideos();
            }
        });
    }

    /**
     * Opens the recorder only when camera, audio and both storage permissions are held. Otherwise
     * it requests all four with PERMISSION_RECORD_VIDEO, which needs mContext to be an Activity
     * for the cast.
     */
    private void startRecordActivity() {

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(mContext, RecordVideoActivityNew.class);
            mContext.startActivity(intent);
        } else {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}
                    , PERMISSION_RECORD_VIDEO);
        }
    }

    /**
     * Copies any follow change made on the profile screen into this item, then clears the flag so
     * the change is applied only once, before showing the user dialog.
     */
    private void openFollowDialog(VideoModel.SuccessBean.VideoData data) {

        if (AppConstants.isClickFollowedFromProfile) {
            if (AppConstants.isFollowedFromProfile) {
                data.isFollow = true;
            } else {
                data.isFollow = false;
            }
            AppConstants.isClickFollowedFromProfile = false;
        }
        // The dialog starts from data.isFollow; its callback carries this item so follow and
        // report act on it.
        DialogUtils.openUserInfoDialog(mContext, data.userInfo.username, "", false, false, data.userInfo.image, 0, data.isFollow, new UserInfoDialogCallback(this, data));
    }

    /**
     * Sends the follow mutation, or the unfollow mutation when data.isFollow is already true, for
     * the given user.
     */
    public void followUnFollowKissVideoApi(int userId, VideoModel.SuccessBean.VideoData data) {

        String query = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";

        if (data.isFollow) {
            query = "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";
        }
        JsonObject params = new JsonObject();
        params.addProperty("followedId", userId);
        MiscUtils.getWebService(mContext).followUnFollowApi(new RequestHelper(query, params, mContext).getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(mContext) {
            @Override
            public void onResponseFailure(int statuscode, String message) {
                Utils.showSimpleToast(mContext, message);
            }

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> result) {
                if (result.body().status && result.body().success != null) {
                    // The local state flips only after the server confirms, so the next call sends
                    // the opposite mutation.
                    data.isFollow = !data.isFollow;
                    // The static flag tells the profile screen to reload.
                    AppConstants.REFRESH_PROFILE = true;
                    Utils.showSimpleToast(mContext, result.body().success.message);

                } else if (!result.body().status && result.body().error != null) {
                    Utils.showSimpleToast(mContext, result.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });

    }

    /**
     * Loads the report reasons. Each reason's text goes into reportBlockContent and the full beans
     * go into reportBlockReasonWithId, appended in the same order so the two lists keep matching
     * indexes.
     */
    public void getReportContentApi() {
        JsonObject params = new JsonObject();
        params.addProperty("type", "");
        String query = "query getBlockReasons($data: getBlockReasonsParams) {getBlockReasons(data: $data) {status success {data {active _id reason} code message } error {code message} }}";
        MiscUtils.getWebService(mContext).blockReasons(new RequestHelper(query, params, mContext).getApiRequestData()).enqueue(new RestCallBack<ReportContentModel>(mContext, false) {
            @Override
            public void onResponseFailure(int statuscode, String message) {
                Utils.showSimpleToast(mContext, message);
            }

            @Override
            public void onResponseSuccess(Response<ReportContentModel> result) {
                if (result.body().status && result.body().success != null) {
                    if (result.body().success.data != null) {
                        for (int i = 0; i < result.body().success.data.size(); i++) {
                            reportBlockContent.add(result.body().success.data.get(i).reason);
                        }
                        reportBlockReasonWithId.addAll(result.body().success.data);
                    }
                } else if (!result.body().status && result.body().error != null) {
                    Utils.showSimpleToast(mContext, result.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });

    }

    /**
     * Reports one video with the chosen reason id and shows the server's message or error.
     */
    public void reportVideoApi(String videoId, String reasonId) {
        JsonObject params = new JsonObject();
        params.addProperty("videoId", videoId);
        params.addProperty("reasonId", reasonId);
        String query = "mutation reportVideo($data: reportVideoBody) {reportVideo(data: $data) {status success {data {active videoId reasonId reportedBy createdAt updatedAt} code message } error {code message} }}";
        MiscUtils.getWebService(mContext).reportVideos(new RequestHelper(query, params, mContext).getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {
            @Override
            public void onResponseFailure(int statuscode, String message) {
                Utils.showSimpleToast(mContext, message);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> result) {
                if (result.body().status && result.body().success != null) {
                    Toast.makeText(mContext, result.body().success.message, Toast.LENGTH_SHORT).show();
                } else if (!result.body().status && result.body().error != null) {
                    Utils.showSimpleToast(mContext, result.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });

    }

    /**
     * Returns true when both storage permissions are held. Otherwise it requests them with
     * PERMISSION_DOWNLOAD_VIDEO and returns false, so the caller skips this download.
     */
    private boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_DOWNLOAD_VIDEO);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Downloads the video into the app folder as id + "no_watermark.mp4", reads one frame to learn
     * its width, and then hands the file to ApplyWaterMark. The watermarked result, id + ".mp4",
     * lands in the same folder.
     */
    public void downloadVideo(VideoModel.SuccessBean.VideoData data) {
        final File newFolder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(AppConstants.app_folder_android11 + data.id + ".mp4") : new File(AppConstants.app_folder + data.id + ".mp4");

        // newFolder is really the final output file; its parent directory is where the plain copy
        // is downloaded.
        String filePath = newFolder.getParent();
        String url = data.videoUrl;

        OnDownloadListener downloadTask = new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(filePath + "/" + data.id + "no_watermark.mp4");
                // Only the frame's width is used, to pick the watermark size.
                Bitmap bitmap = retriever.getFrameAtTime();
                try {
                    retriever.release();
                } catch (Exception e) {
                }
                int w = bitmap != null ? bitmap.getWidth() : 0;
                if (bitmap != null) {
                    bitmap.getHeight();
                }
                // fall back to the largest watermark when the width is unknown
                if (w == 0) {
                    // With no readable frame, 720 falls in the 500-or-more tier, so the largest
                    // watermark is used.
                    w = 720;
                }
                ApplyWaterMark(data.id, filePath + "/" + data.id + "" + "no_watermark.mp4", w);
            }

            @Override
            public void onError(com.downloader.Error error) {
                // A failed download hides the progress bar, and the watermark step never runs.
                downloadCustomPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
            }
        };


        // PRDownloader is initialized before each download is built.
        PRDownloader.initialize(mContext);
        DownloadRequestBuilder downloadRequest = PRDownloader.download(url, filePath, data.id + "no_watermark.mp4");
        DownloadRequest downloadServiceCallback = downloadRequest.build();


        downloadServiceCallback.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        });

        downloadServiceCallback.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        });

        downloadServiceCallback.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                long progressPercent = ((long) progress.currentBytes * 100) / progress.totalBytes;
            }
        });

        // downloadTask receives completion or error; the other listeners only observe.
        downloadServiceCallback.start(downloadTask);


    }

    /**
     * Shows a share sheet for the video at position, with cancel, share-link and save actions.
     * videoList is indexed when a button is tapped, not when the sheet opens.
     */
    public void openSharePopup(int position) {
        final BottomSheetDialog bsdialog = new BottomSheetDialog(mContext, R.style.sheetDialog);
        bsdialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bsdialog.setContentView(R.layout.bottom_sheet_share);
        // Clears the container's background behind the sheet layout.
        View parent = (View) bsdialog.findViewById(R.id.bs).getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);

        bsdialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bsdialog.dismiss();

            }
        });

        bsdialog.findViewById(R.id.tvShareLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bsdialog.dismiss();
                customPBar.showProgressBar();
                // The progress bar shown just before is handed to the link helper together with
                // this video's user id and id.
                Utils.generateLink(mContext, "userVideo", String.valueOf(videoList.get(position).userId), "", videoList.get(position).id, null, "Download Vidlark - Social Live Streaming App\nDiscover and chat with Streamers in your area.\nClick here to download \ud83d\udc47\ud83c\udffd\n", customPBar);
            }
        });

        bsdialog.findViewById(R.id.tvSaveVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bsdialog.dismiss();
                // If permissions are missing, only the request is shown and nothing downloads; the
                // user has to tap save again.
                if (checkStoragePermission()) {
                    downloadCustomPBar.showProgressBar();
                    downloadVideo(videoList.get(position));
                }
            }
        });


        bsdialog.setCancelable(true);
        bsdialog.show();
    }

    /**
     * Reads the videoId field when it runs, so it always counts the most recently selected video.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            increaseVideoView(videoId);
        }
    };

    /**
     * Marks one view of the video on the server; the outcome is not acted on either way.
     */
    public void increaseVideoView(String videoId) {
        JsonObject params = new JsonObject();
        params.addProperty("id", videoId);

        String query = "mutation viewVideo($data: videoBody) {viewVideo(data: $data) {status success {" +
                "data {active} code message } error {code message} }}";


        MiscUtils.getWebService(mContext)
                .increaseVideoView(new RequestHelper(query, params, mContext).getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(mContext) {
            @Override
            public void onResponseFailure(int statuscode, String message) {
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> result) {
                if (result.body().status && result.body().success != null) {

                } else if (!result.body().status && result.body().error != null) {

                }
            }
        });
    }


}
