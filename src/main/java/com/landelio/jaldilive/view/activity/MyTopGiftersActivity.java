/*
 * Shows a leaderboard of the top three gifters for a chosen period (daily, weekly, monthly or
 * yearly) and lets the user open their profiles or follow and unfollow them. The activity only
 * wires clicks and styles the period tabs; fetching, paging state and the three top user ids live
 * in MyTopGifterViewModel, which also receives the binding. onCreate inflates the binding before
 * init, and init loads the daily board first. Each tab click resets the view model's page and list
 * before asking it for the new period.
 */
package com.landelio.jaldilive.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityMyTopGiftersBinding;
import com.landelio.jaldilive.viewmodel.MyTopGifterViewModel;

/**
 * Registers itself as the one click listener for every tappable view and routes by view id in
 * onClick.
 */
public class MyTopGiftersActivity extends AppCompatActivity implements View.OnClickListener {

    public MyTopGifterViewModel viewModel;
    public Context context;
    public ActivityMyTopGiftersBinding binding;

    private void init() {
        context = this;

        // The view model gets the already inflated binding, so this line depends on onCreate
        // inflating it before calling init.
        viewModel = new MyTopGifterViewModel(this,binding);


        binding.relFirst.setOnClickListener(this);
        binding.relSec.setOnClickListener(this);
        binding.relThird.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);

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


        // The daily board is loaded first, which matches the Today tab being the default period.
        viewModel.getLeaderboardApi("daily");
    }


    @Override
    public void onClick(View view) {
        // Each tab case paints its own tab white on black and clears the other three to black text
        // with no background, so exactly one tab looks selected after any tap.
        switch (view.getId()) {
            case R.id.tv_today:
                binding.tvToday.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                binding.tvToday.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlack));

                binding.tvWeek.setBackground(null);
                binding.tvWeek.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));

                binding.tvMonth.setBackground(null);
                binding.tvMonth.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));

                binding.tvYear.setBackground(null);
                binding.tvYear.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));

                // The page counter goes back to 1 and the old rows are dropped before the new
                // period is fetched, so results from two periods never mix in one list.
                viewModel.currentPg=1;
                viewModel.listData.clear();
                viewModel.getLeaderboardApi("daily");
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


                viewModel.currentPg=1;
                viewModel.listData.clear();

                viewModel.getLeaderboardApi("weekly");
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

                viewModel.currentPg=1;
                viewModel.listData.clear();
                viewModel.getLeaderboardApi("monthly");
            break;
            case R.id.tv_year:
                binding.tvYear.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                binding.tvYear.setBackgroundColor(ContextCompat.getColor(context,R.color.colorBlack));


                binding.tvWeek.setBackground(null);
                binding.tvWeek.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));


                binding.tvMonth.setBackground(null);
                binding.tvMonth.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));


                binding.tvToday.setBackground(null);
                binding.tvToday.setTextColor(ContextCompat.getColor(context,R.color.colorBlack));


                viewModel.currentPg=1;
                viewModel.listData.clear();
                viewModel.getLeaderboardApi("yearly");
            break;
            // Opens the profile of the first-ranked gifter using the id the view model stored from
            // the last leaderboard response.
            case R.id.rel_first:
                ((Activity) context).startActivity(new Intent(context, ProfileActivity.class)
                        .putExtra("userId", viewModel.topUserId1));
            break;
            case R.id.rel_sec:
                ((Activity) context).startActivity(new Intent(context, ProfileActivity.class)
                        .putExtra("userId", viewModel.topUserId2));
            break;
            case R.id.rel_third:
                ((Activity) context).startActivity(new Intent(context, ProfileActivity.class)
                        .putExtra("userId", viewModel.topUserId3));
            break;


            // The first argument is false for follow buttons and true for unfollow buttons, and
            // the last argument is the rank index: 0 for first, 1 for second, 2 for third.
            case R.id.btn_follow_first:
                viewModel.unFollowFollowApi(false,true,0);
            break;
            case R.id.btn_follow_sec:
                viewModel.unFollowFollowApi(false,true,1);
            break;
            case R.id.btn_follow_third:
                viewModel.unFollowFollowApi(false,true,2);
            break;
            case R.id.btn_unfollow_first:
                viewModel.unFollowFollowApi(true,true,0);

            break;

            case R.id.btn_unfollow_second:
                viewModel.unFollowFollowApi(true,true,1);

                break;
            case R.id.btn_unfollow_third:
                viewModel.unFollowFollowApi(true,true,2);

                break;
            // This case has no break and falls through into the empty default, so nothing more
            // runs after going back.
            case R.id.img_back:
                onBackPressed();

            default:
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before init, which uses it for listeners and for the view model.
        binding =ActivityMyTopGiftersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());



        init();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
