/*
 * Shows a two-tab leaderboard, top streamers and top gifters, in a ViewPager linked to a
 * TabLayout. The inner pager adapter supplies one fragment per page, and init replaces each tab's
 * default title with a custom text view.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityLeaderboardBinding;
import com.landelio.jaldilive.view.fragment.TopGiftersFragment;
import com.landelio.jaldilive.view.fragment.TopStreamersFragment;

public class LeaderboardActivity extends AppCompatActivity {

    public ActivityLeaderboardBinding binding;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        setListener();
    }

    public void init(){
        context = this;
        LeaderboardPagerAdapter sectionsPagerAdapter = new LeaderboardPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(sectionsPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's page count, so the loop below
        // must run after it or there are no tabs to customize.
        binding.tabs.setupWithViewPager(binding.viewPager);
        //customizing tabs
        int tabsCount = binding.tabs.getTabCount();
        for (int index = 0; index < tabsCount; index++) {
            // Each tab gets the custom_tab_textview layout. Index 0 is titled top streamers and
            // any other index top gifters, which matches the order used by getItem.
            binding.tabs.getTabAt(index).setCustomView(R.layout.custom_tab_textview);
            TextView textView = binding.tabs.getTabAt(index).getCustomView().findViewById(R.id.tv_title);
            if (index == 0) {
                textView.setText(getString(R.string.str_top_streamers));
            } else {
                textView.setText(getString(R.string.str_top_gifters));
            }
        }
    }

    public void setListener(){
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * FragmentPagerAdapter creates each page's fragment through getItem, and getCount fixes the
     * number of pages at two.
     */
    public class LeaderboardPagerAdapter extends FragmentPagerAdapter {

        @StringRes
        private final int[] TAB_TITLES = new int[]{R.string.str_top_streamers, R.string.str_top_gifters};
        private final Context mContext;

        public LeaderboardPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is streamers and 1 is gifters. Any other value also falls back to
            // streamers.
            switch (position) {
                case 0:
                    return TopStreamersFragment.newInstance();
                case 1:
                    return TopGiftersFragment.newInstance();
                    default:
                        return TopStreamersFragment.newInstance();
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Only valid for positions 0 and 1, the size of TAB_TITLES.
            return mContext.getResources().getString(TAB_TITLES[position]);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
