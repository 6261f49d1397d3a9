/*
 * Shows the signed-in user's profile: a three-column grid of their videos with pull-to-refresh and
 * load-more, buttons that open other profile activities, and a login panel in place of the content
 * when no one is signed in. The view model is built in init from the context and binding, and it
 * owns the video list, the page counter and the network calls. Before each first-page fetch the
 * fragment resets videoList and currentPg itself. onResume refetches user data only while the
 * shared AppConstants.REFRESH_PROFILE flag is set, and otherwise redraws from cached details.
 * Gallery picks arrive in onActivityResult, which sends videos (re-encoding those over 200 MB
 * first) and images on to VideoTrimActivity.
 */
package com.landelio.jaldilive.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentMyProfileBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.FileUtils;
import com.landelio.jaldilive.view.activity.EditProfileActivity;
import com.landelio.jaldilive.view.activity.FollowersFollowingActivity;
import com.landelio.jaldilive.view.activity.LevelDetailsActivity;
import com.landelio.jaldilive.view.activity.MobileNumberActivity;
import com.landelio.jaldilive.view.activity.MyTopGiftersActivity;
import com.landelio.jaldilive.view.activity.StreamStatsActivity;
import com.landelio.jaldilive.view.activity.kiss_video.VideoTrimActivity;
import com.landelio.jaldilive.viewmodel.MyProfileViewModel;
import com.landelio.jaldilive.widget.powerrefresh.CircleHeaderView;
import com.landelio.jaldilive.widget.powerrefresh.FootView;
import com.landelio.jaldilive.widget.powerrefresh.OnRefreshListener;
import com.landelio.jaldilive.widget.powerrefresh.PowerRefreshLayout;

import com.daasuu.gpuv.composer.GPUMp4Composer;

import java.io.File;
import java.util.ArrayList;

public class MyProfileFragment extends Fragment {
    public FragmentMyProfileBinding binding;
    public MyProfileViewModel viewModel;
    public TextView tvUserCoins, tvUserCash;
    private RecyclerView rvUserVideo;
    private PowerRefreshLayout mRefreshLayout;
    private int PERMISSION_CAMERA_ID = 1001;
    /**
     * True until a refresh header and footer have been added. init clears it for users who are
     * already signed in, and onResume clears it for users who sign in later.
     */
    private boolean isCallFirstTime = true;
    private NestedScrollView nestedScrollView;
    /**
     * Set in onAttach. It serves as the context for intents, the view model and the Activity cast
     * in changeVideoSize, so every other method relies on attach having run first.
     */
    public Context mContext;

    /**
     * Below Android Q the path is AppConstants.app_folder joined to the file name. From Q on it is
     * the same name inside the app-specific external files directory. The resize output and the
     * trim intent both call this, so they agree on the file.
     */
    private String getResizeFileName() {
        return (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) ? AppConstants.app_folder + AppConstants.gallery_resize_video : new File(mContext.getExternalFilesDir(null), AppConstants.gallery_resize_video).getPath();
    }


    private void init(View view) {
        // onViewCreated runs before onResume, so setting this makes the first onResume fetch fresh
        // user data through getUserApi.
        AppConstants.REFRESH_PROFILE = true;
        tvUserCoins = view.findViewById(R.id.tvUserCoins);
        tvUserCash = view.findViewById(R.id.tvUserCash);
        rvUserVideo = view.findViewById(R.id.rvUserVideo);
        rvUserVideo.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        rvUserVideo.setNestedScrollingEnabled(false);
        rvUserVideo.setHasFixedSize(true);
        rvUserVideo.getLayoutManager().setMeasurementCacheEnabled(false);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);

        // Analytics call. Any exception from reading user details or from tracking is swallowed so
        // that screen setup goes on.
        try {
            JaldiLiveApplication.getEventTracking().UiClicked(SingletonUserInfo.getInstance().getUserDetails().id, "My Profile", SingletonUserInfo.getInstance().getUserDetails().country,
                    SingletonUserInfo.getInstance().getUserDetails().mobile, SingletonUserInfo.getInstance().getUserDetails().gender);
        } catch (Exception e) {
        }

