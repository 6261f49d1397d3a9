/*
 * Drives a swipeable pager of another user's short videos. The init method registers the pager
 * with a shared Kohii instance and loads report reasons. It then either fetches one deep-linked
 * video or shows the list the activity passed in. Each server call builds a GraphQL query string
 * plus a Gson JsonObject of variables, wraps them in RequestHelper and enqueues the request
 * through the Retrofit service from MiscUtils. Paging, view counting, liking, following,
 * reporting, coin unlocking, sharing and saving with a watermark all share videoList, the adapter
 * and the current page position. The init method has to run first, because the other methods
 * depend on the context, binding, progress bars and Kohii instance it sets.
 */
package com.landelio.jaldilive.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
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
import com.landelio.jaldilive.databinding.ActivityWatchOtherUserVideoBinding;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.chat.GenerateChatOrder;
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
import com.landelio.jaldilive.view.activity.kiss_video.KohiiProvider;
import com.landelio.jaldilive.view.activity.kiss_video.RecordVideoActivityNew;
import com.landelio.jaldilive.view.activity.kiss_video.WatchOtherUserVideoActivity;
import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;
import com.landelio.jaldilive.view.adapter.VipFanFeedVideoAdapter;
import com.landelio.jaldilive.view.customInterface.DialogButtonsListener;

import java.io.File;
import java.util.ArrayList;

import kohii.v1.core.MemoryMode;
import kohii.v1.exoplayer.Kohii;

import retrofit2.Response;

/**
 * The fields keep their defaults until the OtherUserKissVideoVM method is called; the class
 * declares no constructor that sets them.
 */
public class OtherUserKissVideoVM extends ViewModel {

    /**
     * Package-private so DownloadCallback and DownloadCompleteRunnable can read it. It is cast to
     * Activity for permission requests and runOnUiThread, so it must be an Activity.
     */
    Context mContext;
    private ActivityWatchOtherUserVideoBinding binding;
    /**
     * The very list object the activity passed in. Paging appends to it, refresh and deep-link
     * loading clear it, and every adapter built here reads from it directly.
     */
    private ArrayList<VideoModel.SuccessBean.VideoData> videoList;
    private VipFanFeedVideoAdapter adapter;
    /**
     * Reason texts shown in the report dialog. Entry i here belongs to entry i of
     * reportBlockReasonWithId, and the report handler depends on that pairing to turn a picked
     * text into a reason id.
     */
    ArrayList<String> reportBlockContent;
    ArrayList<ReportContentModel.SuccessBean.DataBean> reportBlockReasonWithId;

    /**
     * Zero-based page number sent to getVideos. It goes up by one when the last loaded item is
     * selected and is reset to 0 on pull-to-refresh.
     */
    private int page_no = 0;
    /**
     * Pager position that setVideoAdapter restores after each rebuild. onPageSelected keeps it
     * current.
     */
    private int currentPage = 0;
    private int PERMISSION_RECORD_VIDEO = 1001;
    private int userId = 0;
    private CustomPBar customPBar;
    /**
     * Package-private so the composer callbacks can hide it when watermarking ends or fails.
     */
    DownloadCustomPBar downloadCustomPBar;
    private int PERMISSION_DOWNLOAD_VIDEO = 1022;
    private boolean isFromDeepLink = false;
    private String deepVideoId = "";

    /**
     * Created with the no-argument Handler constructor, so it posts to the Looper of the thread
     * that builds this view model. Here it is used only to delay the view-count call.
     */
    private Handler handler = new Handler();
    /**
     * Id of the most recently selected page. updateProgressAction reads it when the delay fires,
     * not when the action is posted.
     */
    private String videoId = "";
    /**
     * Order id returned by generateOrder, which purchaseVipVideos sends as orderId in the step
     * that follows.
     */
    private String vipVideoOrderId = "";

