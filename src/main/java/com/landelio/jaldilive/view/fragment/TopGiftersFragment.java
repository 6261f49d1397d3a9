/*
 * Shows a top-gifters leaderboard whose loading and follow actions are handled by
 * TopGiftersViewModel, which is built from this fragment's context and binding. The context is
 * kept in onAttach, the shared gifters/streamers layout is inflated in onCreateView, and
 * onViewCreated builds the view model and routes every clickable view to this fragment's onClick.
 * Each onResume and each period-tab click sets the view model's page to 1, empties its list and
 * calls getLeaderboardApi, so the list is reloaded for the selected period. Taps on the three top
 * slots open ProfileActivity for that user, and follow buttons pass the slot index to the view
 * model.
 */
package com.landelio.jaldilive.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.FragmentGiftersStreamersBinding;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.viewmodel.TopGiftersViewModel;

public class TopGiftersFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in init, so it stays null until onViewCreated has run; onResume and onClick depend
     * on that lifecycle order.
     */
    public TopGiftersViewModel viewModel;
    public FragmentGiftersStreamersBinding binding;
    /**
     * Host context saved in onAttach; onClick casts it to Activity to start ProfileActivity, so
     * this fragment must be hosted by an Activity.
     */
    public Context context;

    /**
     * Runs from onViewCreated, after onAttach and onCreateView, so context and binding are both
     * set when the view model is built from them.
     */
    private void init() {
        try {
            // Logs a screen event with the current user's id, country, mobile and gender; any
            // exception here, such as from a null user record, is caught so the listener setup
            // below still runs.
            JaldiLiveApplication.getEventTracking().UiClicked(SingletonUserInfo.getInstance().getUserDetails().id,
                    "Top Gifters", SingletonUserInfo.getInstance().getUserDetails().country,
                    SingletonUserInfo.getInstance().getUserDetails().mobile,
                    SingletonUserInfo.getInstance().getUserDetails().gender);

        }catch (Exception e) {}
        viewModel = new TopGiftersViewModel(context, binding);
        binding.relFirst.setOnClickListener(this);
        binding.relSec.setOnClickListener(this);
        binding.relThird.setOnClickListener(this);
        binding.tvToday.setOnClickListener(this);
        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        binding.btnFollowThird.setOnClickListener(this);
        binding.btnUnfollowThird.setOnClickListener(this);
        binding.btnFollowSec.setOnClickListener(this);
        binding.btnUnfollowSecond.setOnClickListener(this);
        binding.btnFollowFirst.setOnClickListener(this);
        binding.btnUnfollowFirst.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        // Default period for the first fetch, which happens in onResume; setting it after
        // construction overrides whatever value the view model starts with.
        viewModel.selType = "daily";
    }

    /**
     * Factory with an empty argument bundle; this class reads no arguments.
     */
    public static TopGiftersFragment newInstance() {
        Bundle args = new Bundle();
        TopGiftersFragment fragment = new TopGiftersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGiftersStreamersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts at page 1 with an empty list, so coming back to the screen reloads
        // the currently selected period instead of adding rows to the old ones.
        viewModel.currentPg = 1;
        viewModel.listData.clear();
        viewModel.getLeaderboardApi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each period tab marks itself selected with white text on a black background and sets
            // the other three to black text with no background, then reloads with its key:
            // tv_today daily, tv_week weekly, tv_month monthly, tv_year yearly.
            case R.id.tv_today:
                binding.tvToday.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                binding.tvToday.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvWeek.setBackground(null);
                binding.tvWeek.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvMonth.setBackground(null);
                binding.tvMonth.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvYear.setBackground(null);
                binding.tvYear.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                // Page and list are reset before selType changes and the request starts, so rows
                // from the previous period are not mixed with the new ones.
                viewModel.currentPg = 1;
                viewModel.listData.clear();
                viewModel.selType = "daily";
                viewModel.getLeaderboardApi();
                break;
            case R.id.tv_week:
                binding.tvToday.setBackground(null);
                binding.tvToday.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvWeek.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvWeek.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                binding.tvMonth.setBackground(null);
                binding.tvMonth.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvYear.setBackground(null);
                binding.tvYear.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                viewModel.currentPg = 1;
                viewModel.listData.clear();
                viewModel.selType = "weekly";
                viewModel.getLeaderboardApi();
                break;
            case R.id.tv_month:
                binding.tvToday.setBackground(null);
                binding.tvToday.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvWeek.setBackground(null);
                binding.tvWeek.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvYear.setBackground(null);
                binding.tvYear.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvMonth.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvMonth.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                viewModel.currentPg = 1;
                viewModel.listData.clear();
                viewModel.selType = "monthly";
                viewModel.getLeaderboardApi();
                break;
            case R.id.tv_year:
                binding.tvYear.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
                binding.tvYear.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvWeek.setBackground(null);
                binding.tvWeek.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvMonth.setBackground(null);
                binding.tvMonth.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                binding.tvToday.setBackground(null);
                binding.tvToday.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));
                viewModel.currentPg = 1;
                viewModel.listData.clear();
                viewModel.selType = "yearly";
                viewModel.getLeaderboardApi();
                break;

            // The three top slots open ProfileActivity with the user id the view model holds for
            // slot 1, 2 or 3, passed as the userId extra.
            case R.id.rel_first:
                ((Activity)context).startActivity(new Intent(context, ProfileActivity.class).putExtra("userId",viewModel.topUserId1));
                break;

            case R.id.rel_sec:
                ((Activity)context).startActivity(new Intent(context, ProfileActivity.class).putExtra("userId",viewModel.topUserId2));
                break;

            case R.id.rel_third:
                ((Activity)context).startActivity(new Intent(context, ProfileActivity.class).putExtra("userId",viewModel.topUserId3));
                break;

            // The third argument is the slot index (0 first, 1 second, 2 third); follow buttons
            // pass false and unfollow buttons pass true as the first argument, and the second is
            // always true in this class.
            case R.id.btn_follow_third:
                viewModel.unFollowFollowApi(false, true, 2);
                break;

            case R.id.btn_unfollow_third:
                viewModel.unFollowFollowApi(true, true, 2);
                break;

            case R.id.btn_follow_sec:
                viewModel.unFollowFollowApi(false, true,1);
                break;

            case R.id.btn_unfollow_second:
                viewModel.unFollowFollowApi(true, true, 1);
                break;

            case R.id.btn_follow_first:
                viewModel.unFollowFollowApi(false, true, 0);
                break;

            case R.id.btn_unfollow_first:
                viewModel.unFollowFollowApi(true, true, 0);
                break;
        }
    }
}
