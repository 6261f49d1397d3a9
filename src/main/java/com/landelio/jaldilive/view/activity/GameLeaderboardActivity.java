/*
 * Shows a game leaderboard as tabs over a view pager: GameLeaderboardPagerAdapter supplies the
 * pages, the tab layout mirrors them, and the title comes from the "game" intent extra. init runs
 * after the binding is set as the content view, and the tab labels can be replaced only once
 * setupWithViewPager has created the tabs.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityLeaderboardBinding;
import com.landelio.jaldilive.view.adapter.GameLeaderboardPagerAdapter;

public class GameLeaderboardActivity extends AppCompatActivity {

    public Context context;
    public ActivityLeaderboardBinding binding;
    public GameLeaderboardPagerAdapter gameLeaderboardPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        setListener();
    }

    public void init() {
        context = this;
        gameLeaderboardPagerAdapter = new GameLeaderboardPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(gameLeaderboardPagerAdapter);
        binding.tabs.setupWithViewPager(binding.viewPager);

        binding.tvTitle.setText(getIntent().getStringExtra("game"));

        // There is one tab per adapter page; tab 0 is labelled today and every other index
        // yesterday, so a third page would also read yesterday.
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            binding.tabs.getTabAt(i).setCustomView(R.layout.custom_tab_textview);
            // The label view comes from the custom layout set just above, so setCustomView must
            // come before this lookup.
            TextView tvTitle = (TextView) binding.tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
            if (i == 0) {
                tvTitle.setText(getString(R.string.str_today));
            } else {
                tvTitle.setText(getString(R.string.str_yesterday));

            }
        }
    }

    public void setListener() {
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