    private Kohii kohii;
    /**
     * Kept so a rebuilt adapter can unregister the previous page callback instead of stacking
     * another one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;


    /**
     * Initializes the view model, binds the video pager and loads the first videos
     */
    public void OtherUserKissVideoVM(WatchOtherUserVideoActivity activity, Context mContext, ActivityWatchOtherUserVideoBinding binding,
                               ArrayList<VideoModel.SuccessBean.VideoData> videoData, int currentPage, int userId, boolean isFromDeepLink, String deepVideoId) {
        this.mContext = mContext;
        this.binding = binding;
        videoList = videoData;
        this.isFromDeepLink = isFromDeepLink;
        reportBlockContent = new ArrayList<>();
        reportBlockReasonWithId = new ArrayList<>();
        this.currentPage = currentPage;
        this.userId = userId;
        this.deepVideoId = deepVideoId;

        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_please_wait));
        downloadCustomPBar = new DownloadCustomPBar(mContext, mContext.getString(R.string.str_downloading));

        // One Kohii instance comes from KohiiProvider. It is registered against the activity at
        // STARTED with high memory mode, and the pager is added as a bucket so Kohii manages the
        // players shown inside it.
        kohii = KohiiProvider.INSTANCE.get(mContext);
        kohii.register(activity, MemoryMode.HIGH, Lifecycle.State.STARTED).addBucket(binding.viewPager2);
        // Keeps one page alive on each side, so the neighbouring video is already bound when the
        // user swipes to it.
        binding.viewPager2.setOffscreenPageLimit(1);

        // Requested up front so the report dialog has reasons. The call is asynchronous, so a
        // report dialog opened before the reply arrives sees an empty reason list.
        getReportContentApi();

        // In the deep-link branch the adapter is not built yet. getDeepLinkVideo replaces the
        // passed list with the fetched video and builds the adapter when the reply arrives.
        if (isFromDeepLink) {
            getDeepLinkVideo();
            // For a deep link the view is counted immediately, without the type and purchase check
            // used in the other branch.
            increaseVideoView(deepVideoId);
        } else {
            //Set video Adapter
            setVideoAdapter();
            // Only kiss videos, or vip videos the user has already bought, count a view; locked
            // vip videos do not. Calling equalsIgnoreCase on the literal keeps a null type from
            // throwing. The branch expects currentPage to be a valid index into the passed list.
            if ("kiss".equalsIgnoreCase(videoList.get(currentPage).type)
                    || (videoList.get(currentPage).isPurchased && "vip".equalsIgnoreCase(videoList.get(currentPage).type))) {
                increaseVideoView(videoList.get(currentPage).id);
            }
        }
    }


    /**
     * Api call for getting all kiss videos
     */
    public void getAllVideos() {
        // Asks for 10 videos by userId at page_no. The reply is appended to the list, so page_no
        // must already point at the next page before this is called.
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("page", page_no);
        paramObject.addProperty("limit", 10);
        paramObject.addProperty("userId", userId);
        // The fields selected here are what Gson fills into VideoData. Any field left out of the
        // selection arrives with its Java default value.
        String query_new = "query getVideos($data: videosParams) {" +
                "getVideos(data: $data) {" +
                "status success {" +
                "data {" +
                "active status videoType id counts{like view share report} videoUrl userId country countryCode isFollow isPurchased alreadyLiked type " +
                "description tags soundId startDateTime createdAt " +
                "updatedAt userInfo {id username image} thumbnailUrl price type isImage isPurchased} code message } " +
                "error{code message} }}";

        RequestHelper helper = new RequestHelper(query_new, paramObject, mContext);

        MiscUtils.getWebService(mContext).getAllVipVideos(helper.getApiRequestData()).enqueue(new RestCallBack<VideoModel>(mContext) {

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                Utils.showSimpleToast(mContext, errorBody);
            }

            @Override
            public void onResponseSuccess(Response<VideoModel> response) {
                VideoModel model = response.body();
                if (model.status && model.success != null) {
                    // The new page is appended and then the whole adapter is rebuilt. The rebuild
                    // jumps back to currentPage and replaces the page callback, so the user stays
                    // on the item they were viewing.
                    videoList.addAll(response.body().success.data);
                    setVideoAdapter();
                } else if (!model.status && model.error != null) {
                } else {
                    // Reached when status is true without a success body, or false without an
                    // error body. A false status that does carry an error body is passed over
                    // silently.
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Api call for getting kiss video from deep link
     */
    public void getDeepLinkVideo() {
        JsonObject paramObject = new JsonObject();
        // Filters getVideos by the deep-linked id instead of paging by user.
        paramObject.addProperty("_id", deepVideoId);
        String query_new = "query getVideos($data: videosParams) {" +
                "getVideos(data: $data) {" +
                "status success {" +
                "data {" +
                "active status videoType id counts{like view share report} videoUrl userId country countryCode isFollow isPurchased alreadyLiked type " +
                "description tags soundId startDateTime createdAt " +
                "updatedAt userInfo {id username image} thumbnailUrl price type isImage isPurchased} code message } " +
                "error{code message} }}";

        RequestHelper helper = new RequestHelper(query_new, paramObject, mContext);

        MiscUtils.getWebService(mContext).getAllVipVideos(helper.getApiRequestData()).enqueue(new RestCallBack<VideoModel>(mContext) {

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                Utils.showSimpleToast(mContext, errorBody);
            }

            @Override
            public void onResponseSuccess(Response<VideoModel> response) {
                VideoModel model = response.body();
                if (model.status && model.success != null) {
                    // Clears the caller's list before adding, so the pager holds only what this
                    // query returned.
                    videoList.clear();
                    videoList.addAll(response.body().success.data);
                    setVideoAdapter();
                } else if (!model.status && model.error != null) {
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Api call for increase video view count
     *
     * @param videoId for current playing kiss video
     */
    public void increaseVideoView(String videoId) {
        // The response is not used: failures and error bodies are ignored, and nothing in this
        // view model changes on success.
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("id", videoId);
        String query_new = "mutation viewVideo($data: videoBody) {" +
                "viewVideo(data: $data) {" +
                "status success {" +
                "data {" +
                "active} code message } " +
                "error {code message} }}";

        RequestHelper helper = new RequestHelper(query_new, paramObject, mContext);

        MiscUtils.getWebService(mContext).increaseVideoView(helper.getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(mContext) {

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {

            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                CommonDataModel model = response.body();
                if (model.status && model.success != null) {

                } else if (!model.status && model.error != null) {
                }
            }
        });
    }

    /**
     * Method handles all click events for list items
     */
    public void setVideoAdapter() {
        // A new adapter is built on videoList each time this runs, on the first load, after each
        // fetched page and after a deep link. The old adapter and its click listener are dropped.
        adapter = new VipFanFeedVideoAdapter(mContext, kohii, videoList, new VipFanFeedVideoAdapter.SetOnItemClickListener() {

            @Override
            public void onItemClick(int position, View current_view, VideoModel.SuccessBean.VideoData videoData) {
                // The listener receives the tapped child view and branches on its id. The view ids
                // differ, so only one of these independent checks matches per tap.
                if (current_view.getId() == R.id.btnCreateVideo) {
                    // Recording needs a logged-in user. Without one, DialogUtils shows its
                    // two-button alert instead of opening the recorder.
                    if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                        // Sets the static AppConstants flags for a kiss-type, non-image recording
                        // before the permission check and the recorder start.
                        AppConstants.selVideoType = "kiss";
                        AppConstants.isImageType = false;
                        startRecordActivity();
                    } else {
                        DialogUtils.AlertDialogTwoButton(mContext, false);
                    }
                }

                if (current_view.getId() == R.id.btnFollow) {
                    openFollowDialog(videoData);
                }

                if (current_view.getId() == R.id.btnLikeVideo) {
                    // The adapter passes the tapped item itself, so the like call does not look it
                    // up by position.
                    callLikeUnlikeApi(videoData.id, videoData);
                }

                if (current_view.getId() == R.id.btnDeleteVideo) {

                }
                if (current_view.getId() == R.id.btnShareVideo) {
                    // Share receives only the position. The popup's buttons read videoList at that
                    // index when they are pressed, not when the popup opens.
                    openSharePopup(position);
                }

                if (current_view.getId() == R.id.btnUnlockNow) {
                    // Builds a prompt from the item's price and isImage flag. For example, a video
                    // priced 50 gives "50 coins to unlock this video".
                    String msg = "";
                    if (videoList.get(position).isImage)
                        msg = "image";
                    else
                        msg = "video";
                    // Without cached user details the coin prompt is not shown, because the
                    // balance check inside it reads those details.
                    if (SingletonUserInfo.getInstance().getUserDetails() != null)
                        coinAlertPopup(videoList.get(position).price + " coins to unlock this " + msg, position);
                    else
                        Utils.showSimpleToast(mContext, "Try Again!");
                }

                if (current_view.getId() == R.id.btnReport) {
                    // Resets the static selReason before the dialog opens, as in
                    // FollowDialogCallback.
                    ReportReasonsAdapter.selReason = "";
                    DialogUtils.reportKissVideoDialog(videoList.get(position).id, videoList.get(position).id, reportBlockContent, mContext, false,
                            new DialogButtonsListener() {
                                @Override
                                public void onPositiveButtonPress(Dialog dialog) {
                                    // Maps the picked text back to its id by index. This works
                                    // only because getReportContentApi fills both lists in the
                                    // same order. indexOf returns the first match, so two reasons
                                    // with the same text would resolve to the first one's id.
                                    int pos = reportBlockContent.indexOf(ReportReasonsAdapter.selReason);
                                    reportVideoApi(videoList.get(position).id, reportBlockReasonWithId.get(pos)._id);
                                }

                                @Override
                                public void onNegativeButtonPress(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();

                }


            }
        });

        binding.viewPager2.setAdapter(adapter);

        binding.viewPager2.setOffscreenPageLimit(1);

        // Jumps without animation to currentPage, which onPageSelected keeps updated. After a page
        // is appended and the adapter rebuilt, the pager is placed on the same item again.
        binding.viewPager2.setCurrentItem(currentPage, false);
        // Removes the callback registered by an earlier call, so each page event is handled once
        // and not once per rebuild.
        if (pageChangeCallback != null)
            binding.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Selecting the last loaded item fetches the next page. For example, with 10 items
                // loaded, landing on position 9 raises page_no from 0 to 1 and calls getAllVideos.
                if (position == videoList.size() - 1) {
                    page_no = page_no + 1;
                    getAllVideos();
                }
                // Guards the lookup below for the case where the list is empty, such as right
                // after a refresh clears it.
                if (videoList.size() > 0) {
                    videoId = videoList.get(position).id;
                    // A view is counted only if the page stays selected for 2 seconds. Each
                    // selection cancels the pending action and, for a playable video, posts it
                    // again, so quick swipes past several videos count none of them.
                    if ("kiss".equalsIgnoreCase(videoList.get(position).type)
                            || (videoList.get(position).isPurchased && "vip".equalsIgnoreCase(videoList.get(position).type))) {
                        handler.removeCallbacks(updateProgressAction);
                        handler.postDelayed(updateProgressAction, 2000);
                    } else {
                        // Locked vip pages cancel any count still pending from the page before.
                        handler.removeCallbacks(updateProgressAction);
                    }
                }
                currentPage=position;
            }
        };
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback);

        // Places the refresh spinner's resting position 200 pixels from the top.
        binding.swipeRefresh.setProgressViewOffset(false, 0, 200);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorBlack);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0. The list is cleared and the adapter notified first,
                // so the pager is empty until getAllVideos appends the reply and rebuilds the
                // adapter.
                page_no = 0;
                videoList.clear();
                adapter.notifyDataSetChanged();
                getAllVideos();
            }
        });
    }

    /**
     * Method Call like/dislike api for user video
     *
     * @param videoId id of the video
     */
    public void callLikeUnlikeApi(String videoId, VideoModel.SuccessBean.VideoData videoData) {
        // The mutation is picked from alreadyLiked as it stands when this is called: true sends
        // like and false sends unlike. This method does not change the flag.
        String query = videoData.alreadyLiked
                ? "mutation like($data: likeBody) {like(data: $data) {status success {data {active videoId likedBy createdAt updatedAt} code message } error {code message} }}"
                : "mutation unlike($data: likeBody) {unlike(data: $data) {status success {data {active videoId likedBy createdAt updatedAt} code message } error {code message} }}";

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("videoId", videoId);
        MiscUtils.getWebService(mContext).callLikeUnlike(new RequestHelper(query, jsonObject, mContext).getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(mContext) {
            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                Utils.showSimpleToast(mContext, errorBody);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                // A successful reply changes nothing and shows nothing; only error and unexpected
                // replies produce a toast.
                if (response.body().status && response.body().success != null) {
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Method Shows this alert dialog when click on share button
     */
    public void openSharePopup(int position) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext, R.style.sheetDialog);
        // The full-screen window flag keeps the status bar hidden while the share sheet is open.
        mBottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBottomSheetDialog.setContentView(R.layout.bottom_sheet_share);
        ((View) mBottomSheetDialog.findViewById(R.id.bs).getParent()).setBackgroundColor(Color.TRANSPARENT);
        mBottomSheetDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        /*This button is used to share video link*/
        mBottomSheetDialog.findViewById(R.id.tvShareLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first. Then customPBar is shown and handed to
                // Utils.generateLink together with the video owner's id and the video id.
                mBottomSheetDialog.dismiss();
                customPBar.showProgressBar();
                Utils.generateLink(mContext, "userVideo", String.valueOf(videoList.get(position).userId), "",
                        videoList.get(position).id, null,
                        "Download Acme Live - Social Live Streaming App\nDiscover and chat with Streamers in your area.\nClick here to download \ud83d\udc47\ud83c\udffd\n",
                        customPBar);
            }
        });

        /*This button is used to save video on local storage*/
        mBottomSheetDialog.findViewById(R.id.tvSaveVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                // Downloads only if both storage permissions are already granted. Otherwise
                // checkStoragePermission requests them, and nothing is downloaded on this tap.
                if (checkStoragePermission()) {
                    // Shown here, and hidden later by the download error handler, DownloadCallback
                    // on composer failure, or DownloadCompleteRunnable on success.
                    downloadCustomPBar.showProgressBar();
                    downloadVideo(videoList.get(position));
                }
            }
        });
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.show();
    }

    /**
     * This method call an api when user start follow/unfollow another user
     *
     * @param followedId id of the user to follow or unfollow
     */
    public void followUnFollowKissVideoApi(int followedId, VideoModel.SuccessBean.VideoData videoData) {
        String query = "";
        // The item's isFollow flag decides follow or unfollow. That lets FollowDialogCallback send
        // both of its buttons here, while followedId names the user to act on.
        if (!videoData.isFollow) {
            query = "mutation follow($data: followParams) {" +
                    "follow(data: $data) { " +
                    "status " +
                    "success { " +
                    "code " +
                    "message " +
                    "data { " +
                    "liveStreamId " +
                    "follower {username} " +
                    "followed{username} " +
                    "} " +
                    "} " +
                    "error { code" +
                    " message } " +
                    "} }";
        } else {
            query = "mutation unfollow($data: followParams) {" +
                    "unfollow(data: $data) { " +
                    "status " +
                    "success { " +
                    "code " +
                    "message " +
                    "data { " +
                    "liveStreamId " +
                    "follower {username} " +
                    "followed{username} " +
                    "} " +
                    "} " +
                    "error { " +
                    "code message}}}";
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("followedId", followedId);
        MiscUtils.getWebService(mContext).followUnFollowApi(new RequestHelper(query, jsonObject, mContext).getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(mContext) {
            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                Utils.showSimpleToast(mContext, errorBody);
            }

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                if (response.body().status && response.body().success != null) {
                    // Sets the static REFRESH_PROFILE flag after a successful follow change.
                    AppConstants.REFRESH_PROFILE = true;

                    // Flips isFollow on the same object the dialog callback holds. indexOf finds
                    // that object through equals, and set writes it back at the same index, so the
                    // list entry and the callback's item show the new state.
                    int index = videoList.indexOf(videoData);
                    videoData.isFollow = !videoData.isFollow;
                    videoList.set(index, videoData);

                    Utils.showSimpleToast(mContext, response.body().success.message);
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Api call for getting all report content
     */
    public void getReportContentApi() {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("type", "fanFeed");
        String query_new = "query getBlockReasons($data: getBlockReasonsParams) {" +
                "getBlockReasons(data: $data) {" +
                "status " +
                "success {" +
                "data {" +
                "active _id reason} " +
                "code " +
                "message } " +
                "error {" +
                "code " +
                "message} }}";

        RequestHelper helper = new RequestHelper(query_new, paramObject, mContext);
        MiscUtils.getWebService(mContext).blockReasons(helper.getApiRequestData()).enqueue(new RestCallBack<ReportContentModel>(mContext, false) {

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                Utils.showSimpleToast(mContext, errorBody);
            }

            @Override
            public void onResponseSuccess(Response<ReportContentModel> response) {
                ReportContentModel model = response.body();
                if (model.status && model.success != null) {
                    // Adds each reason text, then all the beans in one addAll, which keeps the two
                    // lists aligned index by index. A second call would append another copy of
                    // every reason instead of replacing the lists.
                    if (response.body().success.data != null) {
                        for (int i = 0; i < response.body().success.data.size(); i++) {
                            reportBlockContent.add(response.body().success.data.get(i).reason);
                        }
                        reportBlockReasonWithId.addAll(response.body().success.data);
                    }
                } else if (!model.status && model.error != null) {
                    ReportContentModel.ErrorBean error = model.error;
                }
            }
        });
    }


    /**
     * Method is used to open a popup when click on follow/unfollow user button
     */
    private void openFollowDialog(VideoModel.SuccessBean.VideoData videoData) {
        // A follow made on a profile screen leaves its result in static flags. Here that result
        // overrides this item's isFollow once, and the click flag is cleared so later opens use
        // the item's own state.
        if (AppConstants.isClickFollowedFromProfile) {
            if (AppConstants.isFollowedFromProfile)
                videoData.isFollow = true;
            else
                videoData.isFollow = false;
            AppConstants.isClickFollowedFromProfile = false;
        }
        // The dialog receives isFollow to decide its button state. Taps come back through a
        // FollowDialogCallback bound to this same videoData object.
        DialogUtils.openUserInfoDialog(mContext, videoData.userInfo.username, "", false, false,
                videoData.userInfo.image, 0, videoData.isFollow, new FollowDialogCallback(this, videoData));
    }

    /**
     * Api call for purchase locked kiss video using coins
     */

    public void deductCoinForChatAndVipVideo(String chatOrder,
                                             String paymentGateway, VideoModel.SuccessBean.VideoData videoData, int position) {
        // First step of an unlock: records an order for the video's price, tagged with the given
        // type, the gateway, online mode and success status. On success the cached wallet is
        // updated and purchaseVipVideos records the purchase.
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("type", chatOrder);
        paramObject.addProperty("paymentGateway", paymentGateway);
        paramObject.addProperty("paymentMode", "online");
        paramObject.addProperty("cost", videoData.price);
        paramObject.addProperty("platform", "android");
        paramObject.addProperty("status", "success");
        paramObject.addProperty("videoUserId", videoData.userId);
        String query_new = "mutation generateOrder($data: orderParams) {" +
                "generateOrder(data: $data) {" +
                "status success {" +
                "data { _id " +
                "userId type paymentGateway paymentMode cost " +
                "platform status wallet } code message } error {" +
                "code message} }}";
        RequestHelper helper = new RequestHelper(query_new, paramObject, mContext);

        MiscUtils.getWebService(mContext).generateChatOrder(helper.getApiRequestData()).enqueue(new RestCallBack<GenerateChatOrder>(mContext, false) {

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                // The progress bar shown in coinAlertPopup is hidden on each failure path here. On
                // success it stays visible until purchaseVipVideos finishes.
                customPBar.hideProgressBar();
                Utils.showSimpleToast(mContext, errorBody);
            }

            @Override
            public void onResponseSuccess(Response<GenerateChatOrder> response) {
                GenerateChatOrder model = response.body();
                if (model.status && model.success != null) {
                    // Reads only the first order in the reply. Its wallet coins and cash replace
                    // the cached balance before the purchase is sent.
                    SingletonUserInfo.getInstance().updateUserWallet(response.body().success.data.get(0).wallet.coins, response.body().success.data.get(0).wallet.cash);
                    vipVideoOrderId = response.body().success.data.get(0)._id;
                    purchaseVipVideos(position);
                } else if (!model.status && model.error != null) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }
    /**
    Api call for purchase locked vip videos
     */
    public void purchaseVipVideos(int position) {
        // Second step of an unlock. It sends the video id, the order id from the previous step,
        // and the cached user's id, name, gender, email and image, using empty strings for profile
        // fields that are null.
        if (SingletonUserInfo.getInstance().getUserDetails() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("videoId", videoList.get(position).id);
            jsonObject.addProperty("orderId", vipVideoOrderId);
            jsonObject.addProperty("userId", SingletonUserInfo.getInstance().getUserDetails().id);
            jsonObject.addProperty("userName", SingletonUserInfo.getInstance().getUserDetails().username);
            if (SingletonUserInfo.getInstance().getUserDetails().gender != null)
                jsonObject.addProperty("gender", SingletonUserInfo.getInstance().getUserDetails().gender);
            else
                jsonObject.addProperty("gender", "");
            if (SingletonUserInfo.getInstance().getUserDetails().email != null)
                jsonObject.addProperty("email", SingletonUserInfo.getInstance().getUserDetails().email);
            else
                jsonObject.addProperty("email", "");
            if (SingletonUserInfo.getInstance().getUserDetails().image != null)
                jsonObject.addProperty("image", SingletonUserInfo.getInstance().getUserDetails().image);
            else
                jsonObject.addProperty("image", "");
            // Sends the same price as coin that the order step charged as cost.
            jsonObject.addProperty("coin", videoList.get(position).price);

            String query = "mutation purchase($data: purchaseBody) {" +
                    "purchase(data: $data) {" +
                    "status success {" +
                    "data {" +
                    "_id videoId userId} code message } error {" +
                    "code message} }}";
            MiscUtils.getWebService(mContext).userPurchases(new RequestHelper(query, jsonObject, mContext).getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {

                @Override
                public void onResponseFailure(int errorCode, String errorBody) {
                    customPBar.hideProgressBar();
                    Utils.showSimpleToast(mContext, errorBody);
                }

                @Override
                public void onResponseSuccess(Response<CommonDataModel> response) {
                    CommonDataModel model = response.body();
                    customPBar.hideProgressBar();
                    if (model.status && model.success != null) {
                        // Marks the item purchased in the list and refreshes only that page
                        // through notifySingleVideo, so the unlocked content appears without
                        // reloading the list.
                        videoList.get(position).isPurchased = true;
                        adapter.notifySingleVideo(position);
                    } else if (!model.status && model.error != null) {
                        customPBar.hideProgressBar();
                        Utils.showSimpleToast(mContext, response.body().error.message);
                    } else {
                        customPBar.hideProgressBar();
                        Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                    }
                }
            });
        } else {
            // Without cached user details no purchase request is sent; the progress bar is hidden
            // and a message is shown.
            customPBar.hideProgressBar();
            Utils.showSimpleToast(mContext, "Something went wrong");
        }
    }

    /**
     * Api call for report against any kiss video
     *
     * @param reportedId id of the reported video
     * @param reasonId   id of the selected report reason
     */
    public void reportVideoApi(String reportedId, String reasonId) {
        // Sends the reported video id and the reason id picked in the dialog. The result is shown
        // as a toast in every case.
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("videoId", reportedId);
        paramObject.addProperty("reasonId", reasonId);
        String query_new = "mutation reportVideo($data: reportVideoBody) {" +
                "reportVideo(data: $data) {" +
                "status success {" +
                "data {" +
                "active videoId reasonId reportedBy createdAt " +
                "updatedAt} code message } error {" +
                "code message} }}";
        RequestHelper helper = new RequestHelper(query_new, paramObject, mContext);

        MiscUtils.getWebService(mContext).reportVideos(helper.getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(mContext, false) {

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                Utils.showSimpleToast(mContext, errorBody);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> response) {
                CommonDataModel model = response.body();
                if (model.status && model.success != null) {
                    Toast.makeText(mContext, response.body().success.message, Toast.LENGTH_SHORT).show();
                } else if (!model.status && model.error != null) {
                    Utils.showSimpleToast(mContext, response.body().error.message);
                } else {
                    Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }

    /**
     * Increases the view count of the current video once it has been shown for the posted delay
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            // Reads the videoId field when it runs. Every selection updates that field and either
            // cancels or reposts this action, so the id belongs to the page that stayed selected
            // for the full delay.
            increaseVideoView(videoId);
        }
    };

    /**
     * Method open an alert popup when click on unlock vip user button
     */
    private void coinAlertPopup(String msg, final int position) {
        // Hides any progress bar first. It is shown again only after Okay, and only when the
        // balance covers the price.
        customPBar.hideProgressBar();
        new AlertDialog.Builder(mContext, R.style.Body_ThemeOverlay_MaterialComponents_MaterialAlertDialog)
                .setMessage(msg)
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Compares the cached coin balance with the price before any server call.
                        // For example, 40 coins against a price of 50 shows the
                        // insufficient-balance toast, while a balance equal to the price passes.
                        int wallPresent = SingletonUserInfo.getInstance().getUserDetails().coins;
                        if (wallPresent >= videoList.get(position).price) {
                            customPBar.showProgressBar();
                            // fanFeed is passed as the order type and video as the paymentGateway
                            // value.
                            deductCoinForChatAndVipVideo("fanFeed", "video", videoList.get(position), position);
                        } else {
                            customPBar.hideProgressBar();
                            Utils.showSimpleToast(mContext, "Insufficient coin balance, please recharge");
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                customPBar.hideProgressBar();
            }
        }).show();
    }


    /**
     * This method start RecordVideoActivity.class if permission granted
     */
    private void startRecordActivity() {
        // Opens the recorder only when camera, microphone and both storage permissions are
        // granted. If any one is missing, all four are requested under PERMISSION_RECORD_VIDEO and
        // the recorder does not open on this call.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(mContext, RecordVideoActivityNew.class);
            mContext.startActivity(intent);
        } else {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_RECORD_VIDEO);
        }
    }


    /**
     * Method checks storage permission and requests it when missing
     *
     * @return true if storage permission is already granted
     */
    private boolean checkStoragePermission() {
        boolean granted = true;
        // When either storage permission is missing, both branches request the two permissions
        // under PERMISSION_DOWNLOAD_VIDEO and return false. So the caller never starts a download
        // on a call that had to ask.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_DOWNLOAD_VIDEO);
                granted = false;
            } else {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_DOWNLOAD_VIDEO);
                granted = false;
            }
        }
        return granted;
    }

    /**
     * Method is used to download current playing video on local storage
     */
    public void downloadVideo(VideoModel.SuccessBean.VideoData videoData) {
        // The final file path is built only to get its parent folder. The raw download goes there
        // as id + "no_watermark.mp4", and ApplyWaterMark writes id + ".mp4" beside it; for id abc
        // that is abcno_watermark.mp4, then abc.mp4.
        File dwldsPath = null;
        // Android 10 (API level Q) and later use a separate folder constant from earlier versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            dwldsPath = new File(AppConstants.app_folder + videoData.id + ".mp4");
        } else
            dwldsPath = new File(AppConstants.app_folder_android11 + videoData.id + ".mp4");
        String path = dwldsPath.getParent();
        PRDownloader.initialize(mContext);

        DownloadRequestBuilder request = PRDownloader.download(
                videoData.videoUrl,
                path,
                videoData.id + "no_watermark.mp4");

        DownloadRequest downloadRequest = request.build();
        downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
                // Download started.
            }
        });
        downloadRequest.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                // Download paused.
            }
        });
        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                long pro = progress.currentBytes * 100 / progress.totalBytes;
            }
        });
        downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {

                // Grabs one frame from the downloaded file only to learn the video width, which
                // decides the watermark size.
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                metaRetriever.setDataSource(path + "/" + videoData.id + "no_watermark.mp4");
                Bitmap bmp = metaRetriever.getFrameAtTime();
                try {
                    metaRetriever.release();
                } catch (Exception e) {
                }
                // A missing frame gives width 0. That falls back to 720, which is at least 500, so
                // the largest watermark at 115x30 is used.
                int imageWidth = bmp != null ? bmp.getWidth() : 0;
                int imageHeight = bmp != null ? bmp.getHeight() : 0;
                if (imageWidth == 0)
                    imageWidth = 720;
                ApplyWaterMark(videoData, path + "/" + videoData.id + "no_watermark.mp4", imageWidth);

            }

            @Override
            public void onError(com.downloader.Error error) {
                // Download failed.
                downloadCustomPBar.hideProgressBar();
                // A failed download ends the flow with a generic message, and no watermark step
                // runs.
                Utils.showSimpleToast(mContext, mContext.getString(R.string.str_some_thing_went_wrong));
            }
        });
    }

    /**
     * Method apply watermark on selected video
     */
    public void ApplyWaterMark(VideoModel.SuccessBean.VideoData videoData, String input_video_path, int imageWidth) {
        Bitmap originalImage = null;
        // The defaults of 115x30 apply to videos at least 500 pixels wide. For example, width 480
        // picks the second image at 80x20, and width 240 picks the first image at 60x15.
        int finallWaterMarkWidth = 115, finalWaterMarkHeight = 30;

        File file = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            file = new File(AppConstants.app_folder + videoData.id + ".mp4");
        } else
            file = new File(AppConstants.app_folder_android11 + videoData.id + ".mp4");
        String output_path = file.getPath();

        if (imageWidth < 300) {
            // The cast requires each watermark drawable to be a bitmap resource.
            originalImage = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.jl_stream_watermark_1)).getBitmap();
            finallWaterMarkWidth = 60;
            finalWaterMarkHeight = 15;
        } else if (imageWidth < 500) {
            originalImage = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.jl_stream_watermark_2)).getBitmap();
            finallWaterMarkWidth = 80;
            finalWaterMarkHeight = 20;
        } else
            originalImage = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.jl_stream_watermark_3)).getBitmap();

        // Scales the chosen image to the exact size without filtering. GlWatermarkFilter then
        // draws it at the top-left of every frame.
        Bitmap scaleWaterMark = Bitmap.createScaledBitmap(originalImage, finallWaterMarkWidth, finalWaterMarkHeight, false);
        GlWatermarkFilter watermark = new GlWatermarkFilter(scaleWaterMark, GlWatermarkFilter.Position.LEFT_TOP);

        // Re-encodes the no_watermark input into output_path. start returns before composing
        // finishes, and DownloadCallback handles completion or failure.
        GPUMp4Composer wmark = new GPUMp4Composer(input_video_path, output_path);
        wmark.filter(watermark);
        wmark.listener(new DownloadCallback(this,videoData));
        wmark.start();
    }

    /**
     * Method deletes the downloaded video without watermark from local storage
     */
    public void Delete_file_no_watermark(VideoModel.SuccessBean.VideoData videoData) {
        // Rebuilds the raw-download path from the same folder constants. It matches the file
        // downloadVideo wrote at path + "/" + name only if the constant ends with a separator.
        File Ffile = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Ffile = new File(AppConstants.app_folder + videoData.id + "no_watermark.mp4");
        } else
            Ffile = new File(AppConstants.app_folder_android11 + videoData.id + "no_watermark.mp4");

        // A file that is already gone is skipped, and the result of delete is not checked.
        if (Ffile.exists()) {
            Ffile.delete();
        }
    }

}
