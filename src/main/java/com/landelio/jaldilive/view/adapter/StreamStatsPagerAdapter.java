/*
 * Supplies the two pages of a stream statistics pager: daily reports at position 0 and a summary
 * at position 1. Each page is built fresh by its fragment's newInstance factory whenever the pager
 * asks for it. Tab titles come from TAB_TITLES and are resolved through the stored Context.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.view.fragment.DailyReportsFragment;
import com.landelio.jaldilive.view.fragment.SummeryFragment;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class StreamStatsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles indexed by page position; the array length must match getCount.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.str_daily_reports, R.string.str_summery};
    private final Context mContext;

    public StreamStatsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return DailyReportsFragment.newInstance();
            case 1:
                return SummeryFragment.newInstance();
            // Any position other than 0 or 1 falls back to the daily reports page.
            default:
                return DailyReportsFragment.newInstance();

        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 are valid here; any other position throws
        // ArrayIndexOutOfBoundsException.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
