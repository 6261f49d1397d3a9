/*
 * Supplies the two leaderboard tabs: position 0 is today's game fragment and position 1 is
 * yesterday's. The tab title comes from TAB_TITLES at the same index, so the array order, the
 * switch cases and getCount must stay in step.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.view.fragment.TodayGameFragment;
import com.landelio.jaldilive.view.fragment.YesterdayGameFragment;

public class GameLeaderboardPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles are indexed by tab position, so their order must match the cases in getItem.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.str_today, R.string.str_yesterday};
    private final Context mContext;

    public GameLeaderboardPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = TodayGameFragment.newInstance();
                break;
            case 1:
                fragment = YesterdayGameFragment.newInstance();
                break;
            // Any other position falls back to today's fragment. getCount limits positions to 0
            // and 1.
            default:
                fragment = TodayGameFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0–1 would overflow the two-element array. The fixed count of 2 keeps
        // positions within it.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }

}