        // NewInstanceFactory just instantiates the class, so each view creation gets a new view
        // model that is not kept in the fragment's ViewModelStore.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(MyProfileViewModel.class);
        // Hands the context and binding to the view model. Every later viewModel call depends on
        // this having run.
        viewModel.MyProfileViewModel(mContext, binding);
        // Signed-in users get page 0 loaded and the content shown. Everyone else sees only the
        // no-data panel with its login button.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            viewModel.videoList.clear();
            viewModel.currentPg = 0;
            viewModel.getAllVideos();
            binding.layNoData.getRoot().setVisibility(View.GONE);
            binding.nestedScrollView.setVisibility(View.VISIBLE);
        } else {
            binding.layNoData.getRoot().setVisibility(View.VISIBLE);
            binding.nestedScrollView.setVisibility(View.GONE);
        }

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 2000 ms, restarts the list from page 0, then closes the header
                // after 300 ms.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                            viewModel.videoList.clear();
                            viewModel.currentPg = 0;
                            viewModel.getAllVideos();
                        }
                        mRefreshLayout.stopRefresh(true, 300);
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // Load-more leaves currentPg as it is, so the view model continues from its
                // current page. The footer closes after 2000 ms whether or not data has arrived.
                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                    viewModel.getAllVideos();
                }
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.stopRefresh(true, 300);
                    }
                }, 2000);


            }
        });

        // Adding the header and footer here and clearing the flag stops onResume from adding a
        // second pair.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            isCallFirstTime = false;
            CircleHeaderView header = new CircleHeaderView(getContext());
            FootView footer = new FootView(getContext());
            mRefreshLayout.addHeader(header);
            mRefreshLayout.addFooter(footer);

            mRefreshLayout.setAutoLoadMore(true);
            mRefreshLayout.setAutoRefresh(false);
        }
    }


    /**
     * Every handler reaches viewModel or the binding, so this must run after init, which is the
     * order onViewCreated uses.
     */
    private void setListener() {
        binding.imgSettings.setOnClickListener(v -> {
            viewModel.showMenuPopup();
        });

        binding.tvTopGifter.setOnClickListener(v -> {
            startActivity(new Intent(mContext, MyTopGiftersActivity.class));
        });
        binding.cardLevel.setOnClickListener(v -> {
            // The coinsEarned extra carries earned plus spent. For example, 1200 earned and 300
            // spent sends 1500.
            startActivity(new Intent(mContext, LevelDetailsActivity.class)
                    .putExtra("coinsEarned", (SingletonUserInfo.getInstance().getUserDetails().coinsEarned + SingletonUserInfo.getInstance().getUserDetails().coinsSpent))
                    .putExtra("level", SingletonUserInfo.getInstance().getUserDetails().userLevel.level));
        });

        binding.layMyStats.setOnClickListener(v -> {
            startActivity(new Intent(mContext, StreamStatsActivity.class));
        });

        binding.layNoData.tvLogin.setOnClickListener(v -> {
            // Setting both flags makes the onResume after login refetch user data and reload the
            // video list from page 0.
            AppConstants.REFRESH_PROFILE = true;
            AppConstants.UPDATE_VIDEO = true;
            startActivity(new Intent(mContext, MobileNumberActivity.class));
        });

        binding.imgEditprofile.setOnClickListener(v -> {
            startActivity(new Intent(mContext, EditProfileActivity.class));
        });

        binding.layFollowers.setOnClickListener(v -> {
            // The followers and following buttons open the same activity. They differ only in
            // isFollowingList and the title, and both pass the user's id.
            startActivity(new Intent(mContext, FollowersFollowingActivity.class)
                    .putExtra("isFollowingList", false)
                    .putExtra("title", "Followers")
                    .putExtra("id", SingletonUserInfo.getInstance().getUserDetails().id));
        });

        binding.layFollowings.setOnClickListener(v -> {
            startActivity(new Intent(mContext, FollowersFollowingActivity.class)
                    .putExtra("isFollowingList", true)
                    .putExtra("title", "Following")
                    .putExtra("id", SingletonUserInfo.getInstance().getUserDetails().id));
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here. init and setListener use it in onViewCreated.
        binding = FragmentMyProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        setListener();
    }


    /**
     * Re-encodes resizePath to 540x960 at 2,073,600 bit/s into outputPath. On completion the trim
     * screen is opened with getResizeFileName() rather than outputPath, so callers must pass that
     * same path as the output.
     */
    public void changeVideoSize(String resizePath, String outputPath, boolean autoStart) {

        GPUMp4Composer resizer = new GPUMp4Composer(resizePath, outputPath);
        resizer.size(540, 960);
        resizer.videoBitrate(2073600);
        resizer.listener(new GPUMp4Composer.Listener() {
            @Override
            public void onCompleted() {

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.lytProgressBar.setVisibility(View.GONE);
                        Intent intent = new Intent(mContext, VideoTrimActivity.class);
                        intent.putExtra("video_path", getResizeFileName());
                        intent.putExtra("maxDuration", 600);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailed(Exception exception) {
                exception.toString();

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions are swallowed so that a failure while hiding the progress
                        // view or showing the toast does not crash the callback.
                        try {
                            binding.lytProgressBar.setVisibility(View.GONE);
                            Toast.makeText(mContext, "Unable to process this video", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                    }
                });

            }

            @Override
            public void onProgress(double progress) {
                // The progress value is scaled by 100 for the bar, so 0.42 becomes 42.
                binding.pbar.setProgress((int) (progress * 100));
            }
        });


        resizer.start();
    }


    /**
     * Returns the duration in milliseconds from the media metadata. It returns 0 when any step
     * fails, for example when the key is missing and parseInt receives null.
     */
    public long getFileDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mContext, uri);

            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            return Integer.parseInt(duration);

        } catch (Exception e) {

            return 0;
        } finally {
            try {
                // Release runs in finally so the retriever is freed on both paths, and any error
                // it raises is ignored.
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. The request codes come from the view model that
        // launched the pickers.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == viewModel.Pick_video_from_gallery) {
                Uri uri = data.getData();
                try {

                    File file = FileUtils.getFileFromUri(mContext, uri);
                    // Clips shorter than 10 minutes, including those whose duration could not be
                    // read and came back as 0, are checked for size. Files over 200 MB
                    // (209,715,200 bytes) are re-encoded with the progress view shown, and smaller
                    // ones go straight to trimming.
                    if (getFileDuration(uri) < 600000) { // 600000 is 10 minutes 0f video
                        if (file.length() > 200 * 1024 * 1024) {

                            binding.lytProgressBar.setVisibility(View.VISIBLE);
                            changeVideoSize(file.getPath(), getResizeFileName(), true);


                        } else {
                            Intent intent = new Intent(mContext, VideoTrimActivity.class);
                            intent.putExtra("video_path", file.getPath());
                            intent.putExtra("maxDuration", 600);
                            startActivity(intent);
                        }
                    } else {

                        // Clips of 10 minutes or longer still open the trim screen with the same
                        // maxDuration of 600.
                        try {
                            getFileDuration(uri);
                            Intent intent = new Intent(mContext, VideoTrimActivity.class);
                            intent.putExtra("video_path", file.getPath());
                            intent.putExtra("maxDuration", 600);
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (requestCode == viewModel.Pick_image_from_gallery) {
                Uri uri = data.getData();
                try {

                    File file = FileUtils.getFileFromUri(mContext, uri);
                    // Images under 11 MiB (11,534,336 bytes) open the trim screen with an empty
                    // video_path and the image path set. Larger images only show a toast.
                    if (file.length() < 11 * 1024 * 1024) {
                        Intent intent = new Intent(mContext, VideoTrimActivity.class);
                        intent.putExtra("video_path", "");
                        intent.putExtra("imagePath", file.getPath());
                        intent.putExtra("maxDuration", 600);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Please select less then 10 MB image file", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public void onResume() {

        // Signed-out users get only the login panel. Signed-in users either refetch from the
        // server or redraw from cached details, depending on the flag.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            if (AppConstants.REFRESH_PROFILE) {
                // Clearing the flag after the fetch means later resumes take the cheaper loadData
                // branch until something sets the flag again.
                viewModel.getUserApi(tvUserCoins, tvUserCash);
                AppConstants.REFRESH_PROFILE = false;
                if (AppConstants.UPDATE_VIDEO) {
                    AppConstants.UPDATE_VIDEO = false;
                    // UPDATE_VIDEO additionally reloads the grid from page 0 with a new list.
                    viewModel.videoList = new ArrayList<>();
                    viewModel.videoList.clear();
                    viewModel.currentPg = 0;
                    viewModel.getAllVideos();
                }

                // init clears isCallFirstTime when it already added them, so header and footer are
                // added once per fragment instance.
                if (isCallFirstTime) {
                    isCallFirstTime = false;
                    CircleHeaderView header = new CircleHeaderView(getContext());
                    FootView footer = new FootView(getContext());
                    mRefreshLayout.addHeader(header);
                    mRefreshLayout.addFooter(footer);

                    mRefreshLayout.setAutoLoadMore(true);
                    mRefreshLayout.setAutoRefresh(false);
                }
            } else {
                // Redraws from the user details already held in SingletonUserInfo, with no network
                // call.
                viewModel.loadData(SingletonUserInfo.getInstance().getUserDetails());
            }
            binding.layNoData.getRoot().setVisibility(View.GONE);
            binding.nestedScrollView.setVisibility(View.VISIBLE);
        } else {
            binding.layNoData.getRoot().setVisibility(View.VISIBLE);
            binding.nestedScrollView.setVisibility(View.GONE);
        }

        super.onResume();
    }

    public void openVideoPopupFromHome() {
        // The view model exists only after onViewCreated, so calls before that do nothing.
        if (viewModel != null) {
            viewModel.openUploadVideoPopup();
        }
    }
}
