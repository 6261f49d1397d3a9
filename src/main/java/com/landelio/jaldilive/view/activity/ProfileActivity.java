/*
 * Shows another user's profile. init reads the launching intent's extras to decide which buttons
 * show, builds OthersProfileViewModel around the view binding and user id, and wires a
 * pull-to-refresh layout that pages the video grid through the view model. setListener then routes
 * each button to view-model calls, report dialogs or other screens, and many handlers re-read the
 * same intent extras. onCreate runs init before setListener because the listeners use viewModel,
 * and onResume refetches the user on every return. The static isFollowed and
 * AppConstants.isFromChat flags are shared with other classes.
 */
package com.landelio.jaldilive.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityProfileBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.ReportReasonsAdapter;
import com.landelio.jaldilive.view.customInterface.DialogSingleButtonListener;
import com.landelio.jaldilive.viewmodel.OthersProfileViewModel;
import com.landelio.jaldilive.widget.powerrefresh.CircleHeaderView;
import com.landelio.jaldilive.widget.powerrefresh.FootView;
import com.landelio.jaldilive.widget.powerrefresh.OnRefreshListener;
import com.landelio.jaldilive.widget.powerrefresh.PowerRefreshLayout;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Static, so one value is shared by every instance and visible to other classes; init
     * overwrites it from the "isFollow" extra each time a profile opens.
     */
    public static boolean isFollowed = false;
    // Variables
    public Context context;
    public ActivityProfileBinding binding;
    public OthersProfileViewModel viewModel;
    /**
     * Read from the "isFromKissVideo" extra (false when absent) and forwarded to followUnFollowApi
     * by both follow buttons.
     */
    private boolean isFromKissVideo = false;

    // Function to initialize
    private void init() {
        context = this;
        isFromKissVideo = getIntent().getBooleanExtra("isFromKissVideo", false);
        isFollowed = getIntent().getBooleanExtra("isFollow", false);
        // The report/block bar appears only when the caller sets reportBlockVisible; then the
        // "bundle" extra's "type" flag decides whether the block button and its divider line show.
        // For example, type false leaves only the report button.
        if (getIntent().getBooleanExtra("reportBlockVisible", false)) {
            binding.layReportBlock.setVisibility(View.VISIBLE);
            if (!getIntent().getBundleExtra("bundle").getBoolean("type")) {
                binding.btnBlock.setVisibility(View.GONE);
                binding.vwLine.setVisibility(View.GONE);
            } else {
                binding.btnBlock.setVisibility(View.VISIBLE);
                binding.vwLine.setVisibility(View.VISIBLE);
            }
        } else
            binding.layReportBlock.setVisibility(View.GONE);

        // Exactly one of the two follow buttons is visible, chosen by the incoming follow state.
        if (isFollowed) {
            binding.btnFollow.setVisibility(View.GONE);
            binding.btnFollowing.setVisibility(View.VISIBLE);
        } else {
            binding.btnFollow.setVisibility(View.VISIBLE);
            binding.btnFollowing.setVisibility(View.GONE);
        }
        // Three-column vertical grid with nested scrolling off and measurement caching disabled on
        // its layout manager.
        binding.rvVideos.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        binding.rvVideos.setNestedScrollingEnabled(false);
        binding.rvVideos.setHasFixedSize(true);
        binding.rvVideos.getLayoutManager().setMeasurementCacheEnabled(false);

        // create view model
        viewModel = new OthersProfileViewModel(context, binding, getIntent().getIntExtra("userId", 0));

        final PowerRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);

        // Load-more asks for viewModel.currentPg while refresh restarts at page 0; each hides its
        // indicator after a fixed 2000 ms delay instead of waiting for the request to finish.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onLoadMore() {
                viewModel.getAllVideos(viewModel.currentPg);

                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.stopRefresh(true, 300);
                    }
                }, 2000);
            }

            @Override
            public void onRefresh() {
                viewModel.getAllVideos(0);

                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.stopRefresh(true, 300);
                    }
                }, 2000);
            }

        });

        // Circle header for pull-down and footer for load-more; paging fires automatically at the
        // bottom, while no refresh runs when the layout opens.
        CircleHeaderView headerView = new CircleHeaderView(context);
        FootView footView = new FootView(context);
        refreshLayout.addHeader(headerView);
        refreshLayout.addFooter(footView);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setAutoRefresh(false);
    }

    // Function to set on click listener
    private void setListener() {

        // Opens the stream whose id the view model last stored in liveStreamId.
        binding.btnLiveNow.setOnClickListener(v -> {
            viewModel.getLiveStream(viewModel.liveStreamId);
        });

        binding.btnBlock.setOnClickListener(view -> {
            // selReason is static and shared with the adapter, so it is cleared before each dialog
            // to keep an earlier choice from being submitted.
            ReportReasonsAdapter.selReason = "";
            DialogUtils.reportReasonDialog(context, false, new DialogSingleButtonListener() {
                @Override
                public void onSubmitButtonPress(Dialog dialog) {
                    // Kick-off runs only for type true, the same case in which init makes this
                    // button visible; it uses the bundle's liveStreamId and the top-level userId
                    // extra.
                    if (getIntent().getBundleExtra("bundle").getBoolean("type"))
                        DialogUtils.KickOffApi(context, getIntent().getBundleExtra("bundle").getString("liveStreamId"), getIntent().getIntExtra("userId", 0));
                }
            }).show();
        });

        binding.btnReport.setOnClickListener((View v) -> {
            ReportReasonsAdapter.selReason = "";
            DialogUtils.reportReasonDialog(context, false, new DialogSingleButtonListener() {
                @Override
                public void onSubmitButtonPress(Dialog dialog) {
                    // Type-true reports and comment reports both go to reportUserApi with the
                    // bundle's commentId; any other case reports the stream by the bundle's
                    // liveStreamId. The reason sent is whatever the adapter left in selReason.
                    if (getIntent().getBundleExtra("bundle").getBoolean("type")) {
                        viewModel.reportUserApi(getIntent().getBundleExtra("bundle").getString("commentId"), ReportReasonsAdapter.selReason);
                    } else if (getIntent().getBundleExtra("bundle").getBoolean("isFromComment", false))
                        viewModel.reportUserApi(getIntent().getBundleExtra("bundle").getString("commentId"), ReportReasonsAdapter.selReason);
                    else
                        viewModel.reportStreamerApi(getIntent().getBundleExtra("bundle").getString("liveStreamId"), ReportReasonsAdapter.selReason);
                }
            }).show();
        });

        // Follow passes false and Following passes true as the second argument; both need a
        // network connection and take liveStreamId from the top-level intent extra, not from the
        // bundle.
        binding.btnFollow.setOnClickListener((View v) -> {
            if (Utils.isNetworkAvailable(context)) {
                viewModel.followUnFollowApi(getIntent().getIntExtra("userId", 0), false, isFromKissVideo, getIntent().getStringExtra("liveStreamId"));
            } else {
                Utils.showNoInternetDialog(context, getString(R.string.str_no_Internet));
            }
        });
        binding.btnFollowing.setOnClickListener((View v) -> {
            if (Utils.isNetworkAvailable(context)) {
                viewModel.followUnFollowApi(getIntent().getIntExtra("userId", 0), true, isFromKissVideo, getIntent().getStringExtra("liveStreamId"));
            } else {
                Utils.showNoInternetDialog(context, getString(R.string.str_no_Internet));
            }
        });

        binding.imgBack.setOnClickListener((View v) -> {
            onBackPressed();
        });

        binding.imgShare.setOnClickListener((View v) -> {
            // Builds a share link for this profile from the userId extra with a fixed promotional
            // message, passing along the view model's customPBar.
            Utils.generateLink(context, "profile", String.valueOf(getIntent().getIntExtra("userId", 0)), "", "", null, "Guess who's streaming? \ud83d\ude0d\n" +
                    "Stream, engage and earn on JL Stream - Social Live Streaming App!\n" +
                    "Download Now  \ud83d\udc47\ud83c\udffd\n", viewModel.customPBar);
        });

        binding.btnChat.setOnClickListener((View v) -> {
            // Needs both a connection and a logged-in user; if either check fails, the no-internet
            // dialog is shown. When isFromChat is set, the flag is cleared and this screen closes
            // instead of looking up a conversation.
            if (Utils.isNetworkAvailable(context) && SingletonUserInfo.getInstance().checkUserLoggedin()) {
                if (AppConstants.isFromChat) {
                    AppConstants.isFromChat = false;
                    finish();
                } else {
                    viewModel.doesConversationExist(getIntent().getIntExtra("userId", 0));
                }
            } else {
                Utils.showNoInternetDialog(context, getString(R.string.str_no_Internet));
            }
        });

        // Both counters open FollowersFollowingActivity for this user id: isFollowingList false
        // with title Followers here, and true with title Following below.
        binding.layFollowers.setOnClickListener(v -> {
            startActivity(new Intent(context, FollowersFollowingActivity.class)
                    .putExtra("isFollowingList", false)
                    .putExtra("title", "Followers")
                    .putExtra("id", getIntent().getIntExtra("userId", 0)));
        });

        binding.layFollowings.setOnClickListener(v -> {
            startActivity(new Intent(context, FollowersFollowingActivity.class)
                    .putExtra("isFollowingList", true)
                    .putExtra("title", "Following")
                    .putExtra("id", getIntent().getIntExtra("userId", 0)));
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // isFromChat is cleared here and in onPause so a later profile screen does not inherit it.
        AppConstants.isFromChat = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        setListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConstants.isFromChat = false;
    }

    @Override
    public void onResume() {
        // Refetches the profile on every resume, so returning from other screens shows current
        // data; viewModel already exists because onCreate ran init first.
        viewModel.getUserApi(getIntent().getIntExtra("userId", 0));
        super.onResume();
    }
}
