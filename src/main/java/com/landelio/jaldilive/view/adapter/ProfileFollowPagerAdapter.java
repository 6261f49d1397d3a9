/*
 * Supplies a fixed two-page tab pager in which page 0 is a follower-list fragment and page 1 a
 * following-list fragment. Each fragment is created with its own position, and each tab title
 * comes from a string resource indexed by that same position.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.view.fragment.ProfileFollowerFragment;
import com.landelio.jaldilive.view.fragment.ProfileFollowingFragment;

public class ProfileFollowPagerAdapter extends FragmentPagerAdapter 
{

	/**
	 * getPageTitle indexes this by page position, so its length has to match getCount.
	 */
	@StringRes
	private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1,R.string.tab_text_2};
    private final Context mContext;

    public ProfileFollowPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) 
    {
        switch (position)
		{
			case 0:
				return ProfileFollowerFragment.newInstance(position);
			case 1:
				return ProfileFollowingFragment.newInstance(position);
			default:
				// Any position other than 0 or 1 falls back to the follower fragment.
				return ProfileFollowerFragment.newInstance(position);

		}

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 are in range for TAB_TITLES.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }

}
